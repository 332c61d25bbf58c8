/*
 * Holds one player character sheet: descriptive text, six ability scores, coins, hit points, spell
 * slots, death-save flags, and lists of equipment, spells, feats, languages, class levels and
 * companions. The constructor seeds the skills list in the fixed order STR, DEX, CON, INT, WIS,
 * CHA. Armor class, initiative, passive wisdom and the carry limits read that list by position, so
 * the order is a contract for every caller. Most members are plain accessors. translateCharacter
 * rewrites names and catalogue entries into another language using JSON assets and the translation
 * data held by the Memory singleton, then records the new language code.
 */
package datastructure;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable holder whose setters store arguments without checks. The list getters return the live
 * lists, so a caller that adds or removes entries changes the character directly.
 */
public class Character {

    /**
     * Starts at a fixed tag that the constructor leaves alone; only setVersion replaces it.
     */
    private String version = "0.9b";
    /**
     * Set from the constructor argument; translateCharacter overwrites it with the target code as
     * its last step.
     */
    private String lang;

    /**
     * Always six entries after construction, indexed 0 STR, 1 DEX, 2 CON, 3 INT, 4 WIS, 5 CHA. A
     * list passed to setSkills with fewer entries or another order makes the derived getters read
     * the wrong score or throw IndexOutOfBoundsException.
     */
    private ArrayList<Skill> skills;
    /**
     * Filled by the constructor with 24 coded entries, grouped per ability in the same order as
     * the skills list.
     */
    private ArrayList<Ability> abilities;
    private ArrayList<Weapon> weapons;
    private ArrayList<Munition> munitions;
    private ArrayList<Feat> feats;
    private ArrayList<Language> languages;
    private ArrayList<Level> levels;
    private ArrayList<Spell> spells;
    private ArrayList<Armor> armors;
    private ArrayList<Item> items;
    private ArrayList<Dice> dices;
    /**
     * Never empty after construction, because the constructor adds one default companion for
     * getCurrCompanion to read.
     */
    private ArrayList<Companion> companions;

    private String id;
    private String name;
    private String race;
    /**
     * Integer code starting at 0; this class gives the codes no meaning.
     */
    private int alignment;
    /**
     * Kept as text and never parsed here; it starts as "0" rather than empty.
     */
    private String experiencePoints;
    private String age;
    private String weight;
    private String height;
    private String eyes;
    private String skin;
    private String hair;
    private int size;
    private int sex;

    private String background;
    private String backstory;
    private String ideals;
    private String bond;
    private String flaws;
    private String personalityTraits;
    private String otherTraits;
    private String subRace;

    /**
     * The following Bonus and Value integers are stored as given and start at 0. Only the armor
     * class, initiative and passive wisdom getters compute their result instead of returning a
     * field.
     */
    private int passiveWisdomBonus;
    private int proficiencyBonus;
    private int inspirationBonus;
    private int passiveWisdomValue;
    private int proficiencyValue;
    private int inspirationValue;
    private int armorClassBonus;
    private int armorClassValue;
    private int initiativeBonus;
    private int initiativeValue;
    private int speedValue;
    /**
     * The only double among these numbers, so a fractional speed bonus survives.
     */
    private double speedBonus;
    /**
     * Total, current and temporary hit points are independent; nothing here keeps current within
     * total or at or above zero.
     */
    private int totHitPoints;
    private int currHitPoints;
    private int tempHitPoints;
    /**
     * All five coin counts add to carried weight in getCurrentWeight.
     */
    private int copperCoins;
    private int silverCoins;
    private int electrumCoins;
    private int goldCoins;
    private int platinumCoins;
    private int saveDC;
    private int spellBonus;
    private int saveDCSkill;

    /**
     * Nine pairs of total and current slot counts, one pair per spell level. The class never
     * checks current against total.
     */
    private int spellSlotLevel1Total;
    private int spellSlotLevel2Total;
    private int spellSlotLevel3Total;
    private int spellSlotLevel4Total;
    private int spellSlotLevel5Total;
    private int spellSlotLevel6Total;
    private int spellSlotLevel7Total;
    private int spellSlotLevel8Total;
    private int spellSlotLevel9Total;
    private int spellSlotLevel1Current;
    private int spellSlotLevel2Current;
    private int spellSlotLevel3Current;
    private int spellSlotLevel4Current;
    private int spellSlotLevel5Current;
    private int spellSlotLevel6Current;
    private int spellSlotLevel7Current;
    private int spellSlotLevel8Current;
    private int spellSlotLevel9Current;

    /**
     * Replaced by a fresh Dice in the constructor, unlike specialDiceRoller, which stays null
     * until set.
     */
    private Dice diceRoller;

    /**
     * Three success flags and three failure flags, all false after construction; nothing here
     * counts them or resets them together.
     */
    private boolean success1Save;
    private boolean success2Save;
    private boolean success3Save;
    private boolean fail1Save;
    private boolean fail2Save;
    private boolean fail3Save;

    /**
     * Movement speeds are free text and start empty.
     */
    private String walkSpeed;
    private String swimSpeed;
    private String climbSpeed;
    private String flySpeed;

    /**
     * Integer code defaulting to 0; no codes are defined in this class.
     */
    private int condition=0;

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

