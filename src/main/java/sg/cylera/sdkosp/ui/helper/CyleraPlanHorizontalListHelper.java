/*
 * Fills the ViewPager under the plan map with one card per place in a plan and keeps it in step
 * with the map fragment. Each card shows the place's name, stay time, opening hours and thumbnail.
 * Every card except the last also shows the route leg to the next place, with an icon picked by
 * transport type. Card buttons open place details, remove the place through the presenter, or
 * start navigation to the place or along the leg. In fragment mode 4 they show the download-plan
 * dialog instead. When paging stops, the listener marks the current place on the map.
 */
package sg.cylera.sdkosp.ui.helper;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraPlanPlaceHorizontalItemBinding;
import sg.cylera.sdkosp.sdk.CyleraPlanAdapterModel;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.ImageLoader;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.ui.activity.plan.PlanBottomPresenter;
import sg.cylera.sdkosp.ui.adapter.ViewListPagerAdapter;
import sg.cylera.sdkosp.ui.fragment.plan.PlanMapFragment;

public class CyleraPlanHorizontalListHelper {
    /**
     * Page views in order. This one list is handed to every ViewListPagerAdapter, and
     * addDataAndNotify empties and refills it.
     */
    private List<View> viewData = new ArrayList<>();
    private PlanMapFragment fragment;
    /**
     * The page-change listener indexes this list with the pager's current item, so its order must
     * match the pages.
     */
    private List<CyleraPlanAdapterModel> data;
    private ViewListPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    public CyleraPlanHorizontalListHelper(PlanMapFragment fragment, List<CyleraPlanAdapterModel> data
            , PlanBottomPresenter planManager) {

        this.fragment = fragment;
        this.data = data;
        pagerAdapter = new ViewListPagerAdapter(viewData);
        // The pager is the fragment's bottom-panel view, so the fragment's binding must exist
        // before this helper is constructed.
        viewPager = fragment.binding.planBottom.recyclerview;
        this.planManager = planManager;
        initViewPager();
    }

    PlanBottomPresenter planManager;

    private void initViewPager() {
        viewPager.setAdapter(pagerAdapter);
        // The pager is fixed at 330 by 80 dp. An offscreen limit of 3 keeps up to three pages on
        // each side attached.
        viewPager.setPageMargin(1);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.width = SizeUtils.dp2px(330);
        params.height = SizeUtils.dp2px(80);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setLayoutParams(params);
        // The listener is kept in a field so that scrollToPosition can reach its flag.
        simpleOnPageChangeListener = new SimpleOnPageChangeListener();
        viewPager.addOnPageChangeListener(simpleOnPageChangeListener);
        addDataAndNotify(data);
    }

    SimpleOnPageChangeListener simpleOnPageChangeListener;

