package com.talrono.gp.blockyaircraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BlockyAircraftTest {
    @Test
    public void launchHostsUnityAndRequestsAds() {
        BlockyAircraft activity = Robolectric.buildActivity(BlockyAircraft.class).create().start().resume().get();
        ViewGroup gameView = activity.findViewById(R.id.game_view);
        assertTrue(gameView.getChildAt(0) instanceof UnityPlayer);
        assertEquals(View.GONE, activity.findViewById(R.id.adViewTop).getVisibility());
        assertTrue(logged("banner loadAd"));
        assertTrue(logged("interstitial " + activity.getString(R.string.admob_interstitial) + " loadAd"));
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
