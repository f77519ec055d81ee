/*
 * Holds one theme from the server plus the client's selection flag, and parcels all four fields in
 * a fixed order so the constructor can read them back.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * isSelect is set by the client only (theme picker); the server sends id, name and image.
 */
public class CyleraTheme implements Parcelable {

    public int id;

    public String name;

    public String image;

    public boolean isSelect;

    public CyleraTheme() {
    }

    protected CyleraTheme(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        // isSelect is parcelled too, so a choice made in the picker survives when the theme is
        // handed to another screen.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<CyleraTheme> CREATOR = new Creator<CyleraTheme>() {
        @Override
        public CyleraTheme createFromParcel(Parcel in) {
            return new CyleraTheme(in);
        }

        @Override
        public CyleraTheme[] newArray(int size) {
            return new CyleraTheme[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(image);
        parcel.writeByte((byte) (isSelect ? 1 : 0));
    }
}
