/*
 * Bottom popup for picking a place category as a filter. Subclasses decide what a pick does
 * through popItemClick. The top level lists a show-all row, the plain categories, and
 * transportation and amenity rows that drill down. Each sublist opens with a header row that
 * returns to the top. Categories come from CategoryCache. When the cache is empty, the helper
 * registers on EventBus, requests them and rebuilds when GET_ALL_CATEGORIES arrives. The activity
 * behind is dimmed while the popup shows.
 */
package sg.cylera.sdkosp.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.allenliu.library2.eventbus.CommonEvent;
import com.allenliu.library2.tool.PopupUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkfilterBinding;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewFilterItemBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetCategoryResp;
import sg.cylera.sdkosp.tool.CategoryCache;
import sg.cylera.sdkosp.tool.FontHelper;
import sg.cylera.sdkosp.tool.ImageLoader;
import sg.cylera.sdkosp.ui.widget.SpaceItemDecoration;

public abstract class CyleraSDKFilterBasePopHelper {

    /**
     * Showing and dimming happen only when this is an Activity. The dismiss listener casts it to
     * Activity unconditionally.
     */
    protected Context context;
    private PopupWindow pop;

    private  ActivityCyleraSdkfilterBinding binding;

    /**
     * Shared with the adapter as its data. It stays null until the first showFilter, which uses
     * that as its first-show marker.
     */
    private List<CyleraPlaceCategory> list;

    /**
     * The three view modes passed to resetDataSource: top level, amenity sublist and
     * transportation sublist.
     */
    private final int SHOW_ALL = 0;

    private final int SHOW_AMENITY = 1;

    private final int SHOW_TRANSPORTATION = 2;


    public CyleraSDKFilterBasePopHelper(Context context) {
        this.context = context;
        pop = PopupUtil.getPopPuPopupWindow(context, R.layout.activity_cylera_sdkfilter, R.style.filter_anim_style, false);


        // Undoes the dimming from showFilter. It hides the frame_backgournd view, or, if the
        // lookup or cast throws, restores window alpha to 1.
        pop.setOnDismissListener(() -> {


            try{
                ((Activity)context).findViewById(R.id.frame_backgournd).setVisibility(View.GONE);
            }catch (Exception e){
                WindowManager.LayoutParams params= ((Activity) context).getWindow().getAttributes();
                params.alpha=1f;

                ((Activity) context).getWindow().setAttributes(params);
            }

        });

        binding = DataBindingUtil.bind(pop.getContentView());

        FontHelper.applyMediumFont(binding.tvCancel);

        // Dismissing from here also runs the undim listener above.
        binding.cancel.setOnClickListener(v -> pop.dismiss());
    }


    public void showFilter() {

        // The list, adapter and item decoration are built only once. Later shows reuse them, so
        // decorations are not stacked.
        if (list == null) {
            list = new ArrayList<>();

            filterAdapter = new FilterAdapter(R.layout.cylera_recyclerview_filter_item,
                    list);

            binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));

