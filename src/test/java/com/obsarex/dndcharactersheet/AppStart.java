package com.obsarex.dndcharactersheet;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app from its launcher under Robolectric and prints what
 * the main screen's pages show. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity main = Screens.start();
        ViewPager pages = main.findViewById(R.id.container);
        System.out.println("Main screen of " + main.getTitle());
        for (int i = 0; i < pages.getChildCount(); i++) {
            System.out.println("Page " + (i + 1) + ": " + Screens.texts(pages.getChildAt(i)));
        }
    }
}
