/*
 * Reads, writes and searches two JSON lists kept through SPUtils: all places under the places key,
 * and a visit history under the history key. Most lookups read and parse the stored list again on
 * every call. When a place has no level one id, its own id is used instead, so a top-level place
 * groups with the places that point to it. Several helpers change the caller's lists in place
 * rather than returning copies.
 */
package sg.cylera.sdkosp.tool;

import com.allenliu.library2.tool.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public class PlaceCache {
    /**
     * True when the read yields null or an empty list.
     */
    public static boolean isPlacesEmpty() {
        List<CyleraPlace> list = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(), "com_cylera_sdkosp_places_key", new TypeToken<ArrayList<CyleraPlace>>() {
        }.getType());
        return list == null || list.isEmpty();

    }

    public static void savePlaces(List<CyleraPlace> places) {
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(), "com_cylera_sdkosp_places_key", places);
    }

    public static List<CyleraPlace> loadPlaces() {
        return SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(), "com_cylera_sdkosp_places_key", new TypeToken<ArrayList<CyleraPlace>>() {
        }.getType());
    }

    /**
     * Matches cached places against an index. With a level one id, it matches by category name and
     * level one id, plus the level two id ignoring case when one is given; without a level one id,
     * it matches by category alone. Any exception, such as a non-numeric level one id or no stored
     * list, makes the result null. Example: for index level one "12" and a place with no
     * level_one_id and id 12, the fallback gives 12 == 12, which is a match.
     */
    public static List<CyleraPlace> findPlacesByIndex(CyleraIndex index) {
        if (index == null) {
            return null;
        }
        List<CyleraPlace> places = new ArrayList<>();
        try {
            List<CyleraPlace> cachedPlaces = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(), "com_cylera_sdkosp_places_key", new TypeToken<ArrayList<CyleraPlace>>() {
            }.getType());
            if (index.getLevelOneId() != null) {
                int levelOneId = Integer.valueOf(index.getLevelOneId());
                for (CyleraPlace place : cachedPlaces) {
                    int placeLevelOneId = (place.level_one_id == null ? place.id : place.level_one_id);
                    if (index.getLevelTwoId() != null) {
                        if (place.category != null && index.getCategory().equals(place.category.name) && placeLevelOneId == levelOneId && index.getLevelTwoId().equalsIgnoreCase(place.level_two_id)) {
                            places.add(place);
                            LogUtils.e("match levelOneId:" + levelOneId + "\n" + "match levelTwoId:" + place.level_two_id + "\n" + "current iteration levelOneId:" + place.level_one_id);
                        }
                    } else {
                        if (place.category != null && index.getCategory().equals(place.category.name) && placeLevelOneId == levelOneId) {
                            places.add(place);
                            LogUtils.e("match levelOneId:" + levelOneId + "\n" + "current iteration levelOneId:" + place.level_one_id);
                        }
                    }
                }
            } else {
                // With no level one id, a request for the funshops category is answered with
                // retail places whose name contains the funshop string, both compared ignoring
                // case; any other category is matched by exact name.
                for (CyleraPlace place : cachedPlaces) {
                    if (CyleraSDK.getContext().getString(R.string.cylera_funshops).equalsIgnoreCase(index.getCategory())) {
                        if (place.category != null && place.category.name.equalsIgnoreCase(CyleraSDK.getContext().getString(R.string.cylera_Retail)) && place.name.toLowerCase().contains(CyleraSDK.getContext().getString(R.string.cylera_funshop).toLowerCase())) {
                            places.add(place);
                        }
                    } else {
                        if (place.category != null && index.getCategory().equals(place.category.name)) {
                            places.add(place);
                        }
                    }


                }
            }


            return places;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets the argument's level_one_id to its own id when absent, which changes the caller's
     * object. Returns the cached places with the same category name and the same level one group,
     * or null on any exception, such as a place without a category or nothing stored.
     */
    public static List<CyleraPlace> findPlacesOfSameLevelOne(CyleraPlace place) {
        if (place == null) {
            return null;
        }
        if (place.level_one_id == null) {
            place.level_one_id = place.id;
        }
        List<CyleraPlace> places = new ArrayList<>();
        try {
            List<CyleraPlace> cachedPlaces = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(), "com_cylera_sdkosp_places_key", new TypeToken<ArrayList<CyleraPlace>>() {
            }.getType());
            int levelOneId = Integer.valueOf(place.level_one_id);
            for (CyleraPlace compared : cachedPlaces) {
                int placeLevelOneId = (compared.level_one_id == null ? compared.id : compared.level_one_id);
                if (compared.category != null && place.category.name.equals(compared.category.name) && placeLevelOneId == levelOneId) {
                    places.add(compared);
                }
            }
            return places;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Returns null for an index without a level one id or when nothing is cached. Nothing is caught
     * here, so a level one id must be numeric and every cached place needs a category. The first
     * match in list order is returned, and a level two id narrows the choice.
     */
    public static CyleraPlace findPlaceByIndex(CyleraIndex index) {
        if (index == null)
            return null;
        List<CyleraPlace> cachedPlaces = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(), "com_cylera_sdkosp_places_key", new TypeToken<ArrayList<CyleraPlace>>() {
        }.getType());
        if (cachedPlaces == null || index.getLevelOneId() == null)
            return null;
        Integer levelOneId = Integer.valueOf(index.getLevelOneId());
        for (CyleraPlace place : cachedPlaces) {
            int placeLevelOneId = (place.level_one_id == null ? place.id : place.level_one_id);
            if (index.getCategory().equals(place.category.name) && placeLevelOneId == levelOneId) {
                if (index.getLevelTwoId() != null) {
                    // Level two is compared case-sensitively here, unlike in findPlacesByIndex.
                    if (index.getLevelTwoId().equals(place.level_two_id)) {
                        return place;
                    }
                } else {
                    return place;
                }
            }
        }
        return null;
    }

    /**
     * Appends the place unless an equal one (by CyleraPlace.equals) is already present, then
     * rewrites the whole history list, which keeps insertion order.
     */
    public static void addToHistory(CyleraPlace place) {
        List<CyleraPlace> places = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(), "com_cylera_sdkosp_places_history_key", new TypeToken<ArrayList<CyleraPlace>>() {
        }.getType());
        if (places == null) {
            places = new ArrayList<>();
        }
        if (!places.contains(place)) {
            places.add(place);
        }
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(), "com_cylera_sdkosp_places_history_key", places);
    }

    public static List<CyleraPlace> loadHistory() {
        List<CyleraPlace> places = SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(), "com_cylera_sdkosp_places_history_key", new TypeToken<ArrayList<CyleraPlace>>() {
        }.getType());
        return places;
    }

    /**
     * Returns the first cached place whose lowercased name contains the cylera_sentosa_start
     * string or a second fixed substring; returns null when nothing is stored or nothing matches.
     */
    public static CyleraPlace findSentosaPlace() {
        if (PlaceCache.isPlacesEmpty()) {
            return null;
        } else {
            for (CyleraPlace cachedPlace : PlaceCache.loadPlaces()) {
                if (cachedPlace.name.toLowerCase().contains(CyleraSDK.getContext().getString(R.string.cylera_sentosa_start).toLowerCase()) || cachedPlace.name.toLowerCase().contains("vivo")) {
                    return cachedPlace;
                }
            }
        }
        return null;
    }


    /**
     * Linear search of the given list for the first place with that id; the list must be non-null.
     */
    public static CyleraPlace findPlaceByIdIn(List<CyleraPlace> cachedPlaces, int placeId) {
        for (CyleraPlace place : cachedPlaces) {
            if (place.id == placeId) {
                return place;
            }
        }
        return null;
    }

    /**
     * Same search over the cached places; returns null when nothing is stored.
     */
    public static CyleraPlace findPlaceById(int placeId) {
        List<CyleraPlace> cachedPlaces = loadPlaces();
        if (cachedPlaces == null) {
            return null;
        }
        for (CyleraPlace place : cachedPlaces) {
            if (place.id == placeId) {
                return place;
            }
        }
        return null;
    }

    /**
     * Appends the end places to the start list, dropping those whose id already appears in it, and
     * returns the start list itself. Both lists are changed and must be non-null, and removal goes
     * through equals on the start entries that share an id. Example: with start ids [1, 2] and end
     * ids [2, 3], the start's 2 is collected, end loses its equal 2 and becomes [3], and start
     * becomes [1, 2, 3].
     */
    public static List<CyleraPlace> mergePlaces(List<CyleraPlace> startLevelOnePlaces, List<CyleraPlace> endLevelOnePlaces) {
        List<CyleraPlace> samePlaceList = new ArrayList<>();
        if (startLevelOnePlaces != null && startLevelOnePlaces.size() > 0 && endLevelOnePlaces != null && endLevelOnePlaces.size() > 0) {
            for (CyleraPlace compared : endLevelOnePlaces) {
                for (CyleraPlace source : startLevelOnePlaces) {
                    if (source.id == compared.id) {
                        samePlaceList.add(source);
                    }
                }
            }
        }
        endLevelOnePlaces.removeAll(samePlaceList);
        startLevelOnePlaces.addAll(endLevelOnePlaces);
        LogUtils.e("endPlace size:" + startLevelOnePlaces.size());
        return startLevelOnePlaces;
    }

    /**
     * Matches each cached place's category name against the given names, ignoring case; the break
     * keeps a place from being added twice when names repeat. Returns null when nothing is stored,
     * and every cached place needs a category.
     */
    public static List<CyleraPlace> findPlacesByCategoryNames(String... categoryNames) {
        List<CyleraPlace> allPlaces = PlaceCache.loadPlaces();
        List<CyleraPlace> matchPlaces = new ArrayList<>();
        if (allPlaces == null) {
            return null;
        }
        for (CyleraPlace place : allPlaces) {
            String categoryName = place.category.name;
            for (String name : categoryNames) {
                if (categoryName.equalsIgnoreCase(name)) {
                    matchPlaces.add(place);
                    break;
                }
            }
        }
        return matchPlaces;
    }


    /**
     * Removes from mergePlaces, in place, every entry whose id appears in targetPlaces, and
     * returns that same list; with null or empty targets it comes back unchanged. Example: merge
     * ids [4, 5, 6] with target ids [5] leaves [4, 6].
     */
    public static List<CyleraPlace> removeMatchingPlaces(List<CyleraPlace> mergePlaces, List<CyleraPlace> targetPlaces) {
        List<CyleraPlace> samePlaces = new ArrayList<>();
        if (targetPlaces != null && targetPlaces.size() > 0) {
            for (CyleraPlace targetPlace : targetPlaces) {
                for (CyleraPlace mergePlace : mergePlaces) {
                    if (mergePlace.id == targetPlace.id) {
                        samePlaces.add(mergePlace);
                        LogUtils.e("src and target same endPlace id:" + mergePlace.id);
                    }
                }
            }
            if (samePlaces != null && samePlaces.size() > 0) {
                mergePlaces.removeAll(samePlaces);
            }
        }
        return mergePlaces;
    }

    /**
     * True when any place has a level_one_id equal to the current place's, so
     * currentPlace.level_one_id must be non-null. No fallback to the id is applied here.
     */
    public static boolean hasSameLevelOne(List<CyleraPlace> places, CyleraPlace currentPlace) {
        if (places != null && places.size() > 0) {
            for (CyleraPlace place : places) {
                if (currentPlace.level_one_id.equals(place.level_one_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses CyleraPlace.equals rather than comparing ids.
     */
    public static boolean containsPlace(CyleraPlace currentPlace) {
        List<CyleraPlace> cachedPLaces = loadPlaces();
        if (cachedPLaces != null && cachedPLaces.size() > 0) {
            for (CyleraPlace place : cachedPLaces) {
                if (place.equals(currentPlace)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes, in place, every place whose level_one_id equals the current one's, so each place in
     * the list needs a non-null level_one_id. Matches are collected first and removed afterwards,
     * so the list is never changed while it is being iterated.
     */
    public static void removeSameLevelOne(List<CyleraPlace> places, CyleraPlace currentPlace) {
        if (places != null && places.size() > 0) {
            List<CyleraPlace> sameLevelOnePlaces = new ArrayList<>();
            for (CyleraPlace place : places) {
                if (place.level_one_id.equals(currentPlace.level_one_id)) {
                    sameLevelOnePlaces.add(place);
                }
            }
            places.removeAll(sameLevelOnePlaces);
        }
    }
}
