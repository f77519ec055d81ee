package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import sg.cylera.sdkosp.R;

public class VerticalDashLine extends View {

    Paint paint;

    public VerticalDashLine(Context context) {
        super(context);
        init();
    }

    public VerticalDashLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalDashLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.cylera_warm_grey));
        // The intervals are in pixels after conversion. At density 3 they are 9 px on and 6 px
        // off, and phase 0 starts every line with a dash at y = 0.
        paint.setPathEffect(new DashPathEffect(new float[]{SizeUtils.dp2px(3), SizeUtils.dp2px(2)}, 0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // one dashed vertical line per pixel column
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // drawLines takes four floats per line: x0, y0, x1, y1. For width 2 the array holds
        // (0,0,0,h) and (1,0,1,h). With the paint's default stroke width of 0, each line is a
        // one-pixel hairline.
        float[] floats = new float[width * 4];
        for (int i = 0; i < width; i++) {
            floats[4 * i + 0] = i;
            floats[4 * i + 1] = 0;
            floats[4 * i + 2] = i;
            floats[4 * i + 3] = height;
        }
        canvas.drawLines(floats, paint);
    }
}
