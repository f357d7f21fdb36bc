/*
 * Robolectric tests for FirstPage. The toolbar must serve as the action bar, and the window must
 * not show over the lock screen. The fragment in the frame must host a WebView that loads the web
 * client with JavaScript, DOM storage and a non-mobile user agent. Each drawer item must close the
 * drawer and start its screen, sometimes with a "status" extra. Back must close an open drawer
 * before the screen, and with no network a toast appears and the screen finishes.
 */
package com.lanvedor.whatscanforwhatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** FirstPage: its toolbar, its web page, its drawer and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Robolectric draws no frames, so the drawer's slide is run to its end here. */
    private static void settle(DrawerLayout drawer) {
        // Runs a second of posted work first, so any slide already under way has started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Moves the drawer's drag helper the rest of the way to its resting position.
        drawer.computeScroll();
        // Delivers what the finished slide posts, so isDrawerOpen reports the closed state.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensTheWebClientUnderItsToolbar() {
        FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertNotNull(page.getSupportActionBar());
        assertEquals(page.getTitle(), toolbar.getTitle());
        // The show-when-locked bit must be clear.
        assertEquals(0, page.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        WebFragment fragment =
                (WebFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame);
        WebView web = (WebView) fragment.getView();
        assertEquals("https://web.whatsapp.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        String agent = web.getSettings().getUserAgentString();
        // The agent is the failure message. A mobile or Android agent would make the page hide its
        // QR code.
        assertFalse(agent, agent.contains("Mobile") || agent.contains("Android"));
        // A client must be set, so the page's links stay inside this WebView.
        assertNotNull(shadowOf(web).getWebViewClient());
    }

    @Test
    public void eachDrawerItemStartsItsScreenAndClosesTheDrawer() {
        FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        NavigationView navigation = page.findViewById(R.id.nav_view);
        // Parallel arrays indexed by item: nav_camera starts nothing, nav_gallery starts
        // PatternLock with no status, and the other two pass status "update".
        int[] items = {R.id.nav_camera, R.id.nav_gallery, R.id.nav_slideshow, R.id.nav_manage};
        Class<?>[] screens = {null, PatternLock.class, ChangeLanguage.class, About.class};
        String[] status = {null, null, "update", "update"};
        for (int i = 0; i < items.length; i++) {
            // With false the drawer opens at once, with no animation to run.
            drawer.openDrawer(Gravity.START, false);
            navigation.getMenu().performIdentifierAction(items[i], 0);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            // Consumes the intent, so the next item sees only its own.
            Intent started = shadowOf(page).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(started);
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
                assertEquals(status[i], started.getStringExtra("status"));
            }
        }
    }

    @Test
    public void backClosesAnOpenDrawerAndOtherwiseTheScreen() {
        FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // The first Back only closes the drawer, and the screen must stay.
        page.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(page.isFinishing());

        // With the drawer closed, Back finishes the screen.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withNoNetworkItSaysSoAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means no connection. It is set before the build, so FirstPage's
        // onCreate sees it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
        assertEquals("No Internet is available", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
