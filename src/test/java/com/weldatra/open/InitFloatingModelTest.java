/*
 * Checks that InitFloatingModel turns the floating icon on and off according to the server's
 * floating reply. It also checks that MCHTransparencyActivity is closed when the icon is off or
 * when the request fails. Properties in StubServer.data steer each reply.
 */
package com.weldatra.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldatra.paysdk.TestServer;
import com.weldatra.paysdk.activity.MCHTransparencyActivity;
import com.weldatra.paysdk.utils.CacheUtil;
import com.weldatra.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitFloatingModelTest {
    private Activity game;
    private ViewGroup content;

    @Before
    public void open() throws Exception {
        // Runs before each test, so each test begins after StubServer.reset.
        TestServer.start();
        game = Robolectric.setupActivity(Activity.class);
        // The floating icon is added to this content frame.
        content = game.findViewById(android.R.id.content);
    }

    @Test
    public void serverOnShowsTheIconAndOffRemovesIt() throws Exception {
        InitFloatingModel model = InitFloatingModel.getInstance();
        model.initFloating(game);
        // Waits for the drawable as well, because the picture arrives after the view is added.
        TestServer.await(() -> content.getChildCount() == 1 && ((ImageView) content.getChildAt(0)).getDrawable() != null);
        assertTrue(FlagControl.isFloatingOpen);
        assertTrue(model.haveNewCoupon);
        assertTrue(CacheUtil.get("floating_pic", game).endsWith("/img/floating.png"));

        // The next reply reports status 0, which is the off case.
        StubServer.data.setProperty("floating.data", "{\"status\":0}");
        // Opened before the second init so that its closing can be observed.
        MCHTransparencyActivity transparent = Robolectric.setupActivity(MCHTransparencyActivity.class);
        model.initFloating(game);
        TestServer.await(() -> !FlagControl.isFloatingOpen);
        assertEquals(0, content.getChildCount());
        assertFalse(model.haveNewCoupon);
        assertTrue(transparent.isFinishing());
    }

    @Test
    public void failedRequestClosesTheTransparentActivity() throws Exception {
        // A 500 code takes the failure path.
        StubServer.data.setProperty("floating.code", "500");
        MCHTransparencyActivity transparent = Robolectric.setupActivity(MCHTransparencyActivity.class);
        InitFloatingModel.getInstance().initFloating(game);
        TestServer.await(transparent::isFinishing);
    }
}
