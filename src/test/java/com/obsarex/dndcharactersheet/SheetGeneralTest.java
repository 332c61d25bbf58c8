/*
 * Robolectric tests for the general and skills pages of a character sheet opened from the main
 * screen. Each test starts from a fresh "Brom" sheet built in newSheet, acts on its views or on
 * the dialogs they open, and then checks both the shared current character held by Memory and the
 * text the sheet shows. Several tests also follow the app across screens: reopening from the home
 * list, switching translation, or returning to MainActivity after a delete.
 */
package com.obsarex.dndcharactersheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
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
import datastructure.Character;
import datastructure.JsonParser;
import datastructure.Memory;
import datastructure.Skill;

/**
 * The general and skills pages of a sheet created from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SheetGeneralTest {

    /**
     * The controller drives the lifecycle (pause, stop) of the same activity that the sheet field
     * points to.
     */
    private ActivityController<SheetActivity> controller;
    private SheetActivity sheet;

    /**
     * Memory is reached through getInstance, so its state carries over between tests; resetting
     * the character count and forcing English keeps each test independent of the ones before it.
     */
    @Before
    public void newSheet() {
        Memory.getInstance().nCharacters = 0;
        Memory.getInstance().setCurrTranslation("en");
        controller = Screens.newSheetController("Brom");
        sheet = controller.get();
    }

    /**
     * Reads the character each time instead of caching it, because loadCharacterById in the
     * translation test replaces the current character.
     */
    private Character character() {
        return Memory.getInstance().getCurrCharacter();
    }

    /**
     * Setting the text goes through the views' change listeners, which is why later asserts see
     * the character updated with no extra step.
     */
    private void type(int id, String text) {
        ((EditText) sheet.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }


    /**
     * Overload for views that live inside a dialog, which the activity's findViewById cannot
     * reach.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Pausing and stopping the activity must write the character to its id-named JSON file, which
     * is read back straight from storage.
     */
    @Test
    public void leavingTheSheetSavesItUnlessItWasDeleted() throws Exception {
        type(R.id.characterNameText, "Brom the Bold");
        controller.pause().stop();
        String id = character().getId();
        assertEquals("Brom the Bold", JsonParser.readJson(sheet, id + ".json").getJSONObject("general").getString("name"));

        // With the id cleared, as a delete leaves it, going back must not write a file under the
        // bare extension.
        character().setId("");
        sheet.onBackPressed();
        assertFalse(new File(sheet.getFilesDir(), ".json").exists());
    }

    /**
     * Covers every description field end to end: typed value, stored value on the character, and
     * value shown after the sheet is saved and reopened from the home list.
     */
    @Test
    public void descriptionIsStoredAndShownAgainWhenReopened() {
        int[] fields = {R.id.raceTextView, R.id.subraceTextView, R.id.ageText, R.id.weightText, R.id.heightText,
                R.id.eyesText, R.id.skinText, R.id.hairText, R.id.backgroundText, R.id.backstoryText, R.id.idealsText,
                R.id.bondText, R.id.flawsText, R.id.traitsText};
        String[] values = {"Dwarf", "Hill Dwarf", "120", "70 kg", "1.3 m", "Grey", "Tan", "Red", "Soldier",
                "Born in the hills", "Honour", "My clan", "Stubborn", "Gruff"};
        AutoCompleteTextView race = sheet.findViewById(R.id.raceTextView);
        // The race suggestions list holds four entries, with Dwarf first, and the background and
        // subrace fields get their own suggestion lists.
        assertEquals(4, race.getAdapter().getCount());
        assertEquals("Dwarf", race.getAdapter().getItem(0));
        assertEquals("Acolyte", ((AutoCompleteTextView) sheet.findViewById(R.id.backgroundText)).getAdapter().getItem(0));
        assertEquals("Hill Dwarf", ((AutoCompleteTextView) sheet.findViewById(R.id.subraceTextView)).getAdapter().getItem(0));
        for (int i = 0; i < fields.length; i++) {
            type(fields[i], values[i]);
        }
        Character c = character();
        String[] stored = {c.getRace(), c.getSubRace(), c.getAge(), c.getWeight(), c.getHeight(), c.getEyes(),
                c.getSkin(), c.getHair(), c.getBackground(), c.getBackstory(), c.getIdeals(), c.getBond(), c.getFlaws(),
                c.getPersonalityTraits()};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], stored[i]);
        }
        controller.pause().stop();

        MainActivity main = Screens.start();
        // Child 1 of the first row in the home list is the view that opens the saved sheet.
        LinearLayout home = Memory.getInstance().homeRootView.findViewById(R.id.verticalCharacterLayout);
        ((ViewGroup) home.getChildAt(0)).getChildAt(1).performClick();
        // Advancing the main looper by one second lets the delayed launch of the sheet run before
        // the next activity is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SheetActivity reopened = Screens.next(main, SheetActivity.class);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], ((TextView) reopened.findViewById(fields[i])).getText().toString());
        }
    }

    @Test
    public void sexAlignmentAndSizeComeFromTheirSpinners() {
        ((Spinner) sheet.findViewById(R.id.sexSpinner)).setSelection(1);
        ((Spinner) sheet.findViewById(R.id.alignmentSpinner)).setSelection(2);
        ((Spinner) sheet.findViewById(R.id.sizeSpinner)).setSelection(3);
        // Spinner selections reach their listeners only after the posted main-looper work runs, so
        // the looper is idled before the character is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, character().getSex());
        assertEquals(2, character().getAlignment());
        assertEquals(3, character().getSize());
        assertEquals(9, ((Spinner) sheet.findViewById(R.id.alignmentSpinner)).getAdapter().getCount());
    }

    /**
     * Worked trace: adding 250 sets the next threshold to 300 and the bar to 83 (250 of 300 is
     * 83.3%, truncated); adding 400 reaches 650, so the threshold moves to 900; removing 100
     * leaves 550.
     */
    @Test
    public void experiencePointsGoUpAndDownTowardTheNextLevel() {
        sheet.findViewById(R.id.exPointsView).performClick();
        Dialog xp = Screens.dialog();
        Screens.type(R.id.pointsExPointsText, "250");
        xp.findViewById(R.id.addPointsButton).performClick();
        assertEquals("250", character().getExperiencePoints());
        assertEquals("300", text(xp, R.id.tonextExPointsText));
        assertEquals(83, ((ProgressBar) sheet.findViewById(R.id.exPointsBar)).getProgress());

        Screens.type(R.id.pointsExPointsText, "400");
        xp.findViewById(R.id.addPointsButton).performClick();
        assertEquals("900", text(xp, R.id.tonextExPointsText));
        Screens.type(R.id.pointsExPointsText, "100");
        xp.findViewById(R.id.removePointsButton).performClick();
        assertEquals("550", character().getExperiencePoints());
    }

    /**
     * A class found in the catalog (Wizard, with a d6 hit die) gets its catalog id 11, and an
     * unknown one (Gunslinger) gets -1. The level button then ends with the total of 2.
     */
    @Test
    public void levelsKeepTheirClassThroughATranslation() {
        String[][] added = {{"Wizard", "d6Dice"}, {"Gunslinger", "d10Dice"}};
        for (String[] level : added) {
            sheet.findViewById(R.id.levelButton).performClick();
            // The first add-class click opens the class entry field; the second confirms the typed
            // name, after which the die button for that level is chosen.
            Screens.dialog().findViewById(R.id.addClassButton).performClick();
            ((AutoCompleteTextView) Screens.dialog().findViewById(R.id.newClassAutoComplete)).setText(level[0]);
            Screens.dialog().findViewById(R.id.addClassButton).performClick();
            Screens.dialog().findViewById(sheet.getResources().getIdentifier(level[1], "id", sheet.getPackageName())).performClick();
        }
        assertEquals(2, character().getLevels().size());
        assertEquals(11, character().getLevels().get(0).getId());
        assertEquals(6, character().getLevels().get(0).getLiveDice());
        assertEquals(-1, character().getLevels().get(1).getId());
        assertTrue(text(R.id.levelButton), text(R.id.levelButton).endsWith(" 2"));

        // After saving and reloading under Italian, the catalog class shows its translated name
        // while the custom one keeps the name as typed. The translation is then set back to
        // English for the rest of the test.
        JsonParser.writeJson(sheet, character());
        Memory.getInstance().setCurrTranslation("it");
        Memory.getInstance().loadCharacterById(sheet, character().getId());
        assertEquals("Mago", character().getLevels().get(0).getClassName());
        assertEquals("Gunslinger", character().getLevels().get(1).getClassName());
        Memory.getInstance().setCurrTranslation("en");

        sheet.findViewById(R.id.levelButton).performClick();
        // The last remove button in the levels list belongs to the most recently added level.
        ArrayList<CustomImageButton> remove = Screens.all(Screens.dialog().findViewById(R.id.levelsListLayout), CustomImageButton.class);
        remove.get(remove.size() - 1).performClick();
        assertEquals(1, character().getLevels().size());
    }

    @Test
    public void languagesAreAddedListedAndRemoved() {
        sheet.findViewById(R.id.languagesButton).performClick();
        // Pressing add before anything is typed must not create a language.
        Screens.dialog().findViewById(R.id.addLanguageButton).performClick();
        assertTrue(character().getLanguages().isEmpty());
        for (String language : new String[]{"Elvish", "Thieves' Cant"}) {
            ((AutoCompleteTextView) Screens.dialog().findViewById(R.id.newLanguageAutoComplete)).setText(language);
            Screens.dialog().findViewById(R.id.addLanguageButton).performClick();
        }
        assertEquals(2, character().getLanguages().size());
        // Elvish matches catalog id 2, while the custom Thieves' Cant gets -1, mirroring how
        // levels are identified.
        assertEquals(2, character().getLanguages().get(0).getId());
        assertEquals(-1, character().getLanguages().get(1).getId());
        ArrayList<String> listed = Screens.texts(Screens.dialog().findViewById(R.id.languagesListLayout));
        assertTrue(listed.toString(), listed.contains("Thieves' Cant"));

        // The first remove button deletes Elvish, so only the custom language remains.
        Screens.all(Screens.dialog().findViewById(R.id.languagesListLayout), CustomImageButton.class).get(0).performClick();
        assertEquals(1, character().getLanguages().size());
        assertEquals("Thieves' Cant", character().getLanguages().get(0).getName());
    }

    /**
     * Choosing a condition updates the description at once, but the character's condition stays 0
     * until confirm is pressed.
     */
    @Test
    public void conditionShowsItsDescriptionAndIsStoredOnConfirm() {
        sheet.findViewById(R.id.conditionButton).performClick();
        Dialog condition = Screens.dialog();
        ((Spinner) condition.findViewById(R.id.conditionSpinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Disadvantage on attack rolls and ability checks.", text(condition, R.id.descriptionView));
        assertEquals(0, character().getCondition());
        condition.findViewById(R.id.confirmConditionButton).performClick();
        assertEquals(2, character().getCondition());
    }

    /**
     * The race traits come from the catalog for Dwarf; a subrace not in the catalog yields an
     * empty text instead of an error.
     */
    @Test
    public void traitsShowTheCatalogsAndStoreOtherTraits() {
        type(R.id.raceTextView, "Dwarf");
        type(R.id.subraceTextView, "Homebrew");
        sheet.findViewById(R.id.traitsButton).performClick();
        Dialog traits = Screens.dialog();
        assertEquals("Darkvision, dwarven resilience, stonecunning.", text(traits, R.id.raceTraitsText));
        assertEquals("", text(traits, R.id.subraceTraitsText));
        Screens.type(R.id.otherTraitsText, "Fear of heights");
        traits.findViewById(R.id.confirmTraitsButton).performClick();
        assertEquals("Fear of heights", character().getOtherTraits());
    }

    @Test
    public void companionButtonOpensTheCompanionSheet() {
        sheet.findViewById(R.id.companionButton).performClick();
        Screens.next(sheet, CompanionActivity.class);
    }

    /**
     * Sharing wraps an ACTION_SEND intent for the sheet's JSON file in a chooser. The file is
     * passed as a content URI whose authority is the app package, and whose path ends with the
     * character id.
     */
    @Test
    public void shareSendsTheSheetFileThroughTheFileProvider() {
        sheet.findViewById(R.id.shareCharacterButton).performClick();
        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/json", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obsarex.dndcharactersheet", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(character().getId() + ".json"));
    }

    /**
     * Discard closes the confirmation and keeps the file. Remove deletes the file, clears the id,
     * returns to MainActivity and drops the name from the home list.
     */
    @Test
    public void deleteRemovesTheFileAndDiscardKeepsIt() {
        String id = character().getId();
        sheet.findViewById(R.id.deleteCharacterButton).performClick();
        Screens.dialog().findViewById(R.id.discardSheetButton).performClick();
        assertFalse(Screens.dialog().isShowing());
        assertTrue(new File(sheet.getFilesDir(), id + ".json").exists());

        sheet.findViewById(R.id.deleteCharacterButton).performClick();
        Screens.dialog().findViewById(R.id.removeSheetButton).performClick();
        assertFalse(new File(sheet.getFilesDir(), id + ".json").exists());
        assertEquals("", character().getId());
        Screens.next(sheet, MainActivity.class);
        assertFalse(Screens.texts(Memory.getInstance().homeRootView).contains("Brom"));
    }

    @Test
    public void artworkIsComingSoon() {
        sheet.findViewById(R.id.workartImageButton).performClick();
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void abilityScoreDialogSetsValueAndBonus() {
        // Typing 16 sets the score at once and the bonus button adds 1, so the button shows 17.
        // The modifier is 3, matching (17 − 10) / 2 rounded down, and skill row 02 repeats that
        // modifier.
        sheet.findViewById(R.id.strButton).performClick();
        Dialog score = Screens.dialog();
        Screens.type(R.id.valueSkillPointsText, "16");
        assertEquals(16, character().getSkills().get(Skill.STR).getValue());
        score.findViewById(R.id.addSkillBonusButton).performClick();
        assertEquals(1, character().getSkills().get(Skill.STR).getBonus());
        score.dismiss();
        assertEquals("3", text(R.id.strModButton));
        assertEquals("17", text(R.id.strButton));
        assertEquals("3", text(R.id.skillValue02View));
    }

    @Test
    public void savingThrowAndSkillRowsFollowBonusTemporaryAndProficiency() {
        // Proficiency 2 plus bonus 1 plus two temporary points gives 5 on the arcana row (09),
        // which implies an intelligence modifier of 0 at the default score. Row 10, untouched,
        // stays 0.
        character().setProficiencyBonus(2);
        sheet.findViewById(R.id.skillName09View).performClick();
        Dialog arcana = Screens.dialog();
        arcana.findViewById(R.id.proficiencyBox).performClick();
        assertTrue(character().getAbilities().get(Ability.INT_ARCANA).isProficiency());
        arcana.findViewById(R.id.addAbilityBonusButton).performClick();
        arcana.findViewById(R.id.addAbilityTempButton).performClick();
        arcana.findViewById(R.id.addAbilityTempButton).performClick();
        assertEquals(1, character().getAbilities().get(Ability.INT_ARCANA).getBonus());
        assertEquals(2, character().getAbilities().get(Ability.INT_ARCANA).getTemporary());
        assertEquals("5", text(R.id.skillValue09View));
        assertEquals("0", text(R.id.skillValue10View));
    }

    /**
     * Each of the three dialogs gets add, add, remove, a net of +1. Passive wisdom then shows 11,
     * which implies a base of 10 with a wisdom modifier of 0, while proficiency and inspiration
     * show just the bonus.
     */
    @Test
    public void passiveWisdomProficiencyAndInspirationStep() {
        int[] buttons = {R.id.passiveWisdomButton, R.id.proficiencyButton, R.id.inspirationButton};
        for (int button : buttons) {
            sheet.findViewById(button).performClick();
            Screens.dialog().findViewById(R.id.addOtherBonusButton).performClick();
            Screens.dialog().findViewById(R.id.addOtherBonusButton).performClick();
            Screens.dialog().findViewById(R.id.removeOtherBonusButton).performClick();
            // Dismissing each dialog before the next click makes Screens.dialog return the dialog
            // of the next button.
            Screens.dialog().dismiss();
        }
        assertEquals(1, character().getPassiveWisdomBonus());
        assertEquals(1, character().getProficiencyBonus());
        assertEquals(1, character().getInspirationBonus());
        assertEquals("11", text(R.id.passiveWisdomButton));
        assertEquals("1", text(R.id.proficiencyButton));
        assertEquals("1", text(R.id.inspirationButton));
    }
}
