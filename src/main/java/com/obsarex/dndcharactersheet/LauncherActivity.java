/*
 * Shows a full-screen splash layout and applies the saved language code to the shared Memory
 * singleton. It then logs an app-open event to Firebase Analytics and, one second later, starts
 * MainActivity and closes itself.
 */
package com.obsarex.dndcharactersheet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import datastructure.Memory;

public class LauncherActivity extends AppCompatActivity {

    /**
     * Holds this activity so the delayed Runnable, an anonymous class, can start the next screen
     * from it and finish it.
     */
    Activity currActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        currActivity = this;

        // The stored language code selects the active translation, and "en" is used when none has
        // been saved.
        SharedPreferences settings = getSharedPreferences("MY_PREFERENCES", MODE_PRIVATE);
        String lang = settings.getString("lang", "en");
        // Runs before the delayed hand-off is posted, so the translation choice is already in
        // Memory when MainActivity starts.
        Memory.getInstance().setCurrTranslation(lang);

        //logs to firebase when the application is open and loaded
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        String id = "0.9b";
        bundle.putString("AppOpen", id);
        mFirebaseAnalytics.logEvent("AppOpen", bundle);

        // A Handler made here posts to the main thread's looper, so the Runnable runs on the UI
        // thread after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent myIntent = new Intent(currActivity,MainActivity.class);
                currActivity.startActivity(myIntent);
                // Finishing removes the splash from the back stack, so pressing Back in
                // MainActivity does not return here.
                currActivity.finish();
            }
        }, 1000);
    }

}
