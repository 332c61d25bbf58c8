package com.obsarex.dndcharactersheet;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import datastructure.Memory;
import datastructure.Utility;

public class SheetActivity extends AppCompatActivity {

    /**
     * Static so it holds no reference to the enclosing activity; Android re-creates fragments
     * through a public no-argument constructor, which an inner class cannot offer.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener{

        //Abilities
        ImageView skillSymbol01ImageView,skillSymbol02ImageView;
        ImageView skillSymbol03ImageView,skillSymbol04ImageView,skillSymbol05ImageView,skillSymbol06ImageView;
        ImageView skillSymbol07ImageView;
        ImageView skillSymbol08ImageView,skillSymbol09ImageView,skillSymbol10ImageView,skillSymbol11ImageView,skillSymbol12ImageView,skillSymbol13ImageView;
        ImageView skillSymbol14ImageView,skillSymbol15ImageView,skillSymbol16ImageView,skillSymbol17ImageView,skillSymbol18ImageView,skillSymbol19ImageView;
        ImageView skillSymbol20ImageView,skillSymbol21ImageView,skillSymbol22ImageView,skillSymbol23ImageView,skillSymbol24ImageView;

        /**
         * The value views receive the summed number as text; the symbol view of the same number
         * shows whether proficiency was included in it.
         */
        TextView skillValue01View, skillValue02View;
        TextView skillValue03View,skillValue04View,skillValue05View,skillValue06View;
        TextView skillValue07View;
        TextView skillValue08View,skillValue09View,skillValue10View,skillValue11View,skillValue12View,skillValue13View;
        TextView skillValue14View,skillValue15View,skillValue16View,skillValue17View,skillValue18View,skillValue19View;
        TextView skillValue20View,skillValue21View,skillValue22View,skillValue23View,skillValue24View;

        /**
         * These three are refreshed on every updateAbilities call, whichever SKILL_TYPE was
         * passed, so they stay current even when no row case matches.
         */
        Button passiveWisdomButton;
        Button proficiencyButton;
        Button inspirationButton;

        /**
         * Filled by updateFightLayout, which must only run once these views are assigned.
         */
        Button armorClassButton;
        Button initiativeButton;

        /**
         * Shown or hidden by updateFightLayout from the three hit point values; GONE also frees
         * its layout space.
         */
        ImageButton deadImageButton;



