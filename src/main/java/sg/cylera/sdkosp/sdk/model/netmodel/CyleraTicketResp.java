/*
 * Maps the ticket service reply into a status code and a data block, both read through getters.
 * Only DataBean is Parcelable. After the reply arrives, the itinerary id and the two id lists can
 * be passed on through a Parcel, while the status stays with the reply.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of the ticket service: {"status":{"code":200},"data":{"itinerary_id":..,"redeemed_ids":[..],"unredeemed_ids":[..]}}.
 */
public class CyleraTicketResp {

    /**
     * These fields have no setters, so they stay null when the reply leaves a part out, and the
     * getters then return null.
     */
    private StatusBean status;

    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class StatusBean {

        /**
         * Stays 0 when the status carries no code.
         */
        private int code;

        public int getCode() {
            return code;
        }
    }

    public static class DataBean implements Parcelable {

        private String itinerary_id;

        private List<String> redeemed_ids;

        private List<String> unredeemed_ids;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            itinerary_id = in.readString();
            // createStringArrayList returns null where writeStringList wrote null, so an absent
            // list stays null instead of becoming empty.
            redeemed_ids = in.createStringArrayList();
            unredeemed_ids = in.createStringArrayList();
        }

        public String getItinerary_id() {
            return itinerary_id;
        }

        public List<String> getRedeemed_ids() {
            return redeemed_ids;
        }

        public List<String> getUnredeemed_ids() {
            return unredeemed_ids;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(itinerary_id);
            parcel.writeStringList(redeemed_ids);
            parcel.writeStringList(unredeemed_ids);
        }
    }
}
