/*
 * Builds a RecyclerView of places for one category group and lets each row add its place's
 * level-one group to the host activity's plan list, or remove it. onCreateView calls setupViews,
 * which wires the row handlers and then starts loadPlaces. loadPlaces queries PlaceCache on a pool
 * thread and hands the rows over on the UI thread. The activity's places list is the shared state:
 * each row reads it to choose between its Add and Remove buttons. The add and remove paths change
 * that list, then call sharePlaces and setDoneLabel, then redraw. Plan events refresh that list,
 * and subclasses also swap the shown rows on search events.
 */
package sg.cylera.sdkosp.ui.fragment.plan.viewplanlist;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allenliu.library2.BaseFragment;
import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sg.cylera.sdkosp.CyleraSDKFunctionImpl;
import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanListLayoutBinding;
import sg.cylera.sdkosp.databinding.FragmentCyleraRouteLayoutBinding;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.WindowDetailClickListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.task.Task;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.tool.TipDialogHelper;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.ImageLoader;
import sg.cylera.sdkosp.tool.MapUtils;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKViewListActivity;
import sg.cylera.sdkosp.ui.widget.SpaceItemDecoration;

/**
 * Lists places for one category group chosen by the "type" argument, and lets the user add them to
 * or remove them from the host activity's plan. The host must be a CyleraSDKViewListActivity
 * because setupViews casts getActivity() to it.
 */
public class CyleraViewPlanListFragment extends BaseFragment {
    /**
     * Set in onCreateView before setupViews runs, because setupViews configures its recyclerview.
     */
    FragmentCyleraRouteLayoutBinding routeBinding;
    /**
     * Wraps places itself, so any change made to places must be followed by a notify call for the
     * rows to update.
     */
    protected ListAdapter adapter;
    /**
     * The list the adapter displays; the adapter holds this exact instance. Subclasses clear and
     * refill it rather than replacing it.
     */
    protected List<CyleraPlace> places;
    /**
     * Chooses the query in loadPlaces: 0 is the mixed group, 1 attractions, 2 trails, 3 events, 4
     * promotions, 5 dining. Any other value loads nothing, which leaves the empty view showing.
     */
    private int type;
    /**
     * Controls whether rows offer the show-on-map link. It stays true when there are no arguments,
     * but Bundle.getBoolean yields false if arguments exist without the key.
     */
    private boolean showOnMap = true;
    /**
     * The host activity, whose places list and refresh methods the click handlers and the row
     * binding depend on.
     */
    private CyleraSDKViewListActivity planActivity;

