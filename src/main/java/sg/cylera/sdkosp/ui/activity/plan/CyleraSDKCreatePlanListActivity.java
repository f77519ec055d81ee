/*
 * Shows every cached place grouped under category title rows, and narrows the list by keyword
 * search, by one category from the filter popup, or both. Each path ends in fillResults, which
 * rebuilds the shared places list that searchAdapter draws. The icon beside the search box
 * switches between search and clear by drawable level, and emptying the box restores the full
 * list. A tapped place, never a title row, is returned to the caller.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkcreatePlanListBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.tool.CategoryCache;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlaceSearch;
import sg.cylera.sdkosp.ui.activity.BaseActivity;
import sg.cylera.sdkosp.ui.adapter.SearchPlaceAdapter;
import sg.cylera.sdkosp.ui.helper.plan.CyleraSDKPlanListFilterPopHelper;
import sg.cylera.sdkosp.ui.widget.SpaceItemDecoration;

/**
 * Place picker for a plan, grouped by category with search and a category filter. The chosen place
 * is returned as RESULT_OK under "CYLERA_MAP_PLACE_KEY". Needs a "plan_key" extra, whose name
 * becomes the title.
 */
public class CyleraSDKCreatePlanListActivity extends BaseActivity {
    ActivityCyleraSdkcreatePlanListBinding binding;

    /**
     * Built with this activity and shown from the title bar's right button.
     */
    private CyleraSDKPlanListFilterPopHelper filterHelper;
    /**
     * Mixes title rows with places and is the adapter's own list, so fillResults clears and
     * refills it in place.
     */
    private List<CyleraPlace> places;
    private SearchPlaceAdapter searchAdapter;
    /**
     * Reset for each category in fillResults, so each group gets exactly one title row before its
     * first match.
     */
    boolean isFirstInCategory = true;

