/*
 * A title bar built from cylera_titlebar_layout. Each constructor calls readAttributes, which
 * reads the icons, texts, title colour and a font code from the TitleBar styleable, inflates the
 * layout, applies the values to its views and adds it as this view's child. The setters later look
 * their views up again in contentView and return this for chaining. They depend on contentView
 * having been set by readAttributes.
 */
package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.tool.FontHelper;

/**
 * 各个页面的顶部titlebar的组件
 */
public class TitleBar extends FrameLayout {

    View contentView;
    private String title, leftTitle, rightTitle;
    private int leftIconRes, rightIconRes;
    private int titleColor;
    /**
     * Font code: "1" regular, "2" medium, "3" bold, "4" light. Any other value leaves the layout's
     * own font.
     */
    private String titleFont = "1";

    public TitleBar(Context context) {
        super(context);
        readAttributes(null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    /**
     * The content view is always inflated and added; without attributes it keeps the defaults
     * (white title, regular font). The setters find their views inside contentView.
     */
    private void readAttributes(AttributeSet attrs) {
        // With null attrs the array yields only defaults: icons 0, white title and null texts. The
        // font code then falls back to "1".
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
        leftIconRes = typedArray.getResourceId(R.styleable.TitleBar_left_img, 0);
        rightIconRes = typedArray.getResourceId(R.styleable.TitleBar_right_img, 0);
        titleColor = typedArray.getColor(R.styleable.TitleBar_title_text_color, Color.WHITE);
        title = typedArray.getString(R.styleable.TitleBar_title);
        rightTitle = typedArray.getString(R.styleable.TitleBar_right_title);
        leftTitle = typedArray.getString(R.styleable.TitleBar_left_title);
        titleFont = typedArray.getString(R.styleable.TitleBar_title_font);
        if (titleFont == null) {
            titleFont = "1";
        }

        // Inflated without a parent, the root has no layout params, so addView later gives it
        // FrameLayout's default params, which match the parent in both directions.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.cylera_titlebar_layout, null);
        ImageView leftIcon = contentView.findViewById(R.id.iv_left);
        ImageView rightIcon = contentView.findViewById(R.id.iv_right);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvRight = contentView.findViewById(R.id.tv_right);
        TextView tvLeft = contentView.findViewById(R.id.tv_left);

        if (titleFont.equalsIgnoreCase("1")) {
            FontHelper.applyRegularFont(tvTitle, tvRight, tvLeft);
        } else if (titleFont.equalsIgnoreCase("3")) {
            FontHelper.applyBoldFont(tvTitle, tvRight, tvLeft);
        } else if (titleFont.equalsIgnoreCase("2")) {
            FontHelper.applyMediumFont(tvTitle, tvRight, tvLeft);
        } else if (titleFont.equalsIgnoreCase("4")) {
            FontHelper.applyLightFont(tvTitle, tvRight, tvLeft);
        }

        tvTitle.setTextColor(titleColor);
        // Resource id 0 means no attribute was given, and the icon keeps whatever the layout
        // itself sets.
        if (leftIconRes != 0) {
            leftIcon.setImageResource(leftIconRes);
        }
        if (rightIconRes != 0) {
            rightIcon.setImageResource(rightIconRes);
        }
        // Null or empty texts are skipped, so the layout's own text stays.
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        }
        if (rightTitle != null && !rightTitle.isEmpty()) {
            tvRight.setText(rightTitle);
        }
        if (leftTitle != null && !leftTitle.isEmpty()) {
            tvLeft.setText(leftTitle);
        }
        addView(contentView);
        typedArray.recycle();
    }

    /**
     * Unlike readAttributes, here 0 hides the left icon, and any other id shows it again.
     */
    public TitleBar setLeftIcon(int iconRes) {
        leftIconRes = iconRes;
        ImageView leftIcon = contentView.findViewById(R.id.iv_left);
        if (iconRes == 0) {
            leftIcon.setVisibility(View.GONE);
        } else {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(iconRes);
        }
        return this;
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        // The listener goes on the whole left container, so a tap on either the icon or the left
        // text triggers it.
        contentView.findViewById(R.id.linear_left_container).setOnClickListener(listener);
        return this;
    }

    public TitleBar setRightClickListener(OnClickListener listener) {
        contentView.findViewById(R.id.linear_right_container).setOnClickListener(listener);
        return this;
    }

    public TitleBar setTitle(String title) {
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        return this;
    }
}
