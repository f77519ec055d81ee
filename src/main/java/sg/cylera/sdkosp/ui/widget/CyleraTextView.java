/*
 * An AppCompatTextView whose constructors all call init, which turns off the extra font padding so
 * the text's box fits the font's ascent and descent without the added top and bottom space.
 */
package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CyleraTextView extends AppCompatTextView {

    public CyleraTextView(Context context) {
        super(context);
        init();
    }

    public CyleraTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CyleraTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setIncludeFontPadding(false);
    }
}
