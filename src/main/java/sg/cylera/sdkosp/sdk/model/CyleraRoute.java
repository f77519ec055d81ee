/*
 * Holds a route result as plain public-field data (a route type, one meta block and a list of
 * paths) and moves it across Android Parcels. Each type writes its fields in a fixed order in
 * writeToParcel, and its Parcel constructor reads them back in exactly that order. Its CREATOR
 * passes the incoming parcel to that constructor. Nested objects go through writeParcelable,
 * writeTypedList or writeList and are rebuilt with the matching class loader or CREATOR. Reading
 * therefore walks the same tree in the same order as writing. Fields are assigned directly; only
 * steet_name also has a getter and setter.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level parcel layout is routeType, then meta, then the paths list, and both the writer and
 * the Parcel constructor below keep to that order.
 */
public class CyleraRoute implements Parcelable{

    /**
     * Candidate values for routeType; nothing in this class checks that routeType holds one of
     * them, and a default-constructed route has 0.
     */
    public static final int ROUTE_WALK = 1;
    public static final int ROUTE_TRANSPORT = 2;
    public static final int ROUTE_GRAB = 3;

    public int routeType;
    public MetaBean meta;
    public List<PathsBean> paths;

    public CyleraRoute(){

    }


    /**
     * One path of the route; its points and instructions are nested Parcelables written inside
     * this object's own parcel data.
     */
    public static class PathsBean implements Parcelable {

        public int descend;
        public int ascend;
        public double distance;
        public double weight;
        public int time;
        public boolean points_encoded;
        public PointsBean points;
        public List<InstructionsBean> instructions;
        public List<Double> bbox;

        public PathsBean(){

        }

        /**
         * One instruction step of a path; all of its values are primitives, strings or a list of
         * Integers, so it parcels without a class loader of its own.
         */
        public static class InstructionsBean implements Parcelable{

            public double first_lat;
            public double distance;
            public boolean is_bus;
            public int route_number;
            public int sign;
            public double last_lon;
            public String text;
            public int time;
            public double first_lon;
            public double last_lat;
            public double next_lon;
            public double next_lat;

            public List<Integer> interval;
            public String street_name;

            /**
             * Builds a debug string by plain concatenation, with text wrapped in single quotes so
             * empty or spaced text stays visible.
             */
            @Override
            public String toString() {
                return "InstructionsBean{" +
                        "first_lat=" + first_lat +
                        ", distance=" + distance +
                        ", is_bus=" + is_bus +
                        ", route_number=" + route_number +
                        ", sign=" + sign +
                        ", last_lon=" + last_lon +
                        ", text='" + text + '\'' +
                        ", time=" + time +
                        ", first_lon=" + first_lon +
                        ", last_lat=" + last_lat +
                        ", interval=" + interval +
                        '}';
            }

            public InstructionsBean(){

            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Write order here is the wire format: a field added or moved must be added or moved
             * at the same position in the Parcel constructor, or every later read picks up the
             * wrong bytes.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(this.first_lat);
                dest.writeDouble(this.distance);
                // Parcel has no boolean write here, so true goes out as byte 1 and false as 0; the
                // reader treats any nonzero byte as true.
                dest.writeByte(this.is_bus ? (byte) 1 : (byte) 0);
                dest.writeInt(this.route_number);
                dest.writeInt(this.sign);
                dest.writeDouble(this.last_lon);
                dest.writeString(this.text);
                dest.writeInt(this.time);
                dest.writeDouble(this.first_lon);
                dest.writeDouble(this.last_lat);
                dest.writeDouble(this.next_lon);
                dest.writeDouble(this.next_lat);
                // writeList tags each element with its type, so the Integers come back as Integers
                // when read with a class loader.
                dest.writeList(this.interval);
                dest.writeString(this.street_name);
            }

            /**
             * Mirrors writeToParcel field for field; for example first_lat is the first double
             * written and the first double read.
             */
            protected InstructionsBean(Parcel in) {
                this.first_lat = in.readDouble();
                this.distance = in.readDouble();
                this.is_bus = in.readByte() != 0;
                this.route_number = in.readInt();
                this.sign = in.readInt();
                this.last_lon = in.readDouble();
                this.text = in.readString();
                this.time = in.readInt();
                this.first_lon = in.readDouble();
                this.last_lat = in.readDouble();
                this.next_lon = in.readDouble();
                this.next_lat = in.readDouble();
                // The list is allocated before readList fills it, so interval is never null after
                // unparcelling, even if it was null when written.
                this.interval = new ArrayList<Integer>();
                in.readList(this.interval, Integer.class.getClassLoader());
                this.street_name = in.readString();
            }

