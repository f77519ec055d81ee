package sg.cylera.sdkosp.ui.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkviewPlanList2Binding;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.tool.FontHelper;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlaceSearch;
import sg.cylera.sdkosp.ui.activity.BaseActivity;
import sg.cylera.sdkosp.ui.adapter.FragmentListPagerAdapter;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.CyleraViewPlanListFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.AttractionsListFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.TrailsListFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.EventsListFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.PromotionsListFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.DiningListFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.AllPlacesListFragment;

/**
 * Lists places in six category tabs. Search results reach the tab fragments as EventBus events 50,
 * 26, 27, 28, 38 and 39.
 */
public class CyleraSDKViewListActivity extends BaseActivity {
  private ActivityCyleraSdkviewPlanList2Binding binding;
  private List<Fragment> fragments;

  private FragmentListPagerAdapter pagerAdapter;
  public List<CyleraPlace> places;
  public CyleraPlanResult planResult;
  private List<CyleraPlace> allPlaces;

  /**
   * places is cast to ArrayList, so callers must pass an ArrayList. isMapVisibile is forwarded to
   * every tab as IS_SHOW_ON_MAP.
   */
  public static void launch(
      Context context, List<CyleraPlace> places, boolean isMapVisibile, CyleraPlanResult planResult) {
    Intent intent = new Intent(context, CyleraSDKViewListActivity.class);
    intent.putExtra("IS_SHOW_ON_MAP", isMapVisibile);
    intent.putExtra("plan_data", planResult);
    intent.putParcelableArrayListExtra("cylera_place_list", (ArrayList) places);
    context.startActivity(intent);
  }

  /**
   * A null level_one_id on either side never matches. The whole list is scanned even after a
   * match.
   */
  public static boolean containsSameLevelOne(CyleraPlace place, List<CyleraPlace> list) {
    boolean result = false;
    for (CyleraPlace p : list) {

      if (p.level_one_id == null || place.level_one_id == null) continue;

      // Compares unboxed ints. Using == on two Integer objects would compare references.
      if (p.level_one_id.intValue() == place.level_one_id.intValue()) {
        result = true;
      }
    }
    return result;
  }

