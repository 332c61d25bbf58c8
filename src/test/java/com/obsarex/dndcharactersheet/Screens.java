package com.obsarex.dndcharactersheet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does and reads what its screens show.
 */
final class Screens {

    /**
     * Sets up LauncherActivity, lets its splash run out, and sets up the activity it starts.
     */
    static MainActivity start() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(launcher, MainActivity.class);
    }

    /**
     * Starts the app, creates a sheet of that name from the main screen and opens it.
     */
    static SheetActivity newSheet(String name) {
        return newSheetController(name).get();
    }

    static ActivityController<SheetActivity> newSheetController(String name) {
        MainActivity main = start();
        main.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newCharacterNameText)).setText(name);
        dialog.findViewById(R.id.newCharacterButton).performClick();
        return started(main, SheetActivity.class);
    }

    /**
     * Sets up the activity that one started last, which must be of that class.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    /**
     * The same, handing back the activity's controller to take it further (stop, destroy).
     */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError(intent.getComponent() + " started instead of " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The dialog shown last.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Types into a field of the dialog shown last.
     */
    static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    /**
     * Clicks a view of the dialog shown last.
     */
    static void tap(int id) {
        dialog().findViewById(id).performClick();
    }

    /**
     * The views of that class under a view, in order: the buttons of a list's rows.
     */
    static <T extends View> ArrayList<T> all(View view, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Every text and hint a view and its children show, in order.
     */
    static ArrayList<String> texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