    /**
     * Rebuilds every page from data, dropping the old views first. With null or empty data the
     * list is cleared and the kept adapter notified. The click listeners below read this parameter.
     * The page-change listener reads the field set in the constructor.
     */
    public void addDataAndNotify(List<CyleraPlanAdapterModel> data) {

        // The list is cleared in place rather than replaced, so the adapter already holding it
        // sees the empty list in the else branch below.
        if (viewData != null) viewData.clear();

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {

                final CyleraPlanAdapterModel model = data.get(i);
                // Each page gets its own freshly inflated layout with no parent, so the pager
                // adapter can attach it.
                final View view = View.inflate(fragment.getContext(), R.layout.cylera_plan_place_horizontal_item, null);
                final CyleraPlanPlaceHorizontalItemBinding binding = DataBindingUtil.bind(view);

                binding.cardPlaceInfo.setOnClickListener(v -> {
                    // Mode 4 blocks every card action in favor of the download dialog. The same
                    // guard opens each listener below.
                    if (fragment.mode == 4) {
                        fragment.showDownloadPlanDialog();
                        return;
                    }
                    CyleraPlace place = model.place;
                    // Details open only for places that DisplayFormatter accepts. The place is
                    // converted to an index and passed, with true, to the configured window-detail
                    // listener.
                    if (DisplayFormatter.isPlaceEligible(place))
                        DisplayFormatter.getFunctionImpl()
                                .getWindowDetailListener()
                                .onClick(true, place.convertToCyleraIndex());
                });

                binding.frameDelete.setOnClickListener(v -> {
                    if (fragment.mode == 4) {
                        fragment.showDownloadPlanDialog();
                        return;
                    }
                    // The confirm action of the remove dialog passes the place to the presenter's
                    // onAddBtnClick, with null as the second argument.
                    PlanUtils.showRemoveDialog(fragment.mContext, model.place.name,
                            (dialog, which) -> planManager.onAddBtnClick(
                                    model.place, null));
                });

                binding.frameNavi.setOnClickListener(v -> {
                    if (fragment.mode == 4) {
                        fragment.showDownloadPlanDialog();
                        return;
                    }
                    // A null start with this place as the destination starts navigation to the
                    // place itself.
                    CyleraSDK.getSDKManager().startNavigation(fragment.getContext(), null,
                            model.place.convertToCyleraIndexWithLevelTwoId());
                });

                // The loop index is copied to a final local so the lambda can use it.
                final int finalI = i;
                binding.frameRouteInfo.setOnClickListener(v -> {
                    if (fragment.mode == 4) {
                        fragment.showDownloadPlanDialog();
                        return;
                    }
                    // The last card has no next leg, so tapping its route area does nothing. For
                    // example, with 3 places, card 2 returns here, while card 1 navigates from
                    // place 1 to place 2.
                    if (finalI == data.size() - 1) {
                        return;
                    }
                    if (finalI + 1 > data.size() - 1) return;
                    CyleraPlace next = data.get(finalI + 1).place;
                    CyleraIndex current = model.place.convertToCyleraIndexWithLevelTwoId();
                    CyleraIndex nextIndex = next.convertToCyleraIndexWithLevelTwoId();
                    CyleraSDK.getSDKManager().startNavigation(fragment.mContext, current, nextIndex);
                });

                final CyleraPlace place = model.place;
                binding.tvName.setText(place.name);


                // visiting_time is formatted as minutes and inserted into the stay-time string
                // resource.
                binding.tvStayTime.setText(fragment.getString(R.string.cylera_stay_time, DisplayFormatter.formatMinutes
                        ((place.visiting_time))));

                SpanUtils spanUtils = new SpanUtils();
                // The open label is green and the hours that follow are blue-grey, each colored by
                // the setter after its append.
                spanUtils.append(fragment.getString(R.string.cylera_open))
                        .setForegroundColor(ContextCompat.getColor(fragment.mContext, R.color.cylera_mid_green))
                        .append(place.operation_hours)
                        .setForegroundColor(ContextCompat.getColor(fragment.mContext, R.color.cylera_blue_grey));
                binding.tvArrivalTime.setText(spanUtils.create());

                ImageLoader.loadImage(place.thumbnail).into(binding.ivCover);

                if (place.level_two_id != null) {
                    if (place.ldr_trail_name != null)
                        new SpanUtils()
                                .append(fragment.getString(R.string.cylera_belong))
                                .setForegroundColor(ContextCompat.getColor(fragment.getContext(), R.color.cylera_blue_grey))
                                .append("#" + place.ldr_trail_name)
                                .setForegroundColor(ContextCompat.getColor(fragment.getContext(), R.color.cylera_azure));
                } else {
                    String region = place.region;
                    if (region == null || region != null && "null".equalsIgnoreCase(region)) {
                        String regionText = "";
                    }

                }

                // Cards other than the last drop the end marker and keep the route row. The last
                // card drops the route row instead. Route time and icon come from the first path
                // only.
                if (i != data.size() - 1) {
                    binding.frameRouteInfo.removeView(binding.linearEnd);
                    CyleraRoute route = model.route;
                    binding.tvRouteTime.setText(DisplayFormatter.formatDurationMultiline(route.paths.get(0).time, true));
                    try {
                        List<CyleraRoute.PathsBean.InstructionsBean> instructions = route.paths.get(0).instructions;
                        if (instructions != null && instructions.size() > 0) {
                            // route_number picks the icon: 0 is walk, 1 to 3 are bus, 4 is train
                            // and 5 is tram. Any other value leaves the background unchanged.
                            // Exceptions from reading the instructions are caught and printed, so
                            // the card is still added.
                            switch (instructions.get(0).route_number) {
                                case 5:
                                    binding.ivRoute.setBackgroundResource(R.drawable.tram);
                                    break;
                                case 4:
                                    binding.ivRoute.setBackgroundResource(R.drawable.train);
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    binding.ivRoute.setBackgroundResource(R.drawable.bus);
                                    break;
                                case 0:
                                    binding.ivRoute.setBackgroundResource(R.drawable.walk);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.frameRouteInfo.removeView(binding.linearRoute);
                }
                viewData.add(view);
            }
            // A fresh adapter over the rebuilt list is set, so the pager drops its old pages and
            // instantiates the new ones.
            pagerAdapter = new ViewListPagerAdapter(viewData);
            viewPager.setAdapter(pagerAdapter);
        } else {
            // With null or empty data no pages are built. Notifying the current adapter, which
            // shares the now empty list, clears the pager.
            pagerAdapter.notifyDataSetChanged();
        }
        // Delete visibility and name margin are applied after every rebuild, empty or not.
        renderUIByMode();

    }

    public void scrollToPosition(int index) {
        // The listener's need-select flag is cleared before the animated jump to index.
        simpleOnPageChangeListener.setNeedSelect(false);
        viewPager.setCurrentItem(index, true);
    }

    /**
     * Rebinds each page view to show its delete button and set the name's top margin to 0. tvName
     * must sit in a LinearLayout for the cast to hold.
     */
    public void renderUIByMode() {
        if (viewData != null && viewData.size() > 0) {
            for (View view : viewData) {
                CyleraPlanPlaceHorizontalItemBinding binding = DataBindingUtil.bind(view);
                binding.frameDelete.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.tvName.getLayoutParams();
                layoutParams.topMargin = SizeUtils.dp2px(0);
            }
        }
    }

    public class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Starts true and is set to false by scrollToPosition.
         */
        protected boolean isNeedSelect = true;

        public boolean isNeedSelect() {
            return isNeedSelect;
        }

        public void setNeedSelect(boolean needSelect) {
            isNeedSelect = needSelect;
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is ViewPager's idle state, so the marker updates once per finished swipe or
            // jump, not on every frame.
            if (state == 0) {

                if (fragment.mode == 4)
                    return;

                // The settled page's position indexes the field data to find the place that is
                // shown and highlighted.
                CyleraPlace place = data.get(viewPager.getCurrentItem()).place;
                fragment.showMarkerForPlace(place);

                // Markers are refreshed with the current place's id after its marker is shown.
                fragment.planMapManager.planMarkerManager.refreshMarkers(place.id);

            }
        }
    }
}
