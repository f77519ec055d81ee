/*
 * Either retries at once or shows a no-internet page on a CyleraErrorPageLayout, depending on
 * NetworkUtils.isConnected at call time. The page offers a retry button, a button that opens Wi-Fi
 * settings and an optional close button, with all texts taken from string resources.
 */
package sg.cylera.sdkosp.tool;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

public class ErrorPageHelper {
    /**
     * Always shows the close button.
     */
    public static void showNetworkError(CyleraErrorPageLayout pageLayout, View.OnClickListener tryAginListener) {
        showNetworkErrorPage(pageLayout, tryAginListener, true);
    }

    public static void showNetworkErrorPage(CyleraErrorPageLayout pageLayout, View.OnClickListener tryAginListener, boolean showClose) {
        // When connected, no page is shown and the retry listener runs immediately with a null
        // view, so the listener must not rely on its argument.
        if (NetworkUtils.isConnected()) {
            if (tryAginListener != null) {
                tryAginListener.onClick(null);
            }
        } else {
            pageLayout.setTitle(CyleraSDK.getContext().getString(R.string.cylera_no_internet))
                    .setCloseListener(v -> {
                        // Closing only resets the layout and triggers no retry.
                        pageLayout.reset();
                    })
                    .setNegativeText(CyleraSDK.getContext().getString(R.string.cylera_try_agin))
                    .setPositiveText(CyleraSDK.getContext().getString(R.string.cylera_connnect_free_wifi))
                    .setPositiveListener(v -> {
                        // Tries Wi-Fi settings first; if starting that activity throws, general
                        // settings open instead. NEW_TASK lets the start work from a non-Activity
                        // context.
                        try {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CyleraSDK.getContext().startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CyleraSDK.getContext().startActivity(intent);
                        }

                    })
                    .setShowClose(showClose)
                    .setNegativeListener(v -> {
                        // Retry acts only once the network is back; otherwise the click does
                        // nothing and the page stays. The page is reset before the listener runs.
                        if (NetworkUtils.isConnected()) {
                            if (tryAginListener != null) {
                                pageLayout.reset();
                                tryAginListener.onClick(v);
                            }
                        }
                    })
                    .show(CyleraSDK.getContext().getString(R.string.cylera_connect_wifi_hint));
        }
    }
}
