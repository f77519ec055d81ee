/*
 * Paints a filled shape in bgColor whose top edge is an arc. The shape is a rectangle from
 * arcHeight down to the bottom, plus the area between the chord at arcHeight and a quadratic curve
 * rising toward the top centre. init reads the attributes and gives the view a software layer.
 * onMeasure takes the exact sizes and rebuilds rect and an empty path. onDraw paints both parts
 * with the DST_ATOP transfer mode.
 */
package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import sg.cylera.sdkosp.R;

/**
 * 挖圆View
 */
public class RoundCutView extends View {

    private Context context;
    private int arcHeight;
    private int bgColor;
    private Paint paint;
    private Rect rect;
    private Path path;

    private int width;
    private int height;

    public RoundCutView(@NonNull Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public RoundCutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public RoundCutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCutView);
        arcHeight = typedArray.getDimensionPixelSize(R.styleable.RoundCutView_arcHeight, 0);
        bgColor = typedArray.getColor(R.styleable.RoundCutView_bgColor, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        // A software layer gives the view its own offscreen bitmap, and the DST_ATOP paint in
        // onDraw composites against that bitmap.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }

    private void initShape() {

        // The rectangle covers the part below the arc. For height 300 and arcHeight 60 it spans y
        // 60 to 300 across the full width.
        rect = new Rect(0, arcHeight, width, height);
        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sw = MeasureSpec.getSize(widthMeasureSpec);
        int mw = MeasureSpec.getMode(widthMeasureSpec);
        int sh = MeasureSpec.getSize(heightMeasureSpec);
        int mh = MeasureSpec.getMode(heightMeasureSpec);
        if (mw == MeasureSpec.EXACTLY) {
            width = sw;
        }
        if (mh == MeasureSpec.EXACTLY) {
            height = sh;
        }
        setMeasuredDimension(width, height);
        initShape();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // DST_ATOP keeps the alpha of the shape being drawn. Inside the shape, pixels already
        // painted keep their colour and transparent ones take bgColor. Pixels outside the shape
        // are untouched.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);

        canvas.drawRect(rect, paint);

        // A fill closes the open curve with a straight line back to its start. For width 1080 and
        // arcHeight 60 the filled cap peaks at (540,30), which is halfway toward the control
        // point.
        path.moveTo(0, arcHeight);
        path.quadTo(width/2, 0, width, arcHeight);
        canvas.drawPath(path, paint);
    }
}
