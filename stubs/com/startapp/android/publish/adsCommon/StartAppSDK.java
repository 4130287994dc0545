// Stand-in for the StartApp ad SDK's StartAppSDK, which is not rebuilt here: it holds only the
// member the app calls and starts no ad service.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
