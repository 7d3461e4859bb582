package com.sylerio.clothcosting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The launcher screen: shows the splash layout for a moment, then opens the main screen.
 */
public class SplashScreen extends Activity {

    /** How long the splash shows, in milliseconds. */
    static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The runnable is posted to the main looper, so it starts the next screen on the UI thread
        // after SPLASH_TIME.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                // Finishing keeps the splash off the back stack, so back from the main screen does
                // not return to it.
                finish();
            }
        }, SPLASH_TIME);
    }
}
