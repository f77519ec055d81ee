/*
 * Holds the start and end of a temporary closure as two strings and moves them through a Parcel.
 * writeToParcel writes startDate and then endDate, and the Parcel constructor reads them back in
 * that order.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dates use the API's timestamp pattern (read by DisplayFormatter.parseTimestamp).
 */
public class CyleraPlaceTempClosure implements Parcelable {

    public String startDate;

    public String endDate;

    public CyleraPlaceTempClosure() {
    }

    protected CyleraPlaceTempClosure(Parcel in) {
        // readString returns null wherever null was written, so a closure without an end date
        // still has none after the round trip.
        startDate = in.readString();
        endDate = in.readString();
    }

    public static final Creator<CyleraPlaceTempClosure> CREATOR = new Creator<CyleraPlaceTempClosure>() {
        @Override
        public CyleraPlaceTempClosure createFromParcel(Parcel in) {
            return new CyleraPlaceTempClosure(in);
        }

        @Override
        public CyleraPlaceTempClosure[] newArray(int size) {
            return new CyleraPlaceTempClosure[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(startDate);
        parcel.writeString(endDate);
    }
}
