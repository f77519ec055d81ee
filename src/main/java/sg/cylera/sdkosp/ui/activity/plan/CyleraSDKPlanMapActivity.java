package sg.cylera.sdkosp.ui.activity.plan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenliu.androidsharelib.AndroidShare;
import com.allenliu.library2.eventbus.CommonEvent;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraCreatePlanBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.tool.FontHelper;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.tool.SuggestionHelper;
import sg.cylera.sdkosp.ui.activity.BaseActivity;
import sg.cylera.sdkosp.ui.adapter.FragmentListPagerAdapter;
import sg.cylera.sdkosp.ui.fragment.LocationFragment;
import sg.cylera.sdkosp.ui.fragment.plan.PlanEditFragment;
import sg.cylera.sdkosp.ui.fragment.plan.PlanMapFragment;

/**
 * Hosts one plan in two tabs, an editable list and a map. planMode 4 shows the back arrow and the
 * copy menu. Any other mode shows the cancel label, the first right menu and, if present, the
 * suggestion link.
 */
public class CyleraSDKPlanMapActivity extends BaseActivity implements View.OnClickListener {
  public ActivityCyleraCreatePlanBinding binding;
  private List<Fragment> fragmentList;
  private FragmentListPagerAdapter pagerAdapter;
  private CyleraPlanResult planResult;
  public PlanMapFragment mapFragment;
  private int planMode;
  /**
   * Static, so it outlives this activity. It holds the last plan for which the ticket prompt was
   * shown, so a later exit only prompts for ticketed places added since then.
   */
  public static CyleraPlanResult savedPlan;

  public Bundle getDataBundle() {
    return getIntent().getBundleExtra("data");
  }

  @Override
  public void init() {
    // Paired with the same event posted with true in onDestroy.
    EventPoster.postEventWithFlag(CyleraEventType.PAUSE_POLLING_SUGGESTIONS, false);

    // handleBackExit reads this label as a flag. If anything changes the text away from the done
    // string, exit skips the ticket prompt.
    resetCancelText();
    if (getIntent() != null) {
      // Expects a "data" bundle. A missing plan_mode reads as 0, which takes the non-copy branch.
      Bundle intentExtras = getIntent().getBundleExtra("data");
      planResult = intentExtras.getParcelable("plan_data");
      planMode = intentExtras.getInt("plan_mode");
      // Must run after planResult and planMode are read, because both decide which menus show.
      updateMenuVisibility();
      if (planResult != null) {
        refreshPlanView();
      }
    }
    binding.linearRightMenu2.setOnClickListener(this);
    binding.linearShare.setOnClickListener(this);
    binding.linearMore.setOnClickListener(this);
    binding.tvCancel.setOnClickListener(this);
    binding.ivBack.setOnClickListener(this);
    binding.linearSuggestion.setOnClickListener(this);
    setupTabs();
  }

  private void updateMenuVisibility() {
    if (planMode == 4) {
      binding.ivBack.setVisibility(View.VISIBLE);
      binding.tvCancel.setVisibility(View.GONE);
      binding.linearRightMenu2.setVisibility(View.VISIBLE);
      binding.linearRightMenu1.setVisibility(View.GONE);
    } else {
      binding.ivBack.setVisibility(View.GONE);
      binding.tvCancel.setVisibility(View.VISIBLE);
      binding.linearRightMenu2.setVisibility(View.GONE);
      binding.linearRightMenu1.setVisibility(View.VISIBLE);
      if (planResult != null
          && planResult.suggestions != null
          && planResult.suggestions.size() > 0) {
        binding.linearSuggestion.setVisibility(View.VISIBLE);
      } else {
        binding.linearSuggestion.setVisibility(View.GONE);
      }
    }
  }

