// Stand-in of the SmartRefresh pull-to-refresh layout (outside code).
package com.mch.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
