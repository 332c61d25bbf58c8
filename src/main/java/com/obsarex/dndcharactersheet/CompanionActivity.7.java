package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import datastructure.Ability;
import datastructure.Memory;
import datastructure.Skill;
import datastructure.Translation;
import datastructure.Utility;

public class CompanionActivity extends AppCompatActivity {

    /**
     * Fragment that opens the companion's edit dialogs. Every edit writes straight to the current
     * companion held by Memory.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener{
        /**
         * Must be assigned before the hit point dialog's listeners fire, since every one of them
         * writes to this bar.
         */
        ProgressBar hitPointsBar;



        /**
         * ABILITY_TYPE is expected in 0..23 and selects both the title and the ability being
         * edited.
         */
        public void showAbilityCompanionDialog(final int ABILITY_TYPE) {
            //Creating dialog that edits the values of the chosen ability
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_mod_ability);
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // Starting from the window's existing attributes keeps everything except the width and
            // height that are overridden below.
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // The font is loaded from assets each time the dialog opens.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            //Initializing all dialog's items
            final EditText valueAbilityPointsText = (EditText) dialog.findViewById(R.id.valueAbilityPointsText);
            final EditText bonusAbilityPointsText = (EditText) dialog.findViewById(R.id.bonusAbilityPointsText);
            final EditText tempAbilityPointsText = (EditText) dialog.findViewById(R.id.tempAbilityPointsText);
            TextView titleAbilityView = (TextView) dialog.findViewById(R.id.titleAbilityView);
            CheckBox proficiencyBox = (CheckBox) dialog.findViewById(R.id.proficiencyBox);

