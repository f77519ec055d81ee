/*
 * Overlays an error page on whatever this FrameLayout already holds. init inflates and binds the
 * error view once. The chained setters store the icon, title, button texts and listeners, and show
 * applies them all on the main thread, adding the error view as a child the first time. reset
 * hides the view and clears the title and both button listeners, so after a reset those must be
 * set again before the next show. The icon, texts, showClose and closeListener stay as they were.
 * The title bar's left button calls reset and then the close listener.
 */
package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraErrorPageLayoutErrorViewBinding;
import sg.cylera.sdkosp.task.MainThread;
import sg.cylera.sdkosp.tool.FontHelper;

/**
 * 错误页面布局
 */
public class CyleraErrorPageLayout extends FrameLayout {

    /**
     * Becomes true inside the first show runnable, once errorView has been added. reset only posts
     * a hide when it is already true.
     */
    boolean attached = false;
    private View errorView;
    private CyleraErrorPageLayoutErrorViewBinding binding;
    private String title, positiveText, negativeText;
    private OnClickListener positiveListener, negativeListener;
    private boolean showClose = true;
    @DrawableRes
    private int iconRes = R.drawable.cylera_sad;
    private OnClickListener closeListener;

    public CyleraErrorPageLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CyleraErrorPageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CyleraErrorPageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CyleraErrorPageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public CyleraErrorPageLayout setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public CyleraErrorPageLayout setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public CyleraErrorPageLayout setCloseListener(OnClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public CyleraErrorPageLayout setTitle(String title) {
        this.title = title;
        return this;
    }

    public CyleraErrorPageLayout setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public CyleraErrorPageLayout setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public CyleraErrorPageLayout setPositiveListener(OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public CyleraErrorPageLayout setNegativeListener(OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    private void init() {
        // With a null parent the inflated root gets no layout params, so the later addView gives
        // it FrameLayout's default params, which match the parent in both directions.
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.cylera_error_page_layout_error_view, null);
        binding = DataBindingUtil.bind(errorView);
        // reset runs before the close listener, so the listener sees the page already hidden and
        // the title and button listeners cleared.
        binding.titlebar.setLeftClickListener(v -> {
            reset();
            if (closeListener != null) {
                closeListener.onClick(v);
            }
        });
    }

    public void show(String text) {
        // All view work happens inside this runnable, and the fields are read when it executes.
        // show can therefore be called from a worker thread.
        MainThread.runOnMainThread(() -> {
            // the error view is added lazily on first show
            if (!attached) {
                attached = true;
                addView(errorView);
            }
            // Needed on repeat shows: children added to the layout after the error view would
            // otherwise draw on top of it.
            errorView.bringToFront();
            errorView.setVisibility(View.VISIBLE);
            FontHelper.applyRegularFont(binding.tvError);
            FontHelper.applyMediumFont(binding.tvNegative, binding.tvPositive);
            binding.ivIcon.setImageResource(iconRes);
            binding.tvError.setText(text);
            // A null title hides the whole title bar, and the close button inside it goes with it.
            if (title != null) {
                binding.titlebar.setVisibility(View.VISIBLE);
                binding.titlebar.setTitle(title);
            } else {
                binding.titlebar.setVisibility(View.GONE);
            }
            // Whether a button appears depends on its listener, not its text. A listener with no
            // text set shows the card with empty text.
            if (positiveListener != null) {
                binding.cardPositive.setVisibility(View.VISIBLE);
                binding.tvPositive.setText(positiveText);
                binding.cardPositive.setOnClickListener(positiveListener);
            } else {
                binding.cardPositive.setVisibility(View.GONE);
            }
            if (negativeListener != null) {
                binding.cardNegative.setVisibility(View.VISIBLE);
                binding.tvNegative.setText(negativeText);
                binding.cardNegative.setOnClickListener(negativeListener);
            } else {
                binding.cardNegative.setVisibility(View.GONE);
            }
            // setLeftIcon(0) makes the title bar hide its left icon. The left container's click
            // listener stays attached.
            if (!showClose) {
                binding.titlebar.setLeftIcon(0);
            } else {
                binding.titlebar.setLeftIcon(R.drawable.delete);
            }

        });
    }

    /**
     * The fields are cleared at once on the calling thread, while the hide is posted to the main
     * thread. Before the first show, nothing is hidden, because the error view is not yet a child.
     */
    public void reset() {
        if (attached) {
            MainThread.runOnMainThread(() -> {
                errorView.setVisibility(View.GONE);
            });
        }
        title = null;
        positiveListener = null;
        negativeListener = null;
    }
}
