/*
 * Screen that shows how to follow a WeChat public account for customer service. onCreate sets up
 * the image loader and clipboard, wires the views and posts a WeChatPublicInfoProcess request. The
 * main-looper handler fills the title, name and description with the returned account name and
 * loads the account icon. The copy button puts the stored name on the clipboard and opens WeChat
 * when it is installed. Until a reply arrives the name is empty, so copying only shows a toast.
 * The back button and the surrounding space both close the screen.
 */
package com.weldatra.paysdk.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.model.PublicInfoResponse;
import com.weldatra.paysdk.request.wechat.WeChatPublicInfoProcess;
import com.weldatra.paysdk.utils.StringUtil;

public class WeChatPublicInfoActivity extends MCHBaseActivity {
    BitmapUtils bitmapUtils;
    private ClipData clipData;
    private ClipboardManager clipboardManager;
    private TextView copyButton;
    private TextView descView;
    private ImageView iconView;
    private TextView nameView;
    /**
     * Stays empty until message 48 arrives; CopyClickListener checks it before copying.
     */
    String publicAccount = "";
    /**
     * Its single %s is replaced by the account name when the reply arrives.
     */
    String descTemplate = "1.微信搜索\"%s\"公众号,关注即可;\n2.微信扫一扫下方二维码,关注即可;";
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // request failed, obj carries the message
                case 0:
                // Message 135 is shown as a toast with its text, the same as a failure.
                case 135:
                    ToastUtil.show(WeChatPublicInfoActivity.this, (String) msg.obj);
                    break;
                // public account info received
                case 48:
                    PublicInfoResponse response = (PublicInfoResponse) msg.obj;
                    WeChatPublicInfoActivity.this.publicAccount = response.name;
                    WeChatPublicInfoActivity.this.titleView.setText(String.format("关注公众号\"%s\"联系客服", response.name));
                    WeChatPublicInfoActivity.this.nameView.setText(String.format("\"%s\"公众号", response.name));
                    WeChatPublicInfoActivity.this.descView.setText(String.format(WeChatPublicInfoActivity.this.descTemplate, response.name));
                    // BitmapUtils loads the image from iconUrl into the icon view without blocking
                    // the handler.
                    WeChatPublicInfoActivity.this.bitmapUtils.display(WeChatPublicInfoActivity.this.iconView, response.iconUrl);
                    break;
            }
        }
    };
    /**
     * Declared after the handler, but the handler only reads it after initViews has assigned it,
     * because onCreate calls initViews before loadPublicInfo.
     */
    private TextView titleView;

    class BackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            WeChatPublicInfoActivity.this.finish();
        }
    }

    class SpaceClickListener implements View.OnClickListener {
        public void onClick(View v) {
            WeChatPublicInfoActivity.this.finish();
        }
    }

    class CopyClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Stops the copy when the name has not loaded yet or the reply held an empty name.
            if (StringUtil.isEmpty(WeChatPublicInfoActivity.this.publicAccount)) {
                ToastUtil.show(WeChatPublicInfoActivity.this, "公众号为空");
                return;
            }
            // The label is only a description of the clip; the pasted text is the account name.
            WeChatPublicInfoActivity.this.clipData = ClipData.newPlainText("Simple text", WeChatPublicInfoActivity.this.publicAccount);
            WeChatPublicInfoActivity.this.clipboardManager.setPrimaryClip(WeChatPublicInfoActivity.this.clipData);
            ToastUtil.show(WeChatPublicInfoActivity.this, "已复制");
            // open WeChat when it is installed
            Intent launchIntent = WeChatPublicInfoActivity.this.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (launchIntent != null) {
                WeChatPublicInfoActivity.this.startActivity(launchIntent);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout("mch_activity_wechatpublic"));
        this.bitmapUtils = new BitmapUtils(this);
        // Must be set before the copy button is usable, since CopyClickListener uses it without a
        // null check.
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        initViews();
        loadPublicInfo();
    }

    private void loadPublicInfo() {
        new WeChatPublicInfoProcess().post(this.handler);
    }

    public void initViews() {
        findViewById(getId("btn_mch_publicinfo_back")).setOnClickListener(new BackClickListener());
        findViewById(getId("ll_publicinfo_space")).setOnClickListener(new SpaceClickListener());
        this.titleView = (TextView) findViewById(getId("txt_public_title"));
        this.descView = (TextView) findViewById(getId("txt_public_desc"));
        this.nameView = (TextView) findViewById(getId("txt_public_name"));
        this.copyButton = (TextView) findViewById(getId("btn_copy_publicinfo"));
        this.iconView = (ImageView) findViewById(getId("img_public_icon"));
        this.copyButton.setOnClickListener(new CopyClickListener());
    }
}
