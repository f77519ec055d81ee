/*
 * Holds a three-part key of category, level-one id and level-two id, all strings. The key can be
 * passed between Android components as a Parcelable and resolved to a full place through
 * PlaceCache. Fields are set with the no-argument constructor and setters, or restored from a
 * Parcel in the same order writeToParcel writes them.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import sg.cylera.sdkosp.tool.PlaceCache;

public class CyleraIndex implements Parcelable {

    private String category;

    private String levelOneId;

    private String levelTwoId;

    public CyleraIndex() {

    }

    /**
     * Reads the strings in the exact order writeToParcel writes them; reordering either side would
     * swap field values.
     */
    protected CyleraIndex(Parcel in) {
        category = in.readString();
        levelOneId = in.readString();
        levelTwoId = in.readString();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevelOneId() {
        return levelOneId;
    }

    public void setLevelOneId(String levelOneId) {
        this.levelOneId = levelOneId;
    }

    public String getLevelTwoId() {
        return levelTwoId;
    }

    public void setLevelTwoId(String levelTwoId) {
        this.levelTwoId = levelTwoId;
    }

    public static final Creator<CyleraIndex> CREATOR = new Creator<CyleraIndex>() {
        @Override
        public CyleraIndex createFromParcel(Parcel in) {
            return new CyleraIndex(in);
        }

        @Override
        public CyleraIndex[] newArray(int size) {
            return new CyleraIndex[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(category);
        parcel.writeString(levelOneId);
        parcel.writeString(levelTwoId);
    }

    /**
     * The place is not stored on the object: every call asks PlaceCache to look up the place for
     * this key.
     */
    public CyleraPlace getPlace() {
        return PlaceCache.findPlaceByIndex(this);
    }

    @Override
    public String toString() {
        return "category:" + category + "\n" +
                "levelOneId:" + levelOneId + "\n" +
                "levelTwoId:" + levelTwoId;
    }
}
