// Stand-in of the SmartRefresh pull-to-refresh layout (outside code).
package com.mch.smartrefresh.layout.listener;

import com.mch.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
