/*
 * Holds one spell's catalog data plus a prepared flag. Fields start as empty text, level "0" and
 * unprepared, so an entry that JsonParser fills from a JSON object lacking some keys keeps these
 * defaults. The copy constructor assigns every field in turn, so the copy shares only immutable
 * Strings with its source, and later changes to either leave the other as it was.
 */
package datastructure;

/**
 * A spell; id is its position in the spell catalog, -1 when typed freely. The level is a
 * number "0" to "9" kept as text.
 */
public class Spell {

    private int id = -1;
    private String name = "";
    private String level = "0";
    private String school = "";
    private String castingTime = "";
    private String range = "";
    private String components = "";
    private String duration = "";
    private String description = "";
    /**
     * This class has no setter for it; the copy constructor and JsonParser's reflective filling by
     * field name both set it.
     */
    private boolean prepared;

    /**
     * Needed by JsonParser, which creates each catalog entry through
     * getDeclaredConstructor().newInstance() before filling its fields by name.
     */
    public Spell() {
    }

    /**
     * Copies every field; passing null throws NullPointerException.
     */
    public Spell(Spell o) {
        this.id = o.id;
        this.name = o.name;
        this.level = o.level;
        this.school = o.school;
        this.castingTime = o.castingTime;
        this.range = o.range;
        this.components = o.components;
        this.duration = o.duration;
        this.description = o.description;
        this.prepared = o.prepared;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Nothing here checks the text, so a caller must pass "0" to "9" to keep the level rule.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getCastingTime() {
        return castingTime;
    }

    public void setCastingTime(String castingTime) {
        this.castingTime = castingTime;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getComponents() {
        return components;
    }

    public void setComponents(String components) {
        this.components = components;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPrepared() {
        return prepared;
    }
}