    @Override
    public void init() {
        // The extra must be present, because its name is read straight away for the title.
        CyleraPlan plan = getIntent().getParcelableExtra("plan_key");
        binding.titlebar.setTitle(plan.name);
        filterHelper = new CyleraSDKPlanListFilterPopHelper(this);
        binding.titlebar.setLeftClickListener(v -> finish()).setRightClickListener(v -> {
            filterHelper.showFilter();
        });
        initRecyclerView();
        // level 1: search icon, level 2: clear icon
        binding.ivEtRight.setImageLevel(1);
        binding.ivEtRight.setOnClickListener(v -> {
            // Level 1 runs the search. Any other level clears the box, which makes the TextWatcher
            // reload all places and set level 1 again.
            if (binding.ivEtRight.getDrawable().getLevel() == 1) {
                performSearch();
            } else {
                binding.etSearch.setText("");
                KeyboardUtils.hideSoftInput(CyleraSDKCreatePlanListActivity.this);
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box changes the list here. Typing does not search; that waits for
                // the icon or the keyboard's search action.
                if (StringUtils.isEmpty(s.toString())) {
                    binding.ivEtRight.setImageLevel(1);
                    loadAllPlaces();
                }
            }
        });
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }
            return false;
        });
    }

    /**
     * An empty keyword only toasts. When PlaceCache is empty nothing runs and the icon keeps level
     * 1.
     */
    private void performSearch() {
        String keyword = binding.etSearch.getText().toString();
        if (StringUtils.isEmpty(keyword)) {
            toast(getString(R.string.cylera_key_cant_null));
            return;
        }
        if (!PlaceCache.isPlacesEmpty()) {
            KeyboardUtils.hideSoftInput(mActivity);
            searchKeyword(keyword);
            binding.ivEtRight.setImageLevel(2);
        }

    }

    /**
     * Searches across every cached category. Both caches must be non-empty, or the current list is
     * left as it is.
     */
    private void searchKeyword(String keyword) {
        if (!PlaceCache.isPlacesEmpty() && !CategoryCache.isCategoriesEmpty()) {
            if (places != null) {
                places.clear();
            }
            List<CyleraPlace> temPlaces = PlaceSearch.searchPlaces(keyword);
            List<CyleraPlaceCategory> categories = CategoryCache.loadCategories();
            fillResults(temPlaces, categories);
        }

    }

    /**
     * ignoreCategory shows all categories, for the keyword if any. Otherwise only the category
     * with categoryId is used, and an id that findCategory does not resolve leaves the list
     * unchanged. With no keyword and category 5, all cached places are scanned and only those
     * whose category id is 5 appear, under one title row.
     */
    public void applyFilter(boolean ignoreCategory, int categoryId) {
        String keyword = binding.etSearch.getText().toString();
        if (ignoreCategory) {
            if (StringUtils.isEmpty(keyword)) {
                loadAllPlaces();
            } else {
                searchKeyword(keyword);
            }
        } else {
            CyleraPlaceCategory c = CategoryCache.findCategory(categoryId);
            if (c != null) {
                List<CyleraPlaceCategory> categories = new ArrayList<>();
                categories.add(c);
                List<CyleraPlace> temPlaces;
                if (StringUtils.isEmpty(keyword)) {
                    temPlaces = PlaceCache.loadPlaces();
                } else {
                    temPlaces = PlaceSearch.searchPlaces(keyword);
                }
                fillResults(temPlaces, categories);
            }
        }


    }

    /**
     * Walks categories in order and, inside each, places in order. With categories Food(1) and
     * Parks(2) and places a(2), b(1), c(2), the list becomes [Food title, b, Parks title, a, c]. A
     * category with no matching place gets no title row.
     */
    private void fillResults(List<CyleraPlace> temPlaces, List<CyleraPlaceCategory> categories) {
        // Does nothing, not even clearing, when either cache is empty.
        if (!PlaceCache.isPlacesEmpty() && !CategoryCache.isCategoriesEmpty()) {
            if (places != null) {
                places.clear();
            }
            // group places by category, each group headed by a title item
            for (CyleraPlaceCategory c : categories) {
                isFirstInCategory = true;
                int categoryId = c.id;
                for (CyleraPlace place : temPlaces) {
                    if (place.category.id == categoryId) {
                        if (isFirstInCategory) {
                            CyleraPlace categoryTitle = new CyleraPlace();
                            categoryTitle.name = c.name;
                            // layoutType 1 marks a title row, which the click handler in
                            // initRecyclerView ignores.
                            categoryTitle.layoutType = 1;
                            places.add(categoryTitle);
                            isFirstInCategory = false;
                        }
                        places.add(place);
                    }
                }
            }
            searchAdapter.notifyDataSetChanged();
            if (places != null && places.size() > 0) {
                // Jumps back to the first row so a new result set is not shown from an old scroll
                // position.
                binding.recyclerview.scrollToPosition(0);
            }
        }
    }

    private void loadAllPlaces() {
        List<CyleraPlaceCategory> c = CategoryCache.loadCategories();
        List<CyleraPlace> p = PlaceCache.loadPlaces();
        fillResults(p, c);
    }

    private void initRecyclerView() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        places = new ArrayList<>();
        // places is created here, before loadAllPlaces, because fillResults adds to it.
        searchAdapter = new SearchPlaceAdapter(places, true);
        binding.recyclerview.setAdapter(searchAdapter);
        binding.recyclerview.addItemDecoration(new SpaceItemDecoration(
                        SizeUtils.dp2px(10),
                        ContextCompat.getColor(
                                mActivity,
                                R.color.cylera_background
                        )
                )
        );
        loadAllPlaces();
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions index the mixed list, which holds title rows as well as places. A title
            // row (layoutType 1) is no place to pick.
            CyleraPlace p = places.get(position);
            if (p.layoutType == 1) return;
            Intent intent = new Intent();
            intent.putExtra("CYLERA_MAP_PLACE_KEY", p);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        // isFirstOnly(false) replays the slide-in each time a row comes back on screen.
        searchAdapter.isFirstOnly(false);
        searchAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which uses it for every view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdkcreate_plan_list);
        init();
    }
}
