package com.obsarex.dndcharactersheet;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import datastructure.Memory;
import datastructure.Utility;

/**
 * This activity hosts the companion sheet. The values it displays come from Memory's current
 * character and that character's current companion.
 */
public class CompanionActivity extends AppCompatActivity {

    /**
     * This is a static nested fragment, so it holds no reference to an outer CompanionActivity
     * instance. All data is fetched from Memory's current character at call time and is not kept
     * in the fragment. A change of current character or companion shows up on the next call.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {
        /**
         * Each view number is one higher than the getAbilities() index it shows: pair 01 shows
         * entry 0, and pair 24 shows entry 23. All of these fields must be assigned before
         * updateAbilities runs. A null one throws NullPointerException at its first
         * setImageResource or setText.
         */
        ImageView skillSymbol01ImageView;
        ImageView skillSymbol02ImageView;
        TextView skillValue01View;
        TextView skillValue02View;
        ImageView skillSymbol03ImageView;
        ImageView skillSymbol04ImageView;
        ImageView skillSymbol05ImageView;
        ImageView skillSymbol06ImageView;
        TextView skillValue03View;
        TextView skillValue04View;
        TextView skillValue05View;
        TextView skillValue06View;
        ImageView skillSymbol07ImageView;
        TextView skillValue07View;
        ImageView skillSymbol08ImageView;
        ImageView skillSymbol09ImageView;
        ImageView skillSymbol10ImageView;
        ImageView skillSymbol11ImageView;
        ImageView skillSymbol12ImageView;
        ImageView skillSymbol13ImageView;
        TextView skillValue08View;
        TextView skillValue09View;
        TextView skillValue10View;
        TextView skillValue11View;
        TextView skillValue12View;
        TextView skillValue13View;
        ImageView skillSymbol14ImageView;
        ImageView skillSymbol15ImageView;
        ImageView skillSymbol16ImageView;
        ImageView skillSymbol17ImageView;
        ImageView skillSymbol18ImageView;
        ImageView skillSymbol19ImageView;
        TextView skillValue14View;
        TextView skillValue15View;
        TextView skillValue16View;
        TextView skillValue17View;
        TextView skillValue18View;
        TextView skillValue19View;
        ImageView skillSymbol20ImageView;
        ImageView skillSymbol21ImageView;
        ImageView skillSymbol22ImageView;
        ImageView skillSymbol23ImageView;
        ImageView skillSymbol24ImageView;
        TextView skillValue20View;
        TextView skillValue21View;
        TextView skillValue22View;
        TextView skillValue23View;
        TextView skillValue24View;

        /**
         * These buttons show the passive wisdom total and the proficiency bonus. Every
         * updateAbilities call rewrites them, even when SKILL_TYPE matches no case.
         */
        Button passiveWisdomButton;
        Button proficiencyButton;

