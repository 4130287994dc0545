/*
 * Base activity that wraps each screen's content in a shared toolbar layout. Every setContentView
 * overload first inflates that layout and installs its toolbar as the support action bar. It then
 * places the caller's view or layout inside the content frame. Only the layout-ID overload also
 * initialises the ad SDK.
 */
package com.norledor.calculus;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ActionBarProgressActivity extends AppCompatActivity {
    public final static int CONTENT_FRAME_ID = R.id.content_frame;
    private Toolbar mToolbar;

    @Override
    public void setContentView(View view) {
        progressBarInit().addView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        StartAppAd.disableSplash();
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        getLayoutInflater().inflate(layoutResID, progressBarInit(), true);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        progressBarInit().addView(view, params);
    }

    private ViewGroup progressBarInit() {
        // Calling super avoids recursing into the overrides above. Each call replaces the whole
        // window content, so mToolbar is reassigned every time.
        super.setContentView(R.layout.actionbar_progress_activity_layout);

        mToolbar = (Toolbar) findViewById(R.id.app_bar);

        setSupportActionBar(mToolbar);

        return (ViewGroup) findViewById(CONTENT_FRAME_ID);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public static int getContentFrameId() {
        return CONTENT_FRAME_ID;
    }


}
