package com.obsarex.dndcharactersheet;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import datastructure.Ability;
import datastructure.Companion;
import datastructure.Memory;
import datastructure.Skill;
import datastructure.Utility;

/**
 * Companion screen; all the view fields and their filling logic live in the nested fragment.
 */
public class CompanionActivity extends AppCompatActivity {

    /**
     * Declared static so it holds no hidden reference to an enclosing activity instance. Android
     * recreates fragments from their class alone, which a non-static inner class cannot support.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        /**
         * Ability score buttons, one per entry 0 to 5 of the companion's skill list, in the order
         * strength, dexterity, constitution, intelligence, wisdom, charisma.
         */
        Button strButton;
        Button dexButton;
        Button conButton;
        Button intButton;
        Button wisButton;
        Button chaButton;

        /**
         * Modifier buttons paired one-to-one with the score buttons above.
         */
        Button strModButton;
        Button dexModButton;
        Button conModButton;
        Button intModButton;
        Button wisModButton;
        Button chaModButton;

        /**
         * Filled from the companion's passive wisdom and proficiency values at the end of
         * initSkillsCompanion.
         */
        Button passiveWisdomButton;
        Button proficiencyButton;

        /**
         * Totals for the 24 saving throw and skill rows. The two digits are the ability list index
         * plus one, so skillValue01View shows index 0 and skillValue24View shows index 23.
         */
        TextView skillValue01View;
        TextView skillValue02View;
        TextView skillValue03View;
        TextView skillValue04View;
        TextView skillValue05View;
        TextView skillValue06View;
        TextView skillValue07View;
        TextView skillValue08View;
        TextView skillValue09View;
        TextView skillValue10View;
        TextView skillValue11View;
        TextView skillValue12View;
        TextView skillValue13View;
        TextView skillValue14View;
        TextView skillValue15View;
        TextView skillValue16View;
        TextView skillValue17View;
        TextView skillValue18View;
        TextView skillValue19View;
        TextView skillValue20View;
        TextView skillValue21View;
        TextView skillValue22View;
        TextView skillValue23View;
        TextView skillValue24View;

        /**
         * Proficiency markers for the same 24 rows, numbered the same way as the value views.
         */
        ImageView skillSymbol01ImageView;
        ImageView skillSymbol02ImageView;
        ImageView skillSymbol03ImageView;
        ImageView skillSymbol04ImageView;
        ImageView skillSymbol05ImageView;
        ImageView skillSymbol06ImageView;
        ImageView skillSymbol07ImageView;
        ImageView skillSymbol08ImageView;
        ImageView skillSymbol09ImageView;
        ImageView skillSymbol10ImageView;
        ImageView skillSymbol11ImageView;
        ImageView skillSymbol12ImageView;
        ImageView skillSymbol13ImageView;
        ImageView skillSymbol14ImageView;
        ImageView skillSymbol15ImageView;
        ImageView skillSymbol16ImageView;
        ImageView skillSymbol17ImageView;
        ImageView skillSymbol18ImageView;
        ImageView skillSymbol19ImageView;
        ImageView skillSymbol20ImageView;
        ImageView skillSymbol21ImageView;
        ImageView skillSymbol22ImageView;
        ImageView skillSymbol23ImageView;
        ImageView skillSymbol24ImageView;

