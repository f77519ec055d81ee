/*
 * A LinearLayoutManager whose smoothScrollToPosition starts a LinearSmoothScroller with a fixed
 * per-pixel speed. The scroller takes its scroll direction from this manager's
 * computeScrollVectorForPosition and targets the given position.
 */
package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    private Context context ;

    public SmoothScrollLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(context) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return SmoothScrollLayoutManager.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    //返回：滑过1px时经历的时间(ms)。
                    @Override
                    protected float  calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The speed is the same per physical length on any screen: 50 ms per inch.
                        // At 480 dpi that is about 0.104 ms per pixel, so 1000 pixels take about
                        // 104 ms.
                        return 50f / displayMetrics.densityDpi;
                    }

                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }


}
