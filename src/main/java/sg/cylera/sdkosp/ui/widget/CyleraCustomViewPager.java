package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the plan screen that pages only through its tabs: swipes are left to the pages
 * (the map, the draggable list and the bottom pager).
 */
public class CyleraCustomViewPager extends ViewPager {

    public CyleraCustomViewPager(Context context) {
        super(context);
    }

    public CyleraCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
