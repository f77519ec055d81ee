package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import sg.cylera.sdkosp.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Cap in pixels from the maxHeight attribute. 0 means no cap; it is the default and the value
     * when the view is built in code.
     */
    private int maxHeight = 0;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        readAttributes(null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView);
            maxHeight = array.getDimensionPixelOffset(R.styleable.MaxHeightRecyclerView_maxHeight, 0);
            array.recycle();
        }
    }

    /**
     * With a cap, the parent's height spec becomes AT_MOST maxHeight, or AT_MOST the parent's
     * height when that is smaller. The list can be shorter but never taller, even when the parent
     * asks for an exact larger size.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // a non-zero maxHeight caps the measured height
        if (maxHeight != 0) {
            int cap = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightSpec));
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(cap, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