            /**
             * Lets Android rebuild instructions from a parcel, both here through
             * createTypedArrayList in PathsBean and in any caller reading them directly.
             */
            public static final Creator<InstructionsBean> CREATOR = new Creator<InstructionsBean>() {
                @Override
                public InstructionsBean createFromParcel(Parcel source) {
                    return new InstructionsBean(source);
                }

                @Override
                public InstructionsBean[] newArray(int size) {
                    return new InstructionsBean[size];
                }
            };
        }

        /**
         * Geometry of a path: a type string plus coordinates held as a list of number lists.
         */
        public static class PointsBean implements Parcelable{
            public String type;
            public List<List<Double>> coordinates;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.type);
                // Each inner coordinate list is written as a nested list value; the reader
                // rebuilds the nesting from those value tags.
                dest.writeList(this.coordinates);
            }

            public PointsBean() {
            }

            protected PointsBean(Parcel in) {
                this.type = in.readString();
                // As with interval, coordinates is allocated up front, so it is a list, possibly
                // empty, after reading.
                this.coordinates = new ArrayList<List<Double>>();
                in.readList(this.coordinates, Double.class.getClassLoader());
            }

            public static final Creator<PointsBean> CREATOR = new Creator<PointsBean>() {
                @Override
                public PointsBean createFromParcel(Parcel source) {
                    return new PointsBean(source);
                }

                @Override
                public PointsBean[] newArray(int size) {
                    return new PointsBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes scalars first, then points, then instructions, then bbox; the Parcel constructor
         * must read in that same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.descend);
            dest.writeInt(this.ascend);
            dest.writeDouble(this.distance);
            dest.writeDouble(this.weight);
            dest.writeInt(this.time);
            dest.writeByte(this.points_encoded ? (byte) 1 : (byte) 0);
            // writeParcelable records the object's class name ahead of its contents, which is why
            // the reader needs a class loader that can see PointsBean.
            dest.writeParcelable(this.points, flags);
            // writeTypedList writes no per-element class names, so the reader must supply
            // InstructionsBean.CREATOR itself.
            dest.writeTypedList(this.instructions);
            dest.writeList(this.bbox);
        }

        /**
         * Field-by-field mirror of writeToParcel above.
         */
        protected PathsBean(Parcel in) {
            this.descend = in.readInt();
            this.ascend = in.readInt();
            this.distance = in.readDouble();
            this.weight = in.readDouble();
            this.time = in.readInt();
            this.points_encoded = in.readByte() != 0;
            this.points = in.readParcelable(PointsBean.class.getClassLoader());
            // createTypedArrayList returns null when a null list was written, so instructions can
            // be null after reading while bbox never is.
            this.instructions = in.createTypedArrayList(InstructionsBean.CREATOR);
            this.bbox = new ArrayList<Double>();
            in.readList(this.bbox, Double.class.getClassLoader());
        }

