/*
 * Applies a bundled font to any number of TextViews through Calligraphy. The four methods differ
 * only in the string resource that names the font path, which is read from the CyleraSDK context.
 */
package sg.cylera.sdkosp.tool;

import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class FontHelper {
    /**
     * Passing no views does nothing; each view gets the font whose path is given by
     * cylera_font_bold.
     */
    public static void applyBoldFont(TextView... textViews) {
        for (TextView textView : textViews) {
            CalligraphyUtils.applyFontToTextView(CyleraSDK.getContext(), textView, CyleraSDK.getContext().getString(R.string.cylera_font_bold));
        }
    }

    public static void applyMediumFont(TextView... textViews) {
        for (TextView textView : textViews) {
            CalligraphyUtils.applyFontToTextView(CyleraSDK.getContext(), textView, CyleraSDK.getContext().getString(R.string.cylera_font_medium));
        }
    }

    public static void applyLightFont(TextView... textViews) {
        for (TextView textView : textViews) {
            CalligraphyUtils.applyFontToTextView(CyleraSDK.getContext(), textView, CyleraSDK.getContext().getString(R.string.cylera_font_light));
        }
    }

    public static void applyRegularFont(TextView... textViews) {
        for (TextView textView : textViews) {
            CalligraphyUtils.applyFontToTextView(CyleraSDK.getContext(), textView, CyleraSDK.getContext().getString(R.string.cylera_font_regular));
        }
    }

}
