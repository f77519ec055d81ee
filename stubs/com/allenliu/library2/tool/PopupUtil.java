// Replacement for the unpublished com.allenliu library2 popup helper, written from its callers.
package com.allenliu.library2.tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupUtil {
    // Full-width, content-high popup; animStyle is applied only when it is a style id (> 0).
    public static PopupWindow getPopPuPopupWindow(Context context, int layoutId, int animStyle, boolean focusable) {
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        if (animStyle > 0) popupWindow.setAnimationStyle(animStyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
