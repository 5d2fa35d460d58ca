// Stand-in for the SmartRefresh pull-to-refresh layout (outside code no registry serves).
package com.mch.smartrefresh.layout.listener;

import com.mch.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
