/*
 * Builds and edits CyleraPlan place lists, checks a trip's times against a place's promotion
 * window or temporary closures, and keeps the locally stored list of CyleraPlanResult trips
 * current. The plan helpers work in two ways. One returns a new plan holding only the fields that
 * differ from a base plan, and the other overwrites the base plan itself. All trip helpers read
 * and write the same list through UserPlanStore. saveTripResult updates that list on a ThreadPools
 * worker and then posts a list-refresh event on the main thread, while the other trip helpers work
 * on the caller's thread.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlaceTempClosure;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.task.MainThread;
import sg.cylera.sdkosp.task.Task;
import sg.cylera.sdkosp.task.ThreadPools;

/**
 * Holds only static helpers and no fields, so the only state shared between calls is the list kept
 * by UserPlanStore.
 */
public class PlanUtils {

    /**
     * copy plan with a list of places/stops
     */
    public static CyleraPlan copyPlanWithPlaces(CyleraPlan base, boolean needReverse, List<CyleraPlace> places) {
        // The result starts empty and receives only fields that differ from base, so it is a set
        // of changes rather than a full copy. base is dereferenced without a null guard here and
        // below, so it must not be null.
        CyleraPlan plan = new CyleraPlan();
        if (places != null) {
            // update place ids
            boolean needUpdatePlaceIds = false;
            // An empty but non-null list still allocates a zero-length array, which is what gets
            // stored if the empty list counts as a change.
            int[] placeIds = new int[places.size()];
            if (places.size() > 0) {
                for (int i = 0; i < places.size(); i++) {
                    placeIds[i] = places.get(i).id;
                    // compare the place ids
                    if (base.place_ids != null && base.place_ids.length == placeIds.length) {
                        if (placeIds[i] != base.place_ids[i]) {
                            needUpdatePlaceIds = true;
                        }
                    } else {
                        needUpdatePlaceIds = true;
                    }
                }
            } else {
                // An empty list counts as a change only if base still holds ids; then place_ids
                // becomes empty and both start and next ids are cleared.
                if (base.place_ids != null && base.place_ids.length != 0) {
                    needUpdatePlaceIds = true;
                }
            }
            if (needUpdatePlaceIds) {
                plan.place_ids = placeIds;
                // update start place id
                if (places.size() > 0) {
                    plan.start_place_id = placeIds[0];
                } else {
                    plan.start_place_id = null;
                    plan.next_place_id = null;
                }
            }
        } else {
            // A null list, unlike an empty one, always clears: place_ids becomes empty and
            // start_place_id null without comparing with base, while next_place_id is left
            // untouched.
            plan.start_place_id = null;
            plan.place_ids = new int[0];
        }

        if (needReverse) {
            // && binds tighter than ||, so this reads (base value true) or (base value null). Each
            // branch writes no_order_change only when it would change: reversing sets false if
            // base was true or unset, keeping order sets true if base was false or unset;
            // otherwise the new plan's own value stays.
            if (base != null && base.no_order_change != null && base.no_order_change || base.no_order_change == null) {
                plan.no_order_change = false;
            }
        } else {
            if (base.no_order_change != null && !base.no_order_change || base.no_order_change == null) {
                plan.no_order_change = true;
            }
        }
        return plan;
    }

    /**
     * set a list of place/stop on the plan
     */
    public static CyleraPlan setPlacesOnPlan(CyleraPlan base, boolean needReverse, List<CyleraPlace> places) {
        // Unlike copyPlanWithPlaces, this overwrites base in place and returns the same object,
        // and place_ids is replaced even when the ids already match.
        if (places != null) {
            int[] placeIds = new int[places.size()];
            for (int i = 0; i < places.size(); i++) {
                placeIds[i] = places.get(i).id;
            }
            base.place_ids = placeIds;
            // update start place id
            if (places.size() > 0) {
                base.start_place_id = placeIds[0];
            } else {
                base.start_place_id = null;
                base.next_place_id = null;
            }
        } else {
            // With a null list only start_place_id is cleared; place_ids and next_place_id keep
            // their old values.
            base.start_place_id = null;
        }

        // no_order_change is always written here, as the inverse of needReverse.
        if (needReverse) {
            base.no_order_change = false;
        } else {
            base.no_order_change = true;
        }
        return base;
    }

