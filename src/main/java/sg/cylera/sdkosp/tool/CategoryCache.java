/*
 * Stores place categories as JSON through SPUtils under one key, looks them up by id, and maps the
 * fixed name arrays in CyleraSDKConstant to category ids. Each lookup reads and parses the stored
 * list again, so results always reflect the last saveCategories call.
 */
package sg.cylera.sdkosp.tool;

import com.allenliu.library2.tool.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConstant;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;

public class CategoryCache {
    public static void saveCategories(List<CyleraPlaceCategory> categories) {
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(), "com_cylera_sdkosp_categories_key", categories);
    }

    public static List<CyleraPlaceCategory> loadCategories() {
        return SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(), "com_cylera_sdkosp_categories_key", new TypeToken<ArrayList<CyleraPlaceCategory>>() {
        }.getType());
    }

    /**
     * Returns null when nothing is stored or no id matches. The list is read twice: once for the
     * empty check and once for the search.
     */
    public static CyleraPlaceCategory findCategory(int categoryId) {
        if (isCategoriesEmpty()) {
            return null;
        }
        List<CyleraPlaceCategory> categories = loadCategories();
        for (CyleraPlaceCategory category : categories) {
            if (categoryId == category.id) {
                return category;
            }
        }
        return null;
    }

    /**
     * True when the read yields null or an empty list.
     */
    public static boolean isCategoriesEmpty() {
        List<CyleraPlaceCategory> list = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(), "com_cylera_sdkosp_categories_key", new TypeToken<ArrayList<CyleraPlaceCategory>>() {
        }.getType());
        return list == null || list.isEmpty();

    }


    /**
     * Collects, in stored order, the ids of categories whose name exactly equals an entry of
     * THIRD_CATEGORY. There is no break, so a name listed twice in the array adds the id twice.
     * There is no empty check either, so categories are expected to have been saved first.
     */
    public static List<Integer> getThirdCategoryIds() {
        List<Integer> thirdCategoryIds = new ArrayList<>();
        String[] thirdCategories = CyleraSDKConstant.THIRD_CATEGORY;
        for (CyleraPlaceCategory category : loadCategories()) {
            for (String thirdCategory : thirdCategories) {
                if (thirdCategory.equals(category.name)) {
                    thirdCategoryIds.add(category.id);
                }
            }
        }
        return thirdCategoryIds;
    }

    /**
     * Uses the same matching as getThirdCategoryIds but against BUS_STOP; the local array named
     * thirdCategories here holds the bus stop names.
     */
    public static List<Integer> getBusStopCategoryIds() {
        List<Integer> busStopCategoryIds = new ArrayList<>();
        String[] thirdCategories = CyleraSDKConstant.BUS_STOP;
        for (CyleraPlaceCategory category : loadCategories()) {
            for (String thirdCategory : thirdCategories) {
                if (thirdCategory.equals(category.name)) {
                    busStopCategoryIds.add(category.id);
                }
            }
        }
        return busStopCategoryIds;
    }
}
