/*
 * Shows the SDK's small alert dialogs, all titled with the shared tips string. showMessage only
 * informs. The two place dialogs name the place and pass their one button to a listener the caller
 * supplies. Every method builds and shows its dialog at once and keeps no reference to it.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public class TipDialogHelper {
    /**
     * Shows a cancelable tip dialog. The OK button has a null listener, so it only dismisses the
     * dialog.
     */
    public static void showMessage(Context context, String msg) {
        // The context must be able to host a dialog, normally an Activity; with an application
        // context, show() fails.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.cylera_tips))
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.ok), null)
                .show();
    }


    /**
     * place must be non-null because its name is formatted into the message. The single negative
     * button runs onAddHistoryListener and dismisses the dialog.
     */
    public static void showPlaceWrongDialog(Context context, CyleraPlace place, DialogInterface.OnClickListener onAddHistoryListener) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.cylera_tips))
                .setMessage(context.getString(R.string.cylera_place_wrong, place.name))
                .setNegativeButton(context.getString(R.string.cylera_noted_add_dismiss), onAddHistoryListener)
                .create()
                .show();
    }

    /**
     * Same layout as showPlaceWrongDialog, but with the closed-place message.
     */
    public static void showPlaceClosedDialog(Context context, CyleraPlace place, DialogInterface.OnClickListener onAddHistoryListener) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.cylera_tips))
                .setMessage(context.getString(R.string.cylera_place_closed, place.name))
                .setNegativeButton(context.getString(R.string.cylera_noted_add_dismiss), onAddHistoryListener)
                .create()
                .show();
    }
}
