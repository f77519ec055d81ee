/*
 * Shows a plan as a draggable list of places, each followed by the route leg to the next place,
 * and sends reorders, removals and optimize requests to the server through updatePlan.
 * onCreateView runs initViews, which reads plan_mode from the activity's data bundle and wires the
 * adapter, drag helper and listeners, and then loadPlanData picks up the plan for that mode. Each
 * server reply or UPDATE_PLAN_DATA_REFRESH event replaces planResult and calls refreshList, which
 * rebuilds modelList off the UI thread. The resumed and visibleToUser flags and a stored flag gate
 * a one-time tutorial. While mode is 4, each click listener opens the download dialog instead of
 * editing.
 */
package sg.cylera.sdkosp.ui.fragment.plan;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.FragmentCreatePlanListBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.CyleraPlanAdapterModel;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.task.Task;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.tool.UserPlanStore;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKViewListActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraPlanEditViewListAdapter;
import sg.cylera.sdkosp.ui.fragment.LocationFragment;

/**
 * List tab of the plan map screen. It shows the plan's places in visiting order, lets the user
 * reorder or remove them, and sends every change to the server. It must be hosted by
 * CyleraSDKPlanMapActivity, because onCreateView casts the activity without a check.
 */
public class PlanEditFragment extends LocationFragment {
    FragmentCreatePlanListBinding binding;
    Vibrator vibrator;
    private CyleraPlanResult planResult;
    private CyleraPlan plan;
    /**
     * Set from plan_mode in initViews, read by loadPlanData and changed by setMode; the value 4
     * turns dragging off and sends clicks to the download dialog.
     */
    private int mode;

    /**
     * The fragment starts as resumed but not visible, so the tutorial waits for
     * setUserVisibleHint(true); onPause and onResume keep resumed current.
     */
    private boolean resumed = true;
    private boolean visibleToUser = false;

    /**
     * Stored flags: editDraggedKey is saved once a drag ends, which hides the long-press hint on
     * later refreshes, and firstOptimizeKey records that the tutorial has been shown.
     */
    private final String editDraggedKey = "EDIT_PLAN_IS_DRAGGED";
    private final String firstOptimizeKey = "IS_FIRST_OPTMIZE";
    /**
     * Each entry is one row: key 0 holds the place model (layoutType 1) and key 1, when present,
     * the route leg (layoutType 2). The adapter is given this same list instance, so it is changed
     * in place and never replaced.
     */
    private List<SparseArray<CyleraPlanAdapterModel>> modelList;
    private CyleraPlanEditViewListAdapter adapter;
    ItemTouchHelper itemTouchHelper;
    /**
     * Adapter position at drag start, compared with the end position to tell a real move from a
     * drop in place.
     */
    int dragFromPosition;
    private View.OnClickListener clickListener;
    private OnItemDragListener dragListener;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener;

