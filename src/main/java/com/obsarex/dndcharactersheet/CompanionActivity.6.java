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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import datastructure.Memory;
import datastructure.Skill;
import datastructure.Translation;
import datastructure.Utility;

public class CompanionActivity extends AppCompatActivity {

    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        Button strButton, dexButton, conButton, intButton, wisButton, chaButton;
        Button strModButton, dexModButton, conModButton, intModButton, wisModButton, chaModButton;

        public void showSkillCompanionDialog(final int SKILL_TYPE) {

            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // Custom Dialog
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_mod_skill);
            // A transparent window background leaves only the layout's own drawing visible around
            // the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();

            // Copying the current attributes first keeps every other window setting, so only width
            // and height change.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // The font is loaded from assets each time the dialog opens and applied to every field
            // and hint layout below.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final EditText totalSkillPointsText = (EditText) dialog.findViewById(R.id.totalSkillPointsText);

            final EditText modSkillPointsText = (EditText) dialog.findViewById(R.id.modSkillPointsText);

            final EditText valueSkillPointsText = (EditText) dialog.findViewById(R.id.valueSkillPointsText);

            final EditText bonusSkillPointsText = (EditText) dialog.findViewById(R.id.bonusSkillPointsText);

            TextView titleSkillView = (TextView) dialog.findViewById(R.id.titleSkillView);

            TextInputLayout totalSkillPointsLayout = (TextInputLayout) dialog.findViewById(R.id.totalSkillPointsLayout);
            TextInputLayout modSkillPointsLayout = (TextInputLayout) dialog.findViewById(R.id.modSkillPointsLayout);
            TextInputLayout valueSkillPointsLayout = (TextInputLayout) dialog.findViewById(R.id.valueSkillPointsLayout);
            TextInputLayout bonusSkillPointsLayout = (TextInputLayout) dialog.findViewById(R.id.bonusSkillPointsLayout);

            ImageButton addSkillBonusButton = (ImageButton) dialog.findViewById(R.id.addSkillBonusButton);

            ImageButton removeSkillBonusButton = (ImageButton) dialog.findViewById(R.id.removeSkillBonusButton);

            totalSkillPointsText.setTypeface(font);
            valueSkillPointsText.setTypeface(font);
            modSkillPointsText.setTypeface(font);
            bonusSkillPointsText.setTypeface(font);
            totalSkillPointsLayout.setTypeface(font);
            valueSkillPointsLayout.setTypeface(font);
            modSkillPointsLayout.setTypeface(font);
            bonusSkillPointsLayout.setTypeface(font);
            titleSkillView.setTypeface(font);

