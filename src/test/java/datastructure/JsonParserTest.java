/*
 * Tests sheet storage through JsonParser and Memory. sheet() builds a character holding an entry
 * of most kinds, several taken from the English translation. It is written to the files dir as its
 * id plus ".json", read back as raw JSON, loaded through Memory and written again, and both writes
 * must match. Other tests check null results for bad input, names mapped to Italian on load, and
 * the contents of the bundled language assets.
 */
package datastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obsarex.dndcharactersheet.MainActivity;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    /**
     * The application context, so writes and reads share one files dir.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loadTranslations() {
        // The main screen loads every bundled language, as at the app's start.
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's setup loads the bundled translations; English is then chosen, so sheet()
        // picks its entries from the English lists.
        Memory.getInstance().setCurrTranslation("en");
    }

    private Character sheet() {
        // Made with language "en"; the Italian test expects this to read "it" after loading.
        Character c = new Character("en");
        c.setId("Brom_1");
        c.setName("Brom");
        c.setRace("Dwarf");
        c.setExperiencePoints("350");
        c.setSpeedBonus(1.5);
        c.setSuccess2Save(true);
        c.getSkills().get(Skill.STR).setValue(16);
        c.getAbilities().get(Ability.STR_ATHLETICS).setProficiency(true);
        // The English weapon at index 1, which must load as "Longsword"; the last test also finds
        // 1 as that name's weapon id.
        Weapon weapon = new Weapon(Memory.getInstance().getCurrTranslationObject().getWeapons().get(1));
        c.getWeapons().add(weapon);
        Munition munition = new Munition();
        munition.setName("Arrows");
        munition.setId(0);
        munition.setQuantity(20);
        c.getMunitions().add(munition);
        c.getFeats().add(new Feat(Memory.getInstance().getCurrTranslationObject().getFeats().get(1)));
        Language language = new Language();
        language.setId(2);
        language.setName("Elvish");
        c.getLanguages().add(language);
        Level level = new Level();
        level.setId(4);
        level.setClassName("Fighter");
        level.setLiveDice(Dice.D10);
        c.getLevels().add(level);
        // The spell at index 2; the asset test shows a spell's id equals its index.
        Spell spell = new Spell(Memory.getInstance().getCurrTranslationObject().getSpells().get(2));
        c.getSpells().add(spell);
        // Looked up by its English name.
        c.getArmors().add(Memory.getInstance().getCurrTranslationObject().findArmor("Chain shirt"));
        Item item = new Item();
        item.setName("Rope");
        item.setQuantity(1.5);
        c.getItems().add(item);
        Dice saved = new Dice();
        saved.getD20().add(1);
        saved.setName("Attack");
        saved.setFunctionType(DiceFunction.ADVANTAGE);
        c.getDices().add(saved);
        // The dice roller is kept apart from the saved dice and must load as "1d6".
        c.getDiceRoller().getD6().add(1);
        Action action = new Action();
        action.setName("Bite");
        c.getCurrCompanion().getActions().add(action);
        c.getCurrCompanion().setName("Wolf");
        return c;
    }

    @Test
    public void sheetSurvivesWriteReadAndLoad() {
        JsonParser.writeJson(context, sheet());
        JSONObject written = JsonParser.readJson(context, "Brom_1.json");

        Memory.getInstance().loadCharacterById(context, "Brom_1");
        Character loaded = Memory.getInstance().getCurrCharacter();
        JsonParser.writeJson(context, loaded);

        // The loaded sheet, written again, must give the same JSON text as the first write, so
        // nothing is lost or changed by a read.
        assertEquals(written.toString(), JsonParser.readJson(context, "Brom_1.json").toString());
        assertEquals("Brom", loaded.getName());
        assertEquals(16, loaded.getSkills().get(Skill.STR).getValue());
        assertTrue(loaded.getAbilities().get(Ability.STR_ATHLETICS).isProficiency());
        assertEquals("Longsword", loaded.getWeapons().get(0).getName());
        assertEquals(20, loaded.getMunitions().get(0).getQuantity());
        assertEquals(Dice.D10, loaded.getLevels().get(0).getLiveDice());
        assertEquals(1.5, loaded.getItems().get(0).getQuantity(), 0);
        assertEquals("1d20", loaded.getDices().get(0).toString());
        assertEquals(DiceFunction.ADVANTAGE, loaded.getDices().get(0).getFunctionType());
        assertEquals("1d6", loaded.getDiceRoller().toString());
        assertEquals("Bite", loaded.getCurrCompanion().getActions().get(0).getName());
        // 24 abilities are expected on the companion, although sheet() set none.
        assertEquals(24, loaded.getCurrCompanion().getAbilities().size());
    }

    @Test
    public void missingOrBrokenFileReadsAsNull() throws Exception {
        // A missing file gives null rather than an exception.
        assertNull(JsonParser.readJson(context, "nobody.json"));
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "broken.json"))) {
            // The JSON is cut off, so the file cannot be parsed.
            out.write("{\"general\": {\"name\": ");
        }
        assertNull(JsonParser.readJson(context, "broken.json"));
        assertNull(JsonParser.jsonDecode(context, null));
    }

    @Test
    public void sheetKeptInEnglishOpensInItalian() {
        JsonParser.writeJson(context, sheet());
        // The language is switched after writing, so the file still holds English names and
        // loading must map each one to Italian.
        Memory.getInstance().setCurrTranslation("it");

        Memory.getInstance().loadCharacterById(context, "Brom_1");
        Character loaded = Memory.getInstance().getCurrCharacter();

        assertEquals("it", loaded.getLang());
        assertEquals("Nano", loaded.getRace());
        assertEquals("Spada lunga", loaded.getWeapons().get(0).getName());
        assertEquals("Frecce", loaded.getMunitions().get(0).getName());
        assertEquals("Elfico", loaded.getLanguages().get(0).getName());
        assertEquals("Guerriero", loaded.getLevels().get(0).getClassName());
        assertEquals("Dardo incantato", loaded.getSpells().get(0).getName());
        assertEquals("Giaco di maglia", loaded.getArmors().get(0).getName());
        assertEquals("Fortunato", loaded.getFeats().get(0).getName());
    }

    @Test
    public void bundledAssetsLoadForBothLanguages() {
        // MainActivity parses again on each create, which replaces what a language held.
        Robolectric.buildActivity(MainActivity.class).setup();
        for (String code : new String[]{"en", "it"}) {
            Translation t = Memory.getInstance().getTranslationByCode(code);
            assertFalse(t.getCONFIRM().isEmpty());
            // Both languages must hold 12 classes, 7 skills and 9 alignments.
            assertEquals(12, t.getClasses().size());
            assertEquals(t.getWeapons().size(), t.getWeaponsArray().length);
            assertEquals(7, t.getSkillsArray().length);
            assertEquals(9, t.getAlignmentsArray().length);
            // Spell ids must equal their positions, so a spell's id and its list index agree.
            for (int i = 0; i < t.getSpells().size(); i++) {
                assertEquals(i, t.getSpells().get(i).getId());
            }
        }
        Translation en = Memory.getInstance().getTranslationByCode("en");
        Translation it = Memory.getInstance().getTranslationByCode("it");
        assertEquals("Confirm", en.getCONFIRM());
        assertEquals("Conferma", it.getCONFIRM());
        assertEquals(en.getConditions().size(), it.getConditions().size());
        // With English current, as set in loadTranslations, only the English name is found; the
        // Italian one gives -1.
        assertEquals(1, Utility.getWeaponIdByName("Longsword"));
        assertEquals(-1, Utility.getWeaponIdByName("Spada lunga"));
        // An unknown spell name gives null.
        assertNull(en.findSpell("Nothing"));
    }
}
