/*
 * Carries one suggestion record (two messages, ids, a type string, two CyleraPlace items and a
 * list of place ids) and moves it across Android Parcels. writeToParcel and the Parcel constructor
 * use one fixed field order, and CREATOR ties the constructor to unparcelling.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CyleraSuggestion implements Parcelable{
    public String message_1;
    public String message_2;
    public int id;
    public String itinerary_id;
    public int itinerary_start_place_id;
    public String itinerary_user_id;
    public String type;

    /**
     * Nested places written with writeParcelable; either may be null and then reads back as null.
     */
    public CyleraPlace item1;
    public CyleraPlace item2;

    public List<Integer> itinerary_place_ids;


    public CyleraSuggestion(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the format: changing it here without the same change in the Parcel
     * constructor shifts every following read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message_1);
        dest.writeString(this.message_2);
        dest.writeInt(this.id);
        dest.writeString(this.itinerary_id);
        dest.writeInt(this.itinerary_start_place_id);
        dest.writeString(this.itinerary_user_id);
        dest.writeString(this.type);
        dest.writeParcelable(this.item1, flags);
        dest.writeParcelable(this.item2, flags);
        dest.writeList(this.itinerary_place_ids);
    }

    protected CyleraSuggestion(Parcel in) {
        this.message_1 = in.readString();
        this.message_2 = in.readString();
        this.id = in.readInt();
        this.itinerary_id = in.readString();
        this.itinerary_start_place_id = in.readInt();
        this.itinerary_user_id = in.readString();
        this.type = in.readString();
        // The CyleraPlace class loader is needed so the nested Parcelable can be created on read.
        this.item1 = in.readParcelable(CyleraPlace.class.getClassLoader());
        this.item2 = in.readParcelable(CyleraPlace.class.getClassLoader());
        // Allocated before readList fills it, so itinerary_place_ids is never null after
        // unparcelling.
        this.itinerary_place_ids = new ArrayList<Integer>();
        in.readList(this.itinerary_place_ids, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<CyleraSuggestion> CREATOR = new Parcelable.Creator<CyleraSuggestion>() {
        @Override
        public CyleraSuggestion createFromParcel(Parcel source) {
            return new CyleraSuggestion(source);
        }

        @Override
        public CyleraSuggestion[] newArray(int size) {
            return new CyleraSuggestion[size];
        }
    };
}
