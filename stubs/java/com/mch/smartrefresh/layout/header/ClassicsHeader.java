// Stand-in of the SmartRefresh pull-to-refresh layout (outside code):
// the line shown above the list while it refreshes.
package com.mch.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        // This text is fixed, unlike the real header's changing states.
        setText("正在刷新...");
    }
}