    private CyleraSDKPlanMapActivity mapActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_plan_list, container, false);
        // Assigned before initViews and loadPlanData because both read the activity's data bundle.
        mapActivity = (CyleraSDKPlanMapActivity) getActivity();
        initViews();
        loadPlanData();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; showTutorialIfNeeded then does nothing because
        // modelList is still null.
        this.visibleToUser = isVisibleToUser;
        showTutorialIfNeeded();
    }

    private void showTutorialIfNeeded() {
        // The tutorial shows only on a visible, resumed tab with a built list, and the stored flag
        // is set right after, so later calls skip it. The flag is saved even when no tutorial
        // listener is registered.
        if (visibleToUser && modelList != null && !UserPlanStore.getFlag(firstOptimizeKey)) {
            if (resumed && visibleToUser) {
                if (DisplayFormatter.getFunctionImpl().getTutorialListener() != null) {
                    DisplayFormatter.getFunctionImpl().getTutorialListener().onPresentTutorial(0);
                }
                UserPlanStore.saveFlag(firstOptimizeKey, true);
            }
        }
    }

    private void loadPlanData() {
        LogUtils.e("currentMode:" + mode);
        // Modes 0 and 1 build the list at once, while modes 2 and 3 only load the plan and leave
        // the list empty until a refresh event or server reply. Modes 1 and 2 also copy userId
        // from the bundle into the plan. Any other value, such as 4, loads nothing here.
        if (this.mode == 0) {
            planResult = mapActivity.getDataBundle().getParcelable("plan_data");
            plan = planResult.getPlan();
            refreshList();
        } else if (this.mode == 1) {
            planResult = mapActivity.getDataBundle().getParcelable("plan_data");
            plan = planResult.getPlan();
            plan.user_id = mapActivity.getDataBundle().getString("userId");
            refreshList();
        } else if (this.mode == 2) {
            planResult = mapActivity.getDataBundle().getParcelable("plan_data");
            plan = planResult.getPlan();
            plan.user_id = mapActivity.getDataBundle().getString("userId");
        } else if (this.mode == 3) {
            planResult = mapActivity.getDataBundle().getParcelable("plan_data");
            plan = planResult.getPlan();
        }

    }


    /**
     * Builds the rows on the pool executor, then puts them into modelList, the adapter's own list,
     * and notifies the adapter in afterExecuteOnUIThread, so the adapter never sees it half-built.
     */
    private void refreshList() {
        ThreadPools.getExecutor().execute(new Task() {
            // Rows are collected in a list owned by this task, so the background thread does not
            // touch modelList.
            private final List<SparseArray<CyleraPlanAdapterModel>> rows = new ArrayList<>();

            @Override
            public void run() {
                if (planResult != null && planResult.places != null) {
                    // plan is re-read from the current planResult, so the next updatePlan starts
                    // from it.
                    plan = planResult.getPlan();
                    for (int i = 0; i < planResult.places.size(); i++) {
                        SparseArray<CyleraPlanAdapterModel> row = new SparseArray<>();
                        CyleraPlanAdapterModel modelPlace = new CyleraPlanAdapterModel();
                        modelPlace.layoutType = 1;
                        modelPlace.place = planResult.places.get(i);
                        row.put(0, modelPlace);
                        // A route is attached only while i is within routes, so 3 places with 2
                        // routes give routes on rows 0 and 1, and the last row holds only key 0.
                        if (i < planResult.routes.size()) {
                            CyleraPlanAdapterModel modelRoute = new CyleraPlanAdapterModel();
                            modelRoute.layoutType = 2;
                            modelRoute.route = planResult.routes.get(i);
                            row.put(1, modelRoute);
                        }
                        rows.add(row);
                    }
                }
            }

            @Override
            public void afterExecuteOnUIThread() {
                super.afterExecuteOnUIThread();
                // Runs on the UI thread, so the adapter sees the old rows or the new ones, never a
                // partial list.
                modelList.clear();
                modelList.addAll(rows);
                adapter.notifyDataSetChanged();

                // More than two rows shows the multi-place controls and, until a drag has been
                // saved, the long-press hint. Zero, one or two rows show only the single-place
                // card; for example, three places give three rows and the multi-place panel.
                if (modelList.size() > 2) {
                    if (UserPlanStore.getFlag(editDraggedKey)) {
                        binding.longPress.getRoot().setVisibility(View.GONE);
                    } else {
                        binding.longPress.getRoot().setVisibility(View.VISIBLE);
                    }
                    binding.linearMultiPlaceHandler.setVisibility(View.VISIBLE);
                    showTutorialIfNeeded();

                    binding.cardSinglePlaceHandler.setVisibility(View.GONE);
                } else {
                    binding.longPress.getRoot().setVisibility(View.GONE);
                    binding.linearMultiPlaceHandler.setVisibility(View.GONE);
                    binding.cardSinglePlaceHandler.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initViews() {
        // Mode is 0 when the bundle has no plan_mode.
        this.mode = mapActivity.getDataBundle().getInt("plan_mode", 0);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        modelList = new ArrayList<>();
        adapter = new CyleraPlanEditViewListAdapter(modelList);
        adapter.bindToRecyclerView(binding.recyclerview);
        // The adapter inflates the empty view and its texts are filled in here; it shows while
        // modelList is empty.
        adapter.setEmptyView(R.layout.cylera_plan_empty_layout);
        View view = adapter.getEmptyView();
        TextView placeNameTxt = view.findViewById(R.id.tv_name);
        TextView placeDescTxt = view.findViewById(R.id.tv_subname);
        placeDescTxt.setText(getString(R.string.cylera_add_something_new_now));
        placeNameTxt.setText(getString(R.string.cylera_plan));
        binding.recyclerview.setAdapter(adapter);

        // The callback works on the adapter's data, and the touch helper is passed to the adapter
        // in initListeners and setMode to turn dragging on or off.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerview);

        initListeners();
        setMode(this.mode);
    }

    private void initListeners() {
        try {
            createListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setOnItemDragListener(dragListener);
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        binding.longPress.linearLongPress.setPadding(0, 0, 0, 0);
        binding.frameAdd.setOnClickListener(clickListener);
        binding.cardSinglePlaceHandler.setOnClickListener(clickListener);
        binding.cardOptimize.setOnClickListener(clickListener);
    }

    private void updatePlan(final boolean optimize) {
        showLoadingProgressBar();
        // The request body is a copy of plan carrying the current order of places; optimize is
        // true only from the card_optimize click and false after a drag or removal.
        CyleraPlan updatePlan = PlanUtils.copyPlanWithPlaces(this.plan, optimize, planResult.places);
        CyleraNetRequests.updatePlan(String.valueOf(planResult.id), updatePlan, new Callback<CyleraPlanBuildResp>() {
            @Override
            public void onResponse(Call<CyleraPlanBuildResp> call, Response<CyleraPlanBuildResp> response) {
                // On success the reply's itinerary replaces planResult, the list is rebuilt and
                // the map is told through EventPoster; a null body or itinerary keeps the old
                // data. On an error status the error body text is turned into a toast.
                if (response.isSuccessful()) {
                    dimissProgressBar();
                    if (response.body() != null) {
                        planResult = response.body().itinerary;
                        if (planResult != null) {
                            refreshList();
                            EventPoster.postPlanDataRefreshToMap(planResult);
                        }
                    }
                } else {
                    try {
                        dimissProgressBar();
                        final String msg = DisplayFormatter.getErrorMessage(response.errorBody().string());
                        toast(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CyleraPlanBuildResp> call, Throwable t) {
                // On a network failure the throwable's message goes through the same error
                // formatter before the toast.
                dimissProgressBar();
                final String msg = t.getMessage();
                toast(DisplayFormatter.getErrorMessage(msg));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops any vibration still running from a drag start.
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onFragmentReceiveEvent(CommonEvent event) {
        // Only successful events act: a data refresh replaces planResult and rebuilds the rows,
        // and SWITCH_MODE moves to mode 1, which turns dragging back on.
        if (event.isSuccessful()) {
            switch (event.getEventType()) {
                case CyleraEventType.UPDATE_PLAN_DATA_REFRESH:
                    planResult = (CyleraPlanResult) event.getData();
                    refreshList();
                    break;
                case CyleraEventType.SWITCH_MODE:
                    setMode(1);
                    break;
            }
        }
    }

    /**
     * Only mode 4 disables dragging and shows the download hint; every other value enables
     * dragging with the long-press text. loadPlanData is not run again, so a mode change does not
     * reload data.
     */
    private void setMode(int mode) {
        this.mode = mode;
        if (this.mode == 4) {//download
            binding.longPress.tvLongPress.setText(getString(R.string.cylera_download_hint_title));
            adapter.disableDragItem();
        } else {
            adapter.enableDragItem(itemTouchHelper);
            binding.longPress.tvLongPress.setText(getString(R.string.cylera_long_move));
        }
    }


    private void createListeners() throws Exception {
        clickListener = v -> {
            // In mode 4 a click opens the download dialog and changes nothing.
            if (mode == 4) {
                showDownloadDialog();
                return;
            }
            int id = v.getId();
            // The host's map fragment must have its planMapManager before any button acts; until
            // then a toast asks the user to wait.
            if (getActivity() instanceof CyleraSDKPlanMapActivity) {
                if (((CyleraSDKPlanMapActivity) getActivity()).mapFragment.planMapManager == null) {
                    toast("please wait map initialization");
                    return;
                }
            }
            // The single-place card and the add button both open the place list with the current
            // places and plan.
            if (id == R.id.card_single_place_handler) {
                CyleraSDKViewListActivity.launch(mContext, planResult.places, false, planResult);
            } else if (id == R.id.frame_add) {
                CyleraSDKViewListActivity.launch(mContext, planResult.places, false, planResult);
            } else if (id == R.id.card_optimize) {
                updatePlan(true);
            }
        };
        dragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                if (vibrator == null) {
                    // The vibrator is fetched on the first drag and cleared in onDestroyView.
                    vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                }
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(100);
                }
                dragFromPosition = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Dropping back on the start position sends nothing to the server.
                if (dragFromPosition == pos) {
                    return;
                }
                try {
                    // With both positions inside places, the place is moved: from 0 to 2 in [A, B,
                    // C] gives [B, C, A]. Positions out of range skip the move but still send the
                    // unchanged order. Either way the dragged flag is stored, which hides the
                    // long-press hint on the next refresh.
                    if (planResult != null && planResult.places != null && pos >= 0 && pos <= planResult.places.size() - 1 && dragFromPosition >= 0 && dragFromPosition <= planResult.places.size() - 1) {

                        CyleraPlace place = planResult.places.get(dragFromPosition);
                        planResult.places.remove(dragFromPosition);
                        planResult.places.add(pos, place);
                        updatePlan(false);
                        UserPlanStore.saveFlag(editDraggedKey, true);
                    } else {
                        updatePlan(false);
                        UserPlanStore.saveFlag(editDraggedKey, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        itemClickListener = (adapter, view, position) -> {
            if (mode == 4) {
                showDownloadDialog();
                return;
            }
            // Rows are built one per place, so position indexes both modelList and places, and key
            // 0 holds the place.
            CyleraPlanAdapterModel planAdapterModel = modelList.get(position).get(0);
            CyleraPlace place = planAdapterModel.place;
            // An ineligible or null place opens no detail window.
            if (!DisplayFormatter.isPlaceEligible(place)) {
                return;
            }
            if (place == null) {
                return;
            }
            DisplayFormatter.getFunctionImpl().getWindowDetailListener().onClick(true, place.convertToCyleraIndex());
        };
        itemChildClickListener = (adapter, view, position) -> {
            if (mode == 4) {
                showDownloadDialog();
                return;
            }
            int id = view.getId();
            if (id == R.id.frame_delete) {
                // Nothing is removed until the dialog's confirm callback, which takes the place
                // out of places through PlaceCache.removeSameLevelOne and then sends the shorter
                // list.
                PlanUtils.showRemoveDialog(mContext, planResult.places.get(position).name, (dialog, which) -> {
                    PlaceCache.removeSameLevelOne(planResult.places, planResult.places.get(position));
                    updatePlan(false);
                });
            } else if (id == R.id.linear_route) {
                try {
                    // A row's route leg runs to the next row's place, so navigation goes from row
                    // position to position + 1; on the last row the lookup throws and the
                    // exception is only logged.
                    CyleraPlace placeAfter = modelList.get(position + 1).get(0).place;
                    CyleraPlace placeBefore = modelList.get(position).get(0).place;
                    CyleraSDK.getSDKManager().startNavigation(mContext, placeBefore.convertToCyleraIndexWithLevelTwoId(), placeAfter.convertToCyleraIndexWithLevelTwoId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.frame_navi) {
                CyleraIndex cyleraPlace = modelList.get(position).get(0).place.convertToCyleraIndexWithLevelTwoId();
                // A null start is passed, with this place as the destination.
                CyleraSDK.getSDKManager().startNavigation(mContext, null, cyleraPlace);
            }
        };
    }

    private void showDownloadDialog() {
        // Confirming asks the host activity to copy the plan; cancel just closes the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.cylera_tips))
                .setMessage(getString(R.string.cylera_download_plan_tip))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.cylera_save_edit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (getActivity() instanceof CyleraSDKPlanMapActivity) {
                            ((CyleraSDKPlanMapActivity) getActivity()).copyPlan();
                        }
                    }
                }).setNegativeButton(getString(R.string.cylera_cancel), null).show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (vibrator != null) {
            vibrator = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved.
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the foreground can show a pending tutorial when this tab is visible.
        resumed = true;
        showTutorialIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the tutorial is held back.
        resumed = false;
    }

}
