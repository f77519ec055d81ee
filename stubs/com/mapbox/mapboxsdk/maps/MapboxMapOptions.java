// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.maps;

/**
 * Carries no settings, unlike Mapbox's options.
 */
public class MapboxMapOptions {
}