  @Override
  public void init() {

    binding.tvCancel.setOnClickListener(view -> finish());

    binding.etSearch.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable s) {
            // Clearing the field reloads every tab with the unfiltered category lists.
            if (StringUtils.isEmpty(s.toString())) {
              search(null);
            }
          }
        });
    binding.etSearch.setOnEditorActionListener(
        (v, actionId, event) -> {
          // Only the IME search action runs a search. Returning true consumes it.
          if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchFromInput();
            return true;
          }
          return false;
        });
    setupViewPager();
  }

  private void searchFromInput() {
    String key = binding.etSearch.getText().toString();
    if (!StringUtils.isEmpty(key)) {
      // With an empty cache, a non-empty key does nothing: the keyboard stays open and there is no
      // message.
      if (!PlaceCache.isPlacesEmpty()) {
        KeyboardUtils.hideSoftInput(mActivity);
        search(key);
      }
    } else {
      toast(getString(R.string.cylera_key_cant_null));
    }
  }

  /**
   * A null key means no text filter. An empty cache or no matching places posts nothing, so the
   * tabs keep their current lists.
   */
  private void search(String key) {
    if (PlaceCache.isPlacesEmpty()) return;

    // These resource strings must equal the places' category names, ignoring case, or
    // dispatchByCategory drops those places.
    List<CyleraPlace> mPlaces =
        PlaceCache.findPlacesByCategoryNames(
            getString(R.string.cylera_attractions),
            getString(R.string.cylera_events),
            getString(R.string.cylera_trails),
            getString(R.string.cylera_promotions_category),
            getString(R.string.cylera_dining_category));
    if (mPlaces != null && mPlaces.size() > 0) {
      if (key != null) {
        mPlaces = PlaceSearch.searchPlacesIn(key, mPlaces);
        dispatchByCategory(mPlaces);
      } else dispatchByCategory(mPlaces);
    }
  }

  /**
   * Places with no category, or with a category outside the five, appear in no tab, not even All.
   */
  private void dispatchByCategory(List<CyleraPlace> mPlaces) {
    List<CyleraPlace> cyleraPlaces = new ArrayList<>();
    List<CyleraPlace> tempTrail = new ArrayList<>();

    List<CyleraPlace> tempEvents = new ArrayList<>();

    List<CyleraPlace> tempPromotions = new ArrayList<>();

    List<CyleraPlace> tempDinings = new ArrayList<>();

    List<CyleraPlace> tempAll = new ArrayList<>();

    for (CyleraPlace p : mPlaces) {
      if (p.category == null) continue;
      if (getString(R.string.cylera_attractions).equalsIgnoreCase(p.category.name)) {
        cyleraPlaces.add(p);

        tempAll.add(p);
      } else if (getString(R.string.cylera_trails).equalsIgnoreCase(p.category.name)) {
        // Trails are deduplicated by level_one_id. For example, three trail places with
        // level_one_id 7 keep only the first, in All as well. Trails with a null level_one_id are
        // always kept.
        if (!containsSameLevelOne(p, tempTrail)) {
          tempTrail.add(p);
          tempAll.add(p);
        }

      } else if (getString(R.string.cylera_events).equalsIgnoreCase(p.category.name)) {
        tempEvents.add(p);
        tempAll.add(p);
      } else if (getString(R.string.cylera_promotions_category).equalsIgnoreCase(p.category.name)) {
        tempPromotions.add(p);

        tempAll.add(p);
      } else if (getString(R.string.cylera_dining_category).equalsIgnoreCase(p.category.name)) {
        tempDinings.add(p);

        tempAll.add(p);
      }
    }
    LogUtils.e(
        "attractions size:"
            + cyleraPlaces.size()
            + "\n trails size"
            + tempTrail.size()
            + "\n events size:"
            + tempEvents.size());

    CommonEvent attractionsEvent = new CommonEvent();
    attractionsEvent.setEventType(CyleraEventType.LIST_REFRESH_SEARCH_ATTRACTIONS_EVENT);
    attractionsEvent.setData(cyleraPlaces);

    CommonEvent trailsEvent = new CommonEvent();
    trailsEvent.setEventType(CyleraEventType.LIST_REFRESH_SEARCH_TRAIL_EVENT);
    trailsEvent.setData(tempTrail);

    CommonEvent eventsEvent = new CommonEvent();
    eventsEvent.setEventType(CyleraEventType.LIST_REFRESH_SEARCH_EVENTS_EVENT);
    eventsEvent.setData(tempEvents);

    CommonEvent promotionsEvent = new CommonEvent();
    promotionsEvent.setEventType(CyleraEventType.LIST_REFRESH_SEARCH_PROMOTIONS_EVENT);
    promotionsEvent.setData(tempPromotions);

    CommonEvent diningEvent = new CommonEvent();
    diningEvent.setEventType(CyleraEventType.LIST_REFRESH_SEARCH_DINING_EVENT);
    diningEvent.setData(tempDinings);

    CommonEvent allPlacesEvent = new CommonEvent();
    allPlacesEvent.setEventType(CyleraEventType.LIST_REFRESH_SEARCH_ALL_EVENT);
    allPlacesEvent.setData(tempAll);

    // All six lists are posted even when empty, so a tab with no results is cleared rather than
    // left stale.
    EventBus.getDefault().post(attractionsEvent);
    EventBus.getDefault().post(trailsEvent);
    EventBus.getDefault().post(eventsEvent);
    EventBus.getDefault().post(promotionsEvent);
    EventBus.getDefault().post(diningEvent);
    EventBus.getDefault().post(allPlacesEvent);
  }

  private void setupViewPager() {
    fragments = new ArrayList<>();
    // planResult and places are public and read from the launch intent here.
    planResult = getIntent().getParcelableExtra("plan_data");
    places = getIntent().getParcelableArrayListExtra("cylera_place_list");
    allPlaces = new ArrayList<>();
    if (places != null) {
      allPlaces.addAll(places);
    }
    List<String> strs = new ArrayList<>();
    // Tab order is All, attractions, trails, events, promotions, dining. The "type" argument is
    // the tab index.
    for (int i = 0; i < 6; i++) {
      CyleraViewPlanListFragment fragment;
      if (i == 0) {
        fragment = new AllPlacesListFragment();
        strs.add(getString(R.string.cylera_all));
      } else if (i == 1) {
        fragment = new AttractionsListFragment();
        strs.add(getString(R.string.cylera_attractions).toUpperCase());
      } else if (i == 2) {
        fragment = new TrailsListFragment();
        strs.add(getString(R.string.cylera_interactive_trails));
      } else if (i == 3) {
        fragment = new EventsListFragment();
        strs.add(getString(R.string.cylera_events_promotions));
      } else if (i == 4) {
        fragment = new PromotionsListFragment();
        strs.add(getString(R.string.cylera_promotions));
      } else {
        fragment = new DiningListFragment();

        strs.add(getString(R.string.cylera_dining));
      }

      Bundle args = new Bundle();
      args.putInt("type", i);
      args.putBoolean(
          "IS_SHOW_ON_MAP",
          getIntent().getBooleanExtra("IS_SHOW_ON_MAP", true));
      fragment.setArguments(args);

      fragments.add(fragment);
    }
    pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, strs);
    binding.viewpager.setAdapter(pagerAdapter);
    // Keeps all six fragments attached, so none is recreated while paging between tabs.
    binding.viewpager.setOffscreenPageLimit(6);
    binding.tabLayout.setupWithViewPager(binding.viewpager);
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
        // The first tab starts selected and the listener only fires on changes, so it is
        // highlighted by hand.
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
                .setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_orangeish));
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {
            ((TextView) tab.getCustomView())
                .setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_dark_grey));
          }

          @Override
          public void onTabReselected(TabLayout.Tab tab) {
          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding =
        DataBindingUtil.setContentView(mActivity, R.layout.activity_cylera_sdkview_plan_list2);
    init();
  }

  @Override
  public void onActivityReceiveEvent(CommonEvent event) {
    switch (event.getEventType()) {
      case CyleraEventType.SEND_FOOYOINDEX_TO_PLAN:
        finish();
        break;
      // Event 40 is the only place that dismisses the progress bar shown by sharePlaces.
      case CyleraEventType.UPDATE_PLAN_FINISHED:
        dimissProgressBar();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Changes only the text. Tapping the label still just finishes.
   */
  public void setDoneLabel() {
    binding.tvCancel.setText(getString(R.string.cylera_done2));
  }

  /**
   * Posts the places from the launch intent, which may be null, as event 37 and leaves the
   * progress bar up.
   */
  public void sharePlaces() {
    showLoadingProgressBar();
    CommonEvent commonEvent = new CommonEvent();
    commonEvent.setEventType(CyleraEventType.UPDATE_MAP_PLAN_PLACE);
    commonEvent.setSuccessful(true).setData(places);
    EventBus.getDefault().post(commonEvent);
  }
}
