package sg.cylera.sdkosp.ui.adapter;

import android.support.annotation.Nullable;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

/**
 * CyleraViewPlanDialogImgAdapter on the plan list's own thumbnail layout.
 */
public class CyleraViewPlanImgAdapter extends CyleraViewPlanDialogImgAdapter {
    public CyleraViewPlanImgAdapter(@Nullable List<CyleraPlace> data) {
        super(R.layout.cylera_recyclerview_plan_img_layout, data);
    }
}
