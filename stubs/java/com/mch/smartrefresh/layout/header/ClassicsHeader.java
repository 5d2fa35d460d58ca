// Stand-in for the SmartRefresh pull-to-refresh layout (outside code no registry serves):
// the line shown above the list while it refreshes.
package com.mch.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
    }
}
