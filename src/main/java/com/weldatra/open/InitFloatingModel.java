/*
 * Lazily created singleton that asks the server for floating-window settings and turns the SDK's
 * floating control on or off from the reply. initFloating stores the context and posts a
 * FloatingRequest; the reply reaches a main-looper handler, where message 112 passes the settings
 * to handleFloating and 113 only logs and closes the transparent activity if one is open.
 * handleFloating uses the stored context, so initFloating must run before any reply is handled.
 * The coupon flag and FlagControl.isFloatingOpen are left set for other code to read.
 */
package com.weldatra.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldatra.paysdk.activity.MCHTransparencyActivity;
import com.weldatra.paysdk.bean.FloatingInfo;
import com.weldatra.paysdk.request.floating.FloatingRequest;
import com.weldatra.paysdk.utils.CacheUtil;
import com.weldatra.paysdk.utils.Logger;

public class InitFloatingModel {
    private static final String TAG = "InitFloatingModel";
    private static InitFloatingModel instance;
    private Context context;

    class FloatingHandler extends Handler {
        FloatingHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // floating settings received
                case 112:
                    InitFloatingModel.this.handleFloating((FloatingInfo) msg.obj);
                    return;
                // request ended with a message instead of settings
                case 113:
                    Logger.log(InitFloatingModel.TAG, msg.obj.toString());
                    if (MCHTransparencyActivity.instance != null) {
                        MCHTransparencyActivity.instance.close();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public boolean haveNewCoupon;
    /**
     * Bound to the main looper, so handleFloating and the activity close run on the UI thread.
     */
    private final Handler handler = new FloatingHandler(Looper.getMainLooper());

    /**
     * Not synchronized: the first caller creates the one instance and later calls return it.
     */
    public static InitFloatingModel getInstance() {
        if (instance == null) {
            instance = new InitFloatingModel();
        }
        return instance;
    }

    public void initFloating(Context context) {
        this.context = context;
        new FloatingRequest().post(this.handler);
    }

    private void handleFloating(FloatingInfo response) {
        // Status 1 turns floating on: the coupon flag is true only when newCouponFlag is exactly
        // "1", the picture is cached under floating_pic and the floating view is started. Any
        // other status clears the coupon flag, closes the transparent activity and stops the
        // floating view.
        if (response.getStatus() == 1) {
            this.haveNewCoupon = "1".equals(response.newCouponFlag);
            CacheUtil.save("floating_pic", response.getFloatingPic(), this.context);
            MCApiFactory.getMCApi().startFloating(this.context);
            FlagControl.isFloatingOpen = true;
            return;
        }
        this.haveNewCoupon = false;
        if (MCHTransparencyActivity.instance != null) {
            MCHTransparencyActivity.instance.close();
        }
        MCApiFactory.getMCApi().stopFloating(this.context);
        FlagControl.isFloatingOpen = false;
    }
}
