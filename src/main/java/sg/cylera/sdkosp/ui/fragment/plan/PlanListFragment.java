/*
 * Shows one user's plans, filtered to either upcoming or past trips by the "type" argument, and
 * keeps the row list in step with network results. At creation it shows that user's cached plans
 * at once and syncs itineraries, or, with no cache, arms the error page's retry action. Results
 * arrive as CommonEvents in onFragmentReceiveEvent, which stores fetched plans, drops a deleted
 * plan or attaches ticket data to its row. setPlans filters off the UI thread, then refills the
 * one list the adapter holds and requests tickets. The grab action runs showLocation,
 * onLocationComplete and submitLocationGrab, sharing the fix through
 * CyleraLocationService.currentLocation.
 */
package sg.cylera.sdkosp.ui.fragment.plan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allenliu.library2.BaseProgressBar;
import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraFragmentAllplanLayoutBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraLocation;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraAllPlansResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraTicketResp;
import sg.cylera.sdkosp.sdk.ui.CyleraAllPlanFragment;
import sg.cylera.sdkosp.task.Task;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.tool.UserPlanStore;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraViewPlanAdapter;
import sg.cylera.sdkosp.ui.fragment.LocationFragment;
import sg.cylera.sdkosp.ui.helper.plan.CyleraPlanActionPopHelper;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import sg.cylera.sdkosp.ui.widget.SpaceItemDecoration;

public class PlanListFragment extends LocationFragment implements SwipeRefreshLayout.OnRefreshListener ,LocationCompleteListener{
    CyleraFragmentAllplanLayoutBinding binding;

    /**
     * Compared with the "type" argument read into planType; any other value makes setPlans keep no
     * plans.
     */
    private final int TYPE_UPCOMING=0;
    private final int TYPE_HISTORY=1;

    private BaseProgressBar progressBar;
    /**
     * Created once in initViews and handed to the adapter, so it is only ever changed in place,
     * never reassigned.
     */
    private List<CyleraPlanResult> plans;
    private CyleraViewPlanAdapter adapter;
    private String userId;
    private int planType;
    private  CyleraPlanActionPopHelper actionPopHelper;
    /**
     * Set by confirmDeletePlan and read when the delete result arrives, so a second confirm before
     * that reply replaces the plan that gets removed.
     */
    private CyleraPlanResult selectedPlan;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must exist before initViews, which wires its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.cylera_fragment_allplan_layout, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void showLocation() {
        showLoadingProgressBar();
        // The listener is registered before the request so the fix is delivered to
        // onLocationComplete.
        setLocationCompleteListener(this);
        requestLocation();
    }

    public void requestPlans() {
        // The fetch runs only when the error page's action is clicked, not right away. If no
        // CyleraAllPlanFragment is attached, the listener never runs.
        showRetryPage(view -> {
            // Assumes the fragment was created with arguments; the userId is read from them at
            // click time.
            CyleraNetRequests.fetchAllPlans(getArguments().getString("userId"));
        });
    }

    public void refreshPlans(){
        // The action calls requestPlans, which only installs another retry action, so the fetch
        // itself starts on the following click.
        showRetryPage(view -> {
            showLoadingProgressBar();
            requestPlans();
        });
    }


