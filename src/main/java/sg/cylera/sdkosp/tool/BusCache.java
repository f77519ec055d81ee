/*
 * Stores a list of places with their buses as JSON through SPUtils under one key, and tracks
 * Runnables that are posted elsewhere to the CyleraNetRequests handler so they can be taken off
 * its queue later. findBuses reads and parses the whole stored list on every call.
 */
package sg.cylera.sdkosp.tool;

import com.allenliu.library2.tool.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.Bus;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public class BusCache {
    private static List<Runnable> pendingCallbacks = new ArrayList<>();

    public static List<CyleraPlace> loadBusPlaces() {
        return SPUtils.readObjectFromJsonArray(CyleraSDK.getContext(), "com_cylera_sdkosp_bus_key", new TypeToken<ArrayList<CyleraPlace>>() {
        }.getType());
    }

    public static void saveBusPlaces(List<CyleraPlace> places) {
        SPUtils.saveObjectToJsonStr(CyleraSDK.getContext(), "com_cylera_sdkosp_bus_key", places);
    }

    /**
     * Returns the buses of the first stored place with that id, or null when nothing is stored or
     * no id matches.
     */
    public static List<Bus> findBuses(int placeId) {
        List<CyleraPlace> allPlaces = loadBusPlaces();
        if (allPlaces != null) {
            for (CyleraPlace place : allPlaces) {
                if (place.id == placeId) {
                    return place.buses;
                }
            }
        }
        return null;
    }

    /**
     * Any earlier entry is cleared first, so the list holds at most one callback: the latest one
     * added.
     */
    public static void addPendingCallback(Runnable runnable) {
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            pendingCallbacks.clear();
        }
        pendingCallbacks.add(runnable);
    }

    /**
     * Removes each tracked callback from the handler's queue but keeps the list; only the next add
     * clears it.
     */
    public static void cancelPendingCallbacks() {
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            for (Runnable callback : pendingCallbacks) {
                CyleraNetRequests.getHandler().removeCallbacks(callback);
            }
        }
    }
}
