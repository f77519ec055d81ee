/*
 * Lets the user pick one theme and asks the server to auto-generate the plan passed as
 * "plan_data". Themes requested in init arrive as a GET_THEMES event and are appended to the list
 * the adapter draws. Item taps record a single selected id, which the generate button puts into
 * plan.theme_ids before sending. The CYLERA_AUTO_GENERATION event saves the itinerary, tells the
 * create-plan listener if one is set and opens it on the plan map.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkcreateDayPlanBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.CyleraTheme;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetThemeResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.ui.activity.BaseActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraDayPlanAdapter;
import sg.cylera.sdkosp.ui.widget.SpaceItemDecoration;

public class CyleraSDKCreateDayPlanActivity extends BaseActivity {
    ActivityCyleraSdkcreateDayPlanBinding binding;
    private CyleraPlan plan;
    private List<CyleraTheme> themes;
    private CyleraDayPlanAdapter adapter;
    /**
     * -1 means no theme is picked yet; the generate button refuses to send in that state.
     */
    private int selectedPosition = -1;
    /**
     * Holds at most one id, because every tap clears it before adding.
     */
    private ArrayList<Integer> selectedThemeIds;

    @Override
    public void init() {
        // Kept for the request and for openPlanMap, which copies its user_id onto the result.
        plan = getIntent().getParcelableExtra("plan_data");
        selectedThemeIds = new ArrayList<>();
        themes = new ArrayList<>();
        adapter = new CyleraDayPlanAdapter(themes);
        // The progress bar stays until an event arrives; onActivityReceiveEvent dismisses it for
        // any event.
        showLoadingProgressBar();
        CyleraNetRequests.fetchThemes();
        binding.titlebar.setLeftClickListener(v -> finish());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerview.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(20), ContextCompat.getColor(mActivity, R.color.white), LinearLayoutManager.HORIZONTAL));
        binding.recyclerview.setAdapter(adapter);
        binding.btnManualGeneration.setOnClickListener(v -> {
            if (selectedPosition != -1) {
                showLoadingProgressBar();
                // With theme id 7 picked, theme_ids becomes {7}.
                plan.theme_ids = selectedThemeIds.toArray(new Integer[selectedThemeIds.size()]);
                CyleraNetRequests.autoGeneratePlan(plan);
            } else {
                toast(getString(R.string.cylera_select_theme));
            }

        });
        // single selection: only the tapped theme stays selected
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedThemeIds.clear();
            // Clears the old row's flag so only the tapped theme is drawn as selected.
            if (selectedPosition != -1) {
                themes.get(selectedPosition).isSelect = false;
            }
            themes.get(position).isSelect = true;
            selectedPosition = position;
            selectedThemeIds.add(themes.get(position).id);
            adapter.notifyDataSetChanged();
            binding.recyclerview.smoothScrollToPosition(position);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdkcreate_day_plan);
        init();
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        dimissProgressBar();
        switch (event.getEventType()) {
            case CyleraEventType.GET_THEMES:
                if (event.isSuccessful()) {
                    CyleraGetThemeResp body = (CyleraGetThemeResp) event.getData();
                    // A successful response with a null or empty theme list leaves the list as it
                    // was, and only refreshes it.
                    List<CyleraTheme> themeList = body.themes;
                    if (themeList != null && themeList.size() > 0) {
                        themes.addAll(themeList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    toast(DisplayFormatter.getErrorMessage(event.getMessage()));
                }
                break;
            case CyleraEventType.FINISH_EVENT:
                finish();
                break;
            case CyleraEventType.CYLERA_AUTO_GENERATION:
                if (event.isSuccessful()) {
                    CyleraPlanBuildResp dataModel = (CyleraPlanBuildResp) event.getData();
                    CyleraPlanResult itinerary = dataModel.itinerary;
                    // The itinerary is saved on the UI thread here, before the listener and the
                    // map see it.
                    PlanUtils.saveTripResult(itinerary);
                    if (DisplayFormatter.getFunctionImpl().getCreatePlanListener() != null) {
                        DisplayFormatter.getFunctionImpl().getCreatePlanListener().onCreatePlan(itinerary);
                    }
                    openPlanMap(itinerary);
                } else {
                    toast(DisplayFormatter.getErrorMessage(event.getMessage()));
                }
                break;
            default:
                break;
        }
    }

    private void openPlanMap(CyleraPlanResult data) {
        // Gives the server result the requesting plan's user_id, which the map screen receives
        // with it.
        data.user_id = plan.user_id;
        Intent intent = new Intent(mActivity, CyleraSDKPlanMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("plan_data", data);
        // Everything goes in one Bundle under the "data" extra, with plan_mode 1.
        bundle.putInt("plan_mode", 1);
        bundle.putString("userId", plan.user_id);
        // The place list from this screen's own intent is passed on only when present and
        // non-empty.
        ArrayList<CyleraPlace> places = getIntent().getParcelableArrayListExtra("select_place_list");
        if (places != null && places.size() > 0) {
            bundle.putParcelableArrayList("select_place_list", places);
        }
        intent.putExtra("data", bundle);
        startActivity(intent);

    }
}
