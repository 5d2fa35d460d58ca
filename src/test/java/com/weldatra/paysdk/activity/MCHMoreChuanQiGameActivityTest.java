/*
 * Robolectric tests that drive the more-games activity's list through touches on its
 * pull-to-refresh layout, against the local stub server. open starts the server before setting up
 * the activity, because the activity asks for page one on its own: the first test awaits three
 * rows without any gesture. pull acts on the list, name reads a row, and every wait on the server
 * goes through TestServer.await.
 */
package com.weldatra.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.paysdk.TestServer;
import com.weldatra.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MCHMoreChuanQiGameActivityTest {
    private MCHMoreChuanQiGameActivity activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        TestServer.start();
        activity = Robolectric.setupActivity(MCHMoreChuanQiGameActivity.class);
        list = activity.findViewById(activity.getId("list_moregame"));
    }

    private void pull(float distance) {
        android.view.View layout = activity.findViewById(activity.getId("refersh_moregame"));
        // Only the gap between the two y values counts. A distance of -300 moves the finger up and
        // loads more, and 300 moves it down and refreshes; both are past the layout's 100-pixel
        // threshold.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 400 + distance, 0));
    }

    private String name(int row) {
        // Asks the adapter for the row's view with no view to reuse, so any row can be read
        // whether or not it is on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(activity.getId("txt_game_name"))).getText().toString();
    }

    @Test
    public void listsPageOneAppendsPageTwoAndRefreshes() throws Exception {
        // The server gives three games a page. Page one fills rows 0 to 2, and the pull up fetches
        // page two, which adds rows 3 and 4.
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("烈焰传奇", name(0));
        pull(-300);
        TestServer.await(() -> list.getAdapter().getCount() == 5);
        assertEquals("龙城传奇", name(4));
        pull(300);
        // This is not awaited: the refresh empties the list before page one comes back.
        assertEquals(0, list.getCount());
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("烈焰传奇", name(0));
    }

    @Test
    public void serverErrorIsToastedAndBackCloses() throws Exception {
        // A code other than 200 makes the server reply with this code and msg instead of data.
        StubServer.data.setProperty("game_list.code", "500");
        StubServer.data.setProperty("game_list.msg", "服务器维护中");
        pull(300);
        TestServer.await(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(activity.getId("btn_mch_moregame_back")).performClick();
        assertTrue(activity.isFinishing());
    }
}