    /**
     * The binding is inflated without a parent and not attached; its root is what the fragment
     * returns as its view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        routeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cylera_route_layout, null, false);
        // Must come after inflation, because setupViews reads routeBinding.
        setupViews();
        return routeBinding.getRoot();
    }

    private void setupViews() {
        if (getArguments() != null) {
            showOnMap = getArguments().getBoolean("IS_SHOW_ON_MAP");
        }
        planActivity = (CyleraSDKViewListActivity) getActivity();
        routeBinding.recyclerview.setPadding(0, SizeUtils.dp2px(9.0F), 0, 0);
        // places is created before the adapter so that the adapter and the fragment share the same
        // list instance.
        places = new ArrayList<>();
        adapter = new ListAdapter(places);
        // A tap on a row builds a CyleraIndex from the place and reports it to the SDK's window
        // detail listener. Places that fail DisplayFormatter.isPlaceEligible get no reaction.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CyleraPlace place = places.get(position);
            CyleraIndex window = place.convertToCyleraIndex();
            WindowDetailClickListener clickListener;
            // The cast assumes the SDK's registered function object is a CyleraSDKFunctionImpl.
            CyleraSDKFunctionImpl impl = (CyleraSDKFunctionImpl) CyleraSDK.getSDKManager().getFunction();
            clickListener = impl.getWindowDetailListener();
            if (DisplayFormatter.isPlaceEligible(place)) {
                clickListener.onClick(true, window);
            }
        });
        // Receives only the two child views that convertItem registers: the Add card and the
        // Remove frame.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            CyleraPlace place = places.get(position);
            if (id == R.id.card_Add) {
                // Three add paths: inside the promotion period and not closed on the trip, the
                // place is added at once. If it is temporarily closed, a dialog opens whose
                // callback adds it. Outside the promotion period, a different dialog opens whose
                // callback also adds it.
                if (PlanUtils.isWithinPromotionPeriod(planActivity.planResult, place)) {
                    if (!PlanUtils.isTempClosedOnTrip(planActivity.planResult, place)) {
                        addPlaceToPlan(place);
                    } else {
                        TipDialogHelper.showPlaceClosedDialog(mContext, place, (dialog, which) -> addPlaceToPlan(place));
                    }
                } else {
                    TipDialogHelper.showPlaceWrongDialog(mContext, place, (dialog, which) -> {
                        addPlaceToPlan(place);
                    });
                }

            } else if (id == R.id.frame_remove) {
                // Removal happens only from the OK button. Cancel has no listener, so it just
                // dismisses.
                new android.support.v7.app.AlertDialog.Builder(mContext)
                        .setTitle(getString(R.string.cylera_tips))
                        .setMessage(getString(R.string.cylera_sure_to_remove, place.name))
                        .setNegativeButton(getString(R.string.cancel), null)
                        .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                            // Removes every plan entry sharing the place's level-one group. The
                            // redraw then flips this row and its group back to showing Add.
                            PlaceCache.removeSameLevelOne(planActivity.places, place);
                            planActivity.sharePlaces();
                            planActivity.setDoneLabel();
                            adapter.notifyDataSetChanged();
                        })
                        .show();

            }
        });
        // Read after showOnMap, but before loadPlaces needs it.
        type = getArguments().getInt("type");
        routeBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        routeBinding.recyclerview.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(9.0F), 0));
        routeBinding.recyclerview.setAdapter(adapter);
        adapter.bindToRecyclerView(routeBinding.recyclerview);
        View empty = View.inflate(mContext, R.layout.cylera_empty_layout, null);
        TextView textView = empty.findViewById(R.id.tv_empty);
        textView.setText(R.string.cylera_no_match);
        // The empty view shows the no-match text whenever places has no rows.
        adapter.setEmptyView(empty);
        // Runs last so that the adapter is already attached when the background results are
        // appended and notified.
        loadPlaces();
    }

    /**
     * Adds the whole level-one group returned by PlaceCache, not only the tapped place, and only
     * when the place lies inside the map bounds. If the activity's list is null, nothing happens.
     */
    private void addPlaceToPlan(CyleraPlace place) {

        if (MapUtils.isInMapBounds(place.lat, place.lng)) {
            if (planActivity.places != null) {
                planActivity.places.addAll(PlaceCache.findPlacesOfSameLevelOne(place));
                // 刷新主Activity
                planActivity.sharePlaces();
                // The redraw lets convertItem see the grown plan list and swap Add for Remove on
                // the affected rows.
                planActivity.setDoneLabel();
                adapter.notifyDataSetChanged();
            }
        } else {
            TipDialogHelper.showMessage(mContext, getString(R.string.cylera_place_not_in_area, place.name));
        }
    }