        /**
         * Fills every score, modifier, row total and marker from the companion currently selected
         * in Memory. Every view field must already be assigned, since none is checked for null
         * here. The companion needs at least 6 entries in getSkills() and 24 in getAbilities(),
         * each of the cast type. Otherwise this throws partway through, leaving earlier views
         * updated and later ones showing old values.
         */
        public void initSkillsCompanion() {

            // Read once so all 24 rows come from the same companion object.
            Companion currCompanion = Memory.getInstance().getCurrCharacter().getCurrCompanion();
            // Reused by every row. Both branches of each proficiency check assign it, so no row
            // inherits the previous row's bonus.
            int profBonus;

            //strength
            Skill STR = (Skill) currCompanion.getSkills().get(0);
            // Skill list order is fixed: 0 strength, 1 dexterity, 2 constitution, 3 intelligence,
            // 4 wisdom, 5 charisma. The "" prefix turns the int into text; a bare int passed to
            // setText would be taken as a string resource ID.
            strButton.setText("" + STR.getValue());
            strModButton.setText("" + Utility.valueToModifier(STR.getTotal()));
            // Ability list order groups rows under their score: 0-1 strength, 2-5 dexterity, 6
            // constitution, 7-12 intelligence, 13-18 wisdom, 19-23 charisma. The first entry of
            // each group is its saving throw. Reordering the list means changing these indices and
            // the view numbers together.
            Ability STR_SAVING_THROWS = (Ability) currCompanion.getAbilities().get(0);
            // The marker is set on both branches, so a refresh also turns off a marker left on
            // from an earlier proficiency state.
            if (STR_SAVING_THROWS.isProficiency()) {
                skillSymbol01ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol01ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            // Row total is bonus plus temporary plus the score's modifier plus the proficiency
            // bonus when proficient. For example, bonus 1, temporary 0, modifier 2 and proficiency
            // 2 show "5". The inner parentheses matter: without them the terms would be appended
            // to the string one by one and show "1022".
            skillValue01View.setText("" + (
                    STR_SAVING_THROWS.getBonus()
                            + STR_SAVING_THROWS.getTemporary()
                            + Utility.valueToModifier(STR.getValue())
                            + profBonus));
            // Every following row repeats this pattern. Only the ability index, the score its
            // modifier comes from and the view pair change, so a new row must keep all three in
            // step.
            Ability STR_ATHLETICS = (Ability) currCompanion.getAbilities().get(1);
            if (STR_ATHLETICS.isProficiency()) {
                skillSymbol02ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol02ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue02View.setText("" + (
                    STR_ATHLETICS.getBonus()
                            + STR_ATHLETICS.getTemporary()
                            + Utility.valueToModifier(STR.getValue())
                            + profBonus));

            //dexterity
            Skill DEX = (Skill) currCompanion.getSkills().get(1);
            dexButton.setText("" + DEX.getValue());
            dexModButton.setText("" + Utility.valueToModifier(DEX.getTotal()));
            Ability DEX_SAVING_THROWS = (Ability) currCompanion.getAbilities().get(2);
            if (DEX_SAVING_THROWS.isProficiency()) {
                skillSymbol03ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol03ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue03View.setText("" + (
                    DEX_SAVING_THROWS.getBonus()
                            + DEX_SAVING_THROWS.getTemporary()
                            + Utility.valueToModifier(DEX.getValue())
                            + profBonus));
            Ability DEX_ACROBATICS = (Ability) currCompanion.getAbilities().get(3);
            if (DEX_ACROBATICS.isProficiency()) {
                skillSymbol04ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol04ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue04View.setText("" + (
                    DEX_ACROBATICS.getBonus()
                            + DEX_ACROBATICS.getTemporary()
                            + Utility.valueToModifier(DEX.getValue())
                            + profBonus));
            Ability DEX_SLEIGHT_OF_HAND = (Ability) currCompanion.getAbilities().get(4);
            if (DEX_SLEIGHT_OF_HAND.isProficiency()) {
                skillSymbol05ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol05ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue05View.setText("" + (
                    DEX_SLEIGHT_OF_HAND.getBonus()
                            + DEX_SLEIGHT_OF_HAND.getTemporary()
                            + Utility.valueToModifier(DEX.getValue())
                            + profBonus));
            Ability DEX_STEALTH = (Ability) currCompanion.getAbilities().get(5);
            if (DEX_STEALTH.isProficiency()) {
                skillSymbol06ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol06ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue06View.setText("" + (
                    DEX_STEALTH.getBonus()
                            + DEX_STEALTH.getTemporary()
                            + Utility.valueToModifier(DEX.getValue())
                            + profBonus));

            //constitution
            Skill CON = (Skill) currCompanion.getSkills().get(2);
            conButton.setText("" + CON.getValue());
            conModButton.setText("" + Utility.valueToModifier(CON.getTotal()));
            // Constitution has only its saving throw, so index 6 is the sole row between the
            // dexterity and intelligence groups.
            Ability CON_SAVING_THROWS = (Ability) currCompanion.getAbilities().get(6);
            if (CON_SAVING_THROWS.isProficiency()) {
                skillSymbol07ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol07ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue07View.setText("" + (
                    CON_SAVING_THROWS.getBonus()
                            + CON_SAVING_THROWS.getTemporary()
                            + Utility.valueToModifier(CON.getValue())
                            + profBonus));

            //intelligence
            Skill INT = (Skill) currCompanion.getSkills().get(3);
            intButton.setText("" + INT.getValue());
            intModButton.setText("" + Utility.valueToModifier(INT.getTotal()));
            Ability INT_SAVING_THROWS = (Ability) currCompanion.getAbilities().get(7);
            if (INT_SAVING_THROWS.isProficiency()) {
                skillSymbol08ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol08ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue08View.setText("" + (
                    INT_SAVING_THROWS.getBonus()
                            + INT_SAVING_THROWS.getTemporary()
                            + Utility.valueToModifier(INT.getValue())
                            + profBonus));
            Ability INT_ARCANA = (Ability) currCompanion.getAbilities().get(8);
            if (INT_ARCANA.isProficiency()) {
                skillSymbol09ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol09ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            // Same sum as the other rows; only the line wrapping of the "+" differs.
            skillValue09View.setText("" + (
                    INT_ARCANA.getBonus()
                            + INT_ARCANA.getTemporary() +
                            Utility.valueToModifier(INT.getValue())
                            + profBonus));
            Ability INT_HISTORY = (Ability) currCompanion.getAbilities().get(9);
            if (INT_HISTORY.isProficiency()) {
                skillSymbol10ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol10ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue10View.setText("" + (
                    INT_HISTORY.getBonus()
                            + INT_HISTORY.getTemporary() +
                            Utility.valueToModifier(INT.getValue())
                            + profBonus));
            Ability INT_INVESTIGATION = (Ability) currCompanion.getAbilities().get(10);
            if (INT_INVESTIGATION.isProficiency()) {
                skillSymbol11ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol11ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue11View.setText("" + (
                    INT_INVESTIGATION.getBonus()
                            + INT_INVESTIGATION.getTemporary() +
                            Utility.valueToModifier(INT.getValue())
                            + profBonus));
            Ability INT_NATURE = (Ability) currCompanion.getAbilities().get(11);
            if (INT_NATURE.isProficiency()) {
                skillSymbol12ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol12ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue12View.setText("" + (
                    INT_NATURE.getBonus()
                            + INT_NATURE.getTemporary() +
                            Utility.valueToModifier(INT.getValue())
                            + profBonus));
            Ability INT_RELIGION = (Ability) currCompanion.getAbilities().get(12);
            if (INT_RELIGION.isProficiency()) {
                skillSymbol13ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol13ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue13View.setText("" + (
                    INT_RELIGION.getBonus()
                            + INT_RELIGION.getTemporary() +
                            Utility.valueToModifier(INT.getValue()) + profBonus));

            //wisdom
            Skill WIS = (Skill) currCompanion.getSkills().get(4);
            wisButton.setText("" + WIS.getValue());
            wisModButton.setText("" + Utility.valueToModifier(WIS.getTotal()));
            Ability WIS_SAVING_THROWS = (Ability) currCompanion.getAbilities().get(13);
            if (WIS_SAVING_THROWS.isProficiency()) {
                skillSymbol14ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol14ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue14View.setText("" + (
                    WIS_SAVING_THROWS.getBonus()
                            + WIS_SAVING_THROWS.getTemporary()
                            + Utility.valueToModifier(WIS.getValue())
                            + profBonus));
            Ability WIS_ANIMAL_HANDLING = (Ability) currCompanion.getAbilities().get(14);
            if (WIS_ANIMAL_HANDLING.isProficiency()) {
                skillSymbol15ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol15ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue15View.setText("" + (
                    WIS_ANIMAL_HANDLING.getBonus()
                            + WIS_ANIMAL_HANDLING.getTemporary()
                            + Utility.valueToModifier(WIS.getValue())
                            + profBonus));
            Ability WIS_INSIGHT = (Ability) currCompanion.getAbilities().get(15);
            if (WIS_INSIGHT.isProficiency()) {
                skillSymbol16ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol16ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue16View.setText("" + (
                    WIS_INSIGHT.getBonus()
                            + WIS_INSIGHT.getTemporary()
                            + Utility.valueToModifier(WIS.getValue())
                            + profBonus));
            Ability WIS_MEDICINE = (Ability) currCompanion.getAbilities().get(16);
            if (WIS_MEDICINE.isProficiency()) {
                skillSymbol17ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol17ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue17View.setText("" + (
                    WIS_MEDICINE.getBonus()
                            + WIS_MEDICINE.getTemporary()
                            + Utility.valueToModifier(WIS.getValue())
                            + profBonus));
            Ability WIS_PERCEPTION = (Ability) currCompanion.getAbilities().get(17);
            if (WIS_PERCEPTION.isProficiency()) {
                skillSymbol18ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol18ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue18View.setText("" + (
                    WIS_PERCEPTION.getBonus()
                            + WIS_PERCEPTION.getTemporary()
                            + Utility.valueToModifier(WIS.getValue())
                            + profBonus));
            Ability WIS_SURVIVAL = (Ability) currCompanion.getAbilities().get(18);
            if (WIS_SURVIVAL.isProficiency()) {
                skillSymbol19ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol19ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue19View.setText("" + (
                    WIS_SURVIVAL.getBonus()
                            + WIS_SURVIVAL.getTemporary()
                            + Utility.valueToModifier(WIS.getValue())
                            + profBonus));

            //charisma
            Skill CHA = (Skill) currCompanion.getSkills().get(5);
            chaButton.setText("" + CHA.getValue());
            chaModButton.setText("" + Utility.valueToModifier(CHA.getTotal()));
            Ability CHA_SAVING_THROWS = (Ability) currCompanion.getAbilities().get(19);
            if (CHA_SAVING_THROWS.isProficiency()) {
                skillSymbol20ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol20ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue20View.setText("" + (
                    CHA_SAVING_THROWS.getBonus()
                            + CHA_SAVING_THROWS.getTemporary()
                            + Utility.valueToModifier(CHA.getValue())
                            + profBonus));
            Ability CHA_DECEPTION = (Ability) currCompanion.getAbilities().get(20);
            if (CHA_DECEPTION.isProficiency()) {
                skillSymbol21ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol21ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue21View.setText("" + (
                    CHA_DECEPTION.getBonus()
                            + CHA_DECEPTION.getTemporary()
                            + Utility.valueToModifier(CHA.getValue())
                            + profBonus));
            Ability CHA_INTIMIDATION = (Ability) currCompanion.getAbilities().get(21);
            if (CHA_INTIMIDATION.isProficiency()) {
                skillSymbol22ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol22ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue22View.setText("" + (
                    CHA_INTIMIDATION.getBonus()
                            + CHA_INTIMIDATION.getTemporary()
                            + Utility.valueToModifier(CHA.getValue())
                            + profBonus));
            Ability CHA_PERFORMANCE = (Ability) currCompanion.getAbilities().get(22);
            if (CHA_PERFORMANCE.isProficiency()) {
                skillSymbol23ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol23ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue23View.setText("" + (
                    CHA_PERFORMANCE.getBonus()
                            + CHA_PERFORMANCE.getTemporary()
                            + Utility.valueToModifier(CHA.getValue())
                            + profBonus));
            Ability CHA_PERSUASION = (Ability) currCompanion.getAbilities().get(23);
            if (CHA_PERSUASION.isProficiency()) {
                skillSymbol24ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol24ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue24View.setText("" + (
                    CHA_PERSUASION.getBonus()
                            + CHA_PERSUASION.getTemporary()
                            + Utility.valueToModifier(CHA.getValue())
                            + profBonus));

            // Taken from getPassiveWisdomValue rather than recomputed from the wisdom rows above,
            // so the temporary values on those rows do not feed into it here.
            passiveWisdomButton.setText("" +
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomValue());

            // The same value that is added to every proficient row above.
            proficiencyButton.setText("" +
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyValue());
        }
    }
}
