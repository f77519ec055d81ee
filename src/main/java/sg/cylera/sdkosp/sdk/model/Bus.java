/*
 * Parcelable holder of a bus name and its next arrival time.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * next_arriving_time is in minutes; 0 means arriving now.
 */
public class Bus implements Parcelable {

    public String name;

    public double next_arriving_time;

    public Bus() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, name then next_arriving_time.
     * Changing one order without the other misreads the parcel.
     */
    protected Bus(Parcel in) {
        name = in.readString();
        next_arriving_time = in.readDouble();
    }

    /**
     * Android's Parcelable mechanism finds this public static CREATOR by name to rebuild
     * instances.
     */
    public static final Creator<Bus> CREATOR = new Creator<Bus>() {
        @Override
        public Bus createFromParcel(Parcel in) {
            return new Bus(in);
        }

        @Override
        public Bus[] newArray(int size) {
            return new Bus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeDouble(next_arriving_time);
    }
}