        // Refreshes the entries tied to one base score: each shows its total plus the
        // score's modifier, plus the proficiency bonus when proficient.
        public void updateAbilities(int SKILL_TYPE) {
            // This is read once per call and reused by every branch, so all entries refreshed in
            // one call add the same bonus.
            int proficiency = Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus();

            // SKILL_TYPE is the index into getSkills() of the base score whose modifier is added,
            // from 0 to 5. Any other value matches no case, so no entry is touched, but the two
            // buttons at the end are still rewritten.
            switch(SKILL_TYPE) {
                // Base score 0 drives entries 0 and 1 (views 01 and 02).
                case 0: {
                    // The modifier is taken from the base score in getSkills(), while the shown
                    // entries come from getAbilities(). The two lists are indexed separately, so
                    // an index from one must not be used in the other.
                    int strMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(0).getTotal());

                    // The icon and the number are set in the same branch, so the radio state and
                    // whether the bonus is included always agree.
                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(0).isProficiency()) {
                        skillSymbol01ImageView.setImageResource(R.drawable.black_radio_on);
                        // The parentheses make the sum an int before it meets the empty string.
                        // Without them, "" + 10 + 2 + 2 would read "1022" instead of "14".
                        // Example: an entry total of 10, a modifier of 2 and a proficiency of 2
                        // show "14". The branch below drops the bonus and shows "12".
                        skillValue01View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(0).getTotal() + strMod + proficiency));
                    } else {
                        skillSymbol01ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue01View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(0).getTotal() + strMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(1).isProficiency()) {
                        skillSymbol02ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue02View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(1).getTotal() + strMod + proficiency));
                    } else {
                        skillSymbol02ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue02View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(1).getTotal() + strMod));
                    }
                    break;
                }
                // Base score 1 drives entries 2 to 5 (views 03 to 06).
                case 1: {
                    int dexMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(1).getTotal());

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(2).isProficiency()) {
                        skillSymbol03ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue03View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(2).getTotal() + dexMod + proficiency));
                    } else {
                        skillSymbol03ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue03View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(2).getTotal() + dexMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(3).isProficiency()) {
                        skillSymbol04ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue04View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(3).getTotal() + dexMod + proficiency));
                    } else {
                        skillSymbol04ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue04View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(3).getTotal() + dexMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(4).isProficiency()) {
                        skillSymbol05ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue05View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(4).getTotal() + dexMod + proficiency));
                    } else {
                        skillSymbol05ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue05View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(4).getTotal() + dexMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(5).isProficiency()) {
                        skillSymbol06ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue06View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(5).getTotal() + dexMod + proficiency));
                    } else {
                        skillSymbol06ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue06View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(5).getTotal() + dexMod));
                    }
                    break;
                }
                // Only entry 6 (view 07) depends on base score 2.
                case 2: {
                    int conMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(2).getTotal());

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(6).isProficiency()) {
                        skillSymbol07ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue07View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(6).getTotal() + conMod + proficiency));
                    } else {
                        skillSymbol07ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue07View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(6).getTotal() + conMod));
                    }
                    break;
                }
                // Base score 3 drives entries 7 to 12 (views 08 to 13).
                case 3: {
                    int intMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(3).getTotal());

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(7).isProficiency()) {
                        skillSymbol08ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue08View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(7).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol08ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue08View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(7).getTotal() + intMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(8).isProficiency()) {
                        skillSymbol09ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue09View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(8).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol09ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue09View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(8).getTotal() + intMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(9).isProficiency()) {
                        skillSymbol10ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue10View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(9).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol10ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue10View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(9).getTotal() + intMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(10).isProficiency()) {
                        skillSymbol11ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue11View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(10).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol11ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue11View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(10).getTotal() + intMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(11).isProficiency()) {
                        skillSymbol12ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue12View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(11).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol12ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue12View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(11).getTotal() + intMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(12).isProficiency()) {
                        skillSymbol13ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue13View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(12).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol13ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue13View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(12).getTotal() + intMod));
                    }
                    break;
                }
                // Base score 4 drives entries 13 to 18 (views 14 to 19).
                case 4: {
                    int wisMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(4).getTotal());

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(13).isProficiency()) {
                        skillSymbol14ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue14View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(13).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol14ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue14View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(13).getTotal() + wisMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(14).isProficiency()) {
                        skillSymbol15ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue15View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(14).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol15ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue15View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(14).getTotal() + wisMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(15).isProficiency()) {
                        skillSymbol16ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue16View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(15).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol16ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue16View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(15).getTotal() + wisMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(16).isProficiency()) {
                        skillSymbol17ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue17View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(16).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol17ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue17View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(16).getTotal() + wisMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(17).isProficiency()) {
                        skillSymbol18ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue18View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(17).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol18ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue18View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(17).getTotal() + wisMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(18).isProficiency()) {
                        skillSymbol19ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue19View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(18).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol19ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue19View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(18).getTotal() + wisMod));
                    }
                    break;
                }
                // Entries 19 to 23 (views 20 to 24) use base score 5. Because of this,
                // getAbilities() must hold at least 24 entries and getSkills() at least 6, or the
                // get calls fail for that case.
                case 5: {
                    int chaMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(5).getTotal());

                     if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(19).isProficiency()) {
                        skillSymbol20ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue20View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(19).getTotal() + chaMod + proficiency));
                    } else {
                        skillSymbol20ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue20View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(19).getTotal() + chaMod));
                    }

                     if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(20).isProficiency()) {
                        skillSymbol21ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue21View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(20).getTotal() + chaMod + proficiency));
                    } else {
                        skillSymbol21ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue21View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(20).getTotal() + chaMod));
                    }

                     if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(21).isProficiency()) {
                        skillSymbol22ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue22View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(21).getTotal() + chaMod + proficiency));
                    } else {
                        skillSymbol22ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue22View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(21).getTotal() + chaMod));
                    }

                     if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(22).isProficiency()) {
                        skillSymbol23ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue23View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(22).getTotal() + chaMod + proficiency));
                    } else {
                        skillSymbol23ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue23View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(22).getTotal() + chaMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(23).isProficiency()) {
                        skillSymbol24ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue24View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(23).getTotal() + chaMod + proficiency));
                    } else {
                        skillSymbol24ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue24View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(23).getTotal() + chaMod));
                    }
                    break;
                }
            }

            // This runs on every call, whatever SKILL_TYPE is. The shown value is the stored
            // passive value plus its bonus; for example, 12 and 1 show "13". It is not recomputed
            // here from the modifier of base score 4, so a change to that score alone does not
            // move this number.
            passiveWisdomButton.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomValue() + Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus()) );
            // This reads the bonus from the companion again instead of using the local
            // proficiency. Within one call both come from the same getter, so the button matches
            // the bonus added to the entries above.
            proficiencyButton.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());
        }

    }
}