    @Override
    public void onFragmentReceiveEvent(CommonEvent commonEvent) {
        // UPDATE_PLAN_DATA_REFRESH replaces the activity's plan list with result.places; a null
        // result or null places empties it. UPDATE_PLAN_FINISHED only redraws. Subclasses call
        // this first and then handle their own search events.
        switch (commonEvent.getEventType()) {
            case CyleraEventType.UPDATE_PLAN_DATA_REFRESH:
                CyleraPlanResult result = (CyleraPlanResult) commonEvent.getData();
                if (planActivity.places != null) {
                    planActivity.places.clear();
                    if (result != null && result.places != null) {
                        planActivity.places.addAll(result.places);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case CyleraEventType.UPDATE_PLAN_FINISHED:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The queries run on the ThreadPools executor into found. places gets found, and the adapter is
     * told, only afterwards, in afterExecuteOnUIThread.
     */
    private void loadPlaces() {
        // Task provides run on the executor and afterExecuteOnUIThread afterwards, so found never
        // has to be shared across threads while it is being filled.
        ThreadPools.getExecutor().execute(new Task() {
            // Belongs to this one task: it is written only in run and read only once, on the UI
            // thread.
            private final List<CyleraPlace> found = new ArrayList<>();

            @Override
            public void run() {
                switch (type) {
                    case 0:
                        // Type 0 fetches attractions, events, trails, promotions and dining in one
                        // call, then applies the trail rule below.
                        List<CyleraPlace> searchResult = PlaceCache.findPlacesByCategoryNames(getString(R.string.cylera_attractions),
                                getString(R.string.cylera_events),
                                getString(R.string.cylera_trails),
                                getString(R.string.cylera_promotions_category)
                                , getString(R.string.cylera_dining_category)
                        );

                        List<CyleraPlace> returnResult = new ArrayList<>();
                        if (searchResult != null && searchResult.size() > 0) {
                            // For type 0, trail entries are deduplicated with containsSameLevelOne
                            // against what has been collected so far. Entries from the other
                            // categories are kept exactly as returned.
                            for (CyleraPlace place : searchResult) {
                                // Category names are matched against the localized trails string,
                                // ignoring case.
                                if (getString(R.string.cylera_trails).equalsIgnoreCase(place.category.name)) {

                                    if (!CyleraSDKViewListActivity.containsSameLevelOne(place, returnResult)) {
                                        returnResult.add(place);
                                    }

                                } else {
                                    returnResult.add(place);
                                }
                            }
                            found.addAll(returnResult);
                        }
                        break;
                    case 1:
                        // Types 1, 3, 4 and 5 each copy a single category's results unchanged; a
                        // null or empty result adds nothing.
                        List<CyleraPlace> result_attraction = PlaceCache.findPlacesByCategoryNames(new String[]{getString(R.string.cylera_attractions)});
                        if (result_attraction != null && result_attraction.size() > 0) {
                            found.addAll(result_attraction);
                        }

                        break;
                    case 5:
                        List<CyleraPlace> result_dining = PlaceCache.findPlacesByCategoryNames(new String[]{getString(R.string.cylera_dining_category)});
                        if (result_dining != null && result_dining.size() > 0) {
                            found.addAll(result_dining);
                        }
                        break;
                    case 2:
                        List<CyleraPlace> result = PlaceCache.findPlacesByCategoryNames(new String[]{getString(R.string.cylera_trails)});
                        if (result != null && result.size() > 0) {
                            for (CyleraPlace place : result
                                    ) {
                                // Trails are deduplicated against found itself, so a trail that
                                // appears several times in the result is listed once.
                                if (!CyleraSDKViewListActivity.containsSameLevelOne(place, found)) {
                                    // For example, three results sharing one level-one group
                                    // produce a single row, the first of them.
                                    found.add(place);
                                }
                            }
                        }
                        break;
                    case 3:
                        List<CyleraPlace> result_event = PlaceCache.findPlacesByCategoryNames(new String[]{getString(R.string.cylera_events)});
                        if (result_event != null && result_event.size() > 0) {
                            found.addAll(result_event);
                        }
                        break;
                    case 4:
                        List<CyleraPlace> result_promotion = PlaceCache.findPlacesByCategoryNames(new String[]{getString(R.string.cylera_promotions_category)});
                        if (result_promotion != null && result_promotion.size() > 0) {
                            found.addAll(result_promotion);
                        }
                        break;
                }
                // Sorted by CyleraPlace's natural order. An empty list is sorted too, which is
                // harmless.
                Collections.sort(found);
            }


            @Override
            public void afterExecuteOnUIThread() {
                super.afterExecuteOnUIThread();
                // The results are appended, not replacing what is there, and the notify call then
                // redraws the rows.
                places.addAll(found);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 返回地图查看地点
     */
    private void returnPlaceToMap(CyleraPlace place) {
        // Hands the place back to the calling activity under "CYLERA_MAP_PLACE_KEY" with RESULT_OK,
        // then closes the list.
        Intent intent = new Intent();
        // The place travels as an Intent extra, which requires CyleraPlace to be one of the types
        // putExtra accepts.
        intent.putExtra("CYLERA_MAP_PLACE_KEY", place);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 地点列表适配器
     */
    public class ListAdapter extends BaseDataBindingAdapter<CyleraPlace> {

        /**
         * Every row uses cylera_recyclerview_plan_list_layout, and the adapter is given the
         * fragment's places list.
         */
        public ListAdapter(@Nullable List<CyleraPlace> data) {
            super(R.layout.cylera_recyclerview_plan_list_layout, data);
        }

        /**
         * Binds one row. It sets the map link, location, rating, dining details, price, name, plan
         * buttons and thumbnail, and it reads the activity's current plan list on each bind.
         */
        protected void convertItem(DataBindingViewHolder holder, CyleraPlace place) {
            CyleraRecyclerviewPlanListLayoutBinding binding = (CyleraRecyclerviewPlanListLayoutBinding) holder.getBinding();
            // 是否显示定位按钮
            if (showOnMap && !getString(R.string.cylera_trails).equalsIgnoreCase(place.category.name)) {
                // Reached only when showOnMap is set and the place is not a trail. Trails and
                // hidden maps get INVISIBLE instead, which keeps the row's layout space.
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append(getString(R.string.cylera_show_on_map))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                returnPlaceToMap(place);
                            }
                        })
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.cylera_azure));
                binding.tvOnmap.setText(spanUtils.create());
                // Without LinkMovementMethod the ClickableSpan would not receive taps, so
                // returnPlaceToMap would never run.
                binding.tvOnmap.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvOnmap.setVisibility(View.VISIBLE);
            } else {
                binding.tvOnmap.setVisibility(View.INVISIBLE);
            }

            // 地址
            List<String> all_tags = place.original_all_tags;
            // The location is the second tag, so at least two tags are needed. For example, tags
            // of size 1 hide the location row.
            if (all_tags != null && all_tags.size() > 1) {
                binding.linearLocation.setVisibility(View.VISIBLE);
                binding.tvLocation.setText(all_tags.get(1));
            } else {
                binding.linearLocation.setVisibility(View.GONE);
            }

            // 设置评分
            String rating = place.rating;
            // The rating string and the review count are passed through as they are;
            // DisplayFormatter decides how they show.
            DisplayFormatter.showRating(mContext, binding.linearRatingContainer, binding.linearRating, rating, place.tripadvisor_reviews);

            // 餐饮类别需要单独处理
            if (getString(R.string.cylera_dining_category).equalsIgnoreCase(place.category.name)) {
                // Dining rows keep names to one line. The category line needs at least five tags
                // and formats tags 3 and 4; for example, a list of size 4 hides it.
                binding.tvName.setMaxLines(1);
                if (all_tags != null && all_tags.size() >= 5) {
                    binding.linearDining.setVisibility(View.VISIBLE);
                    binding.tvDiningCategory.setText(getString(R.string.cylera_window_category, all_tags.get(3), all_tags.get(4)));
                } else {
                    binding.linearDining.setVisibility(View.GONE);
                }
                DisplayFormatter.bindPriceView(binding.tvFrom, binding.tvPrice, place);
            } else {
                binding.tvName.setMaxLines(2);
                binding.linearDining.setVisibility(View.GONE);
                DisplayFormatter.bindPriceView(binding.tvFrom, binding.tvPrice, place);
            }

            // 名称
            binding.tvName.setText(place.name);

            // Only known categories get a button. If the plan holds any place of the same
            // level-one group, Remove shows; otherwise Add shows. Other categories get neither
            // button.
            if (PlanUtils.isKnownCategory(place.category.name)) {
                if (PlaceCache.hasSameLevelOne(planActivity.places, place)) {
                    binding.cardAdd.setVisibility(View.GONE);
                    binding.frameRemove.setVisibility(View.VISIBLE);
                } else {
                    binding.frameRemove.setVisibility(View.GONE);
                    binding.cardAdd.setVisibility(View.VISIBLE);
                }
            } else {
                binding.cardAdd.setVisibility(View.GONE);
                binding.frameRemove.setVisibility(View.GONE);
            }

            // This registration is what routes taps on these two views to
            // setOnItemChildClickListener.
            holder.addOnClickListener(R.id.card_Add).addOnClickListener(R.id.frame_remove);

            // 加载图片
            loadThumbnail(binding, place);

        }

        @Override
        protected void convert(DataBindingViewHolder holder, CyleraPlace place) {
            // The base adapter calls convert for each row; the work is done in convertItem.
            convertItem(holder, place);
        }
    }

    /**
     * 加载封面
     */
    private void loadThumbnail(CyleraRecyclerviewPlanListLayoutBinding binding, CyleraPlace place) {
        // ImageLoader loads the place's thumbnail into the row's cover view.
        ImageLoader.loadImage(place.thumbnail).into(binding.ivCover);
    }
}
