/*
 * A Mapbox MapView whose drawing is clipped to a curved path along its top. init reads arcHeight
 * and bgColor from the RoundCutView styleable. onMeasure records the exact width and height and
 * calls updateShape, which builds the path. onDraw clips the canvas to that path before the map
 * draws. The path runs as a quadratic curve from the left edge at arcHeight, pulled toward the top
 * centre, to the right edge at arcHeight, and is closed by a straight line back.
 */
package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.maps.MapView;

import sg.cylera.sdkosp.R;

public class RoundCutMapView extends MapView {

    private Context context;
    private int arcHeight;
    private int bgColor;
    private Paint paint;
    private Rect rect;
    private Path path;

    private int width;
    private int height;

    public RoundCutMapView(@NonNull Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public RoundCutMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public RoundCutMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCutView);
        // Without the attribute arcHeight is 0, and the curve then lies flat along the top edge.
        arcHeight = typedArray.getDimensionPixelSize(R.styleable.RoundCutView_arcHeight, 0);
        bgColor = typedArray.getColor(R.styleable.RoundCutView_bgColor, 0);
        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
    }

    private void updateShape() {

        rect = new Rect(0, arcHeight, width, height);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);

        // arc along the top edge, used as the clip region
        path.moveTo(0, arcHeight);
        // The control point lies at the top centre, but the curve only reaches halfway up. For
        // width 1080 and arcHeight 60 it runs from (0,60) to (1080,60) and peaks at (540,30),
        // since 0.25·60 + 0.5·0 + 0.25·60 = 30.
        path.quadTo(width/2, 0, width, arcHeight);
        path.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sw = MeasureSpec.getSize(widthMeasureSpec);
        int mw = MeasureSpec.getMode(widthMeasureSpec);
        int sh = MeasureSpec.getSize(heightMeasureSpec);
        int mh = MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY specs update the stored size. Otherwise the previous values, initially 0,
        // are kept, and setMeasuredDimension replaces whatever super.onMeasure measured.
        if (mw == MeasureSpec.EXACTLY) {
            width = sw;
        }
        if (mh == MeasureSpec.EXACTLY) {
            height = sh;
        }
        setMeasuredDimension(width, height);
        updateShape();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so the map's own drawing is limited to the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
