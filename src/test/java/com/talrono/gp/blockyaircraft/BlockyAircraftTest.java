/*
 * Drives the BlockyAircraft activity under Robolectric and checks what its static calls and
 * lifecycle leave in the stubbed ad, analytics and Unity classes, mostly by counting log lines
 * with logged(). Each test starts from the activity that launch() built and resumed, and
 * launchOffline() replaces it with one whose start sees no network. The interstitial stub posts
 * each close to the main looper, so tests call idle() before checking anything that follows a
 * close.
 */
package com.talrono.gp.blockyaircraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.NoSuchElementException;

@RunWith(RobolectricTestRunner.class)
public class BlockyAircraftTest {
    private ActivityController<BlockyAircraft> controller;
    private BlockyAircraft activity;

    @Before
    public void launch() {
        // exit is static and can outlive a test, so it is cleared before each launch; the exit
        // test expects it to stay false after No.
        BlockyAircraft.exit = false;
        controller = Robolectric.buildActivity(BlockyAircraft.class).create().start().resume();
        activity = controller.get();
    }

    /** Launches again with no active network, so that no interstitial is loaded on start. */
    private void launchOffline() {
        // Only create() runs first, because the ConnectivityManager comes from the activity and
        // the null network must be in place before start().
        controller = Robolectric.buildActivity(BlockyAircraft.class).create();
        activity = controller.get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        controller.start().resume();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches anywhere in a message, so "pause" counts every message that contains it, not only
     * exact ones.
     */
    private static int logged(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void launchHostsUnityAndRequestsAds() {
        ViewGroup gameView = activity.findViewById(R.id.game_view);
        assertTrue(gameView.getChildAt(0) instanceof UnityPlayer);
        assertEquals(View.GONE, activity.findViewById(R.id.adViewTop).getVisibility());
        assertEquals(1, logged("banner loadAd"));
        // The stub logs the ad unit id it was given, so this also checks that the id came from
        // R.string.admob_interstitial.
        assertEquals(1, logged("interstitial " + activity.getString(R.string.admob_interstitial) + " loadAd"));
        // The second start raises banner loads from 1 to 2 while interstitial loads stay at 1, so
        // the banner is expected to load on every start.
        controller.pause().stop().start();
        assertEquals(2, logged("banner loadAd"));
        assertEquals(1, logged("interstitial " + activity.getString(R.string.admob_interstitial) + " loadAd"));
    }

    @Test
    public void showToastMsgShowsTheMessage() {
        BlockyAircraft.showToastMsg("Level cleared", activity);
        assertEquals("Level cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialIsShownAndReloadedOnClose() {
        BlockyAircraft.showIntrestitial(1, activity);
        assertEquals(1, logged("Firebase Analytics: IntGameReq"));
        assertEquals(1, logged("Firebase Analytics: IntShown"));
        // The stub's show() clears loaded; it becomes true only after idle() runs the posted close
        // and the reload expected after it.
        assertFalse(activity.interstitial.isLoaded());
        idle();
        assertTrue(activity.interstitial.isLoaded());
    }

    @Test
    public void noInterstitialIsRequestedWithoutNetwork() {
        launchOffline();
        // Nothing is loaded, so the stub's show() returns early and no IntShown line is expected.
        BlockyAircraft.showIntrestitial(1, activity);
        assertFalse(activity.interstitial.isLoaded());
        assertEquals(0, logged("Firebase Analytics: IntShown"));
    }

    @Test
    public void bannerShowsAtTopOrBottomAndHides() {
        View banner = activity.findViewById(R.id.adViewTop);
        BlockyAircraft.showBanner(true, activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        BlockyAircraft.showBanner(false, activity);
        rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // The top rule must be cleared, not only the bottom one added; RelativeLayout reads 0 as
        // unset and TRUE (-1) as set, and both set would pin the banner to both edges.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        BlockyAircraft.hideBanner(true, activity);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void videoAdIsShownOrReportedMissingAndReloaded() {
        BlockyAircraft.showVideoAd(activity);
        assertEquals(1, logged("isLoaded"));
        // The first call used the video loaded at launch, so this one finds none; the third call's
        // second isLoaded line shows that a load is expected after the miss.
        BlockyAircraft.showVideoAd(activity);
        assertEquals("No Videos Available..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("UnitySendMessage ExternalInterfaceHandler.Receiver(VideoAds_false)"));
        BlockyAircraft.showVideoAd(activity);
        assertEquals(2, logged("isLoaded"));
    }

    @Test
    public void exitShowsAnAdThenAsksAndNoLetsTheNextExitShowAnAdAgain() {
        BlockyAircraft.showExitPopUp(activity);
        assertEquals(1, logged("Firebase Analytics: IntShown"));
        // The ad is open and its close is still posted, so no dialog exists until idle().
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(BlockyAircraft.exit);
        // A second ad is expected here, so IntShown reaching 2 shows the interstitial was loaded
        // again after the first close.
        BlockyAircraft.showExitPopUp(activity);
        assertEquals(2, logged("Firebase Analytics: IntShown"));
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAsksAtOnceWithNoAdLoaded() {
        // Offline nothing is loaded, so the dialog is expected at once, without idle().
        launchOffline();
        BlockyAircraft.showExitPopUp(activity);
        assertEquals(0, logged("Firebase Analytics: IntShown"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void offlineScoresKeepTheBestAndAchievementsAreStored() {
        SharedPreferences prefs = activity.getSharedPreferences("GameServices", Context.MODE_PRIVATE);
        BlockyAircraft.submitScore("level1", 120, activity);
        // 90 is below the stored 120 and leaves it; 150 is above and replaces it, so only the best
        // score per key is kept.
        BlockyAircraft.submitScore("level1", 90, activity);
        assertEquals(120, prefs.getInt("level1", 0));
        BlockyAircraft.submitScore("level1", 150, activity);
        assertEquals(150, prefs.getInt("level1", 0));
        BlockyAircraft.unlockAchievement("first_flight", activity);
        assertTrue(prefs.getBoolean("first_flight", false));
    }

    @Test
    public void logoutTellsTheGame() {
        BlockyAircraft.gameServicesLogout(activity);
        assertEquals(1, logged("UnitySendMessage ExternalInterfaceHandler.Receiver(GoogleSignIn_true)"));
    }

    @Test
    public void gameEventIsLoggedWithActionAndLabel() {
        // The name splits on underscores into Level, Start and 3; the analytics stub logs the
        // event name and then the Bundle's text, which holds the Action= and Label= pairs.
        BlockyAircraft.gameanalyticsEvent("Level_Start_3", activity);
        assertEquals(1, logged("event Level Bundle"));
        assertEquals(1, logged("Action=Start"));
        assertEquals(1, logged("Label=3"));
    }

    @Test(expected = NoSuchElementException.class)
    public void gameEventOfFewerThanThreePartsThrows() {
        // Two parts leave no label, and the call is expected to throw.
        BlockyAircraft.gameanalyticsEvent("Level_Start", activity);
    }

    @Test
    public void removeAdsPurchaseIsNeverRecorded() {
        BlockyAircraft.showBanner(true, activity);
        BlockyAircraft.purchaseItem("com.wildrun.removeads", activity);
        assertEquals(0, logged("UnitySendMessage"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewTop).getVisibility());
    }

    @Test
    public void lifecycleAndInputReachUnity() {
        activity.onConfigurationChanged(new Configuration());
        assertEquals(1, logged("configurationChanged"));
        activity.onWindowFocusChanged(true);
        assertEquals(1, logged("windowFocusChanged true"));
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Gaining focus is expected to set both the immersive sticky and the fullscreen flags on
        // the decor view.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, flags & View.SYSTEM_UI_FLAG_FULLSCREEN);
        long now = SystemClock.uptimeMillis();
        // The Unity stub's injectEvent returns true, so each handler is expected to pass that true
        // back.
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor makes an ACTION_MULTIPLE event from the characters: the fourth
        // injectEvent and the one action=ACTION_MULTIPLE line.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "abc", 0, 0)));
        assertEquals(4, logged("injectEvent"));
        assertEquals(1, logged("action=ACTION_MULTIPLE"));
        controller.pause().resume().pause().stop().destroy();
        assertEquals(2, logged("pause"));
        // resume counts 2, one from launch() and one here; pause counts the two pause() calls, and
        // destroy gives the single quit.
        assertEquals(2, logged("resume"));
        assertEquals(1, logged("quit"));
    }
}
