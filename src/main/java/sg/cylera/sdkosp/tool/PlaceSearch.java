/*
 * Case-insensitive keyword search over places: a place matches when its lower-cased name contains
 * the keyword, or failing that its lower-cased tag text does. searchPlaces reads the cached place
 * list, while searchPlacesIn filters a list the caller supplies; both keep the input order and add
 * each place at most once.
 */
package sg.cylera.sdkosp.tool;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public class PlaceSearch {
    public static List<CyleraPlace> searchPlaces(String keyword){
        String lower=keyword.toLowerCase();
        List<CyleraPlace> results=new ArrayList<>();
        List<CyleraPlace> places=PlaceCache.loadPlaces();
        for(CyleraPlace place:places){
            String name=place.name.toLowerCase();

            // Pattern.quote makes regex characters in the keyword literal, so with find this is a
            // plain substring test; an empty keyword matches every place.
            Pattern pattern=Pattern.compile(".*"+Pattern.quote(lower)+".*");
            Matcher matcher=pattern.matcher(name);
            if(matcher.find()){
                LogUtils.e("cylera_search result:"+place.name);
                results.add(place);
            }else{
                String all_tags = place.all_tags;
                if(all_tags!=null){
                    if(pattern.matcher(all_tags.toLowerCase()).find()){
                        results.add(place);
                    }
                }
            }
        }
        return results;
    }

    public static List<CyleraPlace> searchPlacesIn(String keyword,List<CyleraPlace> places){
        String lower=keyword.toLowerCase();
        List<CyleraPlace> results=new ArrayList<>();
        for(CyleraPlace place:places) {
            // Same matching as searchPlaces, applied to the given list instead of the cache.
            String name=place.name.toLowerCase();

            Pattern pattern=Pattern.compile(".*"+Pattern.quote(lower)+".*");
            Matcher matcher=pattern.matcher(name);
            if(matcher.find()){
                LogUtils.e("cylera_search result:"+place.name);
                results.add(place);
            }else{
                String all_tags = place.all_tags;
                if(all_tags!=null){
                    if(pattern.matcher(all_tags.toLowerCase()).find()){
                        results.add(place);
                    }
                }
            }
        }
        return  results;
    }
}
