/*
 * Collects what one app language supplies: a map of label texts, catalogs of races, classes,
 * spells and other entries, and plain name arrays. JsonParser's parse methods hand each parsed
 * collection to a package-private setter, which replaces the empty default, so before the matching
 * parse runs the lists and arrays are empty and every label getter returns null. The names-array
 * getters rebuild a fresh array from the current catalog on each call, the find methods scan a
 * catalog for an exact name, and each label getter is a single map lookup.
 */
package datastructure;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One language of the app: its labels, read by key from "<code>_translation", and the catalogs
 * and name lists of its other assets. JsonParser fills it; ids of catalog entries are their list
 * positions, and each name array lists its catalog's names in the same order.
 */
public class Translation {

    private int id;
    private String name = "";
    private String code = "";

    /**
     * Label texts by key, the getter's name without "get" (getCONFIRM reads "CONFIRM").
     */
    private HashMap<String, String> labels = new HashMap<>();

    /**
     * Every catalog starts as an empty list, not null, so the getters, name arrays and find
     * methods work before any parse; each setter then keeps the very list object it is handed.
     */
    private ArrayList<Race> races = new ArrayList<>();
    private ArrayList<SubRace> subRaces = new ArrayList<>();
    private ArrayList<Background> backgrounds = new ArrayList<>();
    private ArrayList<Class> classes = new ArrayList<>();
    private ArrayList<Language> languages = new ArrayList<>();
    private ArrayList<Armor> armors = new ArrayList<>();
    private ArrayList<Weapon> weapons = new ArrayList<>();
    private ArrayList<Munition> munitions = new ArrayList<>();
    private ArrayList<Feat> feats = new ArrayList<>();
    private ArrayList<Spell> spells = new ArrayList<>();
    private ArrayList<Condition> conditions = new ArrayList<>();

    /**
     * Name lists with no catalog behind them start as zero-length arrays; their getters hand back
     * this stored array itself, so a caller writing into it changes what every later caller sees.
     */
    private String[] alignments = new String[0];
    private String[] sizes = new String[0];
    private String[] sex = new String[0];
    private String[] skills = new String[0];
    private String[] types = new String[0];

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Package-private like every setter for parsed content, so from outside datastructure the
     * labels arrive through JsonParser.parseTranslation; the given map is kept, not copied, and
     * replaces the previous one whole, dropping any key the new map lacks.
     */
    void setLabels(HashMap<String, String> labels) {
        this.labels = labels;
    }

    /**
     * Returns the live list: an entry added or removed through it shows up in getRacesArray and in
     * every later call.
     */
    public ArrayList<Race> getRaces() {
        return races;
    }

    void setRaces(ArrayList<Race> races) {
        this.races = races;
    }

    /**
     * Builds a new array on each call with one name per entry in list order, so index i here and
     * in getRaces refer to the same race; an empty catalog yields a zero-length array.
     */
    public String[] getRacesArray() {
        String[] names = new String[races.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = races.get(i).getName();
        }
        return names;
    }

    public ArrayList<SubRace> getSubRaces() {
        return subRaces;
    }

    void setSubRaces(ArrayList<SubRace> subRaces) {
        this.subRaces = subRaces;
    }

    /**
     * Built the same way from the subrace list, which is flat: nothing in this class links a
     * subrace to the race it belongs to.
     */
    public String[] getSubRacesArray() {
        String[] names = new String[subRaces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = subRaces.get(i).getName();
        }
        return names;
    }

    public ArrayList<Background> getBackgrounds() {
        return backgrounds;
    }

    void setBackgrounds(ArrayList<Background> backgrounds) {
        this.backgrounds = backgrounds;
    }

    /**
     * A fresh array each call, so sorting or editing the result leaves the background catalog and
     * later results as they were.
     */
    public String[] getBackgroundsArray() {
        String[] names = new String[backgrounds.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = backgrounds.get(i).getName();
        }
        return names;
    }

    public ArrayList<Class> getClasses() {
        return classes;
    }