    /**
     * get the nearest trip still to come today
     */
    public static CyleraPlanResult getNextTripResult() {
        // Picks the stored trip with the earliest trip_leave_time that is later than now and
        // inside today's local calendar day. It returns null when none qualify or the store is
        // null or empty.
        List<CyleraPlanResult> userPlans = UserPlanStore.getCurrentUserPlans();
        long now = System.currentTimeMillis();
        Date date = Calendar.getInstance().getTime();
        // Formatting and parsing back with a date-only pattern truncates the current time to local
        // midnight, giving today and, one day later, tomorrow as the window bounds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayString = sdf.format(date);
        try {
            Date today = sdf.parse(todayString);
            Calendar c = Calendar.getInstance();
            c.setTime(today);
            c.add(Calendar.DAY_OF_MONTH, +1);
            Date tomorrow = c.getTime();
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date nearest = null;
            CyleraPlanResult nearestResult = null;
            if (userPlans != null && userPlans.size() > 0) {
                for (CyleraPlanResult result : userPlans) {
                    long leaveTimestamp = DisplayFormatter.parseTimestamp(result.trip_leave_time);
                    Date leaveTime = new Date(leaveTimestamp);
                    // All three comparisons are strict. Example: at 14:00, trips leaving at 09:00,
                    // 16:30 and 15:00 today and at 10:00 tomorrow yield the 15:00 trip; the 09:00
                    // one is past and the 10:00 one falls outside the day.
                    if (leaveTime.after(today) && leaveTime.before(tomorrow) && leaveTime.after(new Date(now))) {
                        if (nearest == null) {
                            nearest = leaveTime;
                            nearestResult = result;
                        } else {
                            // Strict after keeps the first of several trips that share the same
                            // leave time.
                            if (nearest.after(leaveTime)) {
                                nearest = leaveTime;
                                nearestResult = result;
                            }
                        }
                    }
                }
            }
            return nearestResult;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only places whose category name matches the promotions or events string (ignoring case) and
     * that have both start_date and end_date are checked. Every other case returns true, including
     * a null result. place and place.category are read without a null guard.
     */
    public static boolean isWithinPromotionPeriod(CyleraPlanResult result, CyleraPlace place) {
        if (result != null) {
            String startTime = result.trip_leave_time;
            String cate = place.category.name;
            String pStartDate = place.start_date;
            String pEndDate = place.end_date;
            if (CyleraSDK
                    .getContext()
                    .getString(R.string.cylera_promotions_category)
                    .equalsIgnoreCase(cate)
                    ||
                    CyleraSDK
                            .getContext()
                            .getString(R.string.cylera_events)
                            .equalsIgnoreCase(cate)) {

                if (pStartDate != null && pEndDate != null) {
                    long startTimestamp = DisplayFormatter.parseTimestamp(pStartDate);
                    long endTimestamp = DisplayFormatter.parseTimestamp(pEndDate);
                    Date startDate = new Date(startTimestamp);
                    Date endDate = new Date(endTimestamp);
                    long tripStartTimestamp = DisplayFormatter.parseTimestamp(startTime);
                    Date tripStartDate = new Date(tripStartTimestamp);
                    // Logs the raw and parsed place start and trip start values at error level
                    // through LogUtils.
                    LogUtils.e(pStartDate + "----" + startDate + "\n" + startTime + "----" + tripStartDate);
                    // The window is exclusive at both ends, so a trip leaving exactly at the start
                    // or end timestamp returns false.
                    if (tripStartDate.after(startDate) && tripStartDate.before(endDate)) {
                        return true;
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true at the first closure the trip is not clear of. It returns false for a null
     * result or for a place with a null or empty closure list.
     */
    public static boolean isTempClosedOnTrip(CyleraPlanResult result, CyleraPlace place) {
        if (result != null) {
            List<CyleraPlaceTempClosure> tmpClosure = place.temp_closure;
            if (tmpClosure != null && tmpClosure.size() > 0) {
                String leaveTime = result.trip_leave_time;
                String startTime = result.trip_start_time;

                long leaveTimestamp = DisplayFormatter.parseTimestamp(leaveTime);
                long startTimestamp = DisplayFormatter.parseTimestamp(startTime);
                Date leaveDate = new Date(leaveTimestamp);
                Date startDate = new Date(startTimestamp);
                for (CyleraPlaceTempClosure closure : tmpClosure) {
                    long closureStartDateTimestamp = DisplayFormatter.parseTimestamp(closure.startDate);
                    long closureReturnDateTimestamp = DisplayFormatter.parseTimestamp(closure.endDate);
                    Date startClosureDate = new Date(closureStartDateTimestamp);
                    Date endClosureDate = new Date(closureReturnDateTimestamp);
                    // the trip lies outside this closure
                    if (leaveDate.after(startDate) && (leaveDate.before(startClosureDate) || startDate.after(endClosureDate))) {
                        continue;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * is the category is attraction/event/trail/dinning/promotion
     */
    public static boolean isKnownCategory(String cat) {
        // Compares against five localized strings from the SDK context, ignoring case. A null cat
        // makes every equalsIgnoreCase call false, so the method returns false.
        String attr = CyleraSDK
                .getContext()
                .getString(R.string.cylera_attractions);
        String events = CyleraSDK
                .getContext()
                .getString(R.string.cylera_events);
        String trails = CyleraSDK
                .getContext()
                .getString(R.string.cylera_trails);
        String dinning = CyleraSDK
                .getContext()
                .getString(R.string.cylera_dining_category);
        String promotions = CyleraSDK
                .getContext()
                .getString(R.string.cylera_promotions_category);
        boolean known =
                attr.equalsIgnoreCase(cat)
                        || events.equalsIgnoreCase(cat)
                        || trails.equalsIgnoreCase(cat)
                        || dinning.equalsIgnoreCase(cat)
                        || promotions.equalsIgnoreCase(cat);
        if (known) {
            return true;
        }
        return false;
    }

    /**
     * pop up removal dialog
     */
    public static void showRemoveDialog(final Context context,
                                        String placeName,
                                        DialogInterface.OnClickListener onOkClick) {
        // placeName is formatted into the cylera_sure_to_remove message. Cancel has no listener,
        // so it only dismisses, and onOkClick runs on the positive button. The OK label comes from
        // the SDK context while the other texts use the passed context. show() runs at once, so
        // context must be able to display a dialog, such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.cylera_tips))
                .setMessage(context.getString(R.string.cylera_sure_to_remove, placeName))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .setPositiveButton(CyleraSDK.getContext().getString(R.string.ok), onOkClick)
                .show();
    }

    /**
     * save plan result
     */
    public static void saveTripResult(final CyleraPlanResult result) {
        // The read-modify-write of the stored list runs on a ThreadPools worker, so this method
        // returns before the save has happened.
        ThreadPools.getExecutor().execute(new Task() {

            @Override
            public void run() {
                // A null result returns early, so nothing is saved and no refresh event is posted.
                if (result == null) {
                    return;
                }
                List<CyleraPlanResult> currentResults = UserPlanStore.getCurrentUserPlans();
                if (currentResults != null && currentResults.size() > 0) {
                    int index = -1;
                    for (int i = 0; i < currentResults.size(); i++) {
                        // Ids match ignoring case, and each stored entry needs a non-null id. An
                        // existing trip is replaced at its position; a new one is inserted at
                        // index 0, ahead of older entries.
                        if (currentResults.get(i).id.equalsIgnoreCase(result.id)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        currentResults.set(index, result);
                    } else {
                        currentResults.add(0, result);
                    }
                    UserPlanStore.saveCurrentUserPlans(currentResults);
                } else {
                    // An empty or missing store starts a new list that holds only this result.
                    List<CyleraPlanResult> results = new ArrayList<>();
                    results.add(0, result);
                    UserPlanStore.saveCurrentUserPlans(results);
                }
                // The event is posted from the main thread only after the save call has returned,
                // so listeners that reload from local data see the new list.
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        EventPoster.postEventType(CyleraEventType.UPDATE_PLAN_LIST_USE_LCOAL_DATA);
                    }
                });
            }

            @Override
            public void afterExecuteOnUIThread() {
                // Only delegates to the default Task behaviour and adds nothing.
                super.afterExecuteOnUIThread();
            }
        });
    }

    /**
     * remove the result
     */
    public static void removeTripResult(String resultId) {
        // Runs on the caller's thread, unlike saveTripResult, and posts no refresh event
        // afterwards.
        List<CyleraPlanResult> currentPlans = UserPlanStore.getCurrentUserPlans();
        if (currentPlans != null && currentPlans.size() > 0) {
            int index = -1;
            for (int i = 0; i < currentPlans.size(); i++) {
                // resultId is the receiver of equalsIgnoreCase, so it must not be null. Only the
                // first case-insensitive match is removed.
                if (resultId.equalsIgnoreCase(currentPlans.get(i).id)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                currentPlans.remove(index);
            }
            // The list is saved back even when no match was found.
            UserPlanStore.saveCurrentUserPlans(currentPlans);
        }
    }

    public static List<CyleraPlanResult> getTripResults() {
        // Returns the store's list as is, with no filtering; the other helpers here treat a null
        // from the store as no trips.
        return UserPlanStore.getCurrentUserPlans();
    }
}
