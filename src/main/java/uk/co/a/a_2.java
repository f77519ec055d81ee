package uk.co.a;

import android.content.Context;

import com.google.ar.sceneform.ArSceneView;

/** The same controller as uk.co.a.a.a_2, under the name the navigator uses. */
public class a_2 extends uk.co.a.a.a_2 {
    public a_2(Context context, ArSceneView view, uk.co.a.a.c.c provider) {
        super(context, view, provider);
    }
}
