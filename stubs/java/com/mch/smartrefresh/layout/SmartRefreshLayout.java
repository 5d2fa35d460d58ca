// Stand-in of the SmartRefresh pull-to-refresh layout (outside code):
// a pull down at the top of its content calls onRefresh, a pull up at its end calls onLoadMore;
// the header or footer shows until finishRefresh or finishLoadMore. The header, footer and both
// listeners are to be set.
package com.mch.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.mch.smartrefresh.layout.api.RefreshLayout;
import com.mch.smartrefresh.layout.listener.OnLoadMoreListener;
import com.mch.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final float PULL_DISTANCE = 100;
    private View header;
    private View footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRefreshHeader(View header) {
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void setRefreshFooter(View footer) {
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // the content takes what the header and footer leave, so that both show
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean busy = header.getVisibility() == VISIBLE || footer.getVisibility() == VISIBLE;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !busy) {
            float pulled = event.getY() - downY;
            // Only the distance from down to up counts, against a fixed 100 pixels. The real
            // layout follows the drag with animation and triggers at a rate of the header's
            // height.
            if (pulled > PULL_DISTANCE && !content.canScrollVertically(-1)) {
                header.setVisibility(VISIBLE);
                refreshListener.onRefresh(this);
            } else if (-pulled > PULL_DISTANCE && !content.canScrollVertically(1)) {
                footer.setVisibility(VISIBLE);
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public RefreshLayout finishRefresh() {
        // Hides at once, whereas the real finishRefresh animates the header away.
        header.setVisibility(GONE);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        footer.setVisibility(GONE);
        return this;
    }
}