            binding.recyclerview.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(1),
                    ContextCompat.getColor(context, R.color.cylera_background)));

            binding.recyclerview.setAdapter(filterAdapter);
        }

        // Every show starts at the top level, even if the popup was last left inside a sublist.
        resetDataSource(SHOW_ALL);

        if (context instanceof Activity) {

            try{
                ((Activity)context).findViewById(R.id.frame_backgournd).setVisibility(View.VISIBLE);
            }catch (Exception e){
                WindowManager.LayoutParams params= ((Activity) context).getWindow().getAttributes();
                params.alpha=0.5f;

                ((Activity) context).getWindow().setAttributes(params);
            }

            pop.showAtLocation((View) ((Activity) context).findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }

    }

    private FilterAdapter filterAdapter;
    private void resetDataSource(int status) {
        // In the fetch branch the list stays empty until the event handler rebuilds it.
        list.clear();

        if (CategoryCache.isCategoriesEmpty()) {
            // The registration check avoids registering twice when several shows happen before the
            // response, which EventBus would reject.
            if(!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            CyleraNetRequests.fetchCategories();
        } else{
            List<CyleraPlaceCategory> sourceCategories = CategoryCache.loadCategories();

            // SHOW_ALL keeps categories flagged neither amenity nor transportation. The other
            // modes keep only categories with their own flag set.
            for (CyleraPlaceCategory category : sourceCategories) {
                switch (status) {
                    case SHOW_ALL:
                        if (!category.is_amenity && !category.is_transportation) {
                            list.add(category);
                        }
                        break;
                    case SHOW_AMENITY:
                        if (category.is_amenity) {
                            list.add(category);
                        }
                        break;
                    case SHOW_TRANSPORTATION:
                        if (category.is_transportation) {
                            list.add(category);
                        }
                        break;
                }
            }

            // Top level: show-all goes to index 0, and transportation then amenity are appended.
            // Both have their flags false, so the adapter treats them as top-level rows and tells
            // them apart by position. With 4 plain categories, the size is 7: 0 is show all, 1 to
            // 4 are categories, 5 is transportation and 6 is amenity.
            switch (status) {
                case SHOW_ALL:
                    CyleraPlaceCategory showall = new CyleraPlaceCategory();
                    showall.name = context.getString(R.string.show_all);
                    showall.is_amenity = false;
                    list.add(0, showall);
                    CyleraPlaceCategory transportation = new CyleraPlaceCategory();
                    transportation.name = context.getString(R.string.cylera_transportation);
                    transportation.is_amenity = false;
                    transportation.is_transportation = false;
                    CyleraPlaceCategory amenity = new CyleraPlaceCategory();
                    amenity.name = context.getString(R.string.amenity);
                    amenity.is_amenity = false;
                    amenity.is_transportation = false;
                    list.add(transportation);
                    list.add(amenity);
                    break;
                case SHOW_AMENITY:
                    // Header rows carry their sublist's flag. At position 0 the adapter draws them
                    // as a header with a back link.
                    CyleraPlaceCategory amenityHeader = new CyleraPlaceCategory();
                    amenityHeader.name = context.getString(R.string.amenity);
                    amenityHeader.is_amenity = true;
                    amenityHeader.is_transportation = false;
                    list.add(0, amenityHeader);
                    break;
                case SHOW_TRANSPORTATION:
                    CyleraPlaceCategory transportationHeader = new CyleraPlaceCategory();
                    transportationHeader.name = context.getString(R.string.cylera_transportation);
                    transportationHeader.is_amenity = false;
                    transportationHeader.is_transportation = true;
                    list.add(0, transportationHeader);
                    break;
            }

            // The adapter is refreshed and the list scrolled to the top so the new view starts at
            // its first row.
            filterAdapter.notifyDataSetChanged();
            binding.recyclerview.smoothScrollToPosition(0);
        }
    }


    /**
     * Chooses each row's look and action from its category flags and adapter position, matching
     * the layout resetDataSource builds.
     */
    class FilterAdapter extends BaseDataBindingAdapter<CyleraPlaceCategory> {

        public FilterAdapter(@LayoutRes int layoutResId, @Nullable List<CyleraPlaceCategory> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(DataBindingViewHolder helper, CyleraPlaceCategory item) {
            CyleraRecyclerviewFilterItemBinding binding = (CyleraRecyclerviewFilterItemBinding) helper.getBinding();
            FontHelper.applyRegularFont(binding.tvName);

            binding.tvName.setText(item.name);

            // A missing or empty icon URL falls back to the bundled "all" drawable.
            if (item.icon == null || item.icon.isEmpty()) {
                binding.ivCategory.setImageResource(R.drawable.all);
            } else {
                ImageLoader.loadImage(item.icon).into(binding.ivCategory);
            }

            // Flagged rows belong to a sublist. Position 0 is its header, with back to the top
            // level. Other positions report their id and icon, then close the popup.
            if (item.is_amenity || item.is_transportation) {

                binding.rightArrow.setVisibility(View.GONE);

                if (helper.getAdapterPosition() == 0) {
                    binding.layoutBottom.setVisibility(View.GONE);
                    binding.layoutTop.setVisibility(View.VISIBLE);
                    binding.tvCategory.setText(item.name);

                    binding.linearBack.setOnClickListener(v -> resetDataSource(SHOW_ALL));

                } else {
                    binding.layoutBottom.setVisibility(View.VISIBLE);
                    binding.layoutTop.setVisibility(View.GONE);

                    binding.layoutBottom.setOnClickListener(v -> {
                        popItemClick(false, item.id, item.icon);
                        pop.dismiss();
                    });

                }

            } else {
                binding.layoutBottom.setVisibility(View.VISIBLE);
                binding.layoutTop.setVisibility(View.GONE);
                binding.rightArrow.setVisibility(View.VISIBLE);

                // At the top level, the last row opens the amenity sublist and the second-last
                // opens transportation. Their icons are replaced with bundled drawables.
                if (helper.getAdapterPosition() == list.size() - 1) {
                    binding.layoutBottom.setOnClickListener(v -> resetDataSource(SHOW_AMENITY));
                    binding.ivCategory.setImageResource(R.drawable.amenities);
                    binding.rightArrow.setVisibility(View.VISIBLE);
                } else if (helper.getAdapterPosition() == list.size() - 2) {
                    binding.layoutBottom.setOnClickListener(v -> resetDataSource(SHOW_TRANSPORTATION));
                    binding.ivCategory.setImageResource(R.drawable.transportation);
                    binding.rightArrow.setVisibility(View.VISIBLE);
                } else {
                    binding.rightArrow.setVisibility(View.GONE);
                    if (helper.getAdapterPosition() == 0) {
                        binding.layoutBottom.setOnClickListener(v -> {
                            // Show all passes isShowAll true and no icon.
                            popItemClick(true, item.id, null);
                            pop.dismiss();
                        });
                    } else {
                        binding.layoutBottom.setOnClickListener(v -> {
                            popItemClick(false, item.id, item.icon);
                            pop.dismiss();
                        });
                    }

                }
            }

        }
    }

    /**
     * Called with the chosen category's id and icon. isShowAll is true only for the show-all row.
     */
    protected  abstract void popItemClick(boolean isShowAll,int categoryId,String icon);

    /**
     * Runs on the main thread, so resetDataSource can touch the adapter and RecyclerView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCategoryEvent(CommonEvent commonEvent) {
        switch (commonEvent.getEventType()) {
            case CyleraEventType.GET_ALL_CATEGORIES:
                if (commonEvent.isSuccessful()) {
                    CyleraGetCategoryResp resp = (CyleraGetCategoryResp) commonEvent.getData();
                    List<CyleraPlaceCategory> categoryList = resp.categories;
                    // Only a non-empty list is cached and shown. An empty success leaves the list
                    // empty, and a failure shows the event's message as a toast.
                    if (categoryList != null && categoryList.size() > 0) {
                        CategoryCache.saveCategories(categoryList);
                        resetDataSource(SHOW_ALL);
                    }

                } else {
                    ToastUtils.showShort(commonEvent.getMessage());
                }
                // Unregisters after any GET_ALL_CATEGORIES event, success or failure. A later show
                // with the cache still empty registers and fetches again.
                if(EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
                break;
        }
    }

}
