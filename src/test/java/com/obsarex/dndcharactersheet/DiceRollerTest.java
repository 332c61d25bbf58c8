/*
 * Drives the dice roller screen under Robolectric. Each test clears the roll history, creates a
 * new sheet through the Screens helper, presses the sheet's second floating button and sets up the
 * roller activity it starts. The roller's views are reached through root views kept on the Memory
 * singleton (rollRootView, savedRootView, historyRootView), not through the activity, and dialogs
 * are read as the latest one shown. Tests build a pool with die and bonus buttons, roll it, and
 * apply functions from the settings dialog. They also save named and custom dice on the current
 * character and check the history list and its total.
 */
package com.obsarex.dndcharactersheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import datastructure.Dice;
import datastructure.Memory;

/**
 * The dice roller, opened from a new sheet's second floating button.
 */
@RunWith(RobolectricTestRunner.class)
public class DiceRollerTest {

    @Before
    public void openRoller() {
        // History lives on the Memory singleton and outlives a test, so it is reset to an empty
        // list here; the size checks below rely on it starting at 0.
        Memory.getInstance().setHistory(new ArrayList<Dice>());
        // Screens.newSheet starts the app from the launcher, then creates and opens a sheet, which
        // also sets the current character that saved dice and functions are stored on.
        SheetActivity sheet = Screens.newSheet("Brom");
        sheet.findViewById(R.id.fab2).performClick();
        // Fails unless the click started DiceRollerActivity, then sets that activity up so
        // rollRootView is filled.
        Screens.next(sheet, DiceRollerActivity.class);
    }

    /**
     * Clicks a view of the roller page, found under the root view Memory holds for it.
     */
    private void tap(int id) {
        Memory.getInstance().rollRootView.findViewById(id).performClick();
    }

