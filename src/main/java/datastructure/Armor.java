/*
 * Describes one armor item and computes its armor class. When skillId is set, the armor class is
 * raised by Utility.getModificator of the current character's entry at that index, capped at
 * maxSkill when maxSkill is nonzero.
 */
package datastructure;

public class Armor {

    /**
     * id and skillId default to -1 until set; for skillId, -1 means no modifier is added to the
     * armor class.
     */
    private int id = -1;
    private String name = "";
    private int armorClass;
    private int maxSkill;
    private double weight;
    private int skillId = -1;
    private boolean weared = false;
    private int typeId;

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

    public int getArmorClass() {
        return armorClass;
    }

    public void setArmorClass(int armorClass) {
        this.armorClass = armorClass;
    }

    public int getMaxSkill() {
        return maxSkill;
    }

    public void setMaxSkill(int maxSkill) {
        this.maxSkill = maxSkill;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean isWeared() {
        return weared;
    }

    public void setWeared(boolean weared) {
        this.weared = weared;
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * The result depends on Memory's current character at call time. For example, with armorClass
     * 11 and a modifier of 3, maxSkill 0 gives 14, maxSkill 2 gives 13, and a modifier of 1 under
     * cap 2 gives 12.
     */
    public int getTotalArmorClass() {
        int aC = this.getArmorClass();
        if(this.getSkillId() != -1){
            // A maxSkill of 0 means no cap, so the whole modifier is added.
            if(this.getMaxSkill() == 0){
                aC += Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(this.getSkillId()).getTotal());
            }else{
                // Only a modifier above the cap is clamped; a negative modifier is added as it is
                // and lowers the armor class.
                if(Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(this.getSkillId()).getTotal()) > this.getMaxSkill()){
                    aC += this.getMaxSkill();
                }else{
                    aC += Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(this.getSkillId()).getTotal());
                }
            }
        }

        return aC;
    }
}
