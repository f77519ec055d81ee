/*
 * Extends the Mapbox MapView with four constructor forms, each passing its arguments to the
 * matching MapView constructor and then calling init, whose body is empty, so the view draws and
 * handles input exactly as MapView does.
 */
package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

public class CustomMapView extends MapView {
    public CustomMapView(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomMapView(@NonNull Context context, @Nullable MapboxMapOptions options) {
        super(context, options);
        init();
    }

    private void init() {

    }
}
