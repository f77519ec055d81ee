/*
 * Plain mutable holder of a latitude, a longitude and an optional name.
 */
package sg.cylera.sdkosp.sdk.model;

/**
 * A point handed to the host's grab listener; name is null for the user's own position.
 */
public class CyleraLocation {

    public double latitude;

    public double longitude;

    public String name;
}
