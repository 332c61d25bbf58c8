/*
 * Models a companion's sheet as plain mutable state: lists of skills, abilities, actions and
 * items, plus scalar fields for identity, movement, senses, armor, hit points, passive wisdom and
 * proficiency. The constructor seeds six Skill entries and twenty-four Ability entries keyed by
 * code strings, then blanks every other field, so a fresh object returns "" or 0 from its getters
 * rather than null. Apart from getCurrCarrying, which totals the load of the items list, every
 * method reads or replaces exactly one field with no checks and no derived values.
 */
package datastructure;

import java.util.ArrayList;

public class Companion {

    //<editor-fold desc="Main variables">
    private ArrayList<Skill> skills = new ArrayList<>();
    /**
     * Holds twenty-four Ability entries grouped by score. Each code begins with the code of the
     * skill it belongs to, as in DEX_STEALTH under DEX.
     */
    private ArrayList<Ability> abilities = new ArrayList<>();
    /**
     * Starts empty; nothing in this class adds to it.
     */
    private ArrayList<Action> actions = new ArrayList<>();
    /**
     * Starts empty and is the only input to getCurrCarrying.
     */
    private ArrayList<Item> items = new ArrayList<>();

    private String name;
    private String creature;
    private int size;
    private int alignment;
    /**
     * Free text kept apart from the numeric item weights that getCurrCarrying sums; changing it
     * has no effect on carried load.
     */
    private String weight;
    private String type;
    private String note;

    /**
     * Set only through its setter; this class never compares it with getCurrCarrying, so any
     * over-capacity check must happen in the caller.
     */
    private double carryingCapacity;

    /**
     * Speeds are free text strings, each defaulting to "", so no unit or number format is enforced
     * here.
     */
    private String walkSpeed;
    private String flySpeed;
    private String swimSpeed;
    private String climbSpeed;
    private String burrowSpeed;

    /**
     * Sense ranges are free text like the speeds and also default to "".
     */
    private String blindsight;
    private String darkvision;
    private String termosense;
    private String truesight;

    private int armorClass;
    private int initiative;
    /**
     * The three hit point fields are independent: no setter keeps currHitPoints at or below
     * totHitPoints, and nothing here adds tempHitPoints to either.
     */
    private int totHitPoints;
    private int currHitPoints;
    private int tempHitPoints;

    /**
     * Value and bonus are stored as separate pairs here and for proficiency; this class never adds
     * them together.
     */
    private int passiveWisdomValue;
    private int passiveWisdomBonus;

    private int proficiencyValue;
    private int proficiencyBonus;
    //</editor-fold>

