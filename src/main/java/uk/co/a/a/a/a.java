package uk.co.a.a.a;

import android.widget.TextView;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.rendering.ViewRenderable;

import sg.cylera.sdkosp.R;

/** An info window showing the text a_4. */
public class a extends e {
    public String a_4;

    public a(double lat, double lng, Node node, String text) {
        super(lat, lng, node);
        a_4 = text;
    }

    @Override
    public void onUpdated() {
        if (a() != null && a().getRenderable() instanceof ViewRenderable) {
            TextView name = ((ViewRenderable) a().getRenderable()).getView().findViewById(R.id.spot_name_tv);
            if (name != null) name.setText(a_4);
        }
        super.onUpdated();
    }
}