    public ArrayList<Companion> getCompanions() {
        return companions;
    }

    /**
     * Indexes the list with the companion index held by the Memory singleton. That index must be
     * below companions.size(), or ArrayList.get throws. The constructor guarantees index 0 exists,
     * but setCompanions can swap in a shorter or empty list.
     */
    public Companion getCurrCompanion() {
        return companions.get(Memory.getInstance().getCompanionIndex());
    }

    public void setCompanions(ArrayList<Companion> companions) {
        this.companions = companions;
    }

    public String getSubRace() {
        return subRace;
    }

    public void setSubRace(String subRace) {
        this.subRace = subRace;
    }

    public String getOtherTraits() {
        return otherTraits;
    }

    public void setOtherTraits(String otherTraits) {
        this.otherTraits = otherTraits;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public boolean isSuccess1Save() {
        return success1Save;
    }

    public void setSuccess1Save(boolean success1Save) {
        this.success1Save = success1Save;
    }

    public boolean isSuccess2Save() {
        return success2Save;
    }

    public void setSuccess2Save(boolean success2Save) {
        this.success2Save = success2Save;
    }

    public boolean isSuccess3Save() {
        return success3Save;
    }

    public void setSuccess3Save(boolean success3Save) {
        this.success3Save = success3Save;
    }

    public boolean isFail1Save() {
        return fail1Save;
    }

    public void setFail1Save(boolean fail1Save) {
        this.fail1Save = fail1Save;
    }

    public boolean isFail2Save() {
        return fail2Save;
    }

    public void setFail2Save(boolean fail2Save) {
        this.fail2Save = fail2Save;
    }

    public boolean isFail3Save() {
        return fail3Save;
    }

    public void setFail3Save(boolean fail3Save) {
        this.fail3Save = fail3Save;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public ArrayList<Skill> getSkills() {
        return skills;
    }

    public ArrayList<Weapon> getWeapons() {
        return weapons;
    }

    public ArrayList<Munition> getMunitions() {
        return munitions;
    }

    public ArrayList<Feat> getFeats() {
        return feats;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public ArrayList<Level> getLevels() {
        return levels;
    }

    public ArrayList<Spell> getSpells() {
        return spells;
    }

    /**
     * Builds a new list on each call, holding the same Spell objects in their original order. Each
     * spell's level text goes through Integer.parseInt, so one non-numeric level throws
     * NumberFormatException. With levels "0", "1", "1", calling getSpells(1) returns the last two
     * spells.
     */
    public ArrayList<Spell> getSpells(int level) {
        ArrayList<Spell> spellsFiltered = new ArrayList<Spell>();
        for (Spell auxSpell : spells) {
            if (Integer.parseInt(auxSpell.getLevel()) == level) {
                spellsFiltered.add(auxSpell);
            }
        }
        return spellsFiltered;
    }

    /**
     * pos counts only spells of the given level, in list order, so it matches positions in the
     * list returned by getSpells(level). With levels "1", "0", "1", "1", removeSpell(1, 1) skips
     * the level-0 spell, reaches currpos 1 at overall index 2 and removes that spell. A negative
     * pos, or one past the last spell of that level, returns false and changes nothing.
     */
    public boolean removeSpell(int level, int pos) {
        int currpos = -1;
        for (Spell auxSpell : spells) {
            if (Integer.parseInt(auxSpell.getLevel()) == level) {
                currpos++;
                if (currpos == pos) {
                    spells.remove(auxSpell);
                    // Returning right after the removal ends the for-each loop; continuing to
                    // iterate after ArrayList.remove would throw ConcurrentModificationException.
                    return true;
                }
            }
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRace() {
        return race;
    }

    public int getAlignment() {
        return alignment;
    }

    public String getExperiencePoints() {
        return experiencePoints;
    }

    public String getAge() {
        return age;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getEyes() {
        return eyes;
    }

    public String getSkin() {
        return skin;
    }

    public String getHair() {
        return hair;
    }

    public int getSize() {
        return size;
    }

    public int getSex() {
        return sex;
    }

    public String getBackground() {
        return background;
    }

    public String getBackstory() {
        return backstory;
    }

    public String getIdeals() {
        return ideals;
    }

    public String getBond() {
        return bond;
    }

    public String getFlaws() {
        return flaws;
    }

    public String getPersonalityTraits() {
        return personalityTraits;
    }

    public int getArmorClassBonus() {
        return armorClassBonus;
    }

    public int getInitiativeBonus() {
        return initiativeBonus;
    }

    public double getSpeedBonus() {
        return speedBonus;
    }

    public int getTotHitPoints() {
        return totHitPoints;
    }

    public int getCurrHitPoints() {
        return currHitPoints;
    }

    public int getTempHitPoints() {
        return tempHitPoints;
    }

    public int getCopperCoins() {
        return copperCoins;
    }

    public int getSilverCoins() {
        return silverCoins;
    }

    public int getElectrumCoins() {
        return electrumCoins;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public int getPlatinumCoins() {
        return platinumCoins;
    }

    public int getSaveDC() {
        return saveDC;
    }

    public int getSpellBonus() {
        return spellBonus;
    }

    public int getPassiveWisdomBonus() {
        return passiveWisdomBonus;
    }

    public int getProficiencyBonus() {
        return proficiencyBonus;
    }

    public int getInspirationBonus() {
        return inspirationBonus;
    }

    /**
     * Computed on every call as the WIS modifier plus 10; passiveWisdomBonus is not added. If
     * Utility.getModificator gives +2 for the WIS total, the result is 12.
     */
    public int getPassiveWisdomValue() {
        // skill index 4 is WIS
        return Utility.getModificator(getSkills().get(4).getTotal()) + 10;
    }
    public int getProficiencyValue() {
        return proficiencyValue;
    }

    public int getInspirationValue() {
        return inspirationValue;
    }

    public ArrayList<Dice> getDices() {
        return dices;
    }

    public void setDices(ArrayList<Dice> dices) {
        this.dices = dices;
    }

    public Dice getDiceRoller() {
        return diceRoller;
    }

    public void setDiceRoller(Dice diceRoller) {
        this.diceRoller = diceRoller;
    }

    public int getSpellSlotLevel1Total() {
        return spellSlotLevel1Total;
    }

    public void setSpellSlotLevel1Total(int spellSlotLevel1Total) {
        this.spellSlotLevel1Total = spellSlotLevel1Total;
    }

    public int getSpellSlotLevel2Total() {
        return spellSlotLevel2Total;
    }

    public void setSpellSlotLevel2Total(int spellSlotLevel2Total) {
        this.spellSlotLevel2Total = spellSlotLevel2Total;
    }

    public int getSpellSlotLevel3Total() {
        return spellSlotLevel3Total;
    }

    public void setSpellSlotLevel3Total(int spellSlotLevel3Total) {
        this.spellSlotLevel3Total = spellSlotLevel3Total;
    }

    public int getSpellSlotLevel4Total() {
        return spellSlotLevel4Total;
    }

    public void setSpellSlotLevel4Total(int spellSlotLevel4Total) {
        this.spellSlotLevel4Total = spellSlotLevel4Total;
    }

    public int getSpellSlotLevel5Total() {
        return spellSlotLevel5Total;
    }

    public void setSpellSlotLevel5Total(int spellSlotLevel5Total) {
        this.spellSlotLevel5Total = spellSlotLevel5Total;
    }

    public int getSpellSlotLevel6Total() {
        return spellSlotLevel6Total;
    }

    public void setSpellSlotLevel6Total(int spellSlotLevel6Total) {
        this.spellSlotLevel6Total = spellSlotLevel6Total;
    }

    public int getSpellSlotLevel7Total() {
        return spellSlotLevel7Total;
    }

    public void setSpellSlotLevel7Total(int spellSlotLevel7Total) {
        this.spellSlotLevel7Total = spellSlotLevel7Total;
    }

    public int getSpellSlotLevel8Total() {
        return spellSlotLevel8Total;
    }

    public void setSpellSlotLevel8Total(int spellSlotLevel8Total) {
        this.spellSlotLevel8Total = spellSlotLevel8Total;
    }

    public int getSpellSlotLevel9Total() {
        return spellSlotLevel9Total;
    }

    public void setSpellSlotLevel9Total(int spellSlotLevel9Total) {
        this.spellSlotLevel9Total = spellSlotLevel9Total;
    }

    public int getSpellSlotLevel1Current() {
        return spellSlotLevel1Current;
    }

    public void setSpellSlotLevel1Current(int spellSlotLevel1Current) {
        this.spellSlotLevel1Current = spellSlotLevel1Current;
    }

    public int getSpellSlotLevel2Current() {
        return spellSlotLevel2Current;
    }

    public void setSpellSlotLevel2Current(int spellSlotLevel2Current) {
        this.spellSlotLevel2Current = spellSlotLevel2Current;
    }

    public int getSpellSlotLevel3Current() {
        return spellSlotLevel3Current;
    }

    public void setSpellSlotLevel3Current(int spellSlotLevel3Current) {
        this.spellSlotLevel3Current = spellSlotLevel3Current;
    }

    public int getSpellSlotLevel4Current() {
        return spellSlotLevel4Current;
    }

    public void setSpellSlotLevel4Current(int spellSlotLevel4Current) {
        this.spellSlotLevel4Current = spellSlotLevel4Current;
    }

    public int getSpellSlotLevel5Current() {
        return spellSlotLevel5Current;
    }

    public void setSpellSlotLevel5Current(int spellSlotLevel5Current) {
        this.spellSlotLevel5Current = spellSlotLevel5Current;
    }

    public int getSpellSlotLevel6Current() {
        return spellSlotLevel6Current;
    }

    public void setSpellSlotLevel6Current(int spellSlotLevel6Current) {
        this.spellSlotLevel6Current = spellSlotLevel6Current;
    }

    public int getSpellSlotLevel7Current() {
        return spellSlotLevel7Current;
    }

    public void setSpellSlotLevel7Current(int spellSlotLevel7Current) {
        this.spellSlotLevel7Current = spellSlotLevel7Current;
    }

    public int getSpellSlotLevel8Current() {
        return spellSlotLevel8Current;
    }

    public void setSpellSlotLevel8Current(int spellSlotLevel8Current) {
        this.spellSlotLevel8Current = spellSlotLevel8Current;
    }

    public int getSpellSlotLevel9Current() {
        return spellSlotLevel9Current;
    }

    public void setSpellSlotLevel9Current(int spellSlotLevel9Current) {
        this.spellSlotLevel9Current = spellSlotLevel9Current;
    }

    public int getSaveDCSkill() {
        return saveDCSkill;
    }

    public void setSaveDCSkill(int saveDCSkill) {
        this.saveDCSkill = saveDCSkill;
    }

    /**
     * Adds, for each worn armor only, its armor class plus a modifier from the skill picked by
     * getSkillId. A skill id outside 0 to 5 adds no modifier. Worn entries with type id 0 are
     * counted; when none are worn, 10 plus the DEX modifier is added. Example: a worn type-0 armor
     * with class 12, skill id 1 and max 2, at DEX modifier +3, gives 12 + 2 = 14.
     */
    public int getArmorClassValue() {
        int armorClass = 0;
        // Counts worn type-0 entries only; it decides below whether the unarmored base applies.
        int armorWeared = 0;
        //calculate armors bonuses
        for (int i = 0; i < armors.size(); i++) {
            Armor auxArmor = armors.get(i);
            // Unworn armor adds neither armor class nor a modifier and does not count as type 0.
            if (!auxArmor.isWeared()) {
                continue;
            }
            if (auxArmor.getTypeId() == 0) {
                armorWeared++;
            }
            armorClass += auxArmor.getArmorClass();
            // skill ids: 0 STR, 1 DEX, 2 CON, 3 INT, 4 WIS, 5 CHA
            switch (auxArmor.getSkillId()) {
                // Every case follows one rule with a different skill index. A max of 0 means no
                // cap. Otherwise the modifier is cut to the max only when it is higher, so +4
                // against max 2 adds 2. A negative modifier such as -1 is added unchanged.
                case 0:
                    if (auxArmor.getMaxSkill() == 0) {
                        armorClass += Utility.getModificator(getSkills().get(0).getTotal());
                        break;
                    }
                    if (Utility.getModificator(getSkills().get(0).getTotal()) > auxArmor.getMaxSkill()) {
                        armorClass += auxArmor.getMaxSkill();
                        break;
                    }
                    armorClass += Utility.getModificator(getSkills().get(0).getTotal());
                    break;
                case 1:
                    if (auxArmor.getMaxSkill() == 0) {
                        armorClass += Utility.getModificator(getSkills().get(1).getTotal());
                        break;
                    }
                    if (Utility.getModificator(getSkills().get(1).getTotal()) > auxArmor.getMaxSkill()) {
                        armorClass += auxArmor.getMaxSkill();
                        break;
                    }
                    armorClass += Utility.getModificator(getSkills().get(1).getTotal());
                    break;
                case 2:
                    if (auxArmor.getMaxSkill() == 0) {
                        armorClass += Utility.getModificator(getSkills().get(2).getTotal());
                        break;
                    }
                    if (Utility.getModificator(getSkills().get(2).getTotal()) > auxArmor.getMaxSkill()) {
                        armorClass += auxArmor.getMaxSkill();
                        break;
                    }
                    armorClass += Utility.getModificator(getSkills().get(2).getTotal());
                    break;
                case 3:
                    if (auxArmor.getMaxSkill() == 0) {
                        armorClass += Utility.getModificator(getSkills().get(3).getTotal());
                        break;
                    }
                    if (Utility.getModificator(getSkills().get(3).getTotal()) > auxArmor.getMaxSkill()) {
                        armorClass += auxArmor.getMaxSkill();
                        break;
                    }
                    armorClass += Utility.getModificator(getSkills().get(3).getTotal());
                    break;
                case 4:
                    if (auxArmor.getMaxSkill() == 0) {
                        armorClass += Utility.getModificator(getSkills().get(4).getTotal());
                        break;
                    }
                    if (Utility.getModificator(getSkills().get(4).getTotal()) > auxArmor.getMaxSkill()) {
                        armorClass += auxArmor.getMaxSkill();
                        break;
                    }
                    armorClass += Utility.getModificator(getSkills().get(4).getTotal());
                    break;
                case 5:
                    if (auxArmor.getMaxSkill() == 0) {
                        armorClass += Utility.getModificator(getSkills().get(5).getTotal());
                        break;
                    }
                    if (Utility.getModificator(getSkills().get(5).getTotal()) > auxArmor.getMaxSkill()) {
                        armorClass += auxArmor.getMaxSkill();
                        break;
                    }
                    armorClass += Utility.getModificator(getSkills().get(5).getTotal());
                    break;
            }
        }
        // Adds the unarmored base on top of anything worn entries of other types already added.
        // With no type-0 armor, a worn entry of another type with class 2 and an unlisted skill
        // id, and DEX modifier +1, the result is 2 + 1 + 10 = 13.
        if (armorWeared == 0) {
            armorClass += Utility.getModificator(getSkills().get(1).getTotal()) + 10;
        }
        return armorClass;
    }
    /**
     * Computed on every call as the DEX modifier alone; initiativeBonus is not included.
     */
    public int getInitiativeValue() {
        return Utility.getModificator(getSkills().get(1).getTotal());
    }
    public int getSpeedValue() {
        return speedValue;
    }
    public ArrayList<Ability> getAbilities() {
        return abilities;
    }
    public ArrayList<Item> getItems() {
        return items;
    }
    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }
    public ArrayList<Armor> getArmors() {
        return armors;
    }
    public void setArmors(ArrayList<Armor> armors) {
        this.armors = armors;
    }
    public void setSkills(ArrayList<Skill> skills) {
        this.skills = skills;
    }

    public void setWeapons(ArrayList<Weapon> weapons) {
        this.weapons = weapons;
    }

    public void setMunitions(ArrayList<Munition> munitions) {
        this.munitions = munitions;
    }

    public void setFeats(ArrayList<Feat> feats) {
        this.feats = feats;
    }

    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }

    public void setLevels(ArrayList<Level> levels) {
        this.levels = levels;
    }

    public void setSpells(ArrayList<Spell> spells) {
        this.spells = spells;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setExperiencePoints(String experiencePoints) {
        this.experiencePoints = experiencePoints;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setEyes(String eyes) {
        this.eyes = eyes;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public void setHair(String hair) {
        this.hair = hair;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBackstory(String backstory) {
        this.backstory = backstory;
    }

    public void setIdeals(String ideals) {
        this.ideals = ideals;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public void setFlaws(String flaws) {
        this.flaws = flaws;
    }

    public void setPersonalityTraits(String personalityTraits) {
        this.personalityTraits = personalityTraits;
    }

    public void setArmorClassBonus(int armorClassBonus) {
        this.armorClassBonus = armorClassBonus;
    }

    public void setInitiativeBonus(int initiativeBonus) {
        this.initiativeBonus = initiativeBonus;
    }

    public void setSpeedBonus(double speedBonus) {
        this.speedBonus = speedBonus;
    }

    public void setTotHitPoints(int totHitPoints) {
        this.totHitPoints = totHitPoints;
    }

    public void setCurrHitPoints(int currHitPoints) {
        this.currHitPoints = currHitPoints;
    }

    public void setTempHitPoints(int tempHitPoints) {
        this.tempHitPoints = tempHitPoints;
    }

    public void setCopperCoins(int copperCoins) {
        this.copperCoins = copperCoins;
    }

    public void setSilverCoins(int silverCoins) {
        this.silverCoins = silverCoins;
    }

    public void setElectrumCoins(int electrumCoins) {
        this.electrumCoins = electrumCoins;
    }

    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    public void setPlatinumCoins(int platinumCoins) {
        this.platinumCoins = platinumCoins;
    }

    public void setSaveDC(int saveDC) {
        this.saveDC = saveDC;
    }

    public void setSpellBonus(int spellBonus) {
        this.spellBonus = spellBonus;
    }

    public void setPassiveWisdomBonus(int passiveWisdomBonus) {
        this.passiveWisdomBonus = passiveWisdomBonus;
    }

    public void setProficiencyBonus(int proficiencyBonus) {
        this.proficiencyBonus = proficiencyBonus;
    }

    public void setInspirationBonus(int inspirationBonus) {
        this.inspirationBonus = inspirationBonus;
    }

    public void setPassiveWisdomValue(int passiveWisdomValue) {
        this.passiveWisdomValue = passiveWisdomValue;
    }

    public void setProficiencyValue(int proficiencyValue) {
        this.proficiencyValue = proficiencyValue;
    }

    public void setInspirationValue(int inspirationValue) {
        this.inspirationValue = inspirationValue;
    }

    public void setArmorClassValue(int armorClassValue) {
        this.armorClassValue = armorClassValue;
    }

    public void setInitiativeValue(int initiativeValue) {
        this.initiativeValue = initiativeValue;
    }

    public void setSpeedValue(int speedValue) {
        this.speedValue = speedValue;
    }

    public void setAbilities(ArrayList<Ability> abilities) {
        this.abilities = abilities;
    }

    /**
     * Items and munitions count weight times quantity, while each armor and weapon counts its
     * weight once, whether worn or not. Coins are summed and divided as a double, so 25 coins add
     * 0.5 rather than 0. Example: an item of weight 2 and quantity 3, one armor of weight 20 and
     * 100 gold give 6 + 20 + 2 = 28.
     */
    public double getCurrentWeight() {
        double value = 0;
        for (int i = 0; i < items.size(); i++) {
            value += items.get(i).getWeight() * items.get(i).getQuantity();
        }
        for (int i = 0; i < munitions.size(); i++) {
            value += munitions.get(i).getWeight() * munitions.get(i).getQuantity();
        }
        for (int i = 0; i < armors.size(); i++) {
            value += armors.get(i).getWeight();
        }
        for (int i = 0; i < weapons.size(); i++) {
            value += weapons.get(i).getWeight();
        }
        // every 50 coins add one unit of weight
        value += (copperCoins + silverCoins + goldCoins + electrumCoins + platinumCoins) / (double)50;
        return value;
    }

    /**
     * Multiplies the raw STR total, not its modifier, so a total of 10 allows 150.
     */
    public double getMaxWeight() {
        return getSkills().get(0).getTotal() * 15;
    }

    /**
     * Twice the carry factor: a STR total of 10 gives 300.
     */
    public double getPushPullWeight() {
        return getSkills().get(0).getTotal() * 30;
    }

    public Dice getSpecialDiceRoller() {
        return specialDiceRoller;
    }

    public void setSpecialDiceRoller(Dice specialDiceRoller) {
        this.specialDiceRoller = specialDiceRoller;
    }

    /**
     * The constructor does not assign this field, so it is null until setSpecialDiceRoller is
     * called.
     */
    private Dice specialDiceRoller;

    /**
     * Produces a ready-to-use sheet: every list is created empty except skills, abilities and
     * companions. Text fields are empty strings, numbers are 0 and flags are false, so getters do
     * not return null apart from specialDiceRoller.
     */
    public Character(String langCode) {
        lang = langCode;
        skills = new ArrayList<>();
        abilities = new ArrayList<Ability>();
        weapons = new ArrayList<>();
        munitions = new ArrayList<>();
        feats = new ArrayList<>();
        languages = new ArrayList<>();
        levels = new ArrayList<>();
        spells = new ArrayList<>();
        armors = new ArrayList<>();
        items = new ArrayList<>();
        dices = new ArrayList<>();
        companions = new ArrayList<>();
        // Gives getCurrCompanion a valid entry at index 0.
        companions.add(new Companion());
        id = "";
        name = "";
        race = "";
        alignment = 0;
        experiencePoints = "0";
        age = "";
        weight = "";
        height = "";
        eyes = "";
        skin = "";
        hair = "";
        size = 0;
        sex = 0;
        background = "";
        backstory = "";
        ideals = "";
        bond = "";
        flaws = "";
        personalityTraits = "";
        otherTraits = "";
        subRace = "";
        passiveWisdomBonus = 0;
        proficiencyBonus = 0;
        inspirationBonus = 0;
        passiveWisdomValue = 0;
        proficiencyValue = 0;
        inspirationValue = 0;
        armorClassBonus = 0;
        armorClassValue = 0;
        initiativeBonus = 0;
        initiativeValue = 0;
        speedValue = 0;
        speedBonus = 0;
        totHitPoints = 0;
        currHitPoints = 0;
        tempHitPoints = 0;
        copperCoins = 0;
        silverCoins = 0;
        electrumCoins = 0;
        goldCoins = 0;
        platinumCoins = 0;
        saveDC = 0;
        spellBonus = 0;
        saveDCSkill = 0;

        spellSlotLevel1Total = 0;
        spellSlotLevel2Total = 0;
        spellSlotLevel3Total = 0;
        spellSlotLevel4Total = 0;
        spellSlotLevel5Total = 0;
        spellSlotLevel6Total = 0;
        spellSlotLevel7Total = 0;
        spellSlotLevel8Total = 0;
        spellSlotLevel9Total = 0;
        spellSlotLevel1Current = 0;
        spellSlotLevel2Current = 0;
        spellSlotLevel3Current = 0;
        spellSlotLevel4Current = 0;
        spellSlotLevel5Current = 0;
        spellSlotLevel6Current = 0;
        spellSlotLevel7Current = 0;
        spellSlotLevel8Current = 0;
        spellSlotLevel9Current = 0;

        // The add order fixes the indices 0 to 5 that the armor, initiative, passive wisdom and
        // weight getters rely on. Each score starts at 10 with no bonus or temporary change.
        Skill auxStr = new Skill();
        auxStr.setCode("STR");
        auxStr.setValue(10);
        auxStr.setBonus(0);
        auxStr.setTemporary(0);
        skills.add(auxStr);

        Skill auxDex = new Skill();
        auxDex.setCode("DEX");
        auxDex.setValue(10);
        auxDex.setBonus(0);
        auxDex.setTemporary(0);
        skills.add(auxDex);

        Skill auxCon = new Skill();
        auxCon.setCode("CON");
        auxCon.setValue(10);
        auxCon.setBonus(0);
        auxCon.setTemporary(0);
        skills.add(auxCon);

        Skill auxInt = new Skill();
        auxInt.setCode("INT");
        auxInt.setValue(10);
        auxInt.setBonus(0);
        auxInt.setTemporary(0);
        skills.add(auxInt);

        Skill auxWis = new Skill();
        auxWis.setCode("WIS");
        auxWis.setValue(10);
        auxWis.setBonus(0);
        auxWis.setTemporary(0);
        skills.add(auxWis);

        Skill auxCha = new Skill();
        auxCha.setCode("CHA");
        auxCha.setValue(10);
        auxCha.setBonus(0);
        auxCha.setTemporary(0);
        skills.add(auxCha);

        // Only codes are set here; every other Ability field keeps whatever the Ability
        // constructor gives it.
        Ability strSavingThrows = new Ability();
        strSavingThrows.setCode("STR_SAVING_THROWS");
        abilities.add(strSavingThrows);
        Ability strAthletics = new Ability();
        strAthletics.setCode("STR_ATHLETICS");
        abilities.add(strAthletics);

        Ability dexSavingThrows = new Ability();
        dexSavingThrows.setCode("DEX_SAVING_THROWS");
        abilities.add(dexSavingThrows);
        Ability dexAcrobatics = new Ability();
        dexAcrobatics.setCode("DEX_ACROBATICS");
        abilities.add(dexAcrobatics);
        Ability dexSleightOfHand = new Ability();
        dexSleightOfHand.setCode("DEX_SLEIGHT_OF_HAND");
        abilities.add(dexSleightOfHand);
        Ability dexStealth = new Ability();
        dexStealth.setCode("DEX_STEALTH");
        abilities.add(dexStealth);

        Ability conSavingThrows = new Ability();
        conSavingThrows.setCode("CON_SAVING_THROWS");
        abilities.add(conSavingThrows);

        Ability intSavingThrows = new Ability();
        intSavingThrows.setCode("INT_SAVING_THROWS");
        abilities.add(intSavingThrows);
        Ability intArcana = new Ability();
        intArcana.setCode("INT_ARCANA");
        abilities.add(intArcana);
        Ability intHistory = new Ability();
        intHistory.setCode("INT_HISTORY");
        abilities.add(intHistory);
        Ability intInvestigation = new Ability();
        intInvestigation.setCode("INT_INVESTIGATION");
        abilities.add(intInvestigation);
        Ability intNature = new Ability();
        intNature.setCode("INT_NATURE");
        abilities.add(intNature);
        Ability intReligion = new Ability();
        intReligion.setCode("INT_RELIGION");
        abilities.add(intReligion);

        Ability wisSavingThrows = new Ability();
        wisSavingThrows.setCode("WIS_SAVING_THROWS");
        abilities.add(wisSavingThrows);
        Ability wisAnimalHandling = new Ability();
        wisAnimalHandling.setCode("WIS_ANIMAL_HANDLING");
        abilities.add(wisAnimalHandling);
        Ability wisInsight = new Ability();
        wisInsight.setCode("WIS_INSIGHT");
        abilities.add(wisInsight);
        Ability wisMedicine = new Ability();
        wisMedicine.setCode("WIS_MEDICINE");
        abilities.add(wisMedicine);
        Ability wisPerception = new Ability();
        wisPerception.setCode("WIS_PERCEPTION");
        abilities.add(wisPerception);
        Ability wisSurvival = new Ability();
        wisSurvival.setCode("WIS_SURVIVAL");
        abilities.add(wisSurvival);

        Ability chaSavingThrows = new Ability();
        chaSavingThrows.setCode("CHA_SAVING_THROWS");
        abilities.add(chaSavingThrows);
        Ability chaDeception = new Ability();
        chaDeception.setCode("CHA_DECEPTION");
        abilities.add(chaDeception);
        Ability chaIntimidation = new Ability();
        chaIntimidation.setCode("CHA_INTIMIDATION");
        abilities.add(chaIntimidation);
        Ability chaPerformance = new Ability();
        chaPerformance.setCode("CHA_PERFORMANCE");
        abilities.add(chaPerformance);
        Ability chaPersuasion = new Ability();
        chaPersuasion.setCode("CHA_PERSUASION");
        abilities.add(chaPersuasion);

        // Each new character gets its own dice roller instance.
        diceRoller = new Dice();
        success1Save = false;
        success2Save = false;
        success3Save = false;
        fail1Save = false;
        fail2Save = false;
        fail3Save = false;
        walkSpeed = "";
        swimSpeed = "";
        climbSpeed = "";
        flySpeed = "";
    }

    /**
     * Each category runs in its own try block, so a JSONException in one is printed and the later
     * categories still run. Race, subrace and background are matched by name against the
     * source-language asset, then replaced with the same index from Memory's current translation
     * arrays. Those arrays must line up index for index with the source asset. Levels, languages,
     * armors, weapons, munitions, feats and spells use their stored ids as indexes into the
     * current translation object's lists instead.
     */
    public void translateCharacter(Context activity, String lFrom, String lTo) {
        Translation auxT = new Translation();
        //races

        try {
            // The source-language race list gives the position of the current race name, and that
            // position picks the translated name.
            JSONObject races = new JSONObject(Memory.getInstance().loadJSONFromAsset(activity, lFrom + "_races"));
            JsonParser.parseRaces(auxT, races);
            for (int i=0; i<auxT.getRaces().size(); i++ ) {
                Race race = auxT.getRaces().get(i);
                // The loop does not stop at the first match, so every matching position is
                // visited.
                if (race.getName().equals(getRace())) {
                    setRace(Memory.getInstance().getCurrTranslationObject().getRacesArray()[i]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(); }

        //sub-races

        try {
            JSONObject subraces = new JSONObject(Memory.getInstance().loadJSONFromAsset(activity, lFrom + "_subraces"));
            JsonParser.parseSubRaces(auxT, subraces);
            for (int i=0; i<auxT.getSubRaces().size(); i++ ) {
                SubRace subRace = auxT.getSubRaces().get(i);
                if (subRace.getName().equals(getSubRace())) {
                    setSubRace(Memory.getInstance().getCurrTranslationObject().getSubRacesArray()[i]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(); }

        //background

        try {
            JSONObject backgrounds = new JSONObject(Memory.getInstance().loadJSONFromAsset(activity, lFrom + "_backgrounds"));
            JsonParser.parseBackgrounds(auxT, backgrounds);
            for (int i=0; i<auxT.getBackgrounds().size(); i++ ) {
                Background background = auxT.getBackgrounds().get(i);
                if (background.getName().equals(getBackground())) {
                    setBackground(Memory.getInstance().getCurrTranslationObject().getBackgroundsArray()[i]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(); }

        //classes

        try {
            // Class names come from the current translation object's class list at each level's
            // id. Levels with a negative id keep their class name.
            JSONObject classes = new JSONObject(Memory.getInstance().loadJSONFromAsset(activity, lFrom + "_classes"));
            JsonParser.parseClasses(auxT, classes);
            for (int i = 0; i < getLevels().size(); i++) {
                Level cLevel = getLevels().get(i);
                if (cLevel.getId() >= 0) {
                    cLevel.setClassName(
                            Memory.getInstance().getCurrTranslationObject().getClasses().get(cLevel.getId()).getName());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(); }

        //languages

        try {
            // The target-language asset is parsed here, while the new names are read from Memory's
            // current translation object.
            JSONObject languages = new JSONObject(Memory.getInstance().loadJSONFromAsset(activity, lTo + "_languages"));
            JsonParser.parseLanguages(auxT, languages);
            for (int i = 0; i < getLanguages().size(); i++) {
                Language cLanguage = getLanguages().get(i);
                // A negative id skips the lookup, so those languages keep their names; the same id
                // check guards the armor, weapon, munition, feat and spell loops below.
                if (cLanguage.getId() >= 0) {
                    cLanguage.setName(
                            Memory.getInstance().getCurrTranslationObject().getLanguages().get(cLanguage.getId()).getName());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace(); }

        //armors

        try {
            JSONObject armors = new JSONObject(Memory.getInstance().loadJSONFromAsset(activity, lTo + "_armors"));
            JsonParser.parseArmors(auxT, armors);
            for (int i = 0; i < getArmors().size(); i++) {
                Armor cArmor = getArmors().get(i);
                // Only the name changes, so other fields of the character's armor, such as the
                // worn flag, stay as they were.
                if (cArmor.getId() >= 0) {
                    cArmor.setName(
                            Memory.getInstance().getCurrTranslationObject().getArmors().get(cArmor.getId()).getName());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(); }

        //weapons

        try {
            JSONObject weapons = new JSONObject(Memory.getInstance().loadJSONFromAsset(activity, lTo + "_weapons"));
            JsonParser.parseWeapons(auxT, weapons);
            for (int i = 0; i < getWeapons().size(); i++) {
                Weapon cWeapon = getWeapons().get(i);
                if (cWeapon.getId() >= 0) {
                    // The id indexes the translated weapon list directly, so an id at or beyond
                    // its size throws IndexOutOfBoundsException, which the JSONException handler
                    // does not catch.
                    Weapon nWeapon = Memory.getInstance().getCurrTranslationObject().getWeapons().get(cWeapon.getId());
                    // The entry is replaced by a new Weapon built from the catalogue entry, so
                    // fields held only on the character's old object are not carried over.
                    Weapon cWeapon1 = new Weapon(nWeapon);
                    getWeapons().set(i, cWeapon1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(); }

        //munitions

        try {
            JSONObject munitions = new JSONObject(Memory.getInstance().loadJSONFromAsset(activity, lTo + "_munitions"));
            JsonParser.parseMunitions(auxT, munitions);
            for (int i = 0; i < getMunitions().size(); i++) {
                Munition cMunition = getMunitions().get(i);
                if (cMunition.getId() >= 0) {
                    // As with armor, munitions only get a new name, so their quantity stays.
                    cMunition.setName(
                            Memory.getInstance().getCurrTranslationObject().getMunitions().get(cMunition.getId()).getName());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(); }

        //feats

        try {
            JSONObject feats = new JSONObject(Memory.getInstance().loadJSONFromAsset(activity, lTo + "_feats"));
            JsonParser.parseFeats(auxT, feats);
            for (int i = 0; i < getFeats().size(); i++) {
                Feat cFeat = getFeats().get(i);
                if (cFeat.getId() >= 0) {
                    Feat nFeat = Memory.getInstance().getCurrTranslationObject().getFeats().get(cFeat.getId());
                    // Feats are swapped for copies of the translated catalogue entries, like
                    // weapons and spells.
                    Feat cFeat1 = new Feat(nFeat);
                    getFeats().set(i, cFeat1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(); }

        //spells

        try {
            JSONObject spells = new JSONObject(Memory.getInstance().loadJSONFromAsset(activity, lTo + "_spells"));
            JsonParser.parseSpells(auxT, spells);
            for (int i = 0; i < getSpells().size(); i++) {
                Spell cSpell = getSpells().get(i);
                if (cSpell.getId() >= 0) {
                    Spell nSpell = Memory.getInstance().getCurrTranslationObject().getSpells().get(cSpell.getId());
                    // The translated spell's level text replaces the old one, which the level
                    // filters and removeSpell then parse.
                    Spell cSpell1 = new Spell(nSpell);
                    getSpells().set(i, cSpell1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(); }

        // Runs even when some categories failed, so the recorded language can differ from names
        // that were left untranslated.
        setLang(lTo);

    }
}
