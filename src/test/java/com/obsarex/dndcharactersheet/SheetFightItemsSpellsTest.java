/*
 * Drives the fight, items and spells pages of a newly created sheet. Each test zeroes the sheet
 * counter on Memory, sets the translation to English, creates a sheet through Screens.newSheet and
 * keeps the opened SheetActivity. Edits go through dialogs read as the latest one shown. Results
 * are checked both on the current character held by Memory and on the sheet's views. Helpers open
 * the add-entry menu, pick a catalogue suggestion from an auto-complete field as a tap would,
 * collect a list's edit buttons and set total hit points. Spinner changes are followed by idling
 * the main looper so their callbacks run before the next step.
 */
package com.obsarex.dndcharactersheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import customs.CustomImageButton;
import datastructure.Character;
import datastructure.Memory;
import datastructure.Spell;

/**
 * The fight, items and spells pages of a sheet created from the main screen, and its add-entry
 * menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SheetFightItemsSpellsTest {

    /**
     * Set up before each test; the helpers below read views from it.
     */
    private SheetActivity sheet;

    @Before
    public void newSheet() {
        // nCharacters lives on the singleton, so zeroing it makes each test's sheet the first one
        // created.
        Memory.getInstance().nCharacters = 0;
        // The English translation is set so that toast and catalogue texts match the strings
        // asserted below.
        Memory.getInstance().setCurrTranslation("en");
        sheet = Screens.newSheet("Brom");
    }

    /**
     * The character the sheet edits, read from Memory on each call so that changes made by dialogs
     * are seen.
     */
    private Character character() {
        return Memory.getInstance().getCurrCharacter();
    }

    /**
     * Reads a sheet view's text; buttons qualify because Button extends TextView.
     */
    private String text(int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        sheet.findViewById(id).performClick();
    }

    /** Opens the add-entry menu and picks one kind of entry. */
    /** The edit buttons of a page's list, in order. */
    private ArrayList<CustomImageButton> edits(int list) {
        // Screens.all walks the list's views in order, so index 0 is the first entry's edit
        // button.
        return Screens.all(sheet.findViewById(list), CustomImageButton.class);
    }

    /**
     * The sheet's floating button opens the add-entry menu, then the view for that kind is clicked
     * in the dialog.
     */
    private void add(int kind) {
        click(R.id.fab);
        Screens.tap(kind);
    }

    /** Picks the suggestion at that position as a user taps it in the drop-down. */
    private static void pick(int id, int position) {
        AutoCompleteTextView field = Screens.dialog().findViewById(id);
        // The cast assumes the field's adapter is an ArrayAdapter, as the catalogue fields use.
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) field.getAdapter();
        // A real row view is built for the position because the click listener is handed one, as
        // the drop-down would do; the parent is a throwaway FrameLayout.
        View row = adapter.getView(position, null, new FrameLayout(field.getContext()));
        // The text is set before the listener runs, as a real pick would leave it.
        field.setText(adapter.getItem(position).toString());
        // The listener gets null for the parent and the position as both position and id.
        field.getOnItemClickListener().onItemClick(null, row, position, position);
    }

    /**
     * Used by the rest test to give the character a 20-point total before resting.
     */
    private void setTotalHitPoints(String total) {
        click(R.id.hitPointsView);
        Screens.type(R.id.totalHitPointsText, total);
        Screens.dialog().dismiss();
    }

    @Test
    public void armorClassAndInitiativeAddTheirBonus() {
        // A new sheet starts at armor class 10 and initiative 0.
        assertEquals("10", text(R.id.armorClassButton));
        assertEquals("0", text(R.id.initiativeButton));
        click(R.id.armorClassButton);
        Screens.tap(R.id.addOtherBonusButton);
        Screens.dialog().dismiss();
        click(R.id.initiativeButton);
        Screens.tap(R.id.addOtherBonusButton);
        Screens.tap(R.id.addOtherBonusButton);
        // The initiative bonus goes +1, +1, -1 and ends at 1, the same as the single armor class
        // step.
        Screens.tap(R.id.removeOtherBonusButton);
        Screens.dialog().dismiss();
        assertEquals(1, character().getArmorClassBonus());
        assertEquals(1, character().getInitiativeBonus());
        assertEquals("11", text(R.id.armorClassButton));
        assertEquals("1", text(R.id.initiativeButton));
        click(R.id.dexButton);
        // Dexterity 14 adds 2 to each value: armor class 10 + 1 + 2 = 13 and initiative 0 + 1 + 2
        // = 3.
        Screens.type(R.id.valueSkillPointsText, "14");
        Screens.dialog().dismiss();
        // Idling the main looper lets pending updates reach the sheet's buttons before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13", text(R.id.armorClassButton));
        assertEquals("3", text(R.id.initiativeButton));
    }

    @Test
    public void speedsAreStoredAndAnEmptyOneIsZero() {
        click(R.id.speedView);
        Screens.type(R.id.walkText, "30");
        Screens.type(R.id.flyText, "10");
        Screens.type(R.id.swimText, "15");
        Screens.type(R.id.climbText, "5");
        // Speeds are stored as the strings typed and are read straight after typing, without
        // closing the dialog.
        assertEquals("30", character().getWalkSpeed());
        assertEquals("10", character().getFlySpeed());
        assertEquals("15", character().getSwimSpeed());
        assertEquals("5", character().getClimbSpeed());
        Screens.type(R.id.walkText, "");
        // Clearing a speed stores "0" rather than an empty string.
        assertEquals("0", character().getWalkSpeed());
    }

    @Test
    public void hitPointsTotalAndTemporaryMoveTheBar() {
        click(R.id.hitPointsView);
        // A lone "-" does not parse as a number and leaves the total at 0.
        Screens.type(R.id.totalHitPointsText, "-");
        assertEquals(0, character().getTotHitPoints());
        Screens.type(R.id.totalHitPointsText, "20");
        Screens.tap(R.id.addHitPointsTemporaryButton);
        Screens.tap(R.id.addHitPointsTemporaryButton);
        // Temporary points go +1, +1, -1 to reach 1; two more removes bring them to 0 and no
        // lower.
        Screens.tap(R.id.removeHitPointsTemporaryButton);
        assertEquals(20, character().getTotHitPoints());
        assertEquals(1, character().getTempHitPoints());
        Screens.tap(R.id.removeHitPointsTemporaryButton);
        Screens.tap(R.id.removeHitPointsTemporaryButton);
        assertEquals(0, character().getTempHitPoints());
        Screens.dialog().dismiss();
        // The bar's maximum follows the total of 20.
        assertEquals(20, ((ProgressBar) sheet.findViewById(R.id.hitPointsBar)).getMax());
    }

    @Test
    public void damageTakesTemporaryPointsFirstAndHealingStopsAtTheTotal() {
        click(R.id.hitPointsView);
        Screens.type(R.id.totalHitPointsText, "20");
        Screens.tap(R.id.addHitPointsTemporaryButton);
        Screens.tap(R.id.addHitPointsTemporaryButton);
        Screens.tap(R.id.damageButton);
        // Confirming with no value shows the toast and leaves the 2 temporary points alone.
        Screens.tap(R.id.confirmHeal);
        assertEquals("Before to continue, choose a value!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, character().getTempHitPoints());
        Screens.dialog().dismiss();
        click(R.id.hitPointsView);
        // Each step finds its button by resource name at run time, types a value and confirms.
        String[][] steps = {{"healButton", "50"}, {"damageButton", "8"}, {"healButton", "3"}, {"damageButton", "40"}};
        // Healing 50 caps current points at the total of 20 and keeps 2 temporary. Damage 8 takes
        // the 2 temporary first and 6 from current, leaving 14. Healing 3 gives 17, and damage 40
        // stops at 0.
        int[][] after = {{20, 2}, {14, 0}, {17, 0}, {0, 0}};
        for (int i = 0; i < steps.length; i++) {
            Screens.tap(sheet.getResources().getIdentifier(steps[i][0], "id", sheet.getPackageName()));
            Screens.type(R.id.valueHealText, steps[i][1]);
            Screens.tap(R.id.confirmHeal);
            assertEquals(after[i][0], character().getCurrHitPoints());
            assertEquals(after[i][1], character().getTempHitPoints());
        }
        Screens.dialog().dismiss();
        // Reaching 0 current points shows the dead button.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.deadImageButton).getVisibility());
    }

    @Test
    public void deathSavesAreStored() {
        click(R.id.hitPointsView);
        Screens.type(R.id.totalHitPointsText, "10");
        // The down check runs on the temporary points' buttons.
        Screens.tap(R.id.removeHitPointsTemporaryButton);
        Screens.dialog().dismiss();
        // The dead button shows once the down check has run.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.deadImageButton).getVisibility());
        click(R.id.deadImageButton);
        // Each box click sets its own save on the character; untouched boxes, such as the first
        // success, stay false.
        Screens.tap(R.id.success2Box);
        Screens.tap(R.id.fail1Box);
        Screens.tap(R.id.fail3Box);
        assertTrue(character().isSuccess2Save());
        assertFalse(character().isSuccess1Save());
        assertTrue(character().isFail1Save());
        assertTrue(character().isFail3Save());
    }

    @Test
    public void armorFromTheCatalogIsWornEditedAndRemoved() {
        add(R.id.armorImageView);
        // Adding with every field empty is refused with a toast.
        Screens.tap(R.id.addUpdateArmorButton);
        assertEquals("Fields cannot be empty!", ShadowToast.getTextOfLatestToast());
        pick(R.id.nameArmorAutoComplete, 1);
        // Picking the second catalogue armor fills in its armor class of 13 and makes that field
        // unfocusable.
        assertEquals("13", ((EditText) Screens.dialog().findViewById(R.id.armorClassArmorText)).getText().toString());
        assertFalse(Screens.dialog().findViewById(R.id.armorClassArmorText).isFocusable());
        Screens.tap(R.id.wearitArmorBox);
        Screens.tap(R.id.addUpdateArmorButton);
        assertEquals("Chain shirt", character().getArmors().get(0).getName());
        // A catalogue entry keeps its catalogue id, and the worn armor replaces the base 10, so
        // the sheet shows 13.
        assertEquals(1, character().getArmors().get(0).getId());
        assertEquals("13", text(R.id.armorClassButton));

        add(R.id.armorImageView);
        Screens.type(R.id.nameArmorAutoComplete, "Tower shield");
        Screens.type(R.id.armorClassArmorText, "3");
        // A weight with a comma decimal is refused and nothing is added.
        Screens.type(R.id.weightArmorText, "20,5");
        Screens.tap(R.id.addUpdateArmorButton);
        assertEquals("Armor class or weight not valid!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, character().getArmors().size());
        Screens.type(R.id.weightArmorText, "20");
        ((Spinner) Screens.dialog().findViewById(R.id.aTypeSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(R.id.wearitArmorBox);
        Screens.tap(R.id.addUpdateArmorButton);
        // A typed armor gets id -1; worn with type position 1, its 3 adds to the worn 13 to give
        // 16.
        assertEquals(-1, character().getArmors().get(1).getId());
        assertEquals("16", text(R.id.armorClassButton));

        edits(R.id.armorsLayout).get(0).performClick();
        Screens.type(R.id.nameArmorAutoComplete, "Old chain shirt");
        Screens.tap(R.id.wearitArmorBox);
        // Tapping the worn box again on the first armor takes it off, so only the added 3 counts:
        // 10 + 3 = 13.
        Screens.tap(R.id.addUpdateArmorButton);
        assertEquals("Old chain shirt", character().getArmors().get(0).getName());
        assertEquals("13", text(R.id.armorClassButton));

        edits(R.id.armorsLayout).get(1).performClick();
        // Removing the second armor leaves nothing worn and brings armor class back to 10.
        Screens.tap(R.id.removeArmorButton);
        assertEquals(1, character().getArmors().size());
        assertEquals("10", text(R.id.armorClassButton));

        add(R.id.armorImageView);
        pick(R.id.nameArmorAutoComplete, 3);
        Screens.tap(R.id.addUpdateArmorButton);
        assertEquals("Shield", character().getArmors().get(1).getName());
        // The fourth catalogue entry carries type id 1.
        assertEquals(1, character().getArmors().get(1).getTypeId());
    }

    @Test
    public void weaponsAreAddedFromTheCatalogEditedAndRemoved() {
        add(R.id.weaponImageView);
        // The third catalogue weapon fills in its damage as 1d8.
        pick(R.id.nameWeaponAutoComplete, 2);
        assertEquals("1d8", ((EditText) Screens.dialog().findViewById(R.id.damageWeaponText)).getText().toString());
        Screens.tap(R.id.addUpdateWeaponButton);
        // Once a weapon is in the list, the empty-list text is hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.weaponsEmptyView).getVisibility());

        add(R.id.weaponImageView);
        Screens.type(R.id.nameWeaponAutoComplete, "Club");
        Screens.type(R.id.damageWeaponText, "1d4");
        Screens.tap(R.id.addUpdateWeaponButton);
        // Name and damage alone are refused; damage type, weight and range are also needed.
        assertEquals("Fields cannot be empty!", ShadowToast.getTextOfLatestToast());
        Screens.type(R.id.damageTypeWeaponText, "Bludgeoning");
        Screens.type(R.id.weightWeaponText, "1,5");
        Screens.type(R.id.rangeWeaponText, "Melee");
        Screens.tap(R.id.addUpdateWeaponButton);
        // A weight with a comma decimal is refused and the list keeps one weapon.
        assertEquals("Weight not valid!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, character().getWeapons().size());
        Screens.type(R.id.weightWeaponText, "1");
        Screens.tap(R.id.addUpdateWeaponButton);
        assertEquals(2, character().getWeapons().size());
        assertEquals("Longbow", character().getWeapons().get(0).getName());
        assertEquals(2, character().getWeapons().get(0).getId());
        // Catalogue weapons keep their id (2 here) and typed ones get -1; the list keeps the order
        // in which they were added.
        assertEquals(-1, character().getWeapons().get(1).getId());

        edits(R.id.weaponsLayout).get(1).performClick();
        Screens.type(R.id.nameWeaponAutoComplete, "Big club");
        Screens.tap(R.id.addUpdateWeaponButton);
        assertEquals("Big club", character().getWeapons().get(1).getName());
        edits(R.id.weaponsLayout).get(0).performClick();
        Screens.tap(R.id.removeWeaponButton);
        assertEquals(1, character().getWeapons().size());
        // After the first entry is removed, the renamed club moves to index 0.
        assertEquals("Big club", character().getWeapons().get(0).getName());
    }

    @Test
    public void munitionsAreAddedEditedAndRemoved() {
        add(R.id.munitionsImageView);
        pick(R.id.nameMunitionsAutoComplete, 0);
        Screens.tap(R.id.addUpdateMunitionsButton);
        // Picking a catalogue munition fills in a weight of 0.05, but the quantity is still empty,
        // so the add is refused.
        assertEquals("Fields cannot be empty!", ShadowToast.getTextOfLatestToast());
        assertEquals("0.05", ((EditText) Screens.dialog().findViewById(R.id.weightMunitionsText)).getText().toString());
        Screens.type(R.id.quantityMunitionsText, "2.5");
        Screens.tap(R.id.addUpdateMunitionsButton);
        // Quantity must be a whole number: 2.5 is refused, while 20 is stored and shown in the
        // list.
        assertEquals("Quantity or weight not valid!", ShadowToast.getTextOfLatestToast());
        assertTrue(character().getMunitions().isEmpty());
        Screens.type(R.id.quantityMunitionsText, "20");
        Screens.tap(R.id.addUpdateMunitionsButton);
        assertEquals(20, character().getMunitions().get(0).getQuantity());
        assertTrue(Screens.texts(sheet.findViewById(R.id.munitionsLayout)).contains("20"));

        edits(R.id.munitionsLayout).get(0).performClick();
        Screens.type(R.id.quantityMunitionsText, "12");
        Screens.tap(R.id.addUpdateMunitionsButton);
        // Editing replaces the quantity in place rather than adding a second entry.
        assertEquals(12, character().getMunitions().get(0).getQuantity());
        edits(R.id.munitionsLayout).get(0).performClick();
        Screens.tap(R.id.removeMunitionsButton);
        assertTrue(character().getMunitions().isEmpty());
    }

    @Test
    public void featsAreAddedEditedAndRemoved() {
        add(R.id.featImageView);
        Screens.tap(R.id.addUpdateFeatButton);
        // A feat needs a name; picking the second catalogue feat fills in its note and stores its
        // id.
        assertEquals("Fields 'name' cannot be empty!", ShadowToast.getTextOfLatestToast());
        pick(R.id.nameFeatAutoComplete, 1);
        assertEquals("Reroll a d20 three times a day.", ((EditText) Screens.dialog().findViewById(R.id.noteFeatText)).getText().toString());
        Screens.tap(R.id.addUpdateFeatButton);
        assertEquals(1, character().getFeats().get(0).getId());

        edits(R.id.featsLayout).get(0).performClick();
        Screens.type(R.id.nameFeatAutoComplete, "Very lucky");
        Screens.tap(R.id.addUpdateFeatButton);
        assertEquals("Very lucky", character().getFeats().get(0).getName());
        edits(R.id.featsLayout).get(0).performClick();
        Screens.tap(R.id.removeFeatButton);
        assertTrue(character().getFeats().isEmpty());
    }

    @Test
    public void possessionsAreAddedEditedAndRemoved() {
        add(R.id.itemImageView);
        // A quantity without a name is refused.
        Screens.type(R.id.quantityPossessionText, "1");
        Screens.tap(R.id.addUpdatePossessionButton);
        assertEquals("Fields 'name' cannot be empty!", ShadowToast.getTextOfLatestToast());
        Screens.type(R.id.namePossessionAutoComplete, "Rope");
        Screens.type(R.id.quantityPossessionText, "2");
        Screens.type(R.id.weightPossessionText, "1.5");
        Screens.type(R.id.notePossessionText, "Hemp");
        Screens.tap(R.id.addUpdatePossessionButton);
        // Quantity is stored as a floating-point value, so 2 reads back as 2.0.
        assertEquals(2.0, character().getItems().get(0).getQuantity(), 0);
        assertEquals("Hemp", character().getItems().get(0).getNote());
        assertEquals(View.GONE, sheet.findViewById(R.id.possessionsEmptyView).getVisibility());

        edits(R.id.possessionsLayout).get(0).performClick();
        Screens.type(R.id.namePossessionAutoComplete, "Long rope");
        Screens.type(R.id.quantityPossessionText, "3");
        Screens.type(R.id.weightPossessionText, "1,5");
        Screens.tap(R.id.addUpdatePossessionButton);
        // An invalid edit leaves the stored item's name and quantity unchanged.
        assertEquals("Quantity or weight not valid!", ShadowToast.getTextOfLatestToast());
        assertEquals("Rope", character().getItems().get(0).getName());
        assertEquals(2.0, character().getItems().get(0).getQuantity(), 0);
        Screens.type(R.id.weightPossessionText, "1.5");
        Screens.tap(R.id.addUpdatePossessionButton);
        assertEquals(3.0, character().getItems().get(0).getQuantity(), 0);
        edits(R.id.possessionsLayout).get(0).performClick();
        Screens.tap(R.id.removePossessionButton);
        assertTrue(character().getItems().isEmpty());
    }

    @Test
    public void coinsAreStoredAndWeighIn() {
        click(R.id.coinsImageButton);
        int[] fields = {R.id.copperPiecesText, R.id.silverPiecesText, R.id.electrumPiecesText, R.id.goldPiecesText,
                R.id.platinumPiecesText};
        for (int i = 0; i < fields.length; i++) {
            // The fields get 10, 20, 30, 40 and 50 coins, read back straight after typing.
            Screens.type(fields[i], (i + 1) * 10 + "");
        }
        assertEquals(10, character().getCopperCoins());
        assertEquals(20, character().getSilverCoins());
        assertEquals(30, character().getElectrumCoins());
        assertEquals(40, character().getGoldCoins());
        assertEquals(50, character().getPlatinumCoins());
        // The 150 coins in all weigh 3.0, one unit per 50 coins.
        assertEquals(3.0, character().getCurrentWeight(), 0.0001);
        Screens.type(R.id.goldPiecesText, "1.000");
        // "1.000" is not taken as a whole number, so gold drops to 0.
        assertEquals(0, character().getGoldCoins());
    }

    @Test
    public void carryingWeightWarnsOverTheMaximum() {
        assertEquals(View.GONE, sheet.findViewById(R.id.dangerWeightView).getVisibility());
        add(R.id.itemImageView);
        Screens.type(R.id.namePossessionAutoComplete, "Anvil");
        Screens.type(R.id.quantityPossessionText, "1");
        Screens.type(R.id.weightPossessionText, "200");
        Screens.tap(R.id.addUpdatePossessionButton);
        // A 200-unit item goes over the maximum of 150, so the warning shows.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.dangerWeightView).getVisibility());
        click(R.id.weightImageButton);
        assertEquals("200.0", ((EditText) Screens.dialog().findViewById(R.id.currentWeightText)).getText().toString());
        // The weight dialog shows values with one decimal place, and push and pull is twice the
        // maximum.
        assertEquals("150.0", ((EditText) Screens.dialog().findViewById(R.id.maxWeightText)).getText().toString());
        assertEquals("300.0", ((EditText) Screens.dialog().findViewById(R.id.maxPushPullText)).getText().toString());
    }

    @Test
    public void restsRestoreHitPointsAndSpellSlots() {
        click(R.id.levelButton);
        ((AutoCompleteTextView) Screens.dialog().findViewById(R.id.newClassAutoComplete)).setText("Fighter");
        Screens.tap(R.id.addClassButton);
        Screens.tap(R.id.d10Dice);
        setTotalHitPoints("20");
        click(R.id.spellSlotImageButton);
        Screens.type(R.id.slotLevel1Text, "2");
        ((ViewGroup) Screens.dialog().findViewById(R.id.slotLevel1Boxes)).getChildAt(0).performClick();
        Screens.dialog().dismiss();
        assertEquals(1, character().getSpellSlotLevel1Current());

        click(R.id.restImageButton);
        Screens.tap(R.id.shortRestView);
        int healed = character().getCurrHitPoints();
        // Current points after the short rest must lie between 1 and 10, the range of one d10
        // roll.
        assertTrue(healed >= 1 && healed <= 10);
        click(R.id.restImageButton);
        Screens.tap(R.id.longRestView);
        assertEquals(20, character().getCurrHitPoints());
        // A long rest fills current points to the total of 20 and clears used level-1 slots; a
        // short rest at full then stays at 20.
        assertEquals(0, character().getSpellSlotLevel1Current());
        click(R.id.restImageButton);
        Screens.tap(R.id.shortRestView);
        assertEquals(20, character().getCurrHitPoints());
    }

    @Test
    public void saveDcAndSpellBonusShowOnTheSpellsPage() {
        click(R.id.saveDcButton);
        Screens.tap(R.id.addDcBonusButton);
        Screens.tap(R.id.addDcBonusButton);
        // The bonus goes +1, +1, -1 to reach 1 and the skill spinner is set to position 5; the
        // main looper then runs so the selection arrives before the dialog closes.
        Screens.tap(R.id.removeDcBonusButton);
        ((Spinner) Screens.dialog().findViewById(R.id.dcSkillSpinner)).setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.dialog().dismiss();
        assertEquals(1, character().getSaveDC());
        assertEquals(5, character().getSaveDCSkill());
        // Both values show on the spells page buttons once the dialog closes.
        assertEquals("1", text(R.id.saveDcButton));

        click(R.id.spellBonusButton);
        Screens.type(R.id.spellBonusText, "5");
        Screens.dialog().dismiss();
        assertEquals(5, character().getSpellBonus());
        assertEquals("5", text(R.id.spellBonusButton));
    }

    @Test
    public void spellSlotsHaveTotalsAndUsedBoxes() {
        click(R.id.spellSlotImageButton);
        Screens.type(R.id.slotLevel1Text, "3");
        Screens.type(R.id.slotLevel9Text, "12");
        assertEquals(3, character().getSpellSlotLevel1Total());
        // A total of 3 makes three boxes, but a level-9 total of 12 makes only nine, so the box
        // count is capped there.
        assertEquals(3, ((ViewGroup) Screens.dialog().findViewById(R.id.slotLevel1Boxes)).getChildCount());
        assertEquals(9, ((ViewGroup) Screens.dialog().findViewById(R.id.slotLevel9Boxes)).getChildCount());
        ViewGroup boxes = Screens.dialog().findViewById(R.id.slotLevel1Boxes);
        boxes.getChildAt(0).performClick();
        boxes.getChildAt(1).performClick();
        // Each clicked box counts as one used slot, so two clicks give 2.
        assertEquals(2, character().getSpellSlotLevel1Current());
        Screens.type(R.id.slotLevel2Text, "x");
        // A non-number total is stored as 0.
        assertEquals(0, character().getSpellSlotLevel2Total());
    }

    @Test
    public void spellsAreGroupedByLevelAndTheEditedOneChanges() {
        add(R.id.spellImageView);
        Screens.tap(R.id.addUpdateSpellButton);
        // Adding a spell with no name is refused.
        assertEquals("Name Field cannot be empty!", ShadowToast.getTextOfLatestToast());
        pick(R.id.nameSpellAutoComplete, 0);
        // The first catalogue spell has level 0 and the third lands on level 1, so those two
        // empty-list texts hide while level 2 keeps its own.
        assertEquals("0", ((EditText) Screens.dialog().findViewById(R.id.levelSpellText)).getText().toString());
        Screens.tap(R.id.addUpdateSpellButton);
        add(R.id.spellImageView);
        pick(R.id.nameSpellAutoComplete, 2);
        Screens.tap(R.id.addUpdateSpellButton);
        assertEquals(View.GONE, sheet.findViewById(R.id.level0EmptyView).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.level1EmptyView).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.level2EmptyView).getVisibility());

        edits(R.id.level1Layout).get(0).performClick();
        Screens.type(R.id.nameSpellAutoComplete, "Magic Missile II");
        Screens.tap(R.id.addUpdateSpellButton);
        ArrayList<Spell> spells = character().getSpells();
        assertEquals("Fire Bolt", spells.get(0).getName());
        // Editing the level-1 spell renames it in place, and the list keeps the order of adding,
        // with the level-0 spell first.
        assertEquals("Magic Missile II", spells.get(1).getName());

        edits(R.id.level0Layout).get(0).performClick();
        Screens.tap(R.id.removeSpellButton);
        assertEquals(1, character().getSpells().size());
        // Removing the only level-0 spell brings back its empty-list text.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.level0EmptyView).getVisibility());

        add(R.id.spellImageView);
        Screens.type(R.id.nameSpellAutoComplete, "Homebrew");
        Screens.tap(R.id.addUpdateSpellButton);
        // A typed spell with no level is refused and the list stays at one spell.
        assertEquals("Level not valid!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, character().getSpells().size());
    }
}
