/*
 * Holds one warning (id, category and message) and parcels it, writing id, category and message in
 * the order the Parcel constructor reads them.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * category is "general" or "specific".
 */
public class CyleraWarning implements Parcelable {

    public int id;

    /**
     * The string is kept exactly as sent; nothing here checks it against the two expected values.
     */
    public String category;

    public String message;

    public CyleraWarning() {
    }

    protected CyleraWarning(Parcel in) {
        // The int comes first; reading the two strings in the other order would swap message and
        // category.
        id = in.readInt();
        category = in.readString();
        message = in.readString();
    }

    public static final Creator<CyleraWarning> CREATOR = new Creator<CyleraWarning>() {
        @Override
        public CyleraWarning createFromParcel(Parcel in) {
            return new CyleraWarning(in);
        }

        @Override
        public CyleraWarning[] newArray(int size) {
            return new CyleraWarning[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(category);
        parcel.writeString(message);
    }
}
