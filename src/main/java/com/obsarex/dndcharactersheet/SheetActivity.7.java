package com.obsarex.dndcharactersheet;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import datastructure.Ability;
import datastructure.Memory;
import datastructure.Skill;
import datastructure.Translation;
import datastructure.Utility;

public class SheetActivity extends AppCompatActivity {

    /*
     * Fills the skill, ability and ribbon widgets of the character sheet from the current
     * character, and applies the translated labels to those widgets.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        /**
         * Fields are grouped per attribute: ribbon label, value button, modifier button, then that
         * attribute's rows. Row numbers 01 to 24 run on across groups and match ability list
         * positions 0 to 23.
         */
        Button strRibbonButton;
        Button strButton;
        Button strModButton;
        TextView skillValue01View;
        TextView skillValue02View;
        TextView skillName01View;
        TextView skillName02View;
        ImageView skillSymbol01ImageView;
        ImageView skillSymbol02ImageView;

        Button dexRibbonButton;
        Button dexButton;
        Button dexModButton;
        TextView skillValue03View;
        TextView skillValue04View;
        TextView skillValue05View;
        TextView skillValue06View;
        TextView skillName03View;
        TextView skillName04View;
        TextView skillName05View;
        TextView skillName06View;
        ImageView skillSymbol03ImageView;
        ImageView skillSymbol04ImageView;
        ImageView skillSymbol05ImageView;
        ImageView skillSymbol06ImageView;

        Button conRibbonButton;
        Button conButton;
        Button conModButton;
        TextView skillValue07View;
        TextView skillName07View;
        ImageView skillSymbol07ImageView;

        Button intRibbonButton;
        Button intButton;
        Button intModButton;
        TextView skillValue08View;
        TextView skillValue09View;
        TextView skillValue10View;
        TextView skillValue11View;
        TextView skillValue12View;
        TextView skillValue13View;
        TextView skillName08View;
        TextView skillName09View;
        TextView skillName10View;
        TextView skillName11View;
        TextView skillName12View;
        TextView skillName13View;
        ImageView skillSymbol08ImageView;
        ImageView skillSymbol09ImageView;
        ImageView skillSymbol10ImageView;
        ImageView skillSymbol11ImageView;
        ImageView skillSymbol12ImageView;
        ImageView skillSymbol13ImageView;

        Button wisRibbonButton;
        Button wisButton;
        Button wisModButton;
        TextView skillValue14View;
        TextView skillValue15View;
        TextView skillValue16View;
        TextView skillValue17View;
        TextView skillValue18View;
        TextView skillValue19View;
        TextView skillName14View;
        TextView skillName15View;
        TextView skillName16View;
        TextView skillName17View;
        TextView skillName18View;
        TextView skillName19View;
        ImageView skillSymbol14ImageView;
        ImageView skillSymbol15ImageView;
        ImageView skillSymbol16ImageView;
        ImageView skillSymbol17ImageView;
        ImageView skillSymbol18ImageView;
        ImageView skillSymbol19ImageView;

        Button chaRibbonButton;
        Button chaButton;
        Button chaModButton;
        TextView skillValue20View;
        TextView skillValue21View;
        TextView skillValue22View;
        TextView skillValue23View;
        TextView skillValue24View;
        TextView skillName20View;
        TextView skillName21View;
        TextView skillName22View;
        TextView skillName23View;
        TextView skillName24View;
        ImageView skillSymbol20ImageView;
        ImageView skillSymbol21ImageView;
        ImageView skillSymbol22ImageView;
        ImageView skillSymbol23ImageView;
        ImageView skillSymbol24ImageView;

        /**
         * Standalone buttons, each with a label view; initSkill fills the buttons and
         * setTranslationsSkill fills the labels.
         */
        Button passiveWisdomButton;
        TextView passiveWisdomView;
        Button proficiencyButton;
        TextView proficiencyView;
        Button inspirationButton;
        TextView inspirationView;

