/*
 * Checks the home screen and the ad banner. The grid must show six menu cells whose taps each
 * start MainActivity with the cell's position as its "id" extra. The back button works as a
 * two-press exit whose window lasts about two seconds, as the test's timing shows. The banner on
 * MainActivity must follow the activity's pause, resume and destroy.
 */
package com.galmenix.sotaysuckhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void gridShowsTheSixMenuItemsAndEachTapOpensMainActivityWithItsId() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        GridView grid = home.findViewById(R.id.gridView);
        // The six cells are compared with HomeActivity's menuTitles and menuIcons arrays at the
        // same index.
        assertEquals(6, grid.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(HomeActivity.menuTitles[i], ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
            assertEquals(HomeActivity.menuIcons[i],
                    shadowOf(((ImageView) cell.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
            cell.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            // The default of -1 makes a missing "id" extra fail the check instead of matching
            // position 0.
            assertEquals(i, started.getIntExtra("id", -1));
        }
        // The home banner's text reports that its ad finished loading.
        assertEquals("Quảng cáo: loaded", ((AdView) home.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void backWarnsFirstThenFinishesWithinTwoSecondsAndWarnsAgainAfter() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.onBackPressed();
        // The first press only shows the warning toast and leaves the activity running.
        assertEquals("Bấm QUAY LẠI lần nữa để thoát ứng ", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // After 2100 ms, past the two-second window, the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Resetting clears the earlier toast, so the next assert sees a newly shown one.
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals("Bấm QUAY LẠI lần nữa để thoát ứng ", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // 1500 ms later is still inside the window, so this second press finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void mainActivityBannerFollowsPauseResumeAndDestroy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView ad = controller.get().findViewById(R.id.adView);
        assertNotNull(ad);
        // Each lifecycle step is mirrored in the banner's text: paused, then resumed, then
        // destroyed.
        controller.pause();
        assertEquals("Quảng cáo: paused", ad.getText().toString());
        controller.resume();
        assertEquals("Quảng cáo: resumed", ad.getText().toString());
        controller.pause().stop().destroy();
        assertEquals("Quảng cáo: destroyed", ad.getText().toString());
    }
}
