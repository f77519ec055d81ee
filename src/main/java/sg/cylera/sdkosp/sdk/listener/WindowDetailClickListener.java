/*
 * Click callback passing a boolean flag together with the related CyleraIndex.
 */
package sg.cylera.sdkosp.sdk.listener;

import sg.cylera.sdkosp.sdk.model.CyleraIndex;

public interface WindowDetailClickListener {
    void onClick(boolean flag, CyleraIndex index);
}
