/*
 * Shows one image under a title, both taken from the launching Intent: the "namet" string extra
 * becomes the title and the "key 6t" int extra names the image resource shown in the img view.
 * Back presses are passed to StartAppAd before normal back handling.
 */
package com.norledor.calculus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class Cn extends ActionBarProgressActivity {

    String title;
    Integer imageResId;
    private static final String TAG = "Touch";
    ImageView imageView;


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.cn);
            Intent intent = this.getIntent();
        title = intent.getStringExtra("namet");
        setTitle(title);
        // A missing extra yields 0, which is passed unchanged to setImageResource.
        imageResId = intent.getIntExtra("key 6t", 0);
        imageView = (ImageView) findViewById(R.id.img);
        imageView.setImageResource(imageResId);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The ad library is told of the press before super.onBackPressed finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    }
