/*
 * Models a place with details such as name, coordinates, hours, budget, transport, themes, tags
 * and ticket flags, kept in public fields that callers read and write directly. Instances travel
 * between Android components as a Parcelable, and the constructor that reads a Parcel must mirror
 * writeToParcel field for field. Identity rests only on the integer id: equality and hashing use
 * it, while sorting uses the case-insensitive name. Conversion methods reduce a place to a
 * CyleraIndex key, and getLocation turns its coordinates into a CyleraLocation.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;

public class CyleraPlace implements Parcelable, Cloneable, Comparable<CyleraPlace> {

    /**
     * layoutType is set to LAYOUT_HEADER or LAYOUT_ITEM, with LAYOUT_ITEM as the default, and it
     * is parceled as the first value.
     */
    public static final int LAYOUT_HEADER = 1;

    public static final int LAYOUT_ITEM = 2;

    public int layoutType = LAYOUT_ITEM;

    public int id;

    public String name;

    public String operation_hours;

    public String budget;

    public boolean is_indoor;

    public String thumbnail;

    public Integer level_one_id;

    public String level_two_id;

    public CyleraPlaceCategory category;

    public double lat;

    public double lng;

    public int visiting_time;

    // Low budget time
    public int low_budget_visiting_time;

    public String ldr_trail_thumbnail;

    public String crowd;

    public int queue_time;

    public List<Bus> buses;

    public List<CyleraTheme> themes;

    public String getting_there;

    public String nearest_carpark;

    public String rating;

    public String arriving_time;

    public String ldr_trail_name;

    public String region;

    public Float price_range_start;

    public String start_date;

    public String end_date;

    public String visible_tags;

    public String all_tags;

    public List<CyleraPlaceTempClosure> temp_closure;

    public List<String> original_all_tags;

    public String tripadvisor_reviews;

    public String price_level;

    public Boolean free_admission;

    public Boolean has_ticket;

    /**
     * Sets only id; every other field keeps its Java default until assigned.
     */
    public CyleraPlace(int id) {
        this.id = id;
    }

    public CyleraPlace() {
    }

    /**
     * Boxed fields (level_one_id, price_range_start, free_admission, has_ticket) go through
     * readValue, so a null written by writeValue comes back as null. is_indoor travels as one
     * byte, where any nonzero value means true.
     */
    protected CyleraPlace(Parcel in) {
        layoutType = in.readInt();
        id = in.readInt();
        name = in.readString();
        operation_hours = in.readString();
        budget = in.readString();
        is_indoor = in.readByte() != 0;
        thumbnail = in.readString();
        level_one_id = (Integer) in.readValue(Integer.class.getClassLoader());
        level_two_id = in.readString();
        category = in.readParcelable(CyleraPlaceCategory.class.getClassLoader());
        lat = in.readDouble();
        lng = in.readDouble();
        visiting_time = in.readInt();
        low_budget_visiting_time = in.readInt();
        ldr_trail_thumbnail = in.readString();
        crowd = in.readString();
        queue_time = in.readInt();
        buses = in.createTypedArrayList(Bus.CREATOR);
        themes = in.createTypedArrayList(CyleraTheme.CREATOR);
        getting_there = in.readString();
        nearest_carpark = in.readString();
        rating = in.readString();
        arriving_time = in.readString();
        ldr_trail_name = in.readString();
        region = in.readString();
        price_range_start = (Float) in.readValue(Float.class.getClassLoader());
        start_date = in.readString();
        end_date = in.readString();
        visible_tags = in.readString();
        all_tags = in.readString();
        temp_closure = in.createTypedArrayList(CyleraPlaceTempClosure.CREATOR);
        original_all_tags = in.createStringArrayList();
        tripadvisor_reviews = in.readString();
        price_level = in.readString();
        free_admission = (Boolean) in.readValue(Boolean.class.getClassLoader());
        has_ticket = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * category must be non-null, since its name is read first. When level_one_id is null, it is
     * set to id on this place itself, not just in the result: a place with id 42 and no
     * level_one_id yields levelOneId "42" and keeps level_one_id 42 afterwards. levelTwoId is not
     * set here.
     */
    public CyleraIndex convertToCyleraIndex() {
        CyleraIndex cyleraIndex = new CyleraIndex();
        cyleraIndex.setCategory(category.name);
        if (level_one_id == null) {
            level_one_id = id;
        }
        cyleraIndex.setLevelOneId(level_one_id + "");
        cyleraIndex.setLevelOneId(level_one_id + "");
        return cyleraIndex;
    }

    /**
     * Like convertToCyleraIndex, but also copies level_two_id when it is present; otherwise
     * levelTwoId stays null.
     */
    public CyleraIndex convertToCyleraIndexWithLevelTwoId() {
        CyleraIndex cyleraIndex = new CyleraIndex();
        cyleraIndex.setCategory(category.name);
        // Applies the same in-place default of level_one_id to id as convertToCyleraIndex.
        if (level_one_id == null) {
            level_one_id = id;
        }
        if (level_two_id != null) {
            cyleraIndex.setLevelOneId(level_one_id + "");
            cyleraIndex.setLevelTwoId(level_two_id);
        } else {
            cyleraIndex.setLevelOneId(level_one_id + "");
        }
        return cyleraIndex;
    }

    /**
     * Only id is compared, so two places with id 7 but different names or coordinates are equal;
     * null or any other type gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CyleraPlace) {
            if (((CyleraPlace) o).id == id) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns id so that equal places share a hash, consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares the same lists, category and other
     * object references as the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The name is left null when it equals the current_location string resource, so the user's own
     * position carries no name. CyleraSDK's context must be available.
     */
    public CyleraLocation getLocation() {
        CyleraLocation location = new CyleraLocation();
        location.latitude = lat;
        location.longitude = lng;
        // The resource string is the receiver of equals, so a null name does not throw and is
        // simply not assigned.
        if (!CyleraSDK.getContext().getString(R.string.current_location).equals(name))
            location.name = name;
        return location;
    }

    /**
     * Orders by lowercased name, so "apple" sorts before "Banana". Both names must be non-null, or
     * toLowerCase throws.
     */
    @Override
    public int compareTo(@NonNull CyleraPlace cyleraPlace) {
        return name.toLowerCase().compareTo(cyleraPlace.name.toLowerCase());
    }

    @Override
    public String toString() {
        return "id:" + id + "\n lat:" + lat + "\n lng:" + lng;
    }

    public static final Creator<CyleraPlace> CREATOR = new Creator<CyleraPlace>() {
        @Override
        public CyleraPlace createFromParcel(Parcel in) {
            return new CyleraPlace(in);
        }

        @Override
        public CyleraPlace[] newArray(int size) {
            return new CyleraPlace[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel layout; any field added or moved must be changed in
     * the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(layoutType);
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(operation_hours);
        parcel.writeString(budget);
        parcel.writeByte((byte) (is_indoor ? 1 : 0));
        parcel.writeString(thumbnail);
        parcel.writeValue(level_one_id);
        parcel.writeString(level_two_id);
        parcel.writeParcelable(category, i);
        parcel.writeDouble(lat);
        parcel.writeDouble(lng);
        parcel.writeInt(visiting_time);
        parcel.writeInt(low_budget_visiting_time);
        parcel.writeString(ldr_trail_thumbnail);
        parcel.writeString(crowd);
        parcel.writeInt(queue_time);
        // writeTypedList pairs with createTypedArrayList in the reader, which rebuilds each
        // element through that type's CREATOR.
        parcel.writeTypedList(buses);
        parcel.writeTypedList(themes);
        parcel.writeString(getting_there);
        parcel.writeString(nearest_carpark);
        parcel.writeString(rating);
        parcel.writeString(arriving_time);
        parcel.writeString(ldr_trail_name);
        parcel.writeString(region);
        parcel.writeValue(price_range_start);
        parcel.writeString(start_date);
        parcel.writeString(end_date);
        parcel.writeString(visible_tags);
        parcel.writeString(all_tags);
        parcel.writeTypedList(temp_closure);
        parcel.writeStringList(original_all_tags);
        parcel.writeString(tripadvisor_reviews);
        parcel.writeString(price_level);
        parcel.writeValue(free_admission);
        parcel.writeValue(has_ticket);
    }

}
