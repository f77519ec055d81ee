/*
 * Represents a whole plan in public fields: trip times and type, budget, start and next places,
 * the ordered places, routes, warnings, errors, suggestions and ticket data. It moves between
 * Android components as a Parcelable that nests CyleraPlace and other Parcelable types, with the
 * Parcel constructor reading in the order writeToParcel writes. getPlan condenses it into a
 * CyleraPlan that refers to places by id. Equality and hashing both use the string id without
 * regard to letter case.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Locale;

import sg.cylera.sdkosp.sdk.model.netmodel.CyleraTicketResp;

public class CyleraPlanResult implements Parcelable {

    public String id;

    public String name;

    public String trip_start_time;

    public String trip_leave_time;

    public String trip_type;

    public Float budget;

    public CyleraPlace start_place;

    public CyleraPlace next_place;

    public List<CyleraPlace> places;

    public List<CyleraRoute> routes;

    public List<CyleraWarning> warnings;

    public String user_id;

    public List<String> errors;

    public List<CyleraSuggestion> suggestions;

    public CyleraTicketResp.DataBean ticketData;

    public CyleraPlanResult() {
    }

    public CyleraPlanResult(String id) {
        this.id = id;
    }

    /**
     * Nested objects and lists are rebuilt through their own CREATORs or class loaders. The read
     * sequence must match writeToParcel exactly, ending with ticketData.
     */
    protected CyleraPlanResult(Parcel in) {
        id = in.readString();
        name = in.readString();
        trip_start_time = in.readString();
        trip_leave_time = in.readString();
        trip_type = in.readString();
        budget = (Float) in.readValue(Float.class.getClassLoader());
        start_place = in.readParcelable(CyleraPlace.class.getClassLoader());
        next_place = in.readParcelable(CyleraPlace.class.getClassLoader());
        places = in.createTypedArrayList(CyleraPlace.CREATOR);
        routes = in.createTypedArrayList(CyleraRoute.CREATOR);
        warnings = in.createTypedArrayList(CyleraWarning.CREATOR);
        user_id = in.readString();
        errors = in.createStringArrayList();
        suggestions = in.createTypedArrayList(CyleraSuggestion.CREATOR);
        ticketData = in.readParcelable(CyleraTicketResp.DataBean.class.getClassLoader());
    }

    /**
     * Reduces the result to a CyleraPlan holding ids instead of place objects. Example: places with
     * ids 5 and 9 give place_ids {5, 9}. place_ids, next_place_id and start_place_id are assigned
     * only when their source is present and non-empty.
     */
    public CyleraPlan getPlan() {
        CyleraPlan plan = new CyleraPlan();
        plan.budget = budget;
        plan.start_time = trip_start_time;
        plan.leave_time = trip_leave_time;
        plan.user_id = user_id;
        plan.trip_type = trip_type;
        // Without a next_place, next_place_id keeps whatever value a new CyleraPlan starts with.
        if (next_place != null)
            plan.next_place_id = next_place.id;
        if (places != null && places.size() > 0) {
            int[] ids = new int[places.size()];
            // Array order follows list order, so place_ids[i] is the id of places.get(i).
            for (int i = 0; i < places.size(); i++) {
                CyleraPlace place = places.get(i);
                ids[i] = place.id;
            }
            plan.place_ids = ids;
        }
        if (start_place != null) {
            plan.start_place_id = start_place.id;
        }
        // id and name are copied unconditionally, so a null id or name carries over as null.
        plan.id = id;
        plan.name = name;
        return plan;
    }

    /**
     * Ids are compared case-insensitively, so "Ab" equals "aB". The other object's id must be
     * non-null, since equalsIgnoreCase is called on it; a null id on this object just yields
     * false.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (o instanceof CyleraPlanResult) {
                if (((CyleraPlanResult) o).id.equalsIgnoreCase(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lowercasing with Locale.ROOT makes ids that differ only in letter case, such as "Ab" and
     * "aB", hash alike, matching equals. A null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.toLowerCase(Locale.ROOT).hashCode();
    }

    public static final Creator<CyleraPlanResult> CREATOR = new Creator<CyleraPlanResult>() {
        @Override
        public CyleraPlanResult createFromParcel(Parcel in) {
            return new CyleraPlanResult(in);
        }

        @Override
        public CyleraPlanResult[] newArray(int size) {
            return new CyleraPlanResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order fixes the parcel layout that the Parcel constructor reads; changing one side
     * alone misaligns every later field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(trip_start_time);
        parcel.writeString(trip_leave_time);
        parcel.writeString(trip_type);
        parcel.writeValue(budget);
        parcel.writeParcelable(start_place, i);
        parcel.writeParcelable(next_place, i);
        parcel.writeTypedList(places);
        parcel.writeTypedList(routes);
        parcel.writeTypedList(warnings);
        parcel.writeString(user_id);
        parcel.writeStringList(errors);
        parcel.writeTypedList(suggestions);
        parcel.writeParcelable(ticketData, i);
    }
}