    void setClasses(ArrayList<Class> classes) {
        this.classes = classes;
    }

    /**
     * Names come in the order JsonParser read them from the "Classes" array, since its catalog
     * method keeps file order.
     */
    public String[] getClassesArray() {
        String[] names = new String[classes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = classes.get(i).getName();
        }
        return names;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }

    /**
     * Index i of this array names the language whose id JsonParser's catalog set to i, as both
     * follow file order; with three languages loaded, the third name belongs to the entry with id
     * 2.
     */
    public String[] getLanguagesArray() {
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.get(i).getName();
        }
        return names;
    }

    public ArrayList<Armor> getArmors() {
        return armors;
    }

    void setArmors(ArrayList<Armor> armors) {
        this.armors = armors;
    }

    /**
     * Armor names in catalog order; findArmor looks an entry up by one of these names.
     */
    public String[] getArmorsArray() {
        String[] names = new String[armors.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = armors.get(i).getName();
        }
        return names;
    }

    public ArrayList<Weapon> getWeapons() {
        return weapons;
    }

    void setWeapons(ArrayList<Weapon> weapons) {
        this.weapons = weapons;
    }

    /**
     * A name taken from here and passed to findWeapon while the list is unchanged returns an entry
     * of that name; with a repeated name it is the first such entry.
     */
    public String[] getWeaponsArray() {
        String[] names = new String[weapons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = weapons.get(i).getName();
        }
        return names;
    }

    public ArrayList<Munition> getMunitions() {
        return munitions;
    }

    void setMunitions(ArrayList<Munition> munitions) {
        this.munitions = munitions;
    }

    /**
     * Munitions parsed from the catalog carry ids 0, 1, 2 and so on in this same order, replacing
     * the -1 each Munition starts with, so index and id agree.
     */
    public String[] getMunitionsArray() {
        String[] names = new String[munitions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = munitions.get(i).getName();
        }
        return names;
    }

    public ArrayList<Feat> getFeats() {
        return feats;
    }

    void setFeats(ArrayList<Feat> feats) {
        this.feats = feats;
    }

    /**
     * Feat names in list order, rebuilt on each call like the other catalog name arrays.
     */
    public String[] getFeatsArray() {
        String[] names = new String[feats.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = feats.get(i).getName();
        }
        return names;
    }

    public ArrayList<Spell> getSpells() {
        return spells;
    }

    void setSpells(ArrayList<Spell> spells) {
        this.spells = spells;
    }

    /**
     * For spells index and id agree as well: Spell has an id field, which JsonParser's catalog
     * overwrites with each entry's position, so the spell named at index 4 has id 4.
     */
    public String[] getSpellsArray() {
        String[] names = new String[spells.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = spells.get(i).getName();
        }
        return names;
    }

    public ArrayList<Condition> getConditions() {
        return conditions;
    }

    void setConditions(ArrayList<Condition> conditions) {
        this.conditions = conditions;
    }

    /**
     * Only the names; each description stays on the Condition at the same index of getConditions.
     */
    public String[] getConditionsArray() {
        String[] names = new String[conditions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = conditions.get(i).getName();
        }
        return names;
    }

    /**
     * Returned as stored, not copied, unlike the catalog name arrays above, which are rebuilt on
     * each call.
     */
    public String[] getAlignmentsArray() {
        return alignments;
    }

    void setAlignmentsArray(String[] alignments) {
        this.alignments = alignments;
    }

    public String[] getSizesArray() {
        return sizes;
    }

    void setSizesArray(String[] sizes) {
        this.sizes = sizes;
    }

    /**
     * JsonParser.parseSexs fills this from the "Sexs" array through setSexArray, though the field
     * itself is named sex.
     */
    public String[] getSexArray() {
        return sex;
    }

    void setSexArray(String[] sex) {
        this.sex = sex;
    }

    /**
     * Skill names come straight from the "Skills" array in file order, with no catalog entries
     * behind them.
     */
    public String[] getSkillsArray() {
        return skills;
    }

    void setSkillsArray(String[] skills) {
        this.skills = skills;
    }

    /**
     * Likewise read as plain names from the "Types" array.
     */
    public String[] getTypesArray() {
        return types;
    }

    void setTypesArray(String[] types) {
        this.types = types;
    }

    /**
     * The entry of this translation's catalog with that name, or null when none has it.
     */
    public Weapon findWeapon(String name) {
        // Linear scan in list order with a case-sensitive equals, so the first of two same-named
        // entries wins and the name must be spelled as in this translation's catalog.
        for (Weapon entry : weapons) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        // Null rather than an exception when nothing matches, so each caller must check before
        // use.
        return null;
    }

    /**
     * The entry of this translation's catalog with that name, or null when none has it.
     */
    public Armor findArmor(String name) {
        // Same scan as findWeapon over the armors; nothing is indexed, so the time grows with the
        // catalog size on every call.
        for (Armor entry : armors) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The entry of this translation's catalog with that name, or null when none has it.
     */
    public Munition findMunition(String name) {
        // Matches on the name alone; a munition's quantity and weight play no part.
        for (Munition entry : munitions) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The entry of this translation's catalog with that name, or null when none has it.
     */
    public Feat findFeat(String name) {
        // First feat whose name equals the argument exactly.
        for (Feat entry : feats) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The entry of this translation's catalog with that name, or null when none has it.
     */
    public Spell findSpell(String name) {
        // Returns the catalog's own Spell object, not a copy; a caller that needs to alter the
        // result can take new Spell(found) first so this catalog keeps its entry unchanged.
        for (Spell entry : spells) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        // Also reached before setSpells has run, because the default spell list is empty.
        return null;
    }

    /**
     * Null when the label map has no "AC" key, which includes the time before setLabels runs,
     * because HashMap.get returns null for a missing key rather than throwing.
     */
    public String getAC() {
        return labels.get("AC");
    }

    /**
     * The label for "ACROBATICS" is separate from the names in getSkillsArray, which parseSkills
     * fills from its own JSON array; nothing here keeps the two alike.
     */
    public String getACROBATICS() {
        return labels.get("ACROBATICS");
    }

    public String getACTION() {
        return labels.get("ACTION");
    }

    public String getACTIONS() {
        return labels.get("ACTIONS");
    }

    public String getADD() {
        return labels.get("ADD");
    }

    /**
     * Keys keep their underscores exactly: the map must hold "ADD_SKILL_TO_ARMOR_CLASS", not a
     * spaced or lower-case form.
     */
    public String getADD_SKILL_TO_ARMOR_CLASS() {
        return labels.get("ADD_SKILL_TO_ARMOR_CLASS");
    }

    public String getAGE() {
        return labels.get("AGE");
    }

    public String getALIGNMENT() {
        return labels.get("ALIGNMENT");
    }

    public String getANIMAL_HANDLING() {
        return labels.get("ANIMAL_HANDLING");
    }

    public String getAPPLY() {
        return labels.get("APPLY");
    }

    public String getARCANA() {
        return labels.get("ARCANA");
    }

    public String getARMOR() {
        return labels.get("ARMOR");
    }

    public String getARMORS_AND_SHIELD() {
        return labels.get("ARMORS_AND_SHIELD");
    }

    /**
     * "ARMOR_CLASS" and the short "AC" above are two independent keys; loading one does not supply
     * the other.
     */
    public String getARMOR_CLASS() {
        return labels.get("ARMOR_CLASS");
    }

    public String getATHLETICS() {
        return labels.get("ATHLETICS");
    }

    public String getBACKGROUND() {
        return labels.get("BACKGROUND");
    }

    public String getBLINDSIGHT() {
        return labels.get("BLINDSIGHT");
    }

    public String getBOND() {
        return labels.get("BOND");
    }

    public String getBONUS() {
        return labels.get("BONUS");
    }

    public String getBONUS_MALUS() {
        return labels.get("BONUS_MALUS");
    }

    public String getBURROW() {
        return labels.get("BURROW");
    }

    public String getCARRYING() {
        return labels.get("CARRYING");
    }

    public String getCASTING_TIME() {
        return labels.get("CASTING_TIME");
    }

    /**
     * "CHA" and "CHARISMA" are separate keys, as are the other short and long ability pairs such
     * as "STR" and "STRENGTH".
     */
    public String getCHA() {
        return labels.get("CHA");
    }

    public String getCHARACTERS_BACKSTORY() {
        return labels.get("CHARACTERS_BACKSTORY");
    }

    public String getCHARACTERS_NAME() {
        return labels.get("CHARACTERS_NAME");
    }

    public String getCHARISMA() {
        return labels.get("CHARISMA");
    }

    public String getCHOOSE_HIT_DICE() {
        return labels.get("CHOOSE_HIT_DICE");
    }

    public String getCLIMB() {
        return labels.get("CLIMB");
    }

    public String getCOINS() {
        return labels.get("COINS");
    }

    public String getCOMPANION_NAME() {
        return labels.get("COMPANION_NAME");
    }

    public String getCOMPANION_SHEET() {
        return labels.get("COMPANION_SHEET");
    }

    public String getCOMPONENTS() {
        return labels.get("COMPONENTS");
    }

    public String getCON() {
        return labels.get("CON");
    }

    public String getCONDITION() {
        return labels.get("CONDITION");
    }

    /**
     * No label getter falls back to another language: a key missing from this map reads as null
     * even when another Translation holds it.
     */
    public String getCONFIRM() {
        return labels.get("CONFIRM");
    }

    public String getCONSTITUTION() {
        return labels.get("CONSTITUTION");
    }

    public String getCOPPER_PIECE() {
        return labels.get("COPPER_PIECE");
    }

    public String getCREATURE() {
        return labels.get("CREATURE");
    }

    public String getCURRENT() {
        return labels.get("CURRENT");
    }

    public String getCURR_WEIGHT() {
        return labels.get("CURR_WEIGHT");
    }

    public String getDAMAGE() {
        return labels.get("DAMAGE");
    }

    public String getDAMAGE_TYPE() {
        return labels.get("DAMAGE_TYPE");
    }

    public String getDARKVISION() {
        return labels.get("DARKVISION");
    }

    public String getDEATH_SAVES() {
        return labels.get("DEATH_SAVES");
    }

    public String getDECEPTION() {
        return labels.get("DECEPTION");
    }

    public String getDELETE_CHARACTER() {
        return labels.get("DELETE_CHARACTER");
    }

    public String getDELETE_COMPANION() {
        return labels.get("DELETE_COMPANION");
    }

    public String getDESCRIPTION() {
        return labels.get("DESCRIPTION");
    }

    public String getDEX() {
        return labels.get("DEX");
    }

    public String getDEXTERITY() {
        return labels.get("DEXTERITY");
    }

    /**
     * "DICE", "DICE_LIST" and "DICE_NAME" are three keys; the lookup compares whole keys, so a
     * prefix never matches.
     */
    public String getDICE() {
        return labels.get("DICE");
    }

    public String getDICE_LIST() {
        return labels.get("DICE_LIST");
    }

    public String getDICE_NAME() {
        return labels.get("DICE_NAME");
    }

    public String getDISCARD() {
        return labels.get("DISCARD");
    }

    public String getDISTANCE() {
        return labels.get("DISTANCE");
    }

    public String getDURATION() {
        return labels.get("DURATION");
    }

    public String getELECTRUM_PIECE() {
        return labels.get("ELECTRUM_PIECE");
    }

    public String getEXPERIENCE_POINTS() {
        return labels.get("EXPERIENCE_POINTS");
    }

    public String getEYES() {
        return labels.get("EYES");
    }

    public String getFAILURES() {
        return labels.get("FAILURES");
    }

    public String getFEAT() {
        return labels.get("FEAT");
    }

    public String getFEATS() {
        return labels.get("FEATS");
    }

    public String getFEEDBACK() {
        return labels.get("FEEDBACK");
    }

    public String getFLAWS() {
        return labels.get("FLAWS");
    }

    public String getFLY() {
        return labels.get("FLY");
    }

    public String getFUNCTIONS() {
        return labels.get("FUNCTIONS");
    }

    public String getGOLD_PIECE() {
        return labels.get("GOLD_PIECE");
    }

    public String getHAIR() {
        return labels.get("HAIR");
    }

    public String getHEAL() {
        return labels.get("HEAL");
    }

    public String getHEIGHT() {
        return labels.get("HEIGHT");
    }

    public String getHISTORY() {
        return labels.get("HISTORY");
    }

    /**
     * "HIT_DICE" and "CHOOSE_HIT_DICE" are looked up independently; one may be present while the
     * other is null.
     */
    public String getHIT_DICE() {
        return labels.get("HIT_DICE");
    }

    public String getHIT_POINTS() {
        return labels.get("HIT_POINTS");
    }

    public String getIDEALS() {
        return labels.get("IDEALS");
    }

    public String getINITIATIVE() {
        return labels.get("INITIATIVE");
    }

    public String getINSIGHT() {
        return labels.get("INSIGHT");
    }

    public String getINSPIRATION() {
        return labels.get("INSPIRATION");
    }

    public String getINT() {
        return labels.get("INT");
    }

    public String getINTELLIGENCE() {
        return labels.get("INTELLIGENCE");
    }

    public String getINTIMIDATION() {
        return labels.get("INTIMIDATION");
    }

    public String getINVESTIGATION() {
        return labels.get("INVESTIGATION");
    }

    public String getITEM() {
        return labels.get("ITEM");
    }

    public String getLANGUAGE() {
        return labels.get("LANGUAGE");
    }

    public String getLANGUAGES() {
        return labels.get("LANGUAGES");
    }

    public String getLEVEL() {
        return labels.get("LEVEL");
    }

    public String getLEVELS() {
        return labels.get("LEVELS");
    }

    /**
     * The ten keys from "LEVEL_0_CANTRIPS" to "LEVEL_9" each have their own getter; the first
     * carries a suffix the others lack, so it cannot be reached by joining "LEVEL_" with a number.
     */
    public String getLEVEL_0_CANTRIPS() {
        return labels.get("LEVEL_0_CANTRIPS");
    }

    public String getLEVEL_1() {
        return labels.get("LEVEL_1");
    }

    public String getLEVEL_2() {
        return labels.get("LEVEL_2");
    }

    public String getLEVEL_3() {
        return labels.get("LEVEL_3");
    }

    public String getLEVEL_4() {
        return labels.get("LEVEL_4");
    }

    public String getLEVEL_5() {
        return labels.get("LEVEL_5");
    }

    public String getLEVEL_6() {
        return labels.get("LEVEL_6");
    }

    public String getLEVEL_7() {
        return labels.get("LEVEL_7");
    }

    public String getLEVEL_8() {
        return labels.get("LEVEL_8");
    }

    public String getLEVEL_9() {
        return labels.get("LEVEL_9");
    }

    public String getLONG_REST() {
        return labels.get("LONG_REST");
    }

    public String getMAX_VALUE() {
        return labels.get("MAX_VALUE");
    }

    public String getMAX_WEIGHT() {
        return labels.get("MAX_WEIGHT");
    }

    public String getMEDICINE() {
        return labels.get("MEDICINE");
    }

    public String getMIN_1_DIE() {
        return labels.get("MIN_1_DIE");
    }

    /**
     * The key is the literal "MODIFICATOR"; the label map must use that exact spelling or this
     * returns null.
     */
    public String getMODIFICATOR() {
        return labels.get("MODIFICATOR");
    }

    public String getMSG_REMOVE() {
        return labels.get("MSG_REMOVE");
    }

    public String getMUNITIONS() {
        return labels.get("MUNITIONS");
    }

    public String getNAME() {
        return labels.get("NAME");
    }

    public String getNATURE() {
        return labels.get("NATURE");
    }

    public String getNEW_CLASS() {
        return labels.get("NEW_CLASS");
    }

    public String getNEW_LANGUAGES() {
        return labels.get("NEW_LANGUAGES");
    }

    public String getNOTE() {
        return labels.get("NOTE");
    }

    /**
     * Each NO_..._ADDED getter reads its own key, "NO_ACTIONS_ADDED" here, and none falls back to
     * another when its key is missing.
     */
    public String getNO_ACTIONS_ADDED() {
        return labels.get("NO_ACTIONS_ADDED");
    }

    public String getNO_ARMORS_AND_SHIELD_ADDED() {
        return labels.get("NO_ARMORS_AND_SHIELD_ADDED");
    }

    public String getNO_FEATS_ADDED() {
        return labels.get("NO_FEATS_ADDED");
    }

    public String getNO_MUNITIONS_ADDED() {
        return labels.get("NO_MUNITIONS_ADDED");
    }

    public String getNO_POSSESSIONS_ADDED() {
        return labels.get("NO_POSSESSIONS_ADDED");
    }

    public String getNO_SPELL_ADDED() {
        return labels.get("NO_SPELL_ADDED");
    }

    public String getNO_WEAPONS_ADDED() {
        return labels.get("NO_WEAPONS_ADDED");
    }

    public String getOTHER_TRAITS() {
        return labels.get("OTHER_TRAITS");
    }

    public String getPASSIVE_WISDOM() {
        return labels.get("PASSIVE_WISDOM");
    }

    public String getPERCEPTION() {
        return labels.get("PERCEPTION");
    }

    public String getPERFORMANCE() {
        return labels.get("PERFORMANCE");
    }

    public String getPERSONALITY_TRAITS() {
        return labels.get("PERSONALITY_TRAITS");
    }

    public String getPERSUASION() {
        return labels.get("PERSUASION");
    }

    /**
     * Coin labels are five separate keys, from "COPPER_PIECE" to "SILVER_PIECE"; each is null on
     * its own when missing.
     */
    public String getPLATINUM_PIECE() {
        return labels.get("PLATINUM_PIECE");
    }

    public String getPOINTS() {
        return labels.get("POINTS");
    }

    public String getPOSSESSIONS() {
        return labels.get("POSSESSIONS");
    }

    public String getPROFICIENCY() {
        return labels.get("PROFICIENCY");
    }

    public String getPUSH_PULL() {
        return labels.get("PUSH_PULL");
    }

    public String getQUANTITY() {
        return labels.get("QUANTITY");
    }

    public String getRACE() {
        return labels.get("RACE");
    }

    public String getRACE_TRAITS() {
        return labels.get("RACE_TRAITS");
    }

    public String getRANGE() {
        return labels.get("RANGE");
    }

    public String getRELIGION() {
        return labels.get("RELIGION");
    }

    public String getREMOVE() {
        return labels.get("REMOVE");
    }

    public String getRESULT() {
        return labels.get("RESULT");
    }

    public String getSAVE_DC() {
        return labels.get("SAVE_DC");
    }

    public String getSAVING_THROWS() {
        return labels.get("SAVING_THROWS");
    }

    public String getSCHOOL() {
        return labels.get("SCHOOL");
    }

    public String getSENSES() {
        return labels.get("SENSES");
    }

    public String getSEX() {
        return labels.get("SEX");
    }

    public String getSHARE_CHARACTER() {
        return labels.get("SHARE_CHARACTER");
    }

    public String getSHORT_REST() {
        return labels.get("SHORT_REST");
    }

    public String getSILVER_PIECE() {
        return labels.get("SILVER_PIECE");
    }

    public String getSIZE() {
        return labels.get("SIZE");
    }

    public String getSKILL() {
        return labels.get("SKILL");
    }

    public String getSKILL_VALUE() {
        return labels.get("SKILL_VALUE");
    }

    public String getSKIN() {
        return labels.get("SKIN");
    }

    public String getSLEIGHT_OF_HAND() {
        return labels.get("SLEIGHT_OF_HAND");
    }

    /**
     * "SLOT_LEVEL_1" to "SLOT_LEVEL_9" start at 1, with no slot key for level 0, unlike the LEVEL_
     * keys above, which begin with "LEVEL_0_CANTRIPS".
     */
    public String getSLOT_LEVEL_1() {
        return labels.get("SLOT_LEVEL_1");
    }

    public String getSLOT_LEVEL_2() {
        return labels.get("SLOT_LEVEL_2");
    }

    public String getSLOT_LEVEL_3() {
        return labels.get("SLOT_LEVEL_3");
    }

    public String getSLOT_LEVEL_4() {
        return labels.get("SLOT_LEVEL_4");
    }

    public String getSLOT_LEVEL_5() {
        return labels.get("SLOT_LEVEL_5");
    }

    public String getSLOT_LEVEL_6() {
        return labels.get("SLOT_LEVEL_6");
    }

    public String getSLOT_LEVEL_7() {
        return labels.get("SLOT_LEVEL_7");
    }

    public String getSLOT_LEVEL_8() {
        return labels.get("SLOT_LEVEL_8");
    }

    public String getSLOT_LEVEL_9() {
        return labels.get("SLOT_LEVEL_9");
    }

    public String getSPEED() {
        return labels.get("SPEED");
    }

    public String getSPELL() {
        return labels.get("SPELL");
    }

    public String getSPELL_BONUS() {
        return labels.get("SPELL_BONUS");
    }

    public String getSTART() {
        return labels.get("START");
    }

    public String getSTEALTH() {
        return labels.get("STEALTH");
    }

    public String getSTR() {
        return labels.get("STR");
    }

    public String getSTRENGTH() {
        return labels.get("STRENGTH");
    }

    public String getSUBRACE() {
        return labels.get("SUBRACE");
    }

    public String getSUBRACE_TRAITS() {
        return labels.get("SUBRACE_TRAITS");
    }

    public String getSUCCESSES() {
        return labels.get("SUCCESSES");
    }

    public String getSURVIVAL() {
        return labels.get("SURVIVAL");
    }

    public String getSWIM() {
        return labels.get("SWIM");
    }

    public String getTELL_US() {
        return labels.get("TELL_US");
    }

    public String getTEMPORARY() {
        return labels.get("TEMPORARY");
    }

    public String getTERMOSENSE() {
        return labels.get("TERMOSENSE");
    }

    public String getTOTAL() {
        return labels.get("TOTAL");
    }

    public String getTO_NEXT_LEVEL() {
        return labels.get("TO_NEXT_LEVEL");
    }

    public String getTRAITS() {
        return labels.get("TRAITS");
    }

    public String getTRUESIGHT() {
        return labels.get("TRUESIGHT");
    }

    public String getTUTORIAL() {
        return labels.get("TUTORIAL");
    }

    public String getTYPE() {
        return labels.get("TYPE");
    }

    public String getUPDATE() {
        return labels.get("UPDATE");
    }

    public String getVALUE() {
        return labels.get("VALUE");
    }

    public String getVIEW() {
        return labels.get("VIEW");
    }

    public String getWALK() {
        return labels.get("WALK");
    }

    public String getWEAPON() {
        return labels.get("WEAPON");
    }

    public String getWEAPONS() {
        return labels.get("WEAPONS");
    }

    public String getWEAR_IT() {
        return labels.get("WEAR_IT");
    }

    public String getWEIGHT() {
        return labels.get("WEIGHT");
    }

    public String getWIS() {
        return labels.get("WIS");
    }

    public String getWISDOM() {
        return labels.get("WISDOM");
    }

    /**
     * The last of the label getters, which run in alphabetical key order; a new label needs both
     * its key in the loaded map and a getter like these.
     */
    public String getYOUR_CHARACTERS() {
        return labels.get("YOUR_CHARACTERS");
    }
}