    public Companion() {
        // Every score starts at value 10 with zero bonus and zero temporary, so each
        // Skill.getTotal on a new companion returns 10.
        Skill auxStr = new Skill();
        auxStr.setCode("STR");
        auxStr.setValue(10);
        auxStr.setBonus(0);
        auxStr.setTemporary(0);
        // Adding in STR..CHA order is what makes list positions line up with Skill.STR..Skill.CHA;
        // reordering these blocks would break index lookups.
        this.skills.add(auxStr);

        Skill auxDex = new Skill();
        auxDex.setCode("DEX");
        auxDex.setValue(10);
        auxDex.setBonus(0);
        auxDex.setTemporary(0);
        this.skills.add(auxDex);

        Skill auxCon = new Skill();
        auxCon.setCode("CON");
        auxCon.setValue(10);
        auxCon.setBonus(0);
        auxCon.setTemporary(0);
        this.skills.add(auxCon);

        Skill auxInt = new Skill();
        auxInt.setCode("INT");
        auxInt.setValue(10);
        auxInt.setBonus(0);
        auxInt.setTemporary(0);
        this.skills.add(auxInt);

        Skill auxWis = new Skill();
        auxWis.setCode("WIS");
        auxWis.setValue(10);
        auxWis.setBonus(0);
        auxWis.setTemporary(0);
        this.skills.add(auxWis);

        Skill auxCha = new Skill();
        auxCha.setCode("CHA");
        auxCha.setValue(10);
        auxCha.setBonus(0);
        auxCha.setTemporary(0);
        this.skills.add(auxCha);

        // Only the code is set; every other Ability field keeps whatever Ability's own constructor
        // gives it.
        Ability strSavingThrows = new Ability();
        strSavingThrows.setCode("STR_SAVING_THROWS");
        this.abilities.add(strSavingThrows);

        Ability strAthletics = new Ability();
        strAthletics.setCode("STR_ATHLETICS");
        this.abilities.add(strAthletics);

        Ability dexSavingThrows = new Ability();
        dexSavingThrows.setCode("DEX_SAVING_THROWS");
        this.abilities.add(dexSavingThrows);

        Ability dexAcrobatics = new Ability();
        dexAcrobatics.setCode("DEX_ACROBATICS");
        this.abilities.add(dexAcrobatics);

        Ability dexSleightOfHand = new Ability();
        dexSleightOfHand.setCode("DEX_SLEIGHT_OF_HAND");
        this.abilities.add(dexSleightOfHand);

        Ability dexStealth = new Ability();
        dexStealth.setCode("DEX_STEALTH");
        this.abilities.add(dexStealth);

        Ability conSavingThrows = new Ability();
        conSavingThrows.setCode("CON_SAVING_THROWS");
        this.abilities.add(conSavingThrows);

        Ability intSavingThrows = new Ability();
        intSavingThrows.setCode("INT_SAVING_THROWS");
        this.abilities.add(intSavingThrows);

        Ability intArcana = new Ability();
        intArcana.setCode("INT_ARCANA");
        this.abilities.add(intArcana);

        Ability intHistory = new Ability();
        intHistory.setCode("INT_HISTORY");
        this.abilities.add(intHistory);

        Ability intInvestigation = new Ability();
        intInvestigation.setCode("INT_INVESTIGATION");
        this.abilities.add(intInvestigation);

        Ability intNature = new Ability();
        intNature.setCode("INT_NATURE");
        this.abilities.add(intNature);

        Ability intReligion = new Ability();
        intReligion.setCode("INT_RELIGION");
        this.abilities.add(intReligion);

        Ability wisSavingThrows = new Ability();
        wisSavingThrows.setCode("WIS_SAVING_THROWS");
        this.abilities.add(wisSavingThrows);

        Ability wisAnimalHandling = new Ability();
        wisAnimalHandling.setCode("WIS_ANIMAL_HANDLING");
        this.abilities.add(wisAnimalHandling);

        Ability wisInsight = new Ability();
        wisInsight.setCode("WIS_INSIGHT");
        this.abilities.add(wisInsight);

        Ability wisMedicine = new Ability();
        wisMedicine.setCode("WIS_MEDICINE");
        this.abilities.add(wisMedicine);

        Ability wisPerception = new Ability();
        wisPerception.setCode("WIS_PERCEPTION");
        this.abilities.add(wisPerception);

        Ability wisSurvival = new Ability();
        wisSurvival.setCode("WIS_SURVIVAL");
        this.abilities.add(wisSurvival);

        Ability chaSavingThrows = new Ability();
        chaSavingThrows.setCode("CHA_SAVING_THROWS");
        this.abilities.add(chaSavingThrows);

        Ability chaDeception = new Ability();
        chaDeception.setCode("CHA_DECEPTION");
        this.abilities.add(chaDeception);

        Ability chaIntimidation = new Ability();
        chaIntimidation.setCode("CHA_INTIMIDATION");
        this.abilities.add(chaIntimidation);

        Ability chaPerformance = new Ability();
        chaPerformance.setCode("CHA_PERFORMANCE");
        this.abilities.add(chaPerformance);

        Ability chaPersuasion = new Ability();
        chaPersuasion.setCode("CHA_PERSUASION");
        this.abilities.add(chaPersuasion);

        // Empty strings instead of null let callers call String methods such as equals or length
        // on a new companion without a null check.
        this.name = "";
        this.creature = "";
        this.size = 0;
        this.alignment = 0;
        this.weight = "";
        this.type = "";
        this.note = "";

        this.carryingCapacity = 0;

        this.walkSpeed = "";
        this.flySpeed = "";
        this.swimSpeed = "";
        this.climbSpeed = "";
        this.burrowSpeed = "";

        this.blindsight = "";
        this.darkvision = "";
        this.termosense = "";
        this.truesight = "";

        this.armorClass = 0;
        this.initiative = 0;
        this.totHitPoints = 0;
        this.currHitPoints = 0;
        this.tempHitPoints = 0;

        this.passiveWisdomValue = 0;
        this.passiveWisdomBonus = 0;

        this.proficiencyValue = 0;
        this.proficiencyBonus = 0;
    }

    public String getBlindsight() {
        return blindsight;
    }

    public void setBlindsight(String blindsight) {
        this.blindsight = blindsight;
    }

    public String getDarkvision() {
        return darkvision;
    }

    public void setDarkvision(String darkvision) {
        this.darkvision = darkvision;
    }

    public String getTermosense() {
        return termosense;
    }

