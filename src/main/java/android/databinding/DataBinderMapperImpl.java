/*
 * Maps an inflated layout to its binding class for the data binding runtime. LAYOUTS, LAYOUT_IDS
 * and the switch in create are three parallel tables that share one index: position i names a
 * layout, gives its resource id and selects its binding class. getDataBinder finds the position of
 * a resource id, checks the root view's tag against the name at that position, and then builds the
 * binding. getLayoutId goes the other way, from a tag to an id. convertBrIdToString turns a BR
 * variable id back into its name.
 */
package android.databinding;

import android.view.View;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.*;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout names, in the same order as LAYOUT_IDS and the cases of create. A root tag must read
   * "layout/" + name + "_0", so entry 6 expects "layout/activity_cylera_sdkmap_0".
   */
  private static final String[] LAYOUTS = {
      "activity_arannotation",
      "activity_cylera_add_to_plan",
      "activity_cylera_create_plan",
      "activity_cylera_sdkcreate_day_plan",
      "activity_cylera_sdkcreate_plan_list",
      "activity_cylera_sdkfilter",
      "activity_cylera_sdkmap",
      "activity_cylera_sdknavigation",
      "activity_cylera_sdknavigation_detail",
      "activity_cylera_sdknew_itinerary",
      "activity_cylera_sdkplan_map",
      "activity_cylera_sdkroute_detail",
      "activity_cylera_sdkroute_map",
      "activity_cylera_sdksearch",
      "activity_cylera_sdkview_plan_list2",
      "activity_cylera_today_plan",
      "card_place_info_layout",
      "cylera_cardview_todayplan_layout",
      "cylera_create_add_plan_success_layout",
      "cylera_edit_viewplan_list_layout",
      "cylera_error_common_page",
      "cylera_error_page_layout_error_view",
      "cylera_fragment_allplan_layout",
      "cylera_fragment_map",
      "cylera_layout_all_plan",
      "cylera_layout_back",
      "cylera_long_press_layout",
      "cylera_map_header",
      "cylera_map_trip_infowindow",
      "cylera_map_trip_infowindow2",
      "cylera_mark_info_window_layout",
      "cylera_plan_action_item",
      "cylera_plan_bottom_layout",
      "cylera_plan_place_horizontal_item",
      "cylera_progress_bar_layout",
      "cylera_recyclerview_day_plan",
      "cylera_recyclerview_filter_item",
      "cylera_recyclerview_plan_dialog_img_layout",
      "cylera_recyclerview_plan_dialog_layout",
      "cylera_recyclerview_plan_img_layout",
      "cylera_recyclerview_plan_layout",
      "cylera_recyclerview_plan_list_layout",
      "cylera_recyclerview_route_transport_item",
      "cylera_recyclerview_search_place_item",
      "cylera_suggestion_layout",
      "cylera_suggestion_place_item",
      "fragment_create_plan_list",
      "fragment_cylera_route_layout"
  };

  /**
   * Must stay index-aligned with LAYOUTS and with the case numbers in create. Adding a layout to
   * one array without the others, or without shifting the cases, pairs a resource id with the
   * wrong name and the wrong binding class.
   */
  private static final int[] LAYOUT_IDS = {
      R.layout.activity_arannotation,
      R.layout.activity_cylera_add_to_plan,
      R.layout.activity_cylera_create_plan,
      R.layout.activity_cylera_sdkcreate_day_plan,
      R.layout.activity_cylera_sdkcreate_plan_list,
      R.layout.activity_cylera_sdkfilter,
      R.layout.activity_cylera_sdkmap,
      R.layout.activity_cylera_sdknavigation,
      R.layout.activity_cylera_sdknavigation_detail,
      R.layout.activity_cylera_sdknew_itinerary,
      R.layout.activity_cylera_sdkplan_map,
      R.layout.activity_cylera_sdkroute_detail,
      R.layout.activity_cylera_sdkroute_map,
      R.layout.activity_cylera_sdksearch,
      R.layout.activity_cylera_sdkview_plan_list2,
      R.layout.activity_cylera_today_plan,
      R.layout.card_place_info_layout,
      R.layout.cylera_cardview_todayplan_layout,
      R.layout.cylera_create_add_plan_success_layout,
      R.layout.cylera_edit_viewplan_list_layout,
      R.layout.cylera_error_common_page,
      R.layout.cylera_error_page_layout_error_view,
      R.layout.cylera_fragment_allplan_layout,
      R.layout.cylera_fragment_map,
      R.layout.cylera_layout_all_plan,
      R.layout.cylera_layout_back,
      R.layout.cylera_long_press_layout,
      R.layout.cylera_map_header,
      R.layout.cylera_map_trip_infowindow,
      R.layout.cylera_map_trip_infowindow2,
      R.layout.cylera_mark_info_window_layout,
      R.layout.cylera_plan_action_item,
      R.layout.cylera_plan_bottom_layout,
      R.layout.cylera_plan_place_horizontal_item,
      R.layout.cylera_progress_bar_layout,
      R.layout.cylera_recyclerview_day_plan,
      R.layout.cylera_recyclerview_filter_item,
      R.layout.cylera_recyclerview_plan_dialog_img_layout,
      R.layout.cylera_recyclerview_plan_dialog_layout,
      R.layout.cylera_recyclerview_plan_img_layout,
      R.layout.cylera_recyclerview_plan_layout,
      R.layout.cylera_recyclerview_plan_list_layout,
      R.layout.cylera_recyclerview_route_transport_item,
      R.layout.cylera_recyclerview_search_place_item,
      R.layout.cylera_suggestion_layout,
      R.layout.cylera_suggestion_place_item,
      R.layout.fragment_create_plan_list,
      R.layout.fragment_cylera_route_layout
  };

  /**
   * Indexed by the BR constants: _all is 0, clickListener 1, listener 2 and place 3. A BR value
   * therefore reads back as the name of its field.
   */
  private static final String[] BR_NAMES = {"_all", "clickListener", "listener", "place"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Linear scan over all 48 entries. The first matching id wins, so if an id appeared twice, the
    // earlier layout would always be chosen.
    for (int i = 0; i < LAYOUT_IDS.length; i++) {
      if (LAYOUT_IDS[i] != layoutId) {
        continue;
      }
      Object tag = view.getTag();
      // Rejects a view whose tag names a different layout than the id, for example a view tagged
      // for cylera_fragment_map passed with the id of activity_cylera_sdkmap. A null tag also
      // fails this check and throws.
      if (!("layout/" + LAYOUTS[i] + "_0").equals(tag)) {
        throw new IllegalArgumentException("The tag for " + LAYOUTS[i] + " is invalid. Received: " + tag);
      }
      // i is the matched position, and create maps it to the binding class at the same index.
      return create(i, component, view);
    }
    // An unknown layout id returns null rather than throwing.
    return null;
  }

  /**
   * Case numbers are positions in LAYOUTS and LAYOUT_IDS. Case 6, for instance, pairs with
   * activity_cylera_sdkmap and builds ActivityCyleraSdkmapBindingImpl.
   */
  private static ViewDataBinding create(int i, DataBindingComponent component, View view) {
    switch (i) {
      case 0: return new ActivityArannotationBindingImpl(component, view);
      case 1: return new ActivityCyleraAddToPlanBindingImpl(component, view);
      case 2: return new ActivityCyleraCreatePlanBindingImpl(component, view);
      case 3: return new ActivityCyleraSdkcreateDayPlanBindingImpl(component, view);
      case 4: return new ActivityCyleraSdkcreatePlanListBindingImpl(component, view);
      case 5: return new ActivityCyleraSdkfilterBindingImpl(component, view);
      case 6: return new ActivityCyleraSdkmapBindingImpl(component, view);
      case 7: return new ActivityCyleraSdknavigationBindingImpl(component, view);
      case 8: return new ActivityCyleraSdknavigationDetailBindingImpl(component, view);
      case 9: return new ActivityCyleraSdknewItineraryBindingImpl(component, view);
      case 10: return new ActivityCyleraSdkplanMapBindingImpl(component, view);
      case 11: return new ActivityCyleraSdkrouteDetailBindingImpl(component, view);
      case 12: return new ActivityCyleraSdkrouteMapBindingImpl(component, view);
      case 13: return new ActivityCyleraSdksearchBindingImpl(component, view);
      case 14: return new ActivityCyleraSdkviewPlanList2BindingImpl(component, view);
      case 15: return new ActivityCyleraTodayPlanBindingImpl(component, view);
      case 16: return new CardPlaceInfoLayoutBindingImpl(component, view);
      case 17: return new CyleraCardviewTodayplanLayoutBindingImpl(component, view);
      case 18: return new CyleraCreateAddPlanSuccessLayoutBindingImpl(component, view);
      case 19: return new CyleraEditViewplanListLayoutBindingImpl(component, view);
      case 20: return new CyleraErrorCommonPageBindingImpl(component, view);
      case 21: return new CyleraErrorPageLayoutErrorViewBindingImpl(component, view);
      case 22: return new CyleraFragmentAllplanLayoutBindingImpl(component, view);
      case 23: return new CyleraFragmentMapBindingImpl(component, view);
      case 24: return new CyleraLayoutAllPlanBindingImpl(component, view);
      case 25: return new CyleraLayoutBackBindingImpl(component, view);
      case 26: return new CyleraLongPressLayoutBindingImpl(component, view);
      case 27: return new CyleraMapHeaderBindingImpl(component, view);
      case 28: return new CyleraMapTripInfowindowBindingImpl(component, view);
      case 29: return new CyleraMapTripInfowindow2BindingImpl(component, view);
      case 30: return new CyleraMarkInfoWindowLayoutBindingImpl(component, view);
      case 31: return new CyleraPlanActionItemBindingImpl(component, view);
      case 32: return new CyleraPlanBottomLayoutBindingImpl(component, view);
      case 33: return new CyleraPlanPlaceHorizontalItemBindingImpl(component, view);
      case 34: return new CyleraProgressBarLayoutBindingImpl(component, view);
      case 35: return new CyleraRecyclerviewDayPlanBindingImpl(component, view);
      case 36: return new CyleraRecyclerviewFilterItemBindingImpl(component, view);
      case 37: return new CyleraRecyclerviewPlanDialogImgLayoutBindingImpl(component, view);
      case 38: return new CyleraRecyclerviewPlanDialogLayoutBindingImpl(component, view);
      case 39: return new CyleraRecyclerviewPlanImgLayoutBindingImpl(component, view);
      case 40: return new CyleraRecyclerviewPlanLayoutBindingImpl(component, view);
      case 41: return new CyleraRecyclerviewPlanListLayoutBindingImpl(component, view);
      case 42: return new CyleraRecyclerviewRouteTransportItemBindingImpl(component, view);
      case 43: return new CyleraRecyclerviewSearchPlaceItemBindingImpl(component, view);
      case 44: return new CyleraSuggestionLayoutBindingImpl(component, view);
      case 45: return new CyleraSuggestionPlaceItemBindingImpl(component, view);
      case 46: return new FragmentCreatePlanListBindingImpl(component, view);
      case 47: return new FragmentCyleraRouteLayoutBindingImpl(component, view);
      // Reached only for an index outside 0 to 47, which getDataBinder never passes because its i
      // is bounded by LAYOUT_IDS.length.
      default: return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every layout resolves only through the single-root overload; this multi-root form always
    // returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Because the null check sits in the loop condition, a null tag runs no pass and falls
    // straight through to 0.
    for (int i = 0; tag != null && i < LAYOUTS.length; i++) {
      if (tag.equals("layout/" + LAYOUTS[i] + "_0")) {
        return LAYOUT_IDS[i];
      }
    }
    // Android resource ids are never 0, so 0 marks a tag that matched no layout.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids outside 0 to 3, whether negative or 4 and above, return null instead of raising
    // ArrayIndexOutOfBoundsException.
    return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
  }
}