        /**
         * Fills every value widget from the current character. Precondition: all view fields are
         * already bound, and the character has at least 6 entries in getSkills() and 24 in
         * getAbilities(). Otherwise get() throws IndexOutOfBoundsException, and an element of
         * another type makes its cast throw ClassCastException.
         */
        public void initSkill(){

            int bonus;
            // Read once per call, so the widgets hold a snapshot and change only when initSkill
            // runs again. The character must be non-null, since getSkills() is called on it
            // straight away.
            datastructure.Character currCharacter = Memory.getInstance().getCurrCharacter();

            // Skill positions are fixed: 0 STR, 1 DEX, 2 CON, 3 INT, 4 WIS, 5 CHA. Ability
            // positions run 0 to 23 in the same attribute order, and each block starts with its
            // saving throw. Ability position i is shown in skillValue(i+1)View and
            // skillSymbol(i+1)ImageView, so reordering either list puts values on the wrong rows.
            final Skill STR = (Skill) currCharacter.getSkills().get(0);
            // The attribute button shows the raw getValue(), while the modifier button next to it
            // is computed from getTotal().
            strButton.setText("" + STR.getValue());
            strModButton.setText("" + Utility.valueToModifier(STR.getTotal()));
            final Ability STR_SAVING_THROWS = (Ability) currCharacter.getAbilities().get(0);
            // Both branches assign bonus, so a row never carries over the proficiency of the row
            // before it. The radio image and the added bonus read the same flag and must stay in
            // step.
            if (STR_SAVING_THROWS.isProficiency()) {
                skillSymbol01ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol01ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            // A row value is the ability bonus plus temporary, plus the modifier of the
            // attribute's getValue(), plus proficiency when flagged. Example: bonus 1, temporary
            // -1, modifier 2, proficiency 3 shows "5"; with the flag off it shows "2". Int
            // concatenation prints negatives with a minus sign and positives without a plus sign.
            skillValue01View.setText(""
                    + (STR_SAVING_THROWS.getBonus() + STR_SAVING_THROWS.getTemporary() + Utility.valueToModifier(STR.getValue()) + bonus));
            // Every skill row in a block uses the same attribute value as that block's saving
            // throw; here strength feeds athletics.
            final Ability STR_ATHLETICS = (Ability) currCharacter.getAbilities().get(1);
            if (STR_ATHLETICS.isProficiency()) {
                skillSymbol02ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol02ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue02View.setText(""
                    + (STR_ATHLETICS.getBonus() + STR_ATHLETICS.getTemporary() + Utility.valueToModifier(STR.getValue()) + bonus));

            // Dexterity covers abilities 2 to 5, shown in views 03 to 06.
            final Skill DEX = (Skill) currCharacter.getSkills().get(1);
            dexButton.setText("" + DEX.getValue());
            dexModButton.setText("" + Utility.valueToModifier(DEX.getTotal()));
            final Ability DEX_SAVING_THROWS = (Ability) currCharacter.getAbilities().get(2);
            if (DEX_SAVING_THROWS.isProficiency()) {
                skillSymbol03ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol03ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue03View.setText(""
                    + (DEX_SAVING_THROWS.getBonus() + DEX_SAVING_THROWS.getTemporary() + Utility.valueToModifier(DEX.getValue()) + bonus));
            final Ability DEX_ACROBATICS = (Ability) currCharacter.getAbilities().get(3);
            if (DEX_ACROBATICS.isProficiency()) {
                skillSymbol04ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol04ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue04View.setText(""
                    + (DEX_ACROBATICS.getBonus() + DEX_ACROBATICS.getTemporary() + Utility.valueToModifier(DEX.getValue()) + bonus));
            final Ability DEX_SLEIGHT_OF_HAND = (Ability) currCharacter.getAbilities().get(4);
            if (DEX_SLEIGHT_OF_HAND.isProficiency()) {
                skillSymbol05ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol05ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue05View.setText(""
                    + (DEX_SLEIGHT_OF_HAND.getBonus() + DEX_SLEIGHT_OF_HAND.getTemporary() + Utility.valueToModifier(DEX.getValue()) + bonus));
            final Ability DEX_STEALTH = (Ability) currCharacter.getAbilities().get(5);
            if (DEX_STEALTH.isProficiency()) {
                skillSymbol06ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol06ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue06View.setText(""
                    + (DEX_STEALTH.getBonus() + DEX_STEALTH.getTemporary() + Utility.valueToModifier(DEX.getValue()) + bonus));

            // Constitution has only its saving throw, ability 6 in view 07, so the next block
            // starts at ability 7.
            final Skill CON = (Skill) currCharacter.getSkills().get(2);
            conButton.setText("" + CON.getValue());
            conModButton.setText("" + Utility.valueToModifier(CON.getTotal()));
            final Ability CON_SAVING_THROWS = (Ability) currCharacter.getAbilities().get(6);
            if (CON_SAVING_THROWS.isProficiency()) {
                skillSymbol07ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol07ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue07View.setText("" + (CON_SAVING_THROWS.getBonus() + CON_SAVING_THROWS.getTemporary() + Utility.valueToModifier(CON.getValue())
                    + bonus));

            // Intelligence covers abilities 7 to 12, shown in views 08 to 13.
            final Skill INT = (Skill) currCharacter.getSkills().get(3);
            intButton.setText("" + INT.getValue());
            intModButton.setText("" + Utility.valueToModifier(INT.getTotal()));
            final Ability INT_SAVING_THROWS = (Ability) currCharacter.getAbilities().get(7);
            if (INT_SAVING_THROWS.isProficiency()) {
                skillSymbol08ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol08ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue08View.setText(""
                    + (INT_SAVING_THROWS.getBonus() + INT_SAVING_THROWS.getTemporary() + Utility.valueToModifier(INT.getValue()) + bonus));
            final Ability INT_ARCANA = (Ability) currCharacter.getAbilities().get(8);
            if (INT_ARCANA.isProficiency()) {
                skillSymbol09ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol09ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue09View.setText(""
                    + (INT_ARCANA.getBonus() + INT_ARCANA.getTemporary() + Utility.valueToModifier(INT.getValue()) + bonus));
            final Ability INT_HISTORY = (Ability) currCharacter.getAbilities().get(9);
            if (INT_HISTORY.isProficiency()) {
                skillSymbol10ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol10ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue10View.setText(""
                    + (INT_HISTORY.getBonus() + INT_HISTORY.getTemporary() + Utility.valueToModifier(INT.getValue()) + bonus));
            final Ability INT_INVESTIGATION = (Ability) currCharacter.getAbilities().get(10);
            if (INT_INVESTIGATION.isProficiency()) {
                skillSymbol11ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol11ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue11View.setText(""
                    + (INT_INVESTIGATION.getBonus() + INT_INVESTIGATION.getTemporary() + Utility.valueToModifier(INT.getValue()) + bonus));
            final Ability INT_NATURE = (Ability) currCharacter.getAbilities().get(11);
            if (INT_NATURE.isProficiency()) {
                skillSymbol12ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol12ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue12View.setText(""
                    + (INT_NATURE.getBonus() + INT_NATURE.getTemporary() + Utility.valueToModifier(INT.getValue()) + bonus));
            final Ability INT_RELIGION = (Ability) currCharacter.getAbilities().get(12);
            if (INT_RELIGION.isProficiency()) {
                skillSymbol13ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol13ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue13View.setText(""
                    + (INT_RELIGION.getBonus() + INT_RELIGION.getTemporary() + Utility.valueToModifier(INT.getValue()) + bonus));

            // Wisdom covers abilities 13 to 18, shown in views 14 to 19.
            final Skill WIS = (Skill) currCharacter.getSkills().get(4);
            wisButton.setText("" + WIS.getValue());
            wisModButton.setText("" + Utility.valueToModifier(WIS.getTotal()));
            final Ability WIS_SAVING_THROWS = (Ability) currCharacter.getAbilities().get(13);
            if (WIS_SAVING_THROWS.isProficiency()) {
                skillSymbol14ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol14ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue14View.setText(""
                    + (WIS_SAVING_THROWS.getBonus() + WIS_SAVING_THROWS.getTemporary() + Utility.valueToModifier(WIS.getValue()) + bonus));
            final Ability WIS_ANIMAL_HANDLING = (Ability) currCharacter.getAbilities().get(14);
            if (WIS_ANIMAL_HANDLING.isProficiency()) {
                skillSymbol15ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol15ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue15View.setText(""
                    + (WIS_ANIMAL_HANDLING.getBonus() + WIS_ANIMAL_HANDLING.getTemporary() + Utility.valueToModifier(WIS.getValue()) + bonus));
            final Ability WIS_INSIGHT = (Ability) currCharacter.getAbilities().get(15);
            if (WIS_INSIGHT.isProficiency()) {
                skillSymbol16ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol16ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue16View.setText(""
                    + (WIS_INSIGHT.getBonus() + WIS_INSIGHT.getTemporary() + Utility.valueToModifier(WIS.getValue()) + bonus));
            final Ability WIS_MEDICINE = (Ability) currCharacter.getAbilities().get(16);
            if (WIS_MEDICINE.isProficiency()) {
                skillSymbol17ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol17ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue17View.setText(""
                    + (WIS_MEDICINE.getBonus() + WIS_MEDICINE.getTemporary() + Utility.valueToModifier(WIS.getValue()) + bonus));
            final Ability WIS_PERCEPTION = (Ability) currCharacter.getAbilities().get(17);
            if (WIS_PERCEPTION.isProficiency()) {
                skillSymbol18ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol18ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue18View.setText(""
                    + (WIS_PERCEPTION.getBonus() + WIS_PERCEPTION.getTemporary() + Utility.valueToModifier(WIS.getValue()) + bonus));
            final Ability WIS_SURVIVAL = (Ability) currCharacter.getAbilities().get(18);
            if (WIS_SURVIVAL.isProficiency()) {
                skillSymbol19ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol19ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue19View.setText(""
                    + (WIS_SURVIVAL.getBonus() + WIS_SURVIVAL.getTemporary() + Utility.valueToModifier(WIS.getValue()) + bonus));

            // Charisma covers abilities 19 to 23, shown in views 20 to 24; position 23 is the last
            // one read, which is why 24 entries are required.
            final Skill CHA = (Skill) currCharacter.getSkills().get(5);
            chaButton.setText("" + CHA.getValue());
            chaModButton.setText("" + Utility.valueToModifier(CHA.getTotal()));
            final Ability CHA_SAVING_THROWS = (Ability) currCharacter.getAbilities().get(19);
            if (CHA_SAVING_THROWS.isProficiency()) {
                skillSymbol20ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol20ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue20View.setText(""
                    + (CHA_SAVING_THROWS.getBonus() + CHA_SAVING_THROWS.getTemporary() + Utility.valueToModifier(CHA.getValue()) + bonus));
            final Ability CHA_DECEPTION = (Ability) currCharacter.getAbilities().get(20);
            if (CHA_DECEPTION.isProficiency()) {
                skillSymbol21ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol21ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue21View.setText(""
                    + (CHA_DECEPTION.getBonus() + CHA_DECEPTION.getTemporary() + Utility.valueToModifier(CHA.getValue()) + bonus));
            final Ability CHA_INTIMIDATION = (Ability) currCharacter.getAbilities().get(21);
            if (CHA_INTIMIDATION.isProficiency()) {
                skillSymbol22ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol22ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue22View.setText(""
                    + (CHA_INTIMIDATION.getBonus() + CHA_INTIMIDATION.getTemporary() + Utility.valueToModifier(CHA.getValue()) + bonus));
            final Ability CHA_PERFORMANCE = (Ability) currCharacter.getAbilities().get(22);
            if (CHA_PERFORMANCE.isProficiency()) {
                skillSymbol23ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol23ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue23View.setText(""
                    + (CHA_PERFORMANCE.getBonus() + CHA_PERFORMANCE.getTemporary() + Utility.valueToModifier(CHA.getValue()) + bonus));
            final Ability CHA_PERSUASION = (Ability) currCharacter.getAbilities().get(23);
            if (CHA_PERSUASION.isProficiency()) {
                skillSymbol24ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol24ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue24View.setText(""
                    + (CHA_PERSUASION.getBonus() + CHA_PERSUASION.getTemporary() + Utility.valueToModifier(CHA.getValue()) + bonus));
            // Passive wisdom shown here is the stored value plus its stored bonus; nothing
            // computed in the wisdom block above feeds into it.
            passiveWisdomButton.setText(""
                    + (currCharacter.getPassiveWisdomValue() + currCharacter.getPassiveWisdomBonus()));
            // These two buttons show stored character fields as they are. The proficiency added to
            // the rows above comes from getProficiencyValue(), a different getter, so changing one
            // does not change the other.
            proficiencyButton.setText("" + currCharacter.getProficiencyBonus());
            inspirationButton.setText("" + currCharacter.getInspirationBonus());

        }

        /**
         * Sets labels only, never values, so it does not depend on initSkill having run; it needs
         * the same view fields bound and a non-null current Translation object.
         */
        public void setTranslationsSkill(){

            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // The first row of each attribute block (views 01, 03, 07, 08, 14 and 20) is its
            // saving throw, so all six get the same label. A label view out of step with the
            // ability order mislabels the value beside it.
            skillName01View.setText(currT.getSAVING_THROWS());
            skillName02View.setText(currT.getATHLETICS());
            skillName03View.setText(currT.getSAVING_THROWS());
            skillName04View.setText(currT.getACROBATICS());
            skillName05View.setText(currT.getSLEIGHT_OF_HAND());
            skillName06View.setText(currT.getSTEALTH());
            skillName07View.setText(currT.getSAVING_THROWS());
            skillName08View.setText(currT.getSAVING_THROWS());
            skillName09View.setText(currT.getARCANA());
            skillName10View.setText(currT.getHISTORY());
            skillName11View.setText(currT.getINVESTIGATION());
            skillName12View.setText(currT.getNATURE());
            skillName13View.setText(currT.getRELIGION());
            skillName14View.setText(currT.getSAVING_THROWS());
            skillName15View.setText(currT.getANIMAL_HANDLING());
            skillName16View.setText(currT.getINSIGHT());
            skillName17View.setText(currT.getMEDICINE());
            skillName18View.setText(currT.getPERCEPTION());
            skillName19View.setText(currT.getSURVIVAL());
            skillName20View.setText(currT.getSAVING_THROWS());
            skillName21View.setText(currT.getDECEPTION());
            skillName22View.setText(currT.getINTIMIDATION());
            skillName23View.setText(currT.getPERFORMANCE());
            skillName24View.setText(currT.getPERSUASION());

            // Each call sets a distinct ribbon button, so their order here has no effect.
            strRibbonButton.setText(currT.getSTRENGTH());
            conRibbonButton.setText(currT.getCONSTITUTION());
            dexRibbonButton.setText(currT.getDEXTERITY());
            intRibbonButton.setText(currT.getINTELLIGENCE());
            wisRibbonButton.setText(currT.getWISDOM());
            chaRibbonButton.setText(currT.getCHARISMA());

            passiveWisdomView.setText(currT.getPASSIVE_WISDOM());
            proficiencyView.setText(currT.getPROFICIENCY());
            // The button next to this label is filled from getInspirationBonus() in initSkill.
            inspirationView.setText(currT.getINSPIRATION());

        }
    }
}