    public void setTermosense(String termosense) {
        this.termosense = termosense;
    }

    public String getTruesight() {
        return truesight;
    }

    public void setTruesight(String truesight) {
        this.truesight = truesight;
    }

    /**
     * Multiplies each item's quantity by its per-unit weight and adds up the results, recomputing
     * on every call. An empty list returns 0.0. For example, 3 items weighing 2.5 plus 1 item
     * weighing 10 give 7.5 + 10 = 17.5.
     */
    public double getCurrCarrying() {
        double total = 0;
        for (Item auxItem : this.items){
            total += auxItem.getQuantity() * auxItem.getWeight();
        }
        return total;
    }

    public double getCarryingCapacity() {
        return carryingCapacity;
    }

    public void setCarryingCapacity(double carryingCapacity) {
        this.carryingCapacity = carryingCapacity;
    }

    public int getPassiveWisdomBonus() {
        return passiveWisdomBonus;
    }

    public void setPassiveWisdomBonus(int passiveWisdomBonus) {
        this.passiveWisdomBonus = passiveWisdomBonus;
    }

    public int getProficiencyBonus() {
        return proficiencyBonus;
    }

    public void setProficiencyBonus(int proficiencyBonus) {
        this.proficiencyBonus = proficiencyBonus;
    }

    public int getPassiveWisdomValue() {
        return passiveWisdomValue;
    }

    public void setPassiveWisdomValue(int passiveWisdomValue) {
        this.passiveWisdomValue = passiveWisdomValue;
    }

    public int getProficiencyValue() {
        return proficiencyValue;
    }

    public void setProficiencyValue(int proficiencyValue) {
        this.proficiencyValue = proficiencyValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreature() {
        return creature;
    }

    public void setCreature(String creature) {
        this.creature = creature;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWalkSpeed() {
        return walkSpeed;
    }

    public void setWalkSpeed(String walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public String getFlySpeed() {
        return flySpeed;
    }

    public void setFlySpeed(String flySpeed) {
        this.flySpeed = flySpeed;
    }

    public String getSwimSpeed() {
        return swimSpeed;
    }

    public void setSwimSpeed(String swimSpeed) {
        this.swimSpeed = swimSpeed;
    }

    public String getClimbSpeed() {
        return climbSpeed;
    }

    public void setClimbSpeed(String climbSpeed) {
        this.climbSpeed = climbSpeed;
    }

    public String getBurrowSpeed() {
        return burrowSpeed;
    }

    public void setBurrowSpeed(String burrowSpeed) {
        this.burrowSpeed = burrowSpeed;
    }

    /**
     * Returns the live list, not a copy, so a caller that edits it changes this companion
     * directly.
     */
    public ArrayList<Skill> getSkills() {
        return skills;
    }

    /**
     * Stores the caller's list reference as is. Later edits by the caller show up here, and a list
     * in another order breaks the index match with Skill's constants.
     */
    public void setSkills(ArrayList<Skill> skills) {
        this.skills = skills;
    }

    /**
     * Returns the live list; edits by the caller affect this companion.
     */
    public ArrayList<Ability> getAbilities() {
        return abilities;
    }

    /**
     * Keeps the caller's reference; nothing checks that the codes set by the constructor are still
     * present.
     */
    public void setAbilities(ArrayList<Ability> abilities) {
        this.abilities = abilities;
    }

    public int getArmorClass() {
        return armorClass;
    }

    public void setArmorClass(int armorClass) {
        this.armorClass = armorClass;
    }

    public int getInitiative() {
        return initiative;
    }

    public void setInitiative(int initiative) {
        this.initiative = initiative;
    }

    public int getTotHitPoints() {
        return totHitPoints;
    }

    public void setTotHitPoints(int totHitPoints) {
        this.totHitPoints = totHitPoints;
    }

    public int getCurrHitPoints() {
        return currHitPoints;
    }

    public void setCurrHitPoints(int currHitPoints) {
        this.currHitPoints = currHitPoints;
    }

    public int getTempHitPoints() {
        return tempHitPoints;
    }

    public void setTempHitPoints(int tempHitPoints) {
        this.tempHitPoints = tempHitPoints;
    }

    /**
     * Returns the live list, as with the other list getters.
     */
    public ArrayList<Action> getActions() {
        return actions;
    }

    public void setActions(ArrayList<Action> actions) {
        this.actions = actions;
    }

    /**
     * Returns the live list; adding or removing items here immediately changes what
     * getCurrCarrying reports.
     */
    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * Replacing the list replaces what getCurrCarrying sums on its next call.
     */
    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
