// Stand-in for the StartApp ad SDK's StartAppAd, which is not rebuilt here: it holds only the
// members the app calls and shows no ad.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void init(Activity activity, String developerId, String appId) {
    }

    /** The real SDK may show an ad here; the stand-in shows none and leaves back handling to the caller. */
    public static void onBackPressed(Activity activity) {
    }
}
