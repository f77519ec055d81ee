/*
 * Shows one itinerary suggestion and, if the user accepts it, edits the itinerary's place-id list
 * and sends the new plan. Mode 1, the default, fetches the suggestion by id and reveals the frame
 * when GET_SUGGESTION_BY_ID succeeds; mode 2 reads a parcelled suggestion and binds it at once.
 * Accepting applies the suggestion type (add, remove, replace or switch) to itinerary_place_ids,
 * converts the list with buildPlan and calls updatePlan. The PLAN_UPDATE reply is rebroadcast to
 * the map, plan and card listeners, saved, and closes the screen. Suggestion polling is paused
 * when the screen opens and resumed in onDestroy.
 */
package sg.cylera.sdkosp.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraSuggestionLayoutBinding;
import sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraSuggestionResp;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.tool.ImageLoader;
import sg.cylera.sdkosp.tool.PlanUtils;

public class CyleraSuggestionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Type names compared case-insensitively with suggestion.type.
     */
    private final String addType = "add";
    private final String removeType = "remove";
    private final String replaceType = "replace";
    private final String noneType = "none";
    private final String switchType = "switch";
    private CyleraSuggestionLayoutBinding binding;

    // 1 for fetching suggestion using id
    // 2 for using suggestion data sent from putExtra
    private int mode;

    // suggestion to display
    private CyleraSuggestion suggestion;
    /**
     * Read from the extras in both modes, but it is required to be non-null only in mode 1.
     */
    private String userId;

    @Override
    public void init() {

        // Paired with onDestroy, which posts the same event with true.
        EventPoster.postEventWithFlag(CyleraEventType.PAUSE_POLLING_SUGGESTIONS, false);
        BarUtils.transparentStatusBar(this);

        // read passed in params

        mode = getIntent().getIntExtra("SUGGESTION_MODE", 1);

        binding.cardClose.setOnClickListener(this);
        binding.cardUpdate.setOnClickListener(this);


        // Any mode other than 1 or 2 loads nothing, and applyMode then does nothing either.
        switch (mode) {

            case 1:
                loadSuggestionById();
                break;
            case 2:
                readSuggestionExtra();
                break;
            default:
                break;
        }

        // Runs after loading starts. Mode 1 hides the frame until the fetch reply arrives; mode 2
        // binds immediately.
        applyMode();
    }

    private void applyMode() {

        switch (mode) {

            case 1:
                // hide the frame until the suggestion is loaded
                binding.frameParent.setVisibility(View.GONE);
                break;
            case 2:
                bindSuggestion();
                break;
            default:
                break;
        }
    }

    private void readSuggestionExtra() {

        suggestion = getIntent().getParcelableExtra("SUGGESTION_DATA");
        userId = getIntent().getStringExtra("userId");

        if (suggestion == null) {
            // bindSuggestion, called next through applyMode, also finishes on a null suggestion.
            finish();
        }
    }

    private void loadSuggestionById() {

        // -1 marks a missing extra; without an id or a userId the screen closes.
        int suggestionId = getIntent().getIntExtra("SUGGESTION_ID", -1);
        userId = getIntent().getStringExtra("userId");
        if (suggestionId != -1 && userId != null) {
            // request the suggestion json
            requestSuggestion(userId, suggestionId);
        } else {
            finish();
        }

    }

    private void requestSuggestion(String userId, int suggestion_id) {

        showLoadingProgressBar();

        // The id is sent as a string; the reply comes back as a GET_SUGGESTION_BY_ID event.
        CyleraNetRequests.fetchSuggestion(suggestion_id + "");
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.cylera_suggestion_layout);
        init();
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {

        // Hidden for every incoming event, whatever its type or outcome.
        dimissProgressBar();

        if (event.isSuccessful()) {

            switch (event.getEventType()) {

                case CyleraEventType.GET_SUGGESTION_BY_ID:
                    suggestion = ((CyleraSuggestionResp) event.getData()).suggestion;
                    binding.frameParent.setVisibility(View.VISIBLE);
                    bindSuggestion();
                    break;

                // The none-type update path relies on this event to close the screen.
                case CyleraEventType.MARK_SUGGESTION_READ:

                    finish();
                    break;


                case CyleraEventType.PLAN_UPDATE:
                    CyleraPlanBuildResp data = (CyleraPlanBuildResp) event.getData();

                    // update plan here
                    EventPoster.postPlanDataRefreshToMap(data.itinerary);
                    // The new itinerary goes to the map, to the plan refresh, and to the
                    // MODIFY_TODAY_PLAN event below, and is then saved before closing.
                    EventPoster.postPlanDataRefresh(data.itinerary);

                    // post the plan update event
                    CommonEvent<CyleraPlanResult> toCardEvent = new CommonEvent<>();
                    toCardEvent.setEventType(CyleraEventType.MODIFY_TODAY_PLAN);
                    toCardEvent.setSuccessful(true);
                    toCardEvent.setData(data.itinerary);
                    EventPoster.postEvent(toCardEvent);
                    PlanUtils.saveTripResult(data.itinerary);
                    finish();
                    break;

                default:
                    break;
            }
        } else {

            // Only a failed fetch closes the screen; a failed plan update or mark-read leaves it
            // open with the progress bar hidden.
            if (event.getEventType() == CyleraEventType.GET_SUGGESTION_BY_ID) {
                finish();
            }
        }

    }

    /**
     * Each message and destination block is hidden when its field is null. The none type shows
     * only the close button, labelled OK; every other type shows update plus a cancel button.
     */
    private void bindSuggestion() {

        if (suggestion == null) {
            finish();
            return;
        }

        if (suggestion.message_1 == null) {
            binding.linearMessageOne.setVisibility(View.GONE);
        } else {
            binding.linearMessageOne.setVisibility(View.VISIBLE);
            binding.tvMessageOne.setText(suggestion.message_1);
        }
        if (suggestion.message_2 == null) {
            binding.linearMessageTwo.setVisibility(View.GONE);
        } else {
            binding.linearMessageTwo.setVisibility(View.VISIBLE);
            binding.tvMessageTwo.setText(suggestion.message_2);
        }

        if (suggestion.item1 == null) {
            binding.linearDestOne.setVisibility(View.GONE);
        } else {
            binding.linearDestOne.setVisibility(View.VISIBLE);
            bindDestinationOne();
        }

        if (suggestion.item2 == null) {
            binding.linearDestTwo.setVisibility(View.GONE);
        } else {
            binding.linearDestTwo.setVisibility(View.VISIBLE);
            bindDestinationTwo();
        }

        if (noneType.equalsIgnoreCase(suggestion.type)) {
            binding.cardUpdate.setVisibility(View.GONE);
            binding.cardClose.setVisibility(View.VISIBLE);
            binding.tvClose.setText(getString(R.string.ok));
        } else {
            binding.cardUpdate.setVisibility(View.VISIBLE);
            binding.cardClose.setVisibility(View.VISIBLE);
            binding.tvClose.setText(getString(R.string.cylera_cancel));
        }
    }

    /**
     * Fills one place card: the stay time comes from visiting_time, and the hours line joins a
     * green "open" label with operation_hours in blue-grey.
     */
    private void bindPlaceItem(CyleraSuggestionPlaceItemBinding view, CyleraPlace place) {

        view.tvName.setText(place.name);
        view.tvStayTime.setText(mActivity.getString(R.string.cylera_stay_time, DisplayFormatter.formatMinutes(place.visiting_time)));

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(mActivity.getString(R.string.cylera_open)).setForegroundColor(ContextCompat.getColor(mActivity, R.color.cylera_mid_green));
        spanUtils.append(place.operation_hours).setForegroundColor(ContextCompat.getColor(mActivity, R.color.cylera_blue_grey));

        view.tvArrivalTime.setText(spanUtils.create());

        ImageLoader.loadImage(place.thumbnail).into(view.ivCover);
    }

    private void bindDestinationOne() {


        // The position of item1 in the itinerary, shown 1-based: an id at index 2 displays as 3.
        // An id not in the list gives -1 and so displays as 0.
        int index = suggestion.itinerary_place_ids.indexOf(suggestion.item1.id);
        LogUtils.e(index);
        binding.tvDestOne.setText(getString(R.string.cylera_suggestion_dest_one, index + 1));
        bindPlaceItem(binding.cyleraPlaceItem1, suggestion.item1);
    }

    private void bindDestinationTwo() {

        // Picks the icon and label by type. The none type and unknown types keep the layout's
        // defaults, and item2 is bound regardless.
        String suggstionType = suggestion.type;

        // set proper icons here

        if (replaceType.equalsIgnoreCase(suggstionType)) {
            binding.ivType.setImageResource(R.drawable.cylera_suggestion_replace);
            binding.tvDestTwo.setText("Replace with:");
        } else if (addType.equalsIgnoreCase(suggstionType)) {
            binding.ivType.setImageResource(R.drawable.cylera_suggestion_add);
            binding.tvDestTwo.setText("Add one more destination:");

        } else if (removeType.equalsIgnoreCase(suggstionType)) {
            binding.ivType.setImageResource(R.drawable.cylera_suggestion_remove);
            binding.tvDestTwo.setText("Skip the following destination:");
        } else if (switchType.equalsIgnoreCase(suggstionType)) {

            // The 1-based position of item2 in the itinerary, as for destination one.
            int index = suggestion.itinerary_place_ids.indexOf(suggestion.item2.id);
            binding.ivType.setImageResource(R.drawable.cylera_suggestion_switch);
            binding.tvDestTwo.setText("Switch with #" + (index + 1) + " destination:");
        } else if (noneType.equalsIgnoreCase(suggstionType)) {

        }

        bindPlaceItem(binding.cyleraPlaceItem2, suggestion.item2);
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        if (viewId == R.id.card_close) {
            // close the dialog and mark suggestion as read
            CyleraNetRequests.markSuggestionRead(suggestion.id + "");
            finish();
        } else if (viewId == R.id.card_update) {
            // apply the changes to the plan and then repalces the plan
            showLoadingProgressBar();

            // The suggestion's own list is edited in place before being sent.
            List<Integer> list = suggestion.itinerary_place_ids;
            String type = suggestion.type;

            if (replaceType.equalsIgnoreCase(type)) { // update the plan
                // Puts item2 at item1's position: [4,7,9] with item1 7 and item2 5 becomes
                // [4,5,9]. If item1 is not in the list, the screen closes without an update.
                int index = list.indexOf(suggestion.item1.id);
                if (index != -1) {

                    // replace plan
                    list.set(index, suggestion.item2.id);
                    CyleraNetRequests.updatePlan(suggestion.itinerary_id + "", buildPlan(list));
                } else {

                    dimissProgressBar();
                    finish();
                }

            } else if (addType.equalsIgnoreCase(type)) {  // add one more destination
                // The new destination goes to the end of the list.
                list.add(suggestion.item2.id);
                CyleraNetRequests.updatePlan(suggestion.itinerary_id + "", buildPlan(list));
            } else if (removeType.equalsIgnoreCase(type)) { // remove one destination
                // The cast makes this List.remove(Object), which removes the id value rather than
                // the element at that index. If the id is absent, the unchanged list is still
                // sent.
                list.remove((Integer) suggestion.item2.id);

                CyleraNetRequests.updatePlan(suggestion.itinerary_id + "", buildPlan(list));
            } else if (switchType.equalsIgnoreCase(type)) {
                // swtich destinations
                int index1 = list.indexOf(suggestion.item1.id);
                int index2 = list.indexOf(suggestion.item2.id);

                // Swaps the two positions. For example, [4,7,9] with item1 7 and item2 9 becomes
                // [4,9,7]. If either id is missing, no update is sent and the dialog closes.
                if ((index1 != -1) && (index2 != -1)) {
                    list.set(index2, suggestion.item1.id);
                    list.set(index1, suggestion.item2.id);
                    CyleraNetRequests.updatePlan(suggestion.itinerary_id + "", buildPlan(list));
                } else {
                    dimissProgressBar();
                    finish();
                }

            } else if (noneType.equalsIgnoreCase(type)) { // show up only
                // This path does not finish the screen itself; it closes when MARK_SUGGESTION_READ
                // succeeds.
                CyleraNetRequests.markSuggestionRead(suggestion.id + "");
            }
        }
    }

    /**
     * Unboxes the ids into an int array in the same order and uses the first id as the start
     * place, so [4,9,7] gives place_ids {4,9,7} with start 4. An empty list gives an empty array
     * and leaves start_place_id unset.
     */
    private CyleraPlan buildPlan(List<Integer> list) {

        CyleraPlan plan = new CyleraPlan();

        int[] placeIds = new int[list.size()];

        for (int i = 0; i < list.size(); i++) {
            placeIds[i] = list.get(i);
        }

        if ((list != null) && (list.size() > 0)) {
            // take the first element as starting point
            plan.start_place_id = placeIds[0];

        }

        plan.place_ids = placeIds;

        return plan;

    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so polling resumes however the screen closes.
        EventPoster.postEventWithFlag(CyleraEventType.PAUSE_POLLING_SUGGESTIONS, true);
        super.onDestroy();
    }
}
