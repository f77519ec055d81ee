/*
 * Opens CyleraSuggestionActivity from the context CyleraSDK supplies, either by suggestion id or
 * with the suggestion object itself. Both methods add a user id and a SUGGESTION_MODE extra that
 * names the matching mode constant, alongside the id or data extra.
 */
package sg.cylera.sdkosp.tool;

import android.content.Intent;

import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConstant;
import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;
import sg.cylera.sdkosp.ui.activity.CyleraSuggestionActivity;

/**
 * Starts CyleraSuggestionActivity from the SDK context.
 */
public class SuggestionHelper {
    public static void launchSuggestionById(String userId, Integer suggestionId) {
        Intent intent = new Intent(CyleraSDK.getContext(), CyleraSuggestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("SUGGESTION_MODE", CyleraSDKConstant.SUGGESTION_MODE_BY_ID);
        intent.putExtra("SUGGESTION_ID", suggestionId);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CyleraSDK.getContext().startActivity(intent);
    }

    public static void launchSuggestion(CyleraSuggestion suggestion) {
        Intent intent = new Intent(CyleraSDK.getContext(), CyleraSuggestionActivity.class);
        // Here the user id comes from UserPlanStore rather than from the caller.
        intent.putExtra("userId", UserPlanStore.getUserId());
        intent.putExtra("SUGGESTION_MODE", CyleraSDKConstant.SUGGESTION_MODE_BY_DATA);
        // Compiles only because CyleraSuggestion is Serializable or Parcelable.
        intent.putExtra("SUGGESTION_DATA", suggestion);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CyleraSDK.getContext().startActivity(intent);
    }
}
