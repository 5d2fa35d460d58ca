/*
 * Paged game list with pull-to-refresh and load-more. The page field drives loadGames, which posts
 * a GameListRequest for that page. The main-looper handler appends each received page to gameList,
 * notifies the adapter, and ends both the refresh and load-more animations whatever the outcome.
 * Pull-to-refresh clears the list and restarts at page 1. Load-more increments the page first, and
 * a failure steps it back so the next load-more asks for the same page again. initViews must run
 * before the first loadGames because the handler uses the adapter and the refresh layout.
 */
package com.weldatra.paysdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.mch.smartrefresh.layout.SmartRefreshLayout;
import com.mch.smartrefresh.layout.api.RefreshLayout;
import com.mch.smartrefresh.layout.footer.ClassicsFooter;
import com.mch.smartrefresh.layout.header.ClassicsHeader;
import com.mch.smartrefresh.layout.listener.OnLoadMoreListener;
import com.mch.smartrefresh.layout.listener.OnRefreshListener;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.adapter.GameListAdapter;
import com.weldatra.paysdk.model.GameItem;
import com.weldatra.paysdk.model.GameListResponse;
import com.weldatra.paysdk.request.game.GameListRequest;

import java.util.ArrayList;
import java.util.List;

public class MCHMoreChuanQiGameActivity extends MCHBaseActivity {
    private GameListAdapter adapter;
    /**
     * Handed to the adapter in initViews and never reassigned; the handler and refresh listener
     * change it in place, then call notifyDataSetChanged.
     */
    private List<GameItem> gameList = new ArrayList<>();
    private final Handler handler = new GameListHandler(Looper.getMainLooper());
    private ListView listView;
    /**
     * 1-based number of the last page requested.
     */
    int page = 1;
    private SmartRefreshLayout refreshLayout;

    class GameListHandler extends Handler {
        GameListHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // request failed, obj carries the message
                case 0:
                    ToastUtil.show(MCHMoreChuanQiGameActivity.this, (String) msg.obj);
                    // Undoes load-more's increment so the failed page is requested again. Math.max
                    // keeps the value at least 1: a failed first page leaves page at 1, not 0.
                    MCHMoreChuanQiGameActivity.this.page = Math.max(1, MCHMoreChuanQiGameActivity.this.page - 1);
                    break;
                // a page of games received
                case 41:
                    GameListResponse response = (GameListResponse) msg.obj;
                    // Each page's games go after those already listed; only a refresh empties the
                    // list.
                    MCHMoreChuanQiGameActivity.this.gameList.addAll(response.games);
                    MCHMoreChuanQiGameActivity.this.adapter.notifyDataSetChanged();
                    break;
            }
            // Both finish calls run for every message, including unknown codes, so neither
            // animation is left running.
            MCHMoreChuanQiGameActivity.this.refreshLayout.finishRefresh();
            MCHMoreChuanQiGameActivity.this.refreshLayout.finishLoadMore();
        }
    }

    class BackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            MCHMoreChuanQiGameActivity.this.finish();
        }
    }

    class SpaceClickListener implements View.OnClickListener {
        public void onClick(View v) {
            MCHMoreChuanQiGameActivity.this.finish();
        }
    }

    class RefreshListener implements OnRefreshListener {
        public void onRefresh(RefreshLayout layout) {
            // The list is emptied on screen before the new first page is requested.
            MCHMoreChuanQiGameActivity.this.gameList.clear();
            MCHMoreChuanQiGameActivity.this.adapter.notifyDataSetChanged();
            MCHMoreChuanQiGameActivity.this.page = 1;
            MCHMoreChuanQiGameActivity.this.loadGames();
        }
    }

    class LoadMoreListener implements OnLoadMoreListener {
        public void onLoadMore(RefreshLayout layout) {
            // Incremented before the request so loadGames asks for the next page; case 0 steps it
            // back on failure.
            MCHMoreChuanQiGameActivity.this.page = MCHMoreChuanQiGameActivity.this.page + 1;
            MCHMoreChuanQiGameActivity.this.loadGames();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout("mch_activity_moregame"));
        initViews();
        loadGames();
    }

    private void loadGames() {
        GameListRequest request = new GameListRequest();
        // The page goes out as a string, e.g. page 3 becomes "3".
        request.setPage("" + this.page);
        request.post(this.handler);
    }

    private void initViews() {
        findViewById(getId("btn_mch_moregame_back")).setOnClickListener(new BackClickListener());
        findViewById(getId("ll_moregame_space")).setOnClickListener(new SpaceClickListener());
        this.refreshLayout = (SmartRefreshLayout) findViewById(getId("refersh_moregame"));
        this.listView = (ListView) findViewById(getId("list_moregame"));
        this.adapter = new GameListAdapter(this, this.gameList);
        this.listView.setAdapter(this.adapter);
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        this.refreshLayout.setOnRefreshListener(new RefreshListener());
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        this.refreshLayout.setOnLoadMoreListener(new LoadMoreListener());
    }
}