        /**
         * Refreshes only the rows tied to one score, then the passive wisdom, proficiency and
         * inspiration buttons. The shared modifier comes from getSkills() at index SKILL_TYPE, and
         * each row adds its own getAbilities() total to it. A SKILL_TYPE outside 0 to 5 matches no
         * case, so no row changes but the three buttons still update.
         */
        public void updateAbilities(int SKILL_TYPE) {
            int bonus;
            // Read once per call and added only to rows whose proficiency flag is set.
            int proficiencyBonus = Memory.getInstance().getCurrCharacter().getProficiencyBonus();

            // SKILL_TYPE selects the score whose rows are refreshed: 0 STR, 1 DEX, 2 CON, 3 INT, 4 WIS, 5 CHA
            switch (SKILL_TYPE) {


                case 0:
                    // Row NN always reads getAbilities() index NN-1, so the rows run in one
                    // sequence across the cases: 0 covers rows 01-02, 1 rows 03-06, 2 row 07, 3
                    // rows 08-13, 4 rows 14-19 and 5 rows 20-24. Moving a row to another case
                    // means moving its two views and its index together.
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(0).getTotal());
                    // The symbol and the value are set in the same branch so the filled radio
                    // always matches whether the proficiency bonus was added to the number beside
                    // it.
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(0).isProficiency()) {
                        skillSymbol01ImageView.setImageResource(R.drawable.black_radio_on);
                        // Keeping "" last makes Java add the numbers before turning the result
                        // into text. With a modifier of 2, a row total of 1 and a proficiency
                        // bonus of 3 the row shows "6"; moving "" to the front would show "213"
                        // instead.
                        skillValue01View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(0).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol01ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue01View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(0).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(1).isProficiency()) {
                        skillSymbol02ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue02View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(1).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol02ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue02View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(1).getTotal() + "");
                    }
                    break;

                case 1:
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(1).getTotal());
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(2).isProficiency()) {
                        skillSymbol03ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue03View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(2).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol03ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue03View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(2).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(3).isProficiency()) {
                        skillSymbol04ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue04View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(3).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol04ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue04View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(3).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(4).isProficiency()) {
                        skillSymbol05ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue05View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(4).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol05ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue05View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(4).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(5).isProficiency()) {
                        skillSymbol06ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue06View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(5).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol06ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue06View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(5).getTotal() + "");
                    }


                    break;

                case 2:
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(2).getTotal());
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(6).isProficiency()) {
                        skillSymbol07ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue07View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(6).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol07ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue07View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(6).getTotal() + "");
                    }
                    break;

                case 3:
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(3).getTotal());
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(7).isProficiency()) {
                        skillSymbol08ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue08View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(7).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol08ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue08View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(7).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(8).isProficiency()) {
                        skillSymbol09ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue09View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(8).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol09ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue09View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(8).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(9).isProficiency()) {
                        skillSymbol10ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue10View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(9).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol10ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue10View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(9).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(10).isProficiency()) {
                        skillSymbol11ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue11View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(10).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol11ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue11View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(10).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(11).isProficiency()) {
                        skillSymbol12ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue12View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(11).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol12ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue12View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(11).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(12).isProficiency()) {
                        skillSymbol13ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue13View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(12).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol13ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue13View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(12).getTotal() + "");
                    }
                    break;

                case 4:
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(4).getTotal());
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(13).isProficiency()) {
                        skillSymbol14ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue14View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(13).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol14ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue14View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(13).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(14).isProficiency()) {
                        skillSymbol15ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue15View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(14).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol15ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue15View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(14).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(15).isProficiency()) {
                        skillSymbol16ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue16View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(15).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol16ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue16View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(15).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(16).isProficiency()) {
                        skillSymbol17ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue17View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(16).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol17ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue17View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(16).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(17).isProficiency()) {
                        skillSymbol18ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue18View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(17).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol18ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue18View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(17).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(18).isProficiency()) {
                        skillSymbol19ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue19View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(18).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol19ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue19View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(18).getTotal() + "");
                    }
                    break;

                case 5:
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(5).getTotal());
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(19).isProficiency()) {
                        skillSymbol20ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue20View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(19).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol20ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue20View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(19).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(20).isProficiency()) {
                        skillSymbol21ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue21View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(20).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol21ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue21View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(20).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(21).isProficiency()) {
                        skillSymbol22ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue22View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(21).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol22ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue22View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(21).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(22).isProficiency()) {
                        skillSymbol23ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue23View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(22).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol23ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue23View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(22).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(23).isProficiency()) {
                        skillSymbol24ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue24View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(23).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol24ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue24View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(23).getTotal() + "");
                    }
                    break;
            }

            // Value and bonus are added before "" is appended, so the button shows one number, for
            // example 12 and 2 give "14".
            passiveWisdomButton.setText(Memory.getInstance().getCurrCharacter().getPassiveWisdomValue() + Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus() + "");
            proficiencyButton.setText(Memory.getInstance().getCurrCharacter().getProficiencyBonus() + "");
            inspirationButton.setText(Memory.getInstance().getCurrCharacter().getInspirationBonus() + "");
        }

        /**
         * Refreshes armour class, initiative and the dead mark from the current character; it
         * reads the character again on each call, so it reflects changes made since the last
         * refresh.
         */
        public void updateFightLayout(){
            // Bonus and value are summed before "" is appended, so 2 and 14 show as "16".
            armorClassButton.setText(Memory.getInstance().getCurrCharacter().getArmorClassBonus() + Memory.getInstance().getCurrCharacter().getArmorClassValue() + "");
            initiativeButton.setText(Memory.getInstance().getCurrCharacter().getInitiativeValue() + Memory.getInstance().getCurrCharacter().getInitiativeBonus() + "");
            // The mark shows only when total hit points are above 0 and both current and temporary
            // hit points are exactly 0. With 12 total, 0 current and 0 temporary it appears; 5
            // temporary points hide it, and a total of 0 keeps it hidden whatever the other two
            // hold.
            if(Memory.getInstance().getCurrCharacter().getTotHitPoints() > 0 && Memory.getInstance().getCurrCharacter().getCurrHitPoints() == 0 && Memory.getInstance().getCurrCharacter().getTempHitPoints()==0){
                deadImageButton.setVisibility(View.VISIBLE);
            }else{
                deadImageButton.setVisibility(View.GONE);
            }
        }
    } 
}
