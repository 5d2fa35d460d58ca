/*
 * Keeps at most one floating ImageView on top of an activity's content. Its image is loaded from
 * the URL cached under floating_pic. The view is held in a field, so stopFloating can later detach
 * the same view that startFloating added.
 */
package com.weldatra.open;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.weldatra.paysdk.utils.CacheUtil;

public class MCApi {
    private ImageView floatingView;

    /** Shows the floating icon, with the cached floating_pic, over the game's activity. */
    public void startFloating(Context context) {
        // Any earlier icon is removed first, so repeated starts never stack two icons.
        stopFloating(context);
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) context;
        floatingView = new ImageView(activity);
        new BitmapUtils(activity).display(floatingView, CacheUtil.get("floating_pic", activity));
        activity.addContentView(floatingView, new FrameLayout.LayoutParams(120, 120, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void stopFloating(Context context) {
        if (floatingView != null && floatingView.getParent() != null) {
            ((ViewGroup) floatingView.getParent()).removeView(floatingView);
        }
        // The field is cleared even if the view was never attached, so the next start begins
        // fresh.
        floatingView = null;
    }
}
