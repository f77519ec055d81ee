/*
 * A LocationMarker whose node shows a view: each update writes text into that view's spot name
 * label, then runs the base callback. Unlike its siblings, it takes latitude before longitude.
 */
package uk.co.a.a.a;

import android.widget.TextView;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.rendering.ViewRenderable;

import sg.cylera.sdkosp.R;

/** An info window showing the text. */
public class InfoWindowMarker extends LocationMarker {
    public String text;

    public InfoWindowMarker(double lat, double lng, Node node, String text) {
        super(lat, lng, node);
        this.text = text;
    }

    @Override
    public void onUpdated() {
        // Only a ViewRenderable has a view to search, so any other renderable, a missing node or a
        // missing label leaves the text unset.
        if (getNode() != null && getNode().getRenderable() instanceof ViewRenderable) {
            TextView name = ((ViewRenderable) getNode().getRenderable()).getView().findViewById(R.id.spot_name_tv);
            if (name != null) name.setText(text);
        }
        super.onUpdated();
    }
}