        public static final Creator<PathsBean> CREATOR = new Creator<PathsBean>() {
            @Override
            public PathsBean createFromParcel(Parcel source) {
                return new PathsBean(source);
            }

            @Override
            public PathsBean[] newArray(int size) {
                return new PathsBean[size];
            }
        };
    }

    /**
     * Request-level data of the route: format and weighting strings, flags, times, a list of point
     * strings and the transit legs.
     */
    public static class MetaBean implements Parcelable{

        public String format;
        public boolean points_encoded;
        public String weighting;
        public String vehicle;
        public boolean suggested;
        public long queue_time;
        public List<String> point;
        public long next_arriving_time;
        public List<TransportationsBean> transportations;

        /**
         * Written and read last in the parcel, after transportations.
         */
        public String steet_name;

        public MetaBean(){

        }

        public String getSteet_name() {
            return steet_name;
        }

        public void setSteet_name(String steet_name) {
            this.steet_name = steet_name;
        }

        /**
         * One transit leg: start and end stop with names and coordinates, a stop count and a route
         * number.
         */
        public static class TransportationsBean implements Parcelable{

            public String start_stop_name;
            public double start_stop_latitude;
            public double start_stop_longitude;
            public String end_stop_name;
            public double end_stop_latitude;
            public double end_stop_longitude;
            public int number_of_stops;
            public int routeNumbers;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Strings and doubles alternate here, so the reader must follow the same order: start
             * stop name, latitude, longitude, then the end stop, then the two ints.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.start_stop_name);
                dest.writeDouble(this.start_stop_latitude);
                dest.writeDouble(this.start_stop_longitude);
                dest.writeString(this.end_stop_name);
                dest.writeDouble(this.end_stop_latitude);
                dest.writeDouble(this.end_stop_longitude);
                dest.writeInt(this.number_of_stops);
                dest.writeInt(this.routeNumbers);
            }

            public TransportationsBean() {
            }

            protected TransportationsBean(Parcel in) {
                this.start_stop_name = in.readString();
                this.start_stop_latitude = in.readDouble();
                this.start_stop_longitude = in.readDouble();
                this.end_stop_name = in.readString();
                this.end_stop_latitude = in.readDouble();
                this.end_stop_longitude = in.readDouble();
                this.number_of_stops = in.readInt();
                this.routeNumbers = in.readInt();
            }

            public static final Creator<TransportationsBean> CREATOR = new Creator<TransportationsBean>() {
                @Override
                public TransportationsBean createFromParcel(Parcel source) {
                    return new TransportationsBean(source);
                }

                @Override
                public TransportationsBean[] newArray(int size) {
                    return new TransportationsBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same order contract as the other writers: the Parcel constructor below reads these ten
         * fields in this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.format);
            dest.writeByte(this.points_encoded ? (byte) 1 : (byte) 0);
            dest.writeString(this.weighting);
            dest.writeString(this.vehicle);
            dest.writeByte(this.suggested ? (byte) 1 : (byte) 0);
            dest.writeLong(this.queue_time);
            // writeStringList and createStringArrayList are a matched pair; a null list comes back
            // as null rather than empty.
            dest.writeStringList(this.point);
            dest.writeLong(this.next_arriving_time);
            // Typed list of legs; the reader supplies TransportationsBean.CREATOR to rebuild each
            // one.
            dest.writeTypedList(this.transportations);
            dest.writeString(this.steet_name);
        }

        protected MetaBean(Parcel in) {
            this.format = in.readString();
            this.points_encoded = in.readByte() != 0;
            this.weighting = in.readString();
            this.vehicle = in.readString();
            this.suggested = in.readByte() != 0;
            this.queue_time = in.readLong();
            this.point = in.createStringArrayList();
            this.next_arriving_time = in.readLong();
            this.transportations = in.createTypedArrayList(TransportationsBean.CREATOR);
            this.steet_name = in.readString();
        }

        public static final Creator<MetaBean> CREATOR = new Creator<MetaBean>() {
            @Override
            public MetaBean createFromParcel(Parcel source) {
                return new MetaBean(source);
            }

            @Override
            public MetaBean[] newArray(int size) {
                return new MetaBean[size];
            }
        };
    }

    /**
     * Returns 0 because no nested object holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes flags down so nested Parcelables are written under the same write flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.routeType);
        dest.writeParcelable(this.meta, flags);
        dest.writeTypedList(this.paths);
    }

    /**
     * Reads back in write order: routeType, then meta through the MetaBean class loader, then
     * paths through PathsBean.CREATOR.
     */
    protected CyleraRoute(Parcel in) {
        this.routeType = in.readInt();
        this.meta = in.readParcelable(MetaBean.class.getClassLoader());
        this.paths = in.createTypedArrayList(PathsBean.CREATOR);
    }

    /**
     * Entry point Android uses to rebuild a whole route, for example one placed in an Intent or
     * Bundle.
     */
    public static final Creator<CyleraRoute> CREATOR = new Creator<CyleraRoute>() {
        @Override
        public CyleraRoute createFromParcel(Parcel source) {
            return new CyleraRoute(source);
        }

        @Override
        public CyleraRoute[] newArray(int size) {
            return new CyleraRoute[size];
        }
    };
}
