/*
 * Persists the current user id and per-user plan lists through SPUtils, each list stored as JSON
 * under the user id plus a fixed suffix. Methods without a user id argument read the stored id
 * first, which is an empty string when none has been set. Boolean flags share the same store under
 * caller-chosen keys.
 */
package sg.cylera.sdkosp.tool;

import com.allenliu.library2.tool.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;

public class UserPlanStore {
    /**
     * True when the id is null, nothing is stored, or the stored list is empty.
     */
    public static boolean hasNoSavedPlans(String userId){
        List<CyleraPlanResult> plans = getPlansForUser(userId);
        if(plans!=null && plans.size()>0){
            return false;
        }
        return true;
    }

    public static void saveUserPlans(String userId,List<CyleraPlanResult> plans){
        // A null list first removes that user's stored entry.
        if(plans==null){
            SPUtils.remove(CyleraSDK.getContext(),userId+"_user_plan_list_key");
        }
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(),userId+"_user_plan_list_key",plans);

    }
    public static void saveCurrentUserPlans(List<CyleraPlanResult> plans){
        if(plans==null){
            SPUtils.remove(CyleraSDK.getContext(),getUserId()+"_user_plan_list_key");
        }
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(),getUserId()+"_user_plan_list_key",plans);

    }

    public static void setUserId(String userId){
        SPUtils.put(CyleraSDK.getContext(),"userId",userId);
    }

    public static String getUserId(){
        String userId= (String) SPUtils.get(CyleraSDK.getContext(),"userId","");
        return userId;
    }

    public static List<CyleraPlanResult> getCurrentUserPlans(){
        String userId=getUserId();
        Type type = new TypeToken<ArrayList<CyleraPlanResult>>() {}.getType();
        return SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),userId+"_user_plan_list_key",type);

    }

    public static List<CyleraPlanResult> getPlansForUser(String userId){
        if(userId==null){
            return null;
        }
        Type type = new TypeToken<ArrayList<CyleraPlanResult>>() {}.getType();
        return SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(),userId+"_user_plan_list_key",type);

    }

    /**
     * The plan entry is removed before the id because its key is built from the current id;
     * reversed, it would target the key for an empty id.
     */
    public static void clearUserSession(){
        SPUtils.remove(CyleraSDK.getContext(),getUserId()+"_user_plan_list_key");
        SPUtils.remove(CyleraSDK.getContext(),"userId");
    }

    public static void saveFlag(String key,boolean flag){
        SPUtils.put(CyleraSDK.getContext(),key,flag);
    }

    /**
     * Missing keys read as false, and any exception from the read or the cast also gives false.
     */
    public static boolean getFlag(String key){
        try {
            return (boolean) SPUtils.get(CyleraSDK.getContext(), key, false);
        }catch (Exception e){
            return false;
        }
    }

}