            // SKILL_TYPE doubles as the index into the companion's skill list, so it must be 0..5
            // to match the title switch and the per-ability buttons.
            Skill currentSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE);

            totalSkillPointsText.setText(currentSkill.getTotal() + "");

            // The modifier shown is derived from the total, not from the raw value.
            modSkillPointsText.setText(Utility.getModificator(currentSkill.getTotal()) + "");

            // These fields are filled before any text watcher is attached, so opening the dialog
            // does not write the same value back or call updateAbilities.
            valueSkillPointsText.setText(currentSkill.getValue() + "");

            bonusSkillPointsText.setText(currentSkill.getBonus() + "");

            totalSkillPointsLayout.setHint(currT.getTOTAL());
            modSkillPointsLayout.setHint(currT.getMODIFICATOR());
            valueSkillPointsLayout.setHint(currT.getVALUE());

            // 0..5: strength, dexterity, constitution, intelligence, wisdom, charisma
            switch(SKILL_TYPE) {
                case 0: titleSkillView.setText(" "+currT.getSTRENGTH()+" ");
                    break;
                case 1: titleSkillView.setText(" "+currT.getDEXTERITY()+" ");
                    break;
                case 2: titleSkillView.setText(" "+currT.getCONSTITUTION()+" ");
                    break;
                case 3: titleSkillView.setText(" "+currT.getINTELLIGENCE()+" ");
                    break;
                case 4: titleSkillView.setText(" "+currT.getWISDOM()+" ");
                    break;
                case 5: titleSkillView.setText(" "+currT.getCHARISMA()+" ");
                    break;
            }

            // Each edit of the value field writes straight into the companion's skill, then
            // refreshes the dialog fields and the matching ability buttons on the fragment.
            valueSkillPointsText.addTextChangedListener(new TextWatcher(){
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field is skipped, so clearing the text leaves the stored value as
                    // it was until a number is typed.
                    if(!s.toString().equals("")){
                        switch(SKILL_TYPE) {
                            case 0:
                                // The skill is looked up again on every change, so the edit goes
                                // to whatever companion is current at that moment rather than to
                                // the object captured as currentSkill.
                                Skill auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(0);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                // Total and modifier are read back after setValue, so the display
                                // always reflects the stored skill rather than the typed text.
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                strButton.setText(auxSkill.getTotal()+"");
                                strModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                // updateAbilities runs after the new value is stored, so it sees
                                // the updated skill.
                                updateAbilities(0);
                                break;
                            case 1:
                                auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(1);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                dexButton.setText(auxSkill.getTotal()+"");
                                dexModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                updateAbilities(1);
                                break;
                            case 2:
                                auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(2);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                conButton.setText(auxSkill.getTotal()+"");
                                conModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                updateAbilities(2);
                                break;
                            case 3:
                                auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(3);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                intButton.setText(auxSkill.getTotal()+"");
                                intModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                updateAbilities(3);
                                break;
                            case 4:
                                auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(4);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                wisButton.setText(auxSkill.getTotal()+"");
                                wisModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                updateAbilities(4);
                                break;
                            case 5:
                                auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(5);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                chaButton.setText(auxSkill.getTotal()+"");
                                chaModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                updateAbilities(5);
                                break;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // The plus button works from the text in the bonus field, not the stored bonus, so the
            // field and the skill are kept equal by writing both.
            addSkillBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // A field holding "5" becomes 6. Empty text, non-numeric text or a number
                        // outside int range throws, and the catch resets the bonus to 0 instead.
                        int nValue = Integer.parseInt(bonusSkillPointsText.getText().toString());
                        ++nValue;
                        bonusSkillPointsText.setText(nValue+"");
                        // The bonus is stored before updateAbilities is called so that call sees
                        // the new bonus.
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE).setBonus(nValue);
                        updateAbilities(SKILL_TYPE);
                    } catch (Exception e) {
                        int nValue = 0;
                        bonusSkillPointsText.setText(nValue+"");
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE).setBonus(nValue);
                        updateAbilities(SKILL_TYPE);
                    }

                    // This refresh sits after the try/catch so the increment path and the
                    // reset-to-zero path both update the total and modifier.
                    Skill auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE);
                    totalSkillPointsText.setText(auxSkill.getTotal()+"");
                    modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");

                    // The ability buttons on the fragment mirror the dialog's total and modifier
                    // for the same index, so both must be updated together.
                    switch(SKILL_TYPE) {
                        case 0:
                            strButton.setText(auxSkill.getTotal()+"");
                            strModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case 1:
                            dexButton.setText(auxSkill.getTotal()+"");
                            dexModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case 2:
                            conButton.setText(auxSkill.getTotal()+"");
                            conModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case 3:
                            intButton.setText(auxSkill.getTotal()+"");
                            intModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case 4:
                            wisButton.setText(auxSkill.getTotal()+"");
                            wisModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case 5:
                            chaButton.setText(auxSkill.getTotal()+"");
                            chaModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                    }
                }
            });

            // Same flow as the plus button, stepping the bonus down by one.
            removeSkillBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // There is no lower bound: "0" becomes -1 and keeps going negative;
                        // unreadable text resets to 0.
                        int nValue = Integer.parseInt(bonusSkillPointsText.getText().toString());
                        --nValue;
                        bonusSkillPointsText.setText(nValue+"");
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE).setBonus(nValue);
                        updateAbilities(SKILL_TYPE);
                    } catch (Exception e) {
                        int nValue = 0;
                        bonusSkillPointsText.setText(nValue+"");
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE).setBonus(nValue);
                        updateAbilities(SKILL_TYPE);
                    }

                    // Re-read after either branch so the displayed total and modifier match the
                    // stored bonus.
                    Skill auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE);
                    totalSkillPointsText.setText(auxSkill.getTotal()+"");
                    modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");

                    switch(SKILL_TYPE) {
                        case 0:
                            strButton.setText(auxSkill.getTotal()+"");
                            strModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case 1:
                            dexButton.setText(auxSkill.getTotal()+"");
                            dexModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case 2:
                            conButton.setText(auxSkill.getTotal()+"");
                            conModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case 3:
                            intButton.setText(auxSkill.getTotal()+"");
                            intModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case 4:
                            wisButton.setText(auxSkill.getTotal()+"");
                            wisModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case 5:
                            chaButton.setText(auxSkill.getTotal()+"");
                            chaModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                    }
                }
            });

            // The dialog is shown only after all fields are filled and every listener is attached,
            // so no edit can arrive before the handlers exist.
            dialog.show();
        }
    }
}
