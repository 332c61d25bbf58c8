/*
 * Robolectric tests that create a fresh sheet for a character, open its companion screen and drive
 * that screen's fields, dialogs and lists. Each test then checks the Companion held by the current
 * character in the Memory singleton, along with what the screen shows. The setup must run first,
 * because the toasts, dialogs and stored values depend on the screen it opens and the language it
 * sets. Screens supplies the shared steps: starting activities and tapping, typing in or
 * dismissing the open dialog.
 */
package com.obsarex.dndcharactersheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import customs.CustomImageButton;
import datastructure.Ability;
import datastructure.Companion;
import datastructure.Memory;
import datastructure.Skill;

/**
 * The companion sheet, opened from a new sheet's companion button.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanionTest {

    private SheetActivity sheet;
    private ActivityController<CompanionActivity> controller;
    private CompanionActivity companion;

    @Before
    public void openCompanion() {
        // Memory is a singleton that outlives a single test, so the character count and language
        // are reset each time; the asserted toast texts are the English ones.
        Memory.getInstance().nCharacters = 0;
        Memory.getInstance().setCurrTranslation("en");
        sheet = Screens.newSheet("Brom");
        // The click starts CompanionActivity; Screens.started returns its controller so a later
        // test can drive pause and stop on it.
        sheet.findViewById(R.id.companionButton).performClick();
        controller = Screens.started(sheet, CompanionActivity.class);
        companion = controller.get();
    }

    /**
     * Read fresh from Memory on every call, so each assertion sees what the screen has written
     * into the shared model.
     */
    private static Companion current() {
        return Memory.getInstance().getCurrCharacter().getCurrCompanion();
    }

    private void click(int id) {
        companion.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) companion.findViewById(id)).getText().toString();
    }

    /**
     * The assertions that follow rely on the screen storing each change while the text changes,
     * with no separate save step.
     */
    private void typeOnPage(int id, String text) {
        ((EditText) companion.findViewById(id)).setText(text);
    }

    /** The edit buttons of a page's list, in order. */
    private ArrayList<CustomImageButton> edits(int list) {
        // Buttons come in layout order, so index 0 is the first entry in the list.
        return Screens.all(companion.findViewById(list), CustomImageButton.class);
    }

    /**
     * The floating button opens a chooser, and kind is the view tapped to pick what to add.
     */
    private void add(int kind) {
        click(R.id.fab);
        Screens.tap(kind);
    }

    @Test
    public void profileIsStoredAndNumbersThatDoNotParseAreZero() {
        // Fields and values pair up by index.
        int[] fields = {R.id.companionNameText, R.id.creatureText, R.id.weightCompText, R.id.typeText, R.id.noteText};
        String[] values = {"Wolf", "Beast", "40 kg", "Medium beast", "Loyal"};
        for (int i = 0; i < fields.length; i++) {
            typeOnPage(fields[i], values[i]);
        }
        Companion c = current();
        assertEquals("Wolf", c.getName());
        assertEquals("Beast", c.getCreature());
        assertEquals("40 kg", c.getWeight());
        assertEquals("Medium beast", c.getType());
        assertEquals("Loyal", c.getNote());
        // Text that does not parse as a number is stored as 0.
        typeOnPage(R.id.armorClassText, "abc");
        assertEquals(0, c.getArmorClass());
        typeOnPage(R.id.armorClassText, "13");
        typeOnPage(R.id.initiativeText, "2");
        // A non-numeric capacity is stored as 0.0.
        typeOnPage(R.id.carryingCapacityText, "heavy");
        assertEquals(0.0, c.getCarryingCapacity(), 0);
        typeOnPage(R.id.carryingCapacityText, "5");
        assertEquals(13, c.getArmorClass());
        assertEquals(2, c.getInitiative());
        assertEquals(5.0, c.getCarryingCapacity(), 0);
        ((Spinner) companion.findViewById(R.id.sizeSpinner)).setSelection(2);
        ((Spinner) companion.findViewById(R.id.alignmentSpinner)).setSelection(4);
        // The spinner selection listeners run on the main looper, so it is drained before size and
        // alignment are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, c.getSize());
        assertEquals(4, c.getAlignment());

        // One saddle of weight 10 gives a carried total of 10.0, which exceeds the capacity of 5
        // set above, so the total turns red.
        add(R.id.itemImageView);
        Screens.type(R.id.namePossessionAutoComplete, "Saddle");
        Screens.type(R.id.quantityPossessionText, "1");
        Screens.type(R.id.weightPossessionText, "10");
        Screens.tap(R.id.addUpdatePossessionButton);
        assertEquals("10.0", text(R.id.currCarryingText));
        assertEquals(companion.getResources().getColor(R.color.colorRed),
                ((TextView) companion.findViewById(R.id.currCarryingText)).getCurrentTextColor());
    }

    @Test
    public void speedsAndSensesAreStored() {
        click(R.id.speedsButton);
        // The speeds typed are 10, 20, 30, 40 and 50, from 10 * (i + 1).
        int[] speeds = {R.id.walkText, R.id.flyText, R.id.swimText, R.id.burrowText, R.id.climbText};
        for (int i = 0; i < speeds.length; i++) {
            Screens.type(speeds[i], 10 * (i + 1) + "");
        }
        Companion c = current();
        assertEquals("10", c.getWalkSpeed());
        assertEquals("20", c.getFlySpeed());
        assertEquals("30", c.getSwimSpeed());
        assertEquals("40", c.getBurrowSpeed());
        assertEquals("50", c.getClimbSpeed());
        // Emptying a speed stores "0" rather than an empty string.
        Screens.type(R.id.burrowText, "");
        assertEquals("0", c.getBurrowSpeed());
        // The speeds dialog is closed before the senses dialog is opened.
        Screens.dialog().dismiss();

        click(R.id.sensesButton);
        Screens.type(R.id.blindsightText, "10");
        Screens.type(R.id.darkvisionText, "60");
        Screens.type(R.id.termosenseText, "5");
        Screens.type(R.id.truesightText, "30");
        assertEquals("10", c.getBlindsight());
        assertEquals("60", c.getDarkvision());
        assertEquals("5", c.getTermosense());
        assertEquals("30", c.getTruesight());
    }

    @Test
    public void hitPointsTotalTemporaryHealAndDamage() {
        click(R.id.hitPointsView);
        // "-" does not parse, so the total becomes 0.
        Screens.type(R.id.totalHitPointsText, "-");
        assertEquals(0, current().getTotHitPoints());
        Screens.type(R.id.totalHitPointsText, "15");
        // Adding one temporary point and removing two leaves 0: the count goes 1, 0, 0 and does
        // not go below zero.
        Screens.tap(R.id.addHitPointsTemporaryButton);
        Screens.tap(R.id.removeHitPointsTemporaryButton);
        Screens.tap(R.id.removeHitPointsTemporaryButton);
        assertEquals(15, current().getTotHitPoints());
        assertEquals(0, current().getTempHitPoints());
        // The bar's maximum follows the total of 15.
        assertEquals(15, ((ProgressBar) companion.findViewById(R.id.hitPointsBar)).getMax());
        // One temporary point is added; confirming a heal with no value only raises the toast, and
        // current stays 0.
        Screens.tap(R.id.addHitPointsTemporaryButton);
        Screens.tap(R.id.healButton);
        Screens.tap(R.id.confirmHeal);
        assertEquals("Before to continue, choose a value!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, current().getCurrHitPoints());
        // The dialog is reopened so the loop below starts from a freshly shown hit points dialog.
        Screens.dialog().dismiss();
        click(R.id.hitPointsView);

        // Trace from current 0, temporary 1, total 15: a heal of 40 is capped at 15; damage 4
        // takes the one temporary point first, so 3 comes off 15, giving 12; damage 30 stops at 0.
        String[][] steps = {{"healButton", "40"}, {"damageButton", "4"}, {"damageButton", "30"}};
        int[][] after = {{15, 1}, {12, 0}, {0, 0}};
        for (int i = 0; i < steps.length; i++) {
            // Button ids are resolved from their resource names, so each step can name the button
            // it taps.
            Screens.tap(companion.getResources().getIdentifier(steps[i][0], "id", companion.getPackageName()));
            Screens.type(R.id.valueHealText, steps[i][1]);
            Screens.tap(R.id.confirmHeal);
            assertEquals(after[i][0], current().getCurrHitPoints());
            assertEquals(after[i][1], current().getTempHitPoints());
        }
    }

    @Test
    public void actionsAreAddedEditedAndRemoved() {
        add(R.id.actionImageView);
        // Confirming with an empty name shows the toast and adds nothing.
        Screens.tap(R.id.addUpdateActionButton);
        assertEquals("Fields 'name' cannot be empty!", ShadowToast.getTextOfLatestToast());
        Screens.type(R.id.nameActionAutoComplete, "Bite");
        Screens.type(R.id.noteActionText, "2d4 piercing");
        Screens.tap(R.id.addUpdateActionButton);
        add(R.id.actionImageView);
        Screens.type(R.id.nameActionAutoComplete, "Howl");
        Screens.tap(R.id.addUpdateActionButton);
        assertEquals(2, current().getActions().size());
        assertEquals(View.GONE, companion.findViewById(R.id.actionsEmptyView).getVisibility());

        // Index 1 is "Howl", renamed here; removing index 0, "Bite", then leaves "Long howl" as
        // the only action.
        edits(R.id.actionsLayout).get(1).performClick();
        Screens.type(R.id.nameActionAutoComplete, "Long howl");
        Screens.tap(R.id.addUpdateActionButton);
        assertEquals("Long howl", current().getActions().get(1).getName());
        edits(R.id.actionsLayout).get(0).performClick();
        Screens.tap(R.id.removeActionButton);
        assertEquals(1, current().getActions().size());
        assertEquals("Long howl", current().getActions().get(0).getName());
    }

    @Test
    public void possessionsAreAddedEditedAndRemoved() {
        add(R.id.itemImageView);
        Screens.tap(R.id.addUpdatePossessionButton);
        // The expected text is the possession dialog's exact toast.
        assertEquals("Field 'name' cannot be empty!", ShadowToast.getTextOfLatestToast());
        Screens.type(R.id.namePossessionAutoComplete, "Bag");
        Screens.type(R.id.quantityPossessionText, "2");
        // Quantity 2 times weight 1.5 gives a carried total of 3.0.
        Screens.type(R.id.weightPossessionText, "1.5");
        Screens.tap(R.id.addUpdatePossessionButton);
        assertEquals("3.0", text(R.id.currCarryingText));

        edits(R.id.itemsLayout).get(0).performClick();
        Screens.type(R.id.quantityPossessionText, "4");
        // A comma as decimal separator is rejected with the toast, and the item keeps quantity 2.
        Screens.type(R.id.weightPossessionText, "1,5");
        Screens.tap(R.id.addUpdatePossessionButton);
        assertEquals("Quantity or weight not valid!", ShadowToast.getTextOfLatestToast());
        assertEquals(2.0, current().getItems().get(0).getQuantity(), 0);
        // The quantity field still holds 4, so retrying with "1.5" gives 4 × 1.5 = 6.0.
        Screens.type(R.id.weightPossessionText, "1.5");
        Screens.tap(R.id.addUpdatePossessionButton);
        assertEquals("6.0", text(R.id.currCarryingText));
        edits(R.id.itemsLayout).get(0).performClick();
        // Removing the only item brings the carried total back to 0.0.
        Screens.tap(R.id.removePossessionButton);
        assertTrue(current().getItems().isEmpty());
        assertEquals("0.0", text(R.id.currCarryingText));
    }

    @Test
    public void abilityScoresAreSet() {
        click(R.id.dexButton);
        // A score of 14 alone, or 15 with the one bonus point, both give a modifier of 2 under
        // getModificator.
        Screens.type(R.id.valueSkillPointsText, "14");
        Screens.tap(R.id.addSkillBonusButton);
        Screens.dialog().dismiss();
        assertEquals(14, current().getSkills().get(Skill.DEX).getValue());
        assertEquals(1, current().getSkills().get(Skill.DEX).getBonus());
        assertEquals("2", text(R.id.dexModButton));
    }

    @Test
    public void savingThrowsAndSkillsFollowBonusTemporaryAndProficiency() {
        // The proficiency step is raised twice before athletics is marked proficient with one
        // bonus and one temporary point.
        click(R.id.proficiencyButton);
        Screens.tap(R.id.addOtherBonusButton);
        Screens.tap(R.id.addOtherBonusButton);
        Screens.dialog().dismiss();
        click(R.id.skillName02View);
        Screens.tap(R.id.proficiencyBox);
        Screens.tap(R.id.addAbilityBonusButton);
        Screens.tap(R.id.addAbilityTempButton);
        Screens.dialog().dismiss();
        Ability athletics = current().getAbilities().get(Ability.STR_ATHLETICS);
        assertTrue(athletics.isProficiency());
        assertEquals(1, athletics.getBonus());
        assertEquals(1, athletics.getTemporary());
        // Athletics shows 4; the skill on row 01, which got no proficiency, bonus or temporary
        // point, stays at 0.
        assertEquals("4", text(R.id.skillValue02View));
        assertEquals("0", text(R.id.skillValue01View));
    }

    @Test
    public void passiveWisdomAndProficiencyStep() {
        // The passive wisdom bonus is raised once.
        click(R.id.passiveWisdomButton);
        Screens.tap(R.id.addOtherBonusButton);
        Screens.dialog().dismiss();
        click(R.id.proficiencyView);
        // Two adds and one remove leave the proficiency bonus at 1, and the proficiency value
        // reads 1 as well.
        Screens.tap(R.id.addOtherBonusButton);
        Screens.tap(R.id.addOtherBonusButton);
        Screens.tap(R.id.removeOtherBonusButton);
        Screens.dialog().dismiss();
        assertEquals(1, current().getPassiveWisdomBonus());
        assertEquals(1, current().getProficiencyBonus());
        assertEquals(1, current().getProficiencyValue());
    }

    @Test
    public void deleteResetsTheCompanionAndDiscardKeepsIt() {
        typeOnPage(R.id.companionNameText, "Wolf");
        // Discarding the delete dialog keeps the name; confirming the removal resets the companion
        // to an empty name and finishes the activity.
        click(R.id.deleteCompanionButton);
        Screens.tap(R.id.discardSheetButton);
        assertEquals("Wolf", current().getName());
        click(R.id.deleteCompanionButton);
        Screens.tap(R.id.removeSheetButton);
        assertEquals("", current().getName());
        assertTrue(companion.isFinishing());
    }

    @Test
    public void artworkIsComingSoon() {
        // The artwork button only shows the toast.
        click(R.id.workartImageButton);
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingSavesTheCompanionAndReopeningShowsIt() {
        typeOnPage(R.id.companionNameText, "Wolf");
        typeOnPage(R.id.creatureText, "Beast");
        String id = Memory.getInstance().getCurrCharacter().getId();
        // Pausing and stopping through the controller runs the leave path that stores the
        // companion; the character id is captured first for the check after reopening.
        controller.pause().stop();

        MainActivity main = Screens.start();
        // The first row of the home list is this character, and its second child opens the sheet.
        ViewGroup home = Memory.getInstance().homeRootView.findViewById(R.id.verticalCharacterLayout);
        ((ViewGroup) home.getChildAt(0)).getChildAt(1).performClick();
        // Delayed main-looper tasks get one second to run before the current character is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(id, Memory.getInstance().getCurrCharacter().getId());
        // Screens.next picks the activity started from main, and the same is done below for the
        // companion screen started from the reopened sheet.
        SheetActivity reopened = Screens.next(main, SheetActivity.class);
        reopened.findViewById(R.id.companionButton).performClick();
        CompanionActivity again = Screens.next(reopened, CompanionActivity.class);
        assertEquals("Wolf", ((TextView) again.findViewById(R.id.companionNameText)).getText().toString());
        assertEquals("Beast", ((TextView) again.findViewById(R.id.creatureText)).getText().toString());
    }
}