    /**
     * Reads a roller view's text as a String; the cast fails if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) Memory.getInstance().rollRootView.findViewById(id)).getText().toString();
    }


    @Test
    public void poolIsBuiltWithDieAndBonusButtonsAndCancelled() {
        tap(R.id.d20Button);
        tap(R.id.d20Button);
        tap(R.id.d6Button);
        // The bonus goes +1, +1, then -1, leaving 1, while two d20 taps and one d6 tap are grouped
        // as "2d20 + 1d6".
        tap(R.id.addBonusMalusImageButton);
        tap(R.id.addBonusMalusImageButton);
        tap(R.id.remBonusMalusImageButton);
        assertEquals("2d20 + 1d6", text(R.id.valueDicesText));
        assertEquals("1", text(R.id.bonusMalusText));
        // Cancel empties the pool and puts the bonus back to 0.
        tap(R.id.cancelDiceImageButton);
        assertEquals("", text(R.id.valueDicesText));
        assertEquals("0", text(R.id.bonusMalusText));
    }

    @Test
    public void rollNeedsADieAndShowsTheResult() {
        // With no die chosen the roll is refused with a toast and nothing is added to the history.
        tap(R.id.rollButton);
        assertEquals("Choose at least one die!", ShadowToast.getTextOfLatestToast());
        assertTrue(Memory.getInstance().getHistory().isEmpty());

        tap(R.id.d6Button);
        tap(R.id.rollButton);
        // The result is read from the latest dialog. A single d6 must give 1 to 6, and the one
        // history entry keeps the same value as text.
        int result = Integer.parseInt(((TextView) Screens.dialog().findViewById(R.id.resultView)).getText().toString());
        assertTrue(result >= 1 && result <= 6);
        assertEquals(1, Memory.getInstance().getHistory().size());
        assertEquals(result + "", Memory.getInstance().getHistory().get(0).getLastRes());
    }

    @Test
    public void functionsAreAppliedFromTheSettingsDialog() {
        tap(R.id.d20Button);
        tap(R.id.d20Button);
        tap(R.id.settingsDiceButton);
        Dialog settings = Screens.dialog();
        // Both labels are read as TextInputLayout hints, so they must be set as hints, not as
        // field text.
        assertEquals("Value", ((TextInputLayout) settings.findViewById(R.id.inputLayout)).getHint().toString());
        assertEquals("Dice", ((TextInputLayout) Memory.getInstance().rollRootView.findViewById(R.id.valueDicesLayout))
                .getHint().toString());
        ((Spinner) settings.findViewById(R.id.functionsSpinner)).setSelection(2);
        // Running the main looper lets the spinner's selection callback reach the dialog before
        // apply is pressed; without it the selection may not reach the dialog before apply reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.applyDiceButton).performClick();
        assertEquals(2, Memory.getInstance().getCurrCharacter().getDiceRoller().getFunctionType());

        // Functions 4 and 5 are each applied with operator 2 and input 10, after first showing
        // that an empty value is rejected.
        for (int function : new int[]{4, 5}) {
            tap(R.id.settingsDiceButton);
            settings = Screens.dialog();
            ((Spinner) settings.findViewById(R.id.functionsSpinner)).setSelection(function);
            ((Spinner) settings.findViewById(R.id.operatorSpinner)).setSelection(2);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.type(R.id.inputText, "");
            settings.findViewById(R.id.applyDiceButton).performClick();
            assertEquals("Before to continue, choose a value!", ShadowToast.getTextOfLatestToast());
            // The rejected apply leaves the same dialog open, so the field is retyped in place.
            assertTrue(settings.isShowing());
            Screens.type(R.id.inputText, "10");
            settings.findViewById(R.id.applyDiceButton).performClick();
            Dice dice = Memory.getInstance().getCurrCharacter().getDiceRoller();
            assertEquals(function, dice.getFunctionType());
            assertEquals(2, dice.getOperator());
            assertEquals(10, dice.getInput());
        }

        // The pool still holds two d20s; the test reads the result of the last applied function as
        // a count over them, hence 0 to 2.
        tap(R.id.rollButton);
        int count = Integer.parseInt(((TextView) Screens.dialog().findViewById(R.id.resultView)).getText().toString());
        assertTrue(count >= 0 && count <= 2);
    }

    @Test
    public void poolIsSavedUnderANameAndKeptUntilThen() {
        tap(R.id.d8Button);
        tap(R.id.saveButton);
        Dialog save = Screens.dialog();
        // Confirming with no name shows the toast and leaves the 1d8 pool as it was.
        save.findViewById(R.id.confirmDiceButton).performClick();
        assertEquals("Name cannot be empty!", ShadowToast.getTextOfLatestToast());
        assertEquals("1d8", text(R.id.valueDicesText));

        Screens.type(R.id.diceNameText, "Sword");
        save.findViewById(R.id.confirmDiceButton).performClick();
        // The saved Dice is the first in the character's list, named as typed and printing the
        // same "1d8" the pool showed; the pool is then emptied.
        assertEquals("Sword", Memory.getInstance().getCurrCharacter().getDices().get(0).getName());
        assertEquals("1d8", Memory.getInstance().getCurrCharacter().getDices().get(0).toString());
        assertEquals("", text(R.id.valueDicesText));
        assertTrue(Screens.texts(Memory.getInstance().savedRootView).contains("Sword"));
    }

    @Test
    public void customDieNeedsFacesAndNameAndRollsOneOfItsFaces() {
        tap(R.id.dSpecialButton);
        Dialog custom = Screens.dialog();
        // A face count of "0" and a non-number "x" both get the same toast and save nothing.
        for (String faces : new String[]{"0", "x"}) {
            Screens.type(R.id.diceFacesText, faces);
            custom.findViewById(R.id.confirmDiceButton).performClick();
            assertEquals("Number of faces not valid!", ShadowToast.getTextOfLatestToast());
        }
        Screens.type(R.id.diceFacesText, "3");
        custom.findViewById(R.id.confirmDiceButton).performClick();
        // A valid face count still needs a name before anything is saved.
        assertEquals("Name cannot be empty!", ShadowToast.getTextOfLatestToast());
        Screens.type(R.id.diceNameText, "Coin3");
        custom.findViewById(R.id.confirmDiceButton).performClick();
        Dice saved = Memory.getInstance().getCurrCharacter().getDices().get(0);
        assertEquals("Coin3", saved.getName());
        // Three faces are named "0", "1" and "2", counting from zero.
        assertEquals(Arrays.asList("0", "1", "2"), saved.getNameFaces());

        // In a saved row the first image button opens the edit dialog and the second rolls the
        // set, as the other tests use them; the custom die's result must be one of its face names.
        Screens.all(Memory.getInstance().savedRootView, ImageButton.class).get(1).performClick();
        String face = ((TextView) Screens.dialog().findViewById(R.id.resultView)).getText().toString();
        assertTrue(face, saved.getNameFaces().contains(face));
    }

    @Test
    public void savedSetIsRenamedAndRemoved() {
        tap(R.id.d4Button);
        tap(R.id.saveButton);
        Screens.type(R.id.diceNameText, "Dagger");
        Screens.dialog().findViewById(R.id.confirmDiceButton).performClick();
        // The d12 put in the pool after saving must survive the rename below.
        tap(R.id.d12Button);

        Screens.all(Memory.getInstance().savedRootView, ImageButton.class).get(0).performClick();
        Screens.type(R.id.diceNameText, "Knife");
        Screens.dialog().findViewById(R.id.confirmDiceButton).performClick();
        assertEquals("Knife", Memory.getInstance().getCurrCharacter().getDices().get(0).getName());
        // Renaming only changes the saved entry; the pool still reads 1d12.
        assertEquals("1d12", text(R.id.valueDicesText));

        Screens.all(Memory.getInstance().savedRootView, ImageButton.class).get(0).performClick();
        // Remove empties the character's list and drops the row from the saved view.
        Screens.dialog().findViewById(R.id.removeDiceButton).performClick();
        assertTrue(Memory.getInstance().getCurrCharacter().getDices().isEmpty());
        assertFalse(Screens.texts(Memory.getInstance().savedRootView).contains("Knife"));
    }

    @Test
    public void savedSetRollsAndHistoryCountsAndClears() {
        tap(R.id.d10Button);
        tap(R.id.saveButton);
        Screens.type(R.id.diceNameText, "Fire");
        Screens.dialog().findViewById(R.id.confirmDiceButton).performClick();
        tap(R.id.d2Button);
        // Two rolls go into history: the pool's 1d2 and the saved "Fire" set, whose shown result
        // is kept so it can be matched to a row.
        tap(R.id.rollButton);
        Screens.all(Memory.getInstance().savedRootView, ImageButton.class).get(1).performClick();
        String result = ((TextView) Screens.dialog().findViewById(R.id.resultView)).getText().toString();

        View history = Memory.getInstance().historyRootView;
        // Screens.texts collects every non-empty text under the list, so row labels and results
        // all end up in one flat list.
        ArrayList<String> rows = Screens.texts(history.findViewById(R.id.historyDicesLayout));
        assertTrue(rows.toString(), rows.contains("1d2"));
        assertTrue(rows.toString(), rows.contains("Fire"));
        assertTrue(rows.toString(), rows.contains(result));
        // The total button's label ends with the number of history entries: two rolls give ": 2"
        // and clearing gives ": 0".
        assertTrue(((Button) history.findViewById(R.id.totalButton)).getText().toString().endsWith(": 2"));

        history.findViewById(R.id.clearImageButton).performClick();
        assertTrue(Memory.getInstance().getHistory().isEmpty());
        assertTrue(((Button) history.findViewById(R.id.totalButton)).getText().toString().endsWith(": 0"));
    }
}