    @Override
    public void showLoadingProgressBar() {
        // progressBar is null until initViews runs, and the isShowing check keeps repeated calls
        // from showing it twice.
        if(progressBar!=null&&!progressBar.isShowing()) {
            progressBar.show();
        }
    }
    @Override
    public void dimissProgressBar() {
        // Dismissing only when showing makes this a no-op for events that arrive with no progress
        // bar up.
        if(progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }

    @Override
    public void onFragmentReceiveEvent(CommonEvent commonEvent) {
        // Every event type, whatever its outcome, stops both the progress bar and the swipe
        // spinner first.
        dimissProgressBar();
        binding.refreshLayout.setRefreshing(false);
        switch (commonEvent.getEventType()) {
            // all plans loaded
            case CyleraEventType.GET_ALL_PLANS:
                if (commonEvent.isSuccessful()) {
                    CyleraAllPlansResp data = (CyleraAllPlansResp) commonEvent.getData();
                    if (data != null) {
                        List<CyleraPlanResult> itineraries = data.itineraries;
                        if (itineraries != null) {
                            // The full unfiltered list is cached under userId, so both upcoming
                            // and history pages can rebuild from it.
                            UserPlanStore. saveUserPlans(userId, itineraries);
                            try {
                                // Returns before filtering finishes; the list is replaced later on
                                // the UI thread.
                                setPlans(itineraries);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    toast(DisplayFormatter.getErrorMessage(commonEvent.getMessage()));
                }
                break;
            // plans need reloading
            case CyleraEventType.REFRESH_PLAN:
                requestPlans();
                break;
            // plan deleted
            case CyleraEventType.CYLERA_DELTE_PLAN:
                if (commonEvent.isSuccessful()) {
                    // selectedPlan is null when no delete was confirmed here, and then the event
                    // is ignored.
                    if (selectedPlan != null) {
                        PlanUtils.removeTripResult(selectedPlan.id);
                        // Removal relies on CyleraPlanResult.equals and is mirrored in the
                        // PlanUtils trip store.
                        plans.remove(selectedPlan);
                        updateEmptyState();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    toast(DisplayFormatter.getErrorMessage(commonEvent.getMessage()));
                }
                break;
            // fall back to the locally stored plans
            case CyleraEventType.UPDATE_PLAN_LIST_USE_LCOAL_DATA:
                loadCachedPlans();
                break;
            // ticket data for a plan loaded
            case CyleraEventType.GET_TICKET:
                if (commonEvent.isSuccessful()) {
                    // A successful GET_TICKET event is expected to carry a DataBean; its itinerary
                    // id selects the row.
                    CyleraTicketResp.DataBean datas = (CyleraTicketResp.DataBean) commonEvent.getData();
                    String itinerary_id = datas.getItinerary_id();
                    // The lookup finds a row only if CyleraPlanResult.equals matches a plan built
                    // from the itinerary id alone. A ticket for a plan outside this filtered list
                    // is dropped.
                    CyleraPlanResult temp_data = new CyleraPlanResult(itinerary_id);
                    if (plans.contains(temp_data)) {
                        int i = plans.indexOf(temp_data);
                        plans.get(i).ticketData = datas;
                        adapter.notifyItemChanged(i);
                    }
                }
                break;
    }
    }

    public void setPlans(List<CyleraPlanResult> planResults) throws ParseException {
        // Filtering runs on a pool thread. The list is cleared and refilled in place, and the empty
        // state and adapter updated, only in afterExecuteOnUIThread.
        ThreadPools.getExecutor().execute(new Task() {
            // Written in run and only read afterwards in afterExecuteOnUIThread, so the shared
            // plans list is never touched from the pool thread.
            private final List<CyleraPlanResult> kept = new ArrayList<>();

            @Override
            public void run() {
                for (CyleraPlanResult result : planResults) {
                    try {
                        String trip_start_time = result.trip_start_time;
                        Calendar calendar = Calendar.getInstance();
                        Date date = DisplayFormatter.parseDate(trip_start_time);
                        // Formatting and parsing back with "yyyy-MM-dd" drops the time of day, so
                        // date1, date2 and date3 are midnights of the trip day, today and
                        // yesterday.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date date1 = formatter.parse(formatter.format(date));
                        Date date2 = formatter.parse(formatter.format(calendar.getTime()));
                        calendar.add(Calendar.DATE, -1);
                        Date date3 = formatter.parse(formatter.format(calendar.getTime()));
                        // Example: a trip at 18:00 today becomes today's midnight, which is after
                        // yesterday and not before today, so it is upcoming only; a trip yesterday
                        // equals date3 and is before date2, so it is history only.
                        switch (planType) {
                            case TYPE_UPCOMING:
                                if (date1.after(date3)) {
                                    kept.add(result);
                                }
                                break;
                            case TYPE_HISTORY:
                                if (date1.before(date2)) {
                                    kept.add(result);
                                }
                                break;
                        }
                    } catch (ParseException e) {
                        // A plan whose date fails to parse is skipped; the rest are still
                        // filtered.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterExecuteOnUIThread() {
                super.afterExecuteOnUIThread();
                if (plans != null) {
                    plans.clear();
                    // clear and addAll keep the same instance the adapter was given.
                    plans.addAll(kept);
                }
                updateEmptyState();
                adapter.notifyDataSetChanged();
                // Tickets are requested only after the rows exist, so GET_TICKET events can find
                // their plans.
                syncPlanList();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Offline, the spinner stops at once; in every case the swipe itself fetches nothing and
        // only installs a retry action that restarts the spinner and fetches.
        if (!NetworkUtils.isConnected()){
            binding.refreshLayout.setRefreshing(false);
        }
        showRetryPage(view -> {
            binding.refreshLayout.setRefreshing(true);
            CyleraNetRequests.fetchAllPlans(getArguments().getString("userId"));
        });
    }
    public void showRetryPage(View.OnClickListener listener) {
        // Hands the listener to the first CyleraAllPlanFragment among the fragments of the manager
        // that holds the parent (the pages live in its child manager). Returns silently if there is
        // no manager, no list or no such fragment.
        FragmentManager fm = getParentFragment() == null ? getFragmentManager() : getParentFragment().getFragmentManager();
        if(fm==null)return;
        List<Fragment> fragments = fm.getFragments();
        if(fragments==null)return;
        for (Fragment f:fragments
        ) {
            if(f instanceof CyleraAllPlanFragment){
                ((CyleraAllPlanFragment) f).showErrorPage(view-> {
                    if(listener!=null) {
                        listener.onClick(view);
                    }
                });
                // Only the first matching fragment receives the listener.
                return;
            }
        }
    }

    public void confirmDeletePlan(int position) {
        selectedPlan = plans.get(position);
        PlanUtils.showRemoveDialog(mContext, selectedPlan.name, (dialog, which) -> {
            showLoadingProgressBar();
            // The id is turned into a string by concatenation; the result comes back as a
            // CYLERA_DELTE_PLAN event.
            CyleraNetRequests.deletePlan(selectedPlan.id+"", userId);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionPopHelper=null;
    }

    @Override
    public void onLocationComplete(Location location) {
        dimissProgressBar();
        // Stored in a static field that submitLocationGrab reads back, so other code sees the
        // latest fix too.
        CyleraLocationService.currentLocation=location;
        submitLocationGrab();
    }
    private void submitLocationGrab() {
        CyleraLocation cyleraLocation = new CyleraLocation();
        cyleraLocation.latitude = CyleraLocationService.currentLocation.getLatitude();
        cyleraLocation.longitude = CyleraLocationService.currentLocation.getLongitude();
        // Only coordinates are sent; the grab listener receives no place name and a null second
        // argument.
        cyleraLocation.name = null;
        LogUtils.e(cyleraLocation.toString());
        DisplayFormatter.getFunctionImpl().getGrabClickListener().onGrabClick(cyleraLocation, null);
    }
    private void updateEmptyState() {
        // A null or empty list shows the no-plan message; otherwise the error layout is cleared.
        if (plans == null || plans.size() == 0) {
            binding.errorLayout.setIconRes(R.drawable.cylera_happy).show(getString(R.string.cylera_noplan));
        } else {
            binding.errorLayout.reset();
        }
    }
    private void loadCachedPlans() {
        try {
            // Reads the PlanUtils trip store, the one removeTripResult edits, not the per-user
            // UserPlanStore.
            List<CyleraPlanResult> tripResults = PlanUtils.getTripResults();
            if (tripResults != null) {
                setPlans(tripResults);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        actionPopHelper=new CyleraPlanActionPopHelper(this);
        progressBar=new BaseProgressBar(mContext);
        // planType and userId must be read before initPlansFromCache, which filters by one and
        // looks up the cache by the other.
        planType = getArguments().getInt("type");
        plans = new ArrayList<>();
        userId = getArguments().getString("userId");
        // The adapter shares plans, so notify calls after in-place changes are enough to refresh
        // rows.
        adapter = new CyleraViewPlanAdapter(plans);
        binding.refreshLayout.setColorSchemeColors(new int[]{ContextCompat.getColor(mContext, R.color.cylera_black)});
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerview.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(1), Color.parseColor("#7fbfcfd5")));
        binding.recyclerview.setAdapter(adapter);
        initPlansFromCache();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(mContext, CyleraSDKPlanMapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("plan_mode", 1);
            CyleraPlanResult cyleraPlanResult=plans.get(position);
            // Sets user_id on the list's own plan object before it is parcelled to the map screen.
            cyleraPlanResult.user_id=userId;
            bundle.putParcelable("plan_data", cyleraPlanResult);
            bundle.putString("userId", getArguments().getString("userId"));
            intent.putExtra("data", bundle);
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((adapter2, view, position) -> {
                int viewId = view.getId();
                if (viewId == R.id.iv_Action) {
                    actionPopHelper.showPop(position);
                } else if (viewId == R.id.linear_grab && DisplayFormatter.getFunctionImpl().getGrabClickListener() != null) {
                    requestLocationPermisson();
                }

        });
        binding.cardCreatePlan.setOnClickListener(view -> {
            CyleraSDK.getSDKManager().startCyleraCreatePlan(mContext,getArguments().getString("userId"));
        });
    }

    public void syncPlanList() {
        // Replies arrive as GET_TICKET events and are matched to rows by itinerary id.
        CyleraNetRequests.requestTickets();
    }

    private void initPlansFromCache() {
        List<CyleraPlanResult> cachedPlans = UserPlanStore. getPlansForUser(userId);
        // With cached plans they are shown at once and a sync follows; with none, only the retry
        // action is armed.
        if (cachedPlans!=null&& cachedPlans.size() > 0) {
            try {
                setPlans(cachedPlans);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            CyleraNetRequests.syncItineraries(userId);
            LogUtils.e("load cache data");
        } else {
            refreshPlans();
        }
    }

}
