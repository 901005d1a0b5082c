// Stand-in for Play Games services (a sign-in and games service, not rebuilt): what the calls need.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
    private static final String TAG = "Games";

    /**
     * This only logs, unlike Play Games, which signs the player out and returns a pending result.
     */
    public static void signOut(GoogleApiClient client) {
        Log.i(TAG, "signOut");
    }

    public static class Leaderboards {
        public static void submitScore(GoogleApiClient client, String id, long score) {
            Log.i(TAG, "submitScore " + id + " " + score);
        }
    }

    public static class Achievements {
        public static void unlock(GoogleApiClient client, String id) {
            Log.i(TAG, "unlock " + id);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }
}
