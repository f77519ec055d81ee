/*
 * Shows the user's plans that start today or later, so the places behind cyleraIndex can be added
 * to one of them. The plans come from UserPlanStore when it has some saved; otherwise they are
 * fetched over the network and come back as a GET_ALL_PLAN_DIALOG event. Tapping a plan finds the
 * index's places in PlaceCache, filters them against that plan's places and sends the result
 * through updatePlan. On success, the returned itinerary is saved on a background thread and a
 * dialog closes the screen once confirmed. planResults is the one list the adapter draws, so it is
 * refilled in place.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.viewanimator.ViewAnimator;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.task.Task;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.databinding.ActivityCyleraAddToPlanBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraAllPlansResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.UserPlanStore;
import sg.cylera.sdkosp.ui.activity.BaseActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraPlanDialogListAdapter;
import sg.cylera.sdkosp.ui.widget.SpaceItemDecoration;

/**
 * Bottom sheet that adds the places behind cyleraIndex to one of the user's existing plans, or
 * hands off to creating a new plan. It needs a "userId" extra and closes at once without one.
 */
public class CyleraAddToPlanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate before init runs, because init reads it straight away.
     */
    ActivityCyleraAddToPlanBinding binding;
    /**
     * Read from the intent extra; both addToPlan and the create-plan cards use it to look up
     * places in PlaceCache.
     */
    private CyleraIndex cyleraIndex;
    private CyleraPlanDialogListAdapter adapter;
    /**
     * Shared with the adapter, and item-click positions index into it, so it is cleared and
     * refilled rather than reassigned.
     */
    private List<CyleraPlanResult> planResults;
    private String userId;

    @Override
    public void init() {
        BarUtils.transparentStatusBar(this);
        // The backdrop starts transparent and turns to cylera_black_50 only once the plan list is
        // shown, so a click outside closes the screen without a dim flash while loading.
        binding.linearOutside.setBackgroundColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
        binding.linearOutside.setOnClickListener(this);
        binding.cardClose.setOnClickListener(this);
        binding.cardClose1.setOnClickListener(this);
        binding.cardCreatePlan.setOnClickListener(this);
        binding.cardCreatePlan1.setOnClickListener(this);
        cyleraIndex = getIntent().getParcelableExtra("cyleraIndex");
        userId = getIntent().getStringExtra("userId");
        planResults = new ArrayList<>();
        // The adapter is handed planResults itself, so changes made in setPlanList appear after
        // notifyDataSetChanged.
        adapter = new CyleraPlanDialogListAdapter(planResults, ContextCompat.getColor(mActivity, R.color.cylera_pale_grey));
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerview.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(4), ContextCompat.getColor(mActivity, R.color.white)));
        binding.recyclerview.setAdapter(adapter);
        // With isFirstOnly(true), the slide-in animation plays only the first time each row is
        // shown, not again on scroll.
        adapter.isFirstOnly(true);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        adapter.setOnItemClickListener((adapter, view, position) -> addToPlan(position));
        // Without a userId no plan list can be loaded, so the screen toasts and closes before any
        // request is made.
        if (userId != null) {
            showLoadingProgressBar();
            loadPlans();
        } else {
            toast("user id cant be empty");
            finish();
        }
    }

    /**
     * Looks up the index's places, asks PlaceCache.removeMatchingPlaces for those left after the
     * chosen plan's own places, and sends the plan copied with that remainder. A null or empty
     * remainder toasts that the category is already in the plan. No places for the index toasts an
     * error instead.
     */
    private void addToPlan(int position) {
        final List<CyleraPlace> places = PlaceCache.findPlacesByIndex(cyleraIndex);
        CyleraPlanResult p = planResults.get(position);
        if (places != null && places.size() > 0) {
            final List<CyleraPlace> remainingPlaces = PlaceCache.removeMatchingPlaces(places, p.places);
            if (remainingPlaces != null && remainingPlaces.size() > 0) {
                places.addAll(p.places);
                // Hides the sheet while the request runs; the error dialogs below show it again
                // when dismissed.
                binding.container.setVisibility(View.GONE);
                showLoadingProgressBar();
                CyleraPlan plan = PlanUtils.copyPlanWithPlaces(p.getPlan(), false, remainingPlaces);
                // Closes the screen only after the user confirms the success dialog.
                DialogInterface.OnClickListener okListener = (dialog, which) -> {
                    finish();
                };
                // The plan id is concatenated with an empty string to make the String the request
                // takes.
                CyleraNetRequests.updatePlan(p.id + "", plan, new Callback<CyleraPlanBuildResp>() {
                    @Override
                    public void onResponse(Call<CyleraPlanBuildResp> call, Response<CyleraPlanBuildResp> response) {
                        // The progress bar is dismissed first, so it is gone on every response
                        // path, including a successful response with no body or no itinerary.
                        dimissProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                CyleraPlanResult resp = response.body().itinerary;
                                if (resp != null) {
                                    // Saving runs on the ThreadPools executor. The dialog is shown
                                    // from the Task's afterExecuteOnUIThread hook, kept apart from
                                    // the save in run.
                                    ThreadPools.getExecutor().execute(new Task() {
                                        @Override
                                        public void run() {
                                            PlanUtils.saveTripResult(resp);
                                        }

                                        @Override
                                        public void afterExecuteOnUIThread() {
                                            super.afterExecuteOnUIThread();
                                            // The active check keeps the dialog from being shown
                                            // when active is false.
                                            if (active) {
                                                // remainingPlaces is known to be non-empty from the
                                                // check above, so get(0) names the first place that
                                                // was added.
                                                showConfirmDialog(getString(R.string.cylera_congratulations),
                                                        getString(R.string.cylera_add_to_plan_success, remainingPlaces.get(0).name), okListener);
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            try {
                                if (active) {
                                    // Reading errorBody() can throw IOException, which the catch
                                    // below only prints.
                                    String errorString = DisplayFormatter.getErrorMessage(response.errorBody().string());
                                    // A message that contains the no-internet text is replaced by
                                    // the friendlier not-connected string.
                                    if (errorString.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))) {
                                        errorString = CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
                                    }
                                    showConfirmDialog(getString(R.string.cylera_error),
                                            errorString, (dialog, which) -> {
                                                // Dismissing the error dialog brings the sheet back,
                                                // so the user can try another plan or close.
                                                binding.container.setVisibility(View.VISIBLE);
                                            });
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CyleraPlanBuildResp> call, Throwable t) {
                        try {
                            if (active) {
                                // Unlike onResponse, the progress bar is dismissed here only when
                                // active is true.
                                dimissProgressBar();
                                String errorString = DisplayFormatter.getErrorMessage(t.getMessage());
                                if (errorString.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))) {
                                    errorString = CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
                                }
                                showConfirmDialog(getString(R.string.cylera_error),
                                        errorString, (dialog, which) -> {
                                            binding.container.setVisibility(View.VISIBLE);
                                        });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                if (active) {
                    toast(getString(R.string.cylera_category_in_plan, cyleraIndex.getCategory()));
                }
            }
        } else {
            if (active) {
                toast(getString(R.string.cylera_index_wrong));
            }
        }
    }


    /**
     * Uses the network only when the store has no saved plans for this user. Otherwise it fills
     * the list from the store, shows the dimmed backdrop and sheet, and shakes it for 500 ms. The
     * progress bar is dismissed here because no event will arrive on this path.
     */
    private void loadPlans() {
        if (UserPlanStore.hasNoSavedPlans(userId)) {
            // This is the event type handled in onActivityReceiveEvent with a
            // CyleraAllPlansResp payload; change both together.
            CyleraNetRequests.fetchAllPlansWithId(userId, CyleraEventType.GET_ALL_PLAN_DIALOG);
        } else {
            LogUtils.e("load cache data");
            binding.linearOutside.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.cylera_black_50));
            binding.container.setVisibility(View.VISIBLE);
            handleLoadedPlans(UserPlanStore.getPlansForUser(userId));
            ViewAnimator.animate(binding.container)
                    .shake()
                    .interpolator(new LinearInterpolator())
                    .duration(500)
                    .start();
            dimissProgressBar();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which wires every view through it.
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_cylera_add_to_plan);
        init();
    }

    @Override
    public void onClick(View v) {
        // The backdrop and both close cards finish the screen. Both create-plan cards hand the
        // index's places to a new itinerary.
        int id = v.getId();
        if (id == R.id.linear_outside || id == R.id.card_close || id == R.id.card_close1) {
            finish();
        } else if (id == R.id.card_create_plan || id == R.id.card_create_plan1) {
            ArrayList<CyleraPlace> places = (ArrayList<CyleraPlace>) PlaceCache.findPlacesByIndex(cyleraIndex);
            if (places != null && places.size() > 0) {
                Intent intent = new Intent(mActivity, CyleraSDKNewItineraryActivity.class);
                // plan_mode 3 and the place list are read by CyleraSDKNewItineraryActivity. This
                // screen finishes so it is not left under the new one.
                intent.putExtra("plan_mode", 3);
                intent.putExtra("select_place_list", places);
                intent.putExtra("userId", userId);
                startActivity(intent);
                finish();
            } else {
                toast(getString(R.string.cylera_location_no_exist));
            }
        }
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        // Dismissed for every event type, including ones this switch ignores.
        dimissProgressBar();
        switch (event.getEventType()) {
            case CyleraEventType.GET_ALL_PLAN_DIALOG:
                if (event.isSuccessful()) {
                    binding.linearOutside.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.cylera_black_50));
                    CyleraAllPlansResp planRespModel = (CyleraAllPlansResp) event.getData();
                    binding.container.setVisibility(View.VISIBLE);
                    if (planRespModel != null) {
                        List<CyleraPlanResult> plans = planRespModel.itineraries;
                        handleLoadedPlans(plans);
                        // The full server list is stored, not the date-filtered planResults, since
                        // setPlanList copies rather than edits it.
                        UserPlanStore.saveUserPlans(userId, plans);
                    } else {
                        // A successful event with no payload still shows the sheet, but with the
                        // empty-plan card.
                        showEmptyPlan();
                    }
                    ViewAnimator.animate(binding.container)
                            .shake()
                            .interpolator(new LinearInterpolator())
                            .duration(500)
                            .start();
                } else {
                    // A failed fetch leaves nothing to show, so the error is toasted and the
                    // screen closes.
                    toast(DisplayFormatter.getErrorMessage(event.getMessage()));
                    finish();
                }
                break;
            case CyleraEventType.FINISH_EVENT:
                finish();
                break;
        }
    }

    /**
     * A null or empty list shows the empty card. A ParseException stops the filtering at that plan
     * and is only printed, so the adapter is not notified.
     */
    private void handleLoadedPlans(List<CyleraPlanResult> plans) {
        if (plans != null && plans.size() > 0) {
            try {
                setPlanList(plans);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            showEmptyPlan();
        }
    }

    /**
     * Truncates both the plan's start and yesterday to midnight, then keeps the plan if its day is
     * after yesterday's. If today is day D, a plan at D 08:00 becomes D 00:00, which is after D-1
     * 00:00, so it is kept. A plan on D-1 becomes D-1 00:00, which is not after itself, so it is
     * dropped.
     */
    public void setPlanList(List<CyleraPlanResult> planList) throws ParseException {
        if (planResults != null) {
            planResults.clear();
        }
        // keep only plans starting today or later
        for (CyleraPlanResult data : planList) {
            Date planDate = DisplayFormatter.parseDate(data.trip_start_time);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting to yyyy-MM-dd and parsing back drops the time of day in the default time
            // zone.
            Date planDay = dateFormat.parse(dateFormat.format(planDate));
            calendar.add(Calendar.DATE, -1);
            Date yesterday = dateFormat.parse(dateFormat.format(calendar.getTime()));
            if (planDay.after(yesterday)) {
                planResults.add(data);
            }
        }
        adapter.notifyDataSetChanged();
        // Shows the empty card when every plan was in the past.
        if (planResults == null || (planResults != null && planResults.size() == 0)) {
            showEmptyPlan();
        }

    }

    /**
     * Swaps the list card for the empty card; nothing in this class swaps them back.
     */
    private void showEmptyPlan() {
        binding.cardviewEmptyPlan.setVisibility(View.VISIBLE);
        binding.cardviewExistPlan.setVisibility(View.GONE);

    }
}
