package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import datastructure.Ability;
import datastructure.Memory;
import datastructure.Skill;
import datastructure.Translation;
import datastructure.Utility;

public class SheetActivity extends AppCompatActivity {

    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        /**
         * Opens a dialog for one of the 24 saving-throw and skill entries. ABILITY_TYPE indexes
         * the character's abilities list and must be in 0..23; it is grouped by base score as 0-1
         * STR, 2-5 DEX, 6 CON, 7-12 INT, 13-18 WIS, 19-23 CHA, with each group starting at its
         * saving throw.
         */
        public void showAbilityDialog(final int ABILITY_TYPE) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_mod_ability);
            // The transparent background lets the layout's own background show instead of the
            // dialog's default frame.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            final Window window = dialog.getWindow();
            // Copying the current attributes first keeps the dialog's other window settings; only
            // the size is then overridden.
            lp.copyFrom(window.getAttributes());
            // Dialogs are narrower than the screen by default, so the width is set to fill it and
            // the height follows the content.
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final EditText valueAbilityPointsText = (EditText) dialog.findViewById(R.id.valueAbilityPointsText);
            final EditText bonusAbilityPointsText = (EditText) dialog.findViewById(R.id.bonusAbilityPointsText);
            final EditText tempAbilityPointsText = (EditText) dialog.findViewById(R.id.tempAbilityPointsText);
            TextView titleAbilityView = (TextView) dialog.findViewById(R.id.titleAbilityView);
            final CheckBox proficiencyBox = (CheckBox) dialog.findViewById(R.id.proficiencyBox);
            TextInputLayout valueAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.valueAbilityPointsLayout);
            final TextInputLayout bonusAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.bonusAbilityPointsLayout);
            final TextInputLayout tempAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.tempAbilityPointsLayout);
            final ImageButton addAbilityBonusButton = (ImageButton) dialog.findViewById(R.id.addAbilityBonusButton);
            final ImageButton addAbilityTempButton = (ImageButton) dialog.findViewById(R.id.addAbilityTempButton);
            final ImageButton removeAbilityBonusButton = (ImageButton) dialog.findViewById(R.id.removeAbilityBonusButton);
            final ImageButton removeAbilityTempButton = (ImageButton) dialog.findViewById(R.id.removeAbilityTempButton);

            valueAbilityPointsText.setTypeface(font);
            bonusAbilityPointsText.setTypeface(font);
            tempAbilityPointsText.setTypeface(font);
            titleAbilityView.setTypeface(font);
            valueAbilityPointsLayout.setTypeface(font);
            bonusAbilityPointsLayout.setTypeface(font);
            tempAbilityPointsLayout.setTypeface(font);
            proficiencyBox.setTypeface(font);

            // The title and the value hint depend on ABILITY_TYPE and are set in the switch below;
            // the other labels are the same for every entry.
            proficiencyBox.setText(currT.getPROFICIENCY());
            bonusAbilityPointsLayout.setHint(currT.getBONUS());
            tempAbilityPointsLayout.setHint(currT.getTEMPORARY());

            // Index into the character's skills list for the base score that governs this entry: 0
            // STR, 1 DEX, 2 CON, 3 INT, 4 WIS, 5 CHA.
            int SKILL_TYPE = 0;
            switch (ABILITY_TYPE) {
                // strength
                case 0:
                    // Every saving throw uses the same title, so the hint's score abbreviation is
                    // the only thing that tells them apart, e.g. "<SKILL_VALUE> (STR)".
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getSTR() + ")");
                    SKILL_TYPE = 0;
                    break;
                case 1:
                    titleAbilityView.setText(currT.getATHLETICS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getSTR() + ")");
                    SKILL_TYPE = 0;
                    break;
                // dexterity
                case 2:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getDEX() + ")");
                    SKILL_TYPE = 1;
                    break;
                case 3:
                    titleAbilityView.setText(currT.getACROBATICS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getDEX() + ")");
                    SKILL_TYPE = 1;
                    break;
                case 4:
                    titleAbilityView.setText(currT.getSLEIGHT_OF_HAND());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getDEX() + ")");
                    SKILL_TYPE = 1;
                    break;
                case 5:
                    titleAbilityView.setText(currT.getSTEALTH());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getDEX() + ")");
                    SKILL_TYPE = 1;
                    break;
                // constitution
                case 6:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCON() + ")");
                    SKILL_TYPE = 2;
                    break;
                // intelligence
                case 7:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                case 8:
                    titleAbilityView.setText(currT.getARCANA());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                case 9:
                    titleAbilityView.setText(currT.getHISTORY());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                case 10:
                    titleAbilityView.setText(currT.getINVESTIGATION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                case 11:
                    titleAbilityView.setText(currT.getNATURE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                case 12:
                    titleAbilityView.setText(currT.getRELIGION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                // wisdom
                case 13:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                case 14:
                    titleAbilityView.setText(currT.getANIMAL_HANDLING());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                case 15:
                    titleAbilityView.setText(currT.getINSIGHT());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                case 16:
                    titleAbilityView.setText(currT.getMEDICINE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                case 17:
                    titleAbilityView.setText(currT.getPERCEPTION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                case 18:
                    titleAbilityView.setText(currT.getSURVIVAL());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                // charisma
                case 19:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCHA() + ")");
                    SKILL_TYPE = 5;
                    break;
                case 20:
                    titleAbilityView.setText(currT.getDECEPTION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCHA() + ")");
                    SKILL_TYPE = 5;
                    break;
                case 21:
                    titleAbilityView.setText(currT.getINTIMIDATION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCHA() + ")");
                    SKILL_TYPE = 5;
                    break;
                case 22:
                    titleAbilityView.setText(currT.getPERFORMANCE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCHA() + ")");
                    SKILL_TYPE = 5;
                    break;
                case 23:
                    titleAbilityView.setText(currT.getPERSUASION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCHA() + ")");
                    SKILL_TYPE = 5;
                    break;
                // An unknown ABILITY_TYPE leaves SKILL_TYPE at 0 and keeps the title and value
                // hint from the layout. The abilities lookup below still uses the raw value.
                default:
                    break;
            }

            // set values
            final Skill currSkill = Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE);
            final Ability currAbility = Memory.getInstance().getCurrCharacter().getAbilities().get(ABILITY_TYPE);

            // The value field shows the modifier derived from the base score's total, not the
            // total itself, and no listener here writes it back.
            valueAbilityPointsText.setText(Utility.getModificator(currSkill.getTotal())+"");
            bonusAbilityPointsText.setText(currAbility.getBonus()+"");
            tempAbilityPointsText.setText(currAbility.getTemporary()+"");
            // The state is set before the click listener is attached, so this call does not toggle
            // the model.
            proficiencyBox.setChecked(currAbility.isProficiency());

            // Anonymous listeners can only capture effectively final locals, and SKILL_TYPE is
            // reassigned in the switch, so a final copy is needed.
            final int finalSKILL_TYPE = SKILL_TYPE;
            // The four step buttons share one pattern. They read the number from the field rather
            // than from the model, so a value typed by hand is used on the next press. This method
            // attaches no text listener, so typed values reach the model only through these
            // buttons.
            addAbilityBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes are written to currAbility at once; the dialog has no confirm or
                    // cancel step.
                    int bonusValue;
                    try {
                        // Empty text, non-digits, or a number outside int range throw here. In
                        // that case the catch sets 0 instead of stepping, so "+" on an empty field
                        // gives 0, not 1. Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE.
                        bonusValue = Integer.parseInt(bonusAbilityPointsText.getText().toString());
                        bonusValue++;

                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue+"");
                    } catch (Exception e) {
                        // The model and the field are both reset so they stay equal after bad
                        // input.
                        bonusValue = 0;

                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue+"");
                    }
                    // update values
                    updateAbilities(finalSKILL_TYPE);
                }
            });

            removeAbilityBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int bonusValue;
                    try {
                        bonusValue = Integer.parseInt(bonusAbilityPointsText.getText().toString());
                        bonusValue--;

                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue+"");
                    } catch (Exception e) {
                        bonusValue = 0;

                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue+"");
                    }
                    // update values
                    updateAbilities(finalSKILL_TYPE);
                }
            });

            addAbilityTempButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int bonusValue;
                    try {
                        bonusValue = Integer.parseInt(tempAbilityPointsText.getText().toString());
                        bonusValue++;

                        currAbility.setTemporary(bonusValue);
                        tempAbilityPointsText.setText(bonusValue+"");
                    } catch (Exception e) {
                        bonusValue = 0;

                        currAbility.setTemporary(bonusValue);
                        tempAbilityPointsText.setText(bonusValue+"");
                    }
                    // update values
                    updateAbilities(finalSKILL_TYPE);
                }
            });

            removeAbilityTempButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int bonusValue;
                    try {
                        bonusValue = Integer.parseInt(tempAbilityPointsText.getText().toString());
                        bonusValue--;

                        currAbility.setTemporary(bonusValue);
                        tempAbilityPointsText.setText(bonusValue+"");
                    } catch (Exception e) {
                        bonusValue = 0;

                        currAbility.setTemporary(bonusValue);
                        tempAbilityPointsText.setText(bonusValue+"");
                    }
                    // update values
                    updateAbilities(finalSKILL_TYPE);
                }
            });
            // The dialog is already visible when the proficiency listener is attached. This is
            // harmless because nothing can be clicked until the current call returns to the main
            // thread.
            dialog.show();

            proficiencyBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currAbility.isProficiency())
                        currAbility.setProficiency(false);
                    else
                        currAbility.setProficiency(true);

                    // update values
                    updateAbilities(finalSKILL_TYPE);
                }
            });
        }

    }

}
