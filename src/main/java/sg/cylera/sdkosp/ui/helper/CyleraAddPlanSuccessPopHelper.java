/*
 * Shows a bottom popup confirming that a plan was created, naming the plan and its first place in
 * a medium typeface inside a black sentence. The constructor builds and fills the content, and
 * showPop must be called to display it. Tapping the done card saves the plan result, posts a
 * refresh-and-finish event, closes the popup and finishes the host activity.
 */
package sg.cylera.sdkosp.ui.helper;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.allenliu.library2.tool.PopupUtil;
import com.blankj.utilcode.util.SpanUtils;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraCreateAddPlanSuccessLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.tool.PlanUtils;

public class CyleraAddPlanSuccessPopHelper {

    private Activity context;

    private PopupWindow popupWindow;

    CyleraCreateAddPlanSuccessLayoutBinding binding;

    /**
     * Blocked so that callers use the two-argument constructor, which sets the activity and popup
     * that showPop and dismissPop rely on.
     */
    private CyleraAddPlanSuccessPopHelper() {

    }

    public CyleraAddPlanSuccessPopHelper(Activity context, CyleraPlanResult planResult) {
        this.context = context;
        popupWindow = PopupUtil.getPopPuPopupWindow(context, R.layout.cylera_create_add_plan_success_layout,
                ViewGroup.LayoutParams.MATCH_PARENT, false);


        // The binding is taken from the content view the popup has already inflated from the
        // layout, so no second inflation happens.
        binding = DataBindingUtil.bind(popupWindow.getContentView());

        SpanUtils spanUtils = new SpanUtils();
        // The font path comes from a string resource and is used only on the plan name and the
        // place name.
        Typeface typeface = Typeface.createFromAsset(context.getResources().getAssets(),
                context.getString(R.string.cylera_font_medium));

        // SpanUtils styles the segment appended just before each setter, so every piece sets its
        // own color. planResult.places needs at least one entry or get(0) throws.
        SpannableStringBuilder builder = spanUtils
                .append("The plan ")
                .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_black))
                .append(planResult.name)
                .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_black))
                .setTypeface(typeface)
                .append(" with ")
                .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_black))
                .append(planResult.places.get(0).name)
                .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_black))
                .setTypeface(typeface)
                .append(" has been created.")
                .setForegroundColor(ContextCompat.getColor(context, R.color.cylera_black))
                .create();

        binding.tv.setText(builder);

        // The popup is dismissed before the activity is finished, so the window is closed before
        // its host goes away.
        binding.cardDone.setOnClickListener(v -> {
            PlanUtils.saveTripResult(planResult);
            EventPoster.postRefreshPlanAndFinish();
            dismissPop();
            context.finish();
        });
    }


    public void showPop() {
        // The isShowing check makes a repeated call a no-op rather than a second show of the same
        // window.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation((android.view.View) context.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismissPop() {
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }

}