            TextInputLayout valueAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.valueAbilityPointsLayout);
            TextInputLayout bonusAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.bonusAbilityPointsLayout);
            TextInputLayout tempAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.tempAbilityPointsLayout);

            ImageButton addAbilityBonusButton = (ImageButton) dialog.findViewById(R.id.addAbilityBonusButton);
            ImageButton addAbilityTempButton = (ImageButton) dialog.findViewById(R.id.addAbilityTempButton);
            ImageButton removeAbilityBonusButton = (ImageButton) dialog.findViewById(R.id.removeAbilityBonusButton);
            ImageButton removeAbilityTempButton = (ImageButton) dialog.findViewById(R.id.removeAbilityTempButton);

           //Setting fonts
            valueAbilityPointsText.setTypeface(font);
            bonusAbilityPointsText.setTypeface(font);
            tempAbilityPointsText.setTypeface(font);
            titleAbilityView.setTypeface(font);
            valueAbilityPointsLayout.setTypeface(font);
            bonusAbilityPointsLayout.setTypeface(font);
            tempAbilityPointsLayout.setTypeface(font);
            proficiencyBox.setTypeface(font);
            //Setting strings
            proficiencyBox.setText(currT.getPROFICIENCY());
            bonusAbilityPointsLayout.setHint(currT.getBONUS());
            tempAbilityPointsLayout.setHint(currT.getTEMPORARY());
            int SKILL_TYPE = 0;
            //Title strings
            switch (ABILITY_TYPE){
                case 0:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getSTR()+")");
                    SKILL_TYPE = 0;
                    break;
                case 1:
                    titleAbilityView.setText(currT.getATHLETICS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getSTR()+")");
                    SKILL_TYPE = 0;
                    break;
                case 2:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getDEX()+")");
                    SKILL_TYPE = 1;
                    break;
                case 3:
                    titleAbilityView.setText(currT.getACROBATICS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getDEX()+")");
                    SKILL_TYPE = 1;
                    break;
                case 4:
                    titleAbilityView.setText(currT.getSLEIGHT_OF_HAND());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getDEX()+")");
                    SKILL_TYPE = 1;
                    break;
                case 5:
                    titleAbilityView.setText(currT.getSTEALTH());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getDEX()+")");
                    SKILL_TYPE = 1;
                    break;
                case 6:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCON()+")");
                    SKILL_TYPE = 2;
                    break;
                case 7:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 8:
                    titleAbilityView.setText(currT.getARCANA());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 9:
                    titleAbilityView.setText(currT.getHISTORY());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 10:
                    titleAbilityView.setText(currT.getINVESTIGATION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 11:
                    titleAbilityView.setText(currT.getNATURE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 12:
                    titleAbilityView.setText(currT.getRELIGION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 13:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE = 4;
                    break;
                case 14:
                    titleAbilityView.setText(currT.getANIMAL_HANDLING());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE = 4;
                    break;
                case 15:
                    titleAbilityView.setText(currT.getINSIGHT());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE = 4;
                    break;
                case 16:
                    titleAbilityView.setText(currT.getMEDICINE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE = 4;
                    break;
                case 17:
                    titleAbilityView.setText(currT.getPERCEPTION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE =4;
                    break;
                case 18:
                    titleAbilityView.setText(currT.getSURVIVAL());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE = 4;
                    break;
                case 19:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCHA()+")");
                    SKILL_TYPE = 5;
                    break;
                case 20:
                    titleAbilityView.setText(currT.getDECEPTION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCHA()+")");
                    SKILL_TYPE = 5;
                    break;
                case 21:
                    titleAbilityView.setText(currT.getINTIMIDATION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCHA()+")");
                    SKILL_TYPE = 5;
                    break;
                case 22:
                    titleAbilityView.setText(currT.getPERFORMANCE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCHA()+")");
                    SKILL_TYPE = 5;
                    break;
                case 23:
                    titleAbilityView.setText(currT.getPERSUASION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCHA()+")");
                    SKILL_TYPE = 5;
                    break;

            }

            //Get the companion's skill and ability
            final Skill currSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE);
            final Ability currAbility =  Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(ABILITY_TYPE);


            //Setting touchable elements
            valueAbilityPointsText.setText(Utility.getModificator(currSkill.getTotal()) + "");
            bonusAbilityPointsText.setText(currAbility.getBonus() + "");
            tempAbilityPointsText.setText(currAbility.getTemporary() + "");
            proficiencyBox.setChecked(currAbility.isProficiency());



            // Anonymous listeners can only capture effectively final locals, and SKILL_TYPE is
            // reassigned in the switch, so this copy is what the handlers below pass to
            // updateAbilities.
            final int finalSKILL_TYPE = SKILL_TYPE;
            addAbilityBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The next value is built from the field's current text, not from the
                        // stored bonus, so a number typed by hand becomes the base. For example,
                        // "3" becomes 4 and is then saved. Typing alone saves nothing until a
                        // button is pressed.
                        int bonusValue = Integer.parseInt(bonusAbilityPointsText.getText().toString());
                        currAbility.setBonus(++bonusValue);
                        bonusAbilityPointsText.setText(bonusValue + "");
                        } catch (Exception e) {
                        int bonusValue = 0;
                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue + "");
                        }
                    // Runs after every bonus change, including the reset to 0, with the skill
                    // index rather than the ability index.
                    updateAbilities(finalSKILL_TYPE);
                    }
            });
            removeAbilityBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int bonusValue = Integer.parseInt(bonusAbilityPointsText.getText().toString());
                        currAbility.setBonus(--bonusValue);
                        bonusAbilityPointsText.setText(bonusValue + "");
                    } catch (Exception e) {
                        int bonusValue = 0;
                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue + "");
                    }
                    updateAbilities(finalSKILL_TYPE);
                }
            });
            addAbilityTempButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the bonus buttons: the base is the field's text, and unparsable
                    // text resets the temporary value to 0.
                    try {
                        int tempValue = Integer.parseInt(tempAbilityPointsText.getText().toString());
                        currAbility.setTemporary(++tempValue);
                        tempAbilityPointsText.setText(tempValue + "");
                    } catch (Exception e) {
                        int tempValue = 0;
                        currAbility.setTemporary(tempValue);
                        tempAbilityPointsText.setText(tempValue + "");
                    }
                    updateAbilities(finalSKILL_TYPE);
                }
            });
            removeAbilityTempButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int tempValue = Integer.parseInt(tempAbilityPointsText.getText().toString());
                        currAbility.setTemporary(--tempValue);
                        tempAbilityPointsText.setText(tempValue + "");
                    } catch (Exception e) {
                        int tempValue = 0;
                        currAbility.setTemporary(tempValue);
                        tempAbilityPointsText.setText(tempValue + "");
                    }
                    updateAbilities(finalSKILL_TYPE);
                }
            });
            // The proficiency listener is attached after show, which is fine because no click can
            // be handled before this method returns.
            dialog.show();

            proficiencyBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currAbility.isProficiency()) {
                        currAbility.setProficiency(false);
                    } else {
                        currAbility.setProficiency(true);
                    }

                    updateAbilities(finalSKILL_TYPE);
                }
            });
        }

        /**
         * Edits the current companion's total and temporary hit points and keeps hitPointsBar in
         * step with them.
         */
        public void showHitPointsCompanionDialog(){
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            //Create dialog
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_hit_points);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            //Set font
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            //Get all items
            TextView titleHitPointsView = (TextView) dialog.findViewById(R.id.titleHitPointsView);
            final EditText totalHitPointsText = (EditText) dialog.findViewById(R.id.totalHitPointsText);
            final EditText currentHitPointsText = (EditText) dialog.findViewById(R.id.currentHitPointsText);
            final EditText temporaryHitPointsText = (EditText) dialog.findViewById(R.id.temporaryHitPointsText);
            TextInputLayout totalHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.totalHitPointsLayout);
            TextInputLayout currentHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.currentHitPointsLayout);
            TextInputLayout temporaryHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.temporaryHitPointsLayout);
            // Current and temporary hit points cannot be typed. Temporary ones change only through
            // the buttons below, and current ones only through the heal and damage path. Total is
            // the only free-text field.
            currentHitPointsLayout.setEnabled(false);
            temporaryHitPointsLayout.setEnabled(false);
            ImageButton addHitPointsTemporaryButton = (ImageButton)  dialog.findViewById(R.id.addHitPointsTemporaryButton);
            ImageButton removeHitPointsTemporaryButton = (ImageButton) dialog.findViewById(R.id.removeHitPointsTemporaryButton);
            Button damageButton = (Button) dialog.findViewById(R.id.damageButton);
            Button healButton  = (Button)  dialog.findViewById(R.id.healButton);
            //Setting fonts
            titleHitPointsView.setTypeface(font);
            totalHitPointsText.setTypeface(font);
            currentHitPointsText.setTypeface(font);
            temporaryHitPointsText.setTypeface(font);
            totalHitPointsLayout.setTypeface(font);
            currentHitPointsLayout.setTypeface(font);
            temporaryHitPointsLayout.setTypeface(font);
            damageButton.setTypeface(font);
            healButton.setTypeface(font);
            //Setting strings
            titleHitPointsView.setText(currT.getHIT_POINTS());
            totalHitPointsLayout.setHint(currT.getTOTAL());
            currentHitPointsLayout.setHint(currT.getCURRENT());
            temporaryHitPointsLayout.setHint(currT.getTEMPORARY());
            damageButton.setText(currT.getDAMAGE());
            healButton.setText(currT.getHEAL());
            //Setting Objects
            temporaryHitPointsText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()+"");
            currentHitPointsText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints()+"");
            // The fields are filled before the watcher below is attached, so loading them does not
            // write back to the companion or resize the bar.
            totalHitPointsText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints() + "");

            //Set listeners
            totalHitPointsText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                        // An empty field counts as 0 total hit points. This lets the user clear
                        // the field while editing.
                        if(s.toString().equals("")){
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setTotHitPoints(0);
                        }
                        else{
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setTotHitPoints(Integer.parseInt(s.toString()));
                        }
                    // The bar's maximum is total plus temporary hit points. For example, 20 total
                    // and 5 temporary give a maximum of 25. Progress is not changed here, only the
                    // maximum.
                    hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                }
            });
            addHitPointsTemporaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setTempHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()+1);
                    temporaryHitPointsText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()+"");
                    hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                    // Progress is current plus temporary hit points, so temporary points fill the
                    // bar above the current value. For example, current 12 and temporary 3 on a
                    // total of 20 show 15 out of 23.
                    hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());

                }
            });
            removeHitPointsTemporaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Temporary hit points are only decreased while above 0, so this button never
                    // takes them negative.
                    if(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()>0){
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setTempHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()-1);
                        temporaryHitPointsText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()+"");
                        // Maximum and progress both drop by one together, keeping the gap between
                        // them equal to total minus current.
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                    }
                }
            });
            healButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hit point dialog is closed before the next one opens, so only one is on
                    // screen at a time.
                    dialog.dismiss();
                    // Heal and damage share one dialog method and differ only in the argument: 14
                    // here and 15 for damage.
                    showHealCompanionDialog(14);
                }
            });
            damageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showHealCompanionDialog(15);
                }
            });


            dialog.show();
        }



    }
}
