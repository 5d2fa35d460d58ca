// Stand-in of the SmartRefresh pull-to-refresh layout (outside code):
// the line shown below the list while more loads.
package com.mch.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        // This text is fixed, unlike the real footer's changing states.
        setText("正在加载...");
    }
}
