/*
 * Shows a bottom popup of two actions for one plan in a fragment's list. The constructor builds
 * the popup once, binds its content and fills its RecyclerView with the two labels. showPop stores
 * the plan position, posts the black-background event and shows the popup at the bottom of the
 * activity's content view. Tapping the second entry asks a PlanListFragment to confirm deletion of
 * the stored position, then closes the popup.
 */
package sg.cylera.sdkosp.ui.helper.plan;

import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.allenliu.library2.tool.PopupUtil;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraPlanActionItemBinding;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.ui.fragment.plan.PlanListFragment;
import sg.cylera.sdkosp.ui.widget.SpaceItemDecoration;

public class CyleraPlanActionPopHelper {
    private Fragment fragment;
    private PopupWindow popupWindow;
    /**
     * Position from the latest showPop call, read when the remove entry is tapped.
     */
    private int pos;
    public CyleraPlanActionPopHelper(Fragment fragment) {
        this.fragment = fragment;
        //设置contentView
        popupWindow = PopupUtil.getPopPuPopupWindow(fragment.getContext(), R.layout.cylera_plan_action_item, R.style.popup_anim_style, false);
        // Binding the popup's content view gives access to its cancel button and list.
        CyleraPlanActionItemBinding binding = DataBindingUtil.bind(popupWindow.getContentView());
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        binding.recyclerview.addItemDecoration(new SpaceItemDecoration(1, ContextCompat.getColor(fragment.getContext(), R.color.cylera_greyish)));
        // The order matters: the click handler and convert both key off position 0 for the actions
        // label and position 1 for remove.
        List<String> actions = new ArrayList<>();
        actions.add(fragment.getContext().getString(R.string.cylera_actions));
        actions.add(fragment.getContext().getString(R.string.cylera_remove));
        ActionAdapter actionAdapter = new ActionAdapter(R.layout.cylera_plan_action_item_layotu, actions);

        binding.recyclerview.setAdapter(actionAdapter);
        actionAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // Only the remove entry reacts. Tapping position 0 does nothing and leaves the popup
            // open.
            if(position==1)
            {
                if(fragment instanceof PlanListFragment)
                {
                    ((PlanListFragment)fragment).confirmDeletePlan(pos);
                }

                // The popup closes even when the fragment is not a PlanListFragment and nothing is
                // deleted.
                dismiss();
            }

        });
    }

    public void showPop(int pos)
    {
        this.pos=pos;
        EventPoster.postEventType(CyleraEventType.SHOW_BLACK_BACKGROUDN);
        // The listener is set again on every show, so every dismissal posts the hide event that
        // pairs with the show event above.
        popupWindow.setOnDismissListener(() ->
        {
            EventPoster.postEventType(CyleraEventType.HIDE_BLACK_BACKGROUDN);

        });
        popupWindow.showAtLocation((android.view.View) fragment.getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

    }


    /**
     * The isShowing check makes dismiss a no-op when the popup is already hidden.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    public class ActionAdapter extends BaseDataBindingAdapter<String>{

        public ActionAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override

        protected void convert(DataBindingViewHolder helper, String item) {
            TextView tvGroup = helper.getView(R.id.tv);
            tvGroup.setText(item);
            // Both rows use 16 sp text. Position 0 is blue-grey and position 1 is red, and any
            // later row keeps the layout defaults.
            if (helper.getAdapterPosition() == 0) {
                tvGroup.setTextSize(16);
                tvGroup.setTextColor(ContextCompat.getColor(mContext,R.color.cylera_blue_grey));
            }
            else if (helper.getAdapterPosition() == 1) {
                tvGroup.setTextSize(16);
                tvGroup.setTextColor(ContextCompat.getColor(mContext,R.color.cylera_red));
            }
        }

    }
}
