// Stand-in for Play services' API client (a sign-in service, not rebuilt): what the calls need.
package com.google.android.gms.common.api;

import android.util.Log;

public class GoogleApiClient {
    public void disconnect() {
        Log.i("GoogleApiClient", "disconnect");
    }
}
