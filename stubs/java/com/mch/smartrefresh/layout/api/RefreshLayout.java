// Stand-in for the SmartRefresh pull-to-refresh layout (outside code no registry serves).
package com.mch.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
