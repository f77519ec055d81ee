/*
 * Carries one place category (id, name, icon and two flags) as an Android Parcelable so it can
 * travel in an Intent or Bundle. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them, and the framework calls CREATOR to rebuild the object.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CyleraPlaceCategory implements Parcelable {

    public int id;

    public String name;

    public String icon;

    public boolean is_amenity;

    public boolean is_transportation;

    public CyleraPlaceCategory() {
    }

    protected CyleraPlaceCategory(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        is_amenity = in.readByte() != 0;
        is_transportation = in.readByte() != 0;
    }

    public static final Creator<CyleraPlaceCategory> CREATOR = new Creator<CyleraPlaceCategory>() {
        @Override
        public CyleraPlaceCategory createFromParcel(Parcel in) {
            return new CyleraPlaceCategory(in);
        }

        @Override
        public CyleraPlaceCategory[] newArray(int size) {
            return new CyleraPlaceCategory[size];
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
        parcel.writeString(icon);
        parcel.writeByte((byte) (is_amenity ? 1 : 0));
        parcel.writeByte((byte) (is_transportation ? 1 : 0));
    }
}
