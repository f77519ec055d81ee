/*
 * Callbacks for two info-window buttons, each passing the place and the TextView of the tapped
 * button.
 */
package sg.cylera.sdkosp.sdk.listener;

import android.widget.TextView;

import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public interface CyleraPlanMapInfoWindowClickListener {
    void onAddBtnClick(CyleraPlace place, TextView tvAdd);

    void onStartHereBtnClick(CyleraPlace place, TextView tvStartHere);
}
