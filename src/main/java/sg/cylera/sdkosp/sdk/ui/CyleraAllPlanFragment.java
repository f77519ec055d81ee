/*
 * Shows two pages of plan lists for one user in a view pager linked to a tab layout, titled from
 * the scheduled and past strings. Each page is given the host's userId argument and a type of 0 or
 * 1 matching its tab position. Tabs use custom bold text views whose colour follows selection.
 * When this fragment is shown again after being hidden, the first page is asked to reload its
 * plans. Bus events show or hide the background view, and showErrorPage hands the error layout and
 * a click listener to a helper.
 */
package sg.cylera.sdkosp.sdk.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraLayoutAllPlanBinding;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.tool.ErrorPageHelper;
import sg.cylera.sdkosp.tool.FontHelper;
import sg.cylera.sdkosp.ui.adapter.FragmentListPagerAdapter;
import sg.cylera.sdkosp.ui.fragment.LocationFragment;
import sg.cylera.sdkosp.ui.fragment.plan.PlanListFragment;

public class CyleraAllPlanFragment extends LocationFragment {
    /**
     * Replaced on each onCreateView, so code that touches the views needs the current view to
     * exist.
     */
    CyleraLayoutAllPlanBinding binding;
    /**
     * Null until the first view is created, then kept for the fragment's lifetime.
     */
    private List<Fragment> fragments;
    private FragmentListPagerAdapter fragmentAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater,R.layout.cylera_layout_all_plan,container,false);
        // Runs on every view creation. The pages are built once and kept by the child manager, so a
        // recreated view gets the same pages back in a new adapter.
        init();
        return binding.getRoot();
    }

    private void init() {
        initViewPagerAndTab();
    }

    /**
     * Only the change to visible triggers a reload; any exception thrown along the way is printed
     * and not passed on.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            try {
                // Guards against a call before the pages exist, or a first page of another type.
                if(fragments==null||!(fragments.get(0) instanceof PlanListFragment)){
                    return;
                }
                ((PlanListFragment)fragments.get(0)).requestPlans();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initViewPagerAndTab(){
        // getArguments() is dereferenced here, so the fragment needs an arguments bundle before
        // its view is created; a missing userId key is passed on as null.
        if (fragments == null) {
            fragments = new ArrayList<>();
            // Page index doubles as the type argument: page 0 gets type 0, page 1 gets type 1.
            for(int i=0;i<2;i++){
                PlanListFragment fragment=new PlanListFragment();
                Bundle bundle=new Bundle();
                bundle.putString("userId",getArguments().getString("userId"));
                bundle.putInt("type",i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        // Titles pair with pages by index, so this order must match the order of fragments.
        List<String> titles=new ArrayList<>();
        titles.add(getString(R.string.cylera_scheduled));
        titles.add(getString(R.string.cylera_past));
        fragmentAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewpager.setAdapter(fragmentAdapter);
        // A limit above the page count keeps both pages alive when off screen instead of
        // destroying and recreating them.
        binding.viewpager.setOffscreenPageLimit(5);
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        // Replaces each tab's default view with an inflated TextView so colour and font can be
        // set; this must run after setupWithViewPager, which creates the tabs.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tabView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.cylera_tab_item, binding.tabLayout, false);
                tabView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabView.setText(tab.getText());
                tab.setCustomView(tabView);
                FontHelper.applyBoldFont(tabView);
                // The first tab starts selected without a selection callback, since the listener
                // is added only afterwards, so its colour is set here by hand.
                if (i == 0) {
                    tabView.setTextColor(ContextCompat.getColor(mContext,R.color.cylera_orangeish));
                }

            }
        }
        // The casts below rely on every tab having the TextView custom view set in the loop above.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView view = (TextView) tab.getCustomView();
                view.setTextColor(ContextCompat.getColor(mContext,R.color.cylera_orangeish));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView view= (TextView) tab.getCustomView();
                view.setTextColor(ContextCompat.getColor(mContext,R.color.cylera_dark_grey));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only the two background events are handled; any other event type is ignored.
     */
    @Override
    public void onFragmentReceiveEvent(CommonEvent commonEvent) {
        switch (commonEvent.getEventType()){
            case CyleraEventType.SHOW_BLACK_BACKGROUDN:
                binding.viewBackground.setVisibility(View.VISIBLE);
                break;
            case CyleraEventType.HIDE_BLACK_BACKGROUDN:
                binding.viewBackground.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uses binding, so this must be called only after onCreateView has run.
     */
    public void showErrorPage(View.OnClickListener clickListener) {
        ErrorPageHelper.showNetworkError(binding.errorLayout,clickListener);
    }

}
