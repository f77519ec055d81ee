/*
 * Holds a latitude and longitude pair, with an optional name.
 */
package sg.cylera.sdkosp.sdk.model

data class LatLng(val lat: Double, val lng: Double, val name: String = "")
