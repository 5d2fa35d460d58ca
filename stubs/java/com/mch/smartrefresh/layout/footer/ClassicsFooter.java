// Stand-in for the SmartRefresh pull-to-refresh layout (outside code no registry serves):
// the line shown below the list while more loads.
package com.mch.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
    }
}