  /**
   * binding has to be assigned before init, because init and everything it calls go through it.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_cylera_create_plan);
    init();
  }

  /**
   * Page 0 is the edit list and page 1 is the map. mapFragment is kept public so others can reach
   * the map page.
   */
  private void setupTabs() {
    fragmentList = new ArrayList<>();
    for (int i = 0; i < 2; i++) {
      LocationFragment fragment;
      if (i == 0) {
        fragment = new PlanEditFragment();
      } else {
        fragment = new PlanMapFragment();
        mapFragment = (PlanMapFragment) fragment;
      }
      fragmentList.add(fragment);
    }
    List<String> strings = new ArrayList<>();
    strings.add(getString(R.string.cylera_list_view));
    strings.add(getString(R.string.cylera_map_view));
    pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList, strings);
    binding.viewpager.setAdapter(pagerAdapter);
    // With only two pages, this keeps both fragments attached, so the map is not rebuilt when
    // switching tabs.
    binding.viewpager.setOffscreenPageLimit(2);
    binding.tabLayout.setupWithViewPager(binding.viewpager);
    // Every tab gets a TextView custom view here. The selection listener below casts
    // getCustomView() to TextView and depends on that.
    for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
      if (tab != null) {
        TextView textView =
            (TextView)
                LayoutInflater.from(mActivity)
                    .inflate(R.layout.cylera_tab_item, binding.tabLayout, false);
        textView.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        textView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        textView.setText(tab.getText());
        tab.setCustomView(textView);
        FontHelper.applyBoldFont(textView);
        // The first tab starts selected and the listener only fires on changes, so its highlight
        // is set by hand.
        if (i == 0) {
          textView.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_orangeish));
        }
      }
    }

    binding.tabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            ((TextView) tab.getCustomView())
                .setTextColor(
                    ContextCompat.getColor(mActivity, R.color.cylera_orangeish));
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {
            ((TextView) tab.getCustomView())
                .setTextColor(
                    ContextCompat.getColor(mActivity, R.color.cylera_dark_grey));
          }

          @Override
          public void onTabReselected(TabLayout.Tab tab) {
          }
        });
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
    if (i == R.id.linear_more) {
      Intent intent = new Intent(mActivity, CyleraSDKNewItineraryActivity.class);
      intent.putExtra("plan_data", planResult);
      intent.putExtra("isEditMode", true);
      startActivity(intent);

    } else if (i == R.id.tv_Cancel) {

      handleBackExit();

    } else if (i == R.id.linear_share) {
      AndroidShare.Builder builder = new AndroidShare.Builder(this);
      builder.setContent(getString(R.string.cylera_share_text, planResult.id));
      // The platform value is passed through unchanged to the share library.
      builder.setPlatform(11);
      builder.build().share();
    } else if (i == R.id.linear_right_menu2) {
      copyPlan();
    } else if (i == R.id.iv_back) {
      finish();
    } else if (i == R.id.linear_suggestion) {
      // Only the first suggestion is ever launched.
      if (planResult.suggestions == null || planResult.suggestions.size() <= 0) return;
      SuggestionHelper.launchSuggestion(planResult.suggestions.get(0));
    }
  }

  /**
   * Sends the plan as a new one. The id and next_place_id are cleared and the owner is set from
   * VIEWPLAN_USER_KEY. The reply arrives as event 48, which also dismisses the progress bar. Only
   * a thrown exception dismisses it here.
   */
  public void copyPlan() {
    try {
      showLoadingProgressBar();
      CyleraPlan plan = planResult.getPlan();
      plan.id = null;
      plan.next_place_id = null;
      plan.user_id = getIntent().getBundleExtra("data").getString("VIEWPLAN_USER_KEY");
      CyleraNetRequests.createPlanWithId(plan, CyleraEventType.PLAN_DOWNLOAD);
    } catch (Exception e) {
      dimissProgressBar();
    }
  }

  @Override
  public void onActivityReceiveEvent(CommonEvent event) {
    // Dismissed for every event type, including ones not handled below.
    dimissProgressBar();
    switch (event.getEventType()) {
      // Events 31 and 32 replace the plan. The title and suggestion link are refreshed and the
      // result is persisted.
      case CyleraEventType.UPDATE_PLAN_DATA_REFRESH:
      case CyleraEventType.UPDATE_PLAN_DATA_REFRESH_TO_MAP:
        if (event.isSuccessful()) {
          resetCancelText();
          planResult = (CyleraPlanResult) event.getData();
          refreshPlanView();
          PlanUtils.saveTripResult(planResult);
        } else {
          toast(DisplayFormatter.getErrorMessage(event.getMessage()));
        }
        break;
      case CyleraEventType.PLAN_DOWNLOAD:
        if (event.isSuccessful()) {
          resetCancelText();
          planResult = ((CyleraPlanBuildResp) event.getData()).itinerary;
          // After a successful copy the plan belongs to the user, so leaving mode 4 swaps the copy
          // menu for cancel/done.
          planMode = 1;
          EventPoster.postEventType(CyleraEventType.SWITCH_MODE);
          // The copy replaces the original in the list tab (31) and the map tab (32).
          EventPoster.postPlanDataRefresh(planResult);
          EventPoster.postPlanDataRefreshToMap(planResult);
          updateMenuVisibility();
          showMessage(getString(R.string.cylera_download_plan_success));
        } else {
          toast(DisplayFormatter.getErrorMessage(event.getMessage()));
        }
        break;
    }
  }

  public void refreshPlanView() {
    binding.tvTitle.setText(planResult.name);
    if (planResult.suggestions != null && planResult.suggestions.size() > 0) {
      binding.linearSuggestion.setVisibility(View.VISIBLE);
    } else {
      binding.linearSuggestion.setVisibility(View.GONE);
    }
  }

  public void resetCancelText() {
    binding.tvCancel.setText(getString(R.string.cylera_done));
  }

  @Override
  protected void onDestroy() {

    // Posted before super.onDestroy, mirroring the false flag sent from init.
    EventPoster.postEventWithFlag(CyleraEventType.PAUSE_POLLING_SUGGESTIONS, true);

    super.onDestroy();
  }

  // Ticketed places of the updated plan that the saved plan does not contain yet.
  private List<CyleraIndex> getNewTicketIndexes(
      CyleraPlanResult savedPlanResult, CyleraPlanResult updatedPlanResult) {
    List<CyleraIndex> indexes = new ArrayList<>();

    // A null saved plan or saved place list counts every ticketed place as new. A null updated
    // plan or updated place list yields an empty list.
    if (updatedPlanResult == null || updatedPlanResult.places == null) {
      return indexes;
    }

    for (CyleraPlace place : updatedPlanResult.places) {

      if (!Boolean.TRUE.equals(place.has_ticket)) {
        continue;
      }

      boolean isNewPlace = true;
      if (savedPlanResult != null && savedPlanResult.places != null) {
        for (CyleraPlace savedPlace : savedPlanResult.places) {
          // Matching relies on CyleraPlace.equals, not on ids compared here.
          if (savedPlace.equals(place)) {
            isNewPlace = false;
            break;
          }
        }
      }

      if (isNewPlace) {
        indexes.add(place.convertToCyleraIndexWithLevelTwoId());
      }
    }
    return indexes;
  }

  private void handleBackExit() {

    // Posted on every exit attempt, before deciding whether to prompt.
    EventPoster.postEventType(CyleraEventType.FINISH_EVENT);

    if (!getString(R.string.cylera_done).equals(binding.tvCancel.getText().toString())) {
      finish();
      return;
    }

    // Example: the saved plan has A (ticketed) and the current plan has A and B (both ticketed).
    // The result is [B], so the prompt shows. Exiting again with the same plan gives [] and
    // finishes at once.
    List<CyleraIndex> newTicketIndexes = getNewTicketIndexes(savedPlan, planResult);
    if (newTicketIndexes.size() <= 0) {
      finish();
      return;
    }
    // Recorded before the dialog, so the same places do not trigger the prompt again even if the
    // user answers no.
    savedPlan = planResult;
    new AlertDialog.Builder(this)
        .setTitle(R.string.cylera_tips)
        .setMessage(R.string.cylera_update_plan_finish_hint)
        .setNegativeButton(getString(R.string.no), (dialog, which) -> finish())
        .setPositiveButton(
            getString(R.string.yes),
            (dialog, which) -> {
              // Yes hands every ticketed place of the plan to the booking callback, not only the
              // new ones. It then finishes whether or not a callback is set.
              if (DisplayFormatter.getFunctionImpl().getBookNowListener() != null) {
                List<CyleraIndex> indexes = new ArrayList<>();
                if (planResult.places != null && planResult.places.size() > 0) {
                  for (CyleraPlace place : planResult.places) {
                    if (place.has_ticket != null && place.has_ticket) {
                      indexes.add(place.convertToCyleraIndexWithLevelTwoId());
                    }
                  }
                }
                DisplayFormatter.getFunctionImpl().getBookNowListener().onBookButtonClick(indexes);
              }

              finish();
            })
        .show();
  }

  @Override
  public void onBackPressed() {
    // Back press goes through the same exit path as the cancel label.
    handleBackExit();
  }
}
