/*
 * Drives the main screen from a cold start. Before each test the sheet counter on Memory is reset
 * and the language preference is set to English. Three files are also written to app storage, two
 * holding sheet JSON and one plain text. Screens.start then runs the launcher and its splash into
 * MainActivity. The tests read the home list, create sheets through the new-character dialog, open
 * a sheet from its row, switch language, follow the link buttons and import a shared sheet through
 * Load5thExtensionActivity.
 */
package com.obsarex.dndcharactersheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import datastructure.JsonParser;
import datastructure.Memory;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The Robolectric application supplies the files directory and shared preferences the app
     * reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() throws Exception {
        // nCharacters lives on the singleton and would carry over between tests, so it is zeroed;
        // the first creation below runs with it at 0.
        Memory.getInstance().nCharacters = 0;
        // Fixes the stored language so labels start in English, whatever an earlier test chose.
        app.getSharedPreferences("MY_PREFERENCES", 0).edit().putString("lang", "en").commit();
        write("Aria_1", "{\"general\": {\"id\": \"Aria_1\", \"name\": \"Aria\"}}");
        write("Brom_2", "{\"general\": {\"id\": \"Brom_2\", \"name\": \"Brom\", \"lang\": \"en\"}}");
        // This file ends in .json but is not a sheet, and the home list leaves it out: three files
        // give two names and two View buttons.
        write("notes", "not a sheet");
    }

    private void write(String id, String json) throws Exception {
        // Files are named by id plus ".json" in the app's files directory, which is where the app
        // looks for sheets.
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), id + ".json"))) {
            out.write(json);
        }
    }

    private static LinearLayout homeList() {
        // The home list is found through the root view Memory keeps for the main screen.
        return Memory.getInstance().homeRootView.findViewById(R.id.verticalCharacterLayout);
    }

    @Test
    public void homeListsEverySavedSheetWithItsViewButton() {
        Screens.start();
        ArrayList<String> texts = Screens.texts(homeList());
        assertTrue(texts.toString(), texts.contains("Aria"));
        assertTrue(texts.toString(), texts.contains("Brom"));
        assertEquals(2, texts.stream().filter("View"::equals).count());
        // nCharacters counts the loaded sheets: two, not the three files written.
        assertEquals(2, Memory.getInstance().nCharacters);
    }

    @Test
    public void createCharacterNeedsNameThenSavesAndOpensSheet() {
        MainActivity main = Screens.start();
        main.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Creating with an empty name shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.newCharacterButton).performClick();
        assertEquals("Character's Name cannot be empty!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.newCharacterNameText)).setText("Red Fox");
        dialog.findViewById(R.id.newCharacterButton).performClick();
        String id = Memory.getInstance().getCurrCharacter().getId();
        // The id is the name with its space turned into an underscore, plus a suffix. It names the
        // JSON file and is appended to the FILES preference, followed by the "<#>" separator.
        assertTrue(id, id.startsWith("Red_Fox_"));
        assertTrue(new File(app.getFilesDir(), id + ".json").exists());
        assertTrue(Memory.getInstance().loadPreference(main, "FILES").endsWith(id + "<#>"));
        Screens.next(main, SheetActivity.class);

        // A later sheet goes through the ads; none is ever ready, so it is made at once.
        Memory.getInstance().nCharacters = 1;
        main.findViewById(R.id.fab).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newCharacterNameText)).setText("Wren");
        dialog.findViewById(R.id.newCharacterButton).performClick();
        assertTrue(Memory.getInstance().getCurrCharacter().getId().startsWith("Wren_"));
        assertEquals(1, Memory.getInstance().nSheetOpened);
        // The three seeded files plus the two new sheets give five files.
        assertEquals(5, app.getFilesDir().list().length);
    }

    @Test
    public void viewButtonOpensThatSheet() {
        MainActivity main = Screens.start();
        // The third child of the list is taken as a sheet row; its first text is the name and its
        // second child is the View button.
        ViewGroup row = (ViewGroup) homeList().getChildAt(2);
        String name = Screens.texts(row).get(0);
        row.getChildAt(1).performClick();
        // Idling a second lets delayed work on the main looper run before the current character is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(name, Memory.getInstance().getCurrCharacter().getName());
        Screens.next(main, SheetActivity.class);
    }

    /** Touches a view of a dialog down and up at its place, as a finger does. */
    private static void tapAtTheCentreOf(Dialog dialog, int id) {
        // Idling first lets pending layout run, so the view has a position and size to aim at.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the middle of the view in window coordinates: its left edge plus half its width,
        // and the same for its height.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        dialog.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share the point and are 50 ms apart, so they read as one tap; the idle
        // afterwards runs whatever the tap posts.
        dialog.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void languageChoiceSwitchesLabelsAndIsRemembered() {
        MainActivity main = Screens.start();
        main.findViewById(R.id.langImageButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.spanishLinearLayout).performClick();
        // Spanish only shows a toast, and French leaves the translation at "en".
        assertEquals("Available soon!", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.frenchLinearLayout).performClick();
        assertEquals("en", Memory.getInstance().getCurrTranslation());

        // The Italian button is hit with a real touch sequence instead of performClick.
        tapAtTheCentreOf(dialog, R.id.itaLanguageImageButton);
        assertEquals("it", Memory.getInstance().getCurrTranslation());
        // Labels are checked by collecting all texts of the main window: "Lingua" shows after the
        // switch and "Language" after switching back, and the "lang" preference follows each time.
        assertTrue(Screens.texts(main.findViewById(R.id.languageView).getRootView()).contains("Lingua"));
        assertEquals("it", app.getSharedPreferences("MY_PREFERENCES", 0).getString("lang", ""));

        main.findViewById(R.id.langImageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.englishLinearLayout).performClick();
        assertTrue(Screens.texts(main.findViewById(R.id.languageView).getRootView()).contains("Language"));
        assertEquals("en", app.getSharedPreferences("MY_PREFERENCES", 0).getString("lang", ""));
    }

    @Test
    public void tutorialFeedbackAndSocialButtonsOpenTheirAddresses() {
        MainActivity main = Screens.start();
        int[] buttons = {R.id.tutorialButton, R.id.feedbackButton, R.id.facebookImageButton,
                R.id.instagramImageButton, R.id.gplusImageButton, R.id.twitterImageButton};
        String[] addresses = {"https://tutorial.example", "market://details?id=com.obsarex.dndcharactersheet",
                "http://links.example/facebook", "http://links.example/instagram", "http://links.example/gplus",
                "http://links.example/twitter"};
        // Each button must start an ACTION_VIEW intent whose data is the address at the same
        // index.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(addresses[i]), intent.getData());
        }
    }

    @Test
    public void sharedSheetIsImportedAndListed() throws Exception {
        Uri uri = Uri.parse("content://mail.attachments/Cara_3.json");
        String sheet = "{\"general\": {\"id\": \"Cara_3\", \"name\": \"Cara\", \"lang\": \"en\"}, \"feats\": []}";
        // Registering a stream for the content URI lets the activity's content resolver read the
        // sheet from it.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(sheet.getBytes("UTF-8")));

        Activity load = Robolectric.buildActivity(Load5thExtensionActivity.class, new Intent(Intent.ACTION_VIEW, uri))
                .setup().get();
        // A readable sheet is written to storage under its file name; the activity then finishes
        // and starts MainActivity, which lists it.
        assertTrue(load.isFinishing());
        assertEquals("Cara", JsonParser.readJson(app, "Cara_3.json").getJSONObject("general").getString("name"));
        Screens.next(load, MainActivity.class);
        assertTrue(Screens.texts(homeList()).contains("Cara"));

        Activity other = Robolectric.buildActivity(Load5thExtensionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Dan_4.json"))).setup().get();
        // A file URI with nothing registered behind it leaves the activity open and writes no
        // file.
        assertFalse(other.isFinishing());
        assertFalse(new File(app.getFilesDir(), "Dan_4.json").exists());
    }
}
