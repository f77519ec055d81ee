/*
 * Builds the request body of an itinerary and lets it pass between screens as a Parcelable.
 * Optional values use boxed types, so an unset field stays null, is left out of the request and
 * comes back from a Parcel as null. writeToParcel and the Parcel constructor must keep the same
 * field order: a field added to only one of them shifts every later read.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Request body of an itinerary (sent as {"itinerary": plan}); Gson leaves null fields out.
 */
public class CyleraPlan implements Parcelable {

    public String id;

    public String name;

    public String user_id;

    public String start_time;

    public String leave_time;

    public String trip_type;

    /**
     * Float rather than float, so a plan with no budget keeps null instead of getting 0.
     */
    public Float budget;

    public int[] place_ids;

    public Integer start_place_id;

    public Integer next_place_id;

    public Boolean no_order_change;

    public Integer[] theme_ids;

    public CyleraPlan() {
    }

    protected CyleraPlan(Parcel in) {
        id = in.readString();
        name = in.readString();
        user_id = in.readString();
        start_time = in.readString();
        leave_time = in.readString();
        trip_type = in.readString();
        // readValue pairs with writeValue, which writes a type tag first, so a null budget reads
        // back as null.
        budget = (Float) in.readValue(Float.class.getClassLoader());
        place_ids = in.createIntArray();
        start_place_id = (Integer) in.readValue(Integer.class.getClassLoader());
        next_place_id = (Integer) in.readValue(Integer.class.getClassLoader());
        no_order_change = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Parcel has no writer for Integer arrays, so theme_ids travel as a List. For example, {3,
        // 7} is written as a two-element list and rebuilt as a new Integer[] {3, 7}, while null
        // stays null.
        ArrayList themes = in.readArrayList(Integer.class.getClassLoader());
        theme_ids = themes == null ? null : (Integer[]) themes.toArray(new Integer[0]);
    }

    public static final Creator<CyleraPlan> CREATOR = new Creator<CyleraPlan>() {
        @Override
        public CyleraPlan createFromParcel(Parcel in) {
            return new CyleraPlan(in);
        }

        @Override
        public CyleraPlan[] newArray(int size) {
            return new CyleraPlan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(user_id);
        parcel.writeString(start_time);
        parcel.writeString(leave_time);
        parcel.writeString(trip_type);
        parcel.writeValue(budget);
        parcel.writeIntArray(place_ids);
        parcel.writeValue(start_place_id);
        parcel.writeValue(next_place_id);
        parcel.writeValue(no_order_change);
        parcel.writeList(theme_ids == null ? null : Arrays.asList(theme_ids));
    }
}
