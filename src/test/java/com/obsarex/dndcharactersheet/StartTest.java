/*
 * Checks app start under Robolectric. A saved Italian language setting and one sheet file are put
 * in place, and then the launcher screen is run. The test checks that the launcher hands off to
 * MainActivity, finishes, and leaves "it" as the current translation. MainActivity is then built
 * from that same intent, and its home list and settings labels must appear in Italian and include
 * the sheet's name.
 */
package com.obsarex.dndcharactersheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import datastructure.Memory;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAppliesSavedLanguageAndMainScreenListsSheets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes before it returns, so the setting is already stored when the launcher is
        // built on the next lines.
        app.getSharedPreferences("MY_PREFERENCES", 0).edit().putString("lang", "it").commit();
        // The file is named after the sheet's id plus ".json" in the files dir, and its name
        // "Aria" is expected later in the home list.
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "Aria_1.json"))) {
            out.write("{\"general\": {\"id\": \"Aria_1\", \"name\": \"Aria\"}}");
        }

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Moves the main looper's clock on one second and runs what has come due, so a start the
        // launcher posted with a short delay has happened before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertEquals("it", Memory.getInstance().getCurrTranslation());

        // Built from the launcher's own intent, so MainActivity gets exactly what the launcher
        // sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ArrayList<String> home = Screens.texts(Memory.getInstance().homeRootView);
        assertTrue(home.toString(), home.contains("I tuoi personaggi"));
        assertTrue(home.toString(), home.contains("Aria"));
        assertTrue(home.toString(), home.contains("Apri"));
        // The root view of any view in the window is the whole tree, so the labels are collected
        // from the entire screen.
        View settings = main.findViewById(R.id.languageView).getRootView();
        ArrayList<String> labels = Screens.texts(settings);
        assertTrue(labels.toString(), labels.contains("Lingua"));
        assertTrue(labels.toString(), labels.contains("Dicci cosa ne pensi"));
    }
}
