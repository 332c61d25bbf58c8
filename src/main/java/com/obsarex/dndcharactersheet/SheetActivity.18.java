package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.content.DialogInterface;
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

public class SheetActivity extends AppCompatActivity {

    public static class PlaceholderFragment extends Fragment implements View.OnClickListener{

        Button strModButton;
        Button strButton;

        Button dexModButton;
        Button dexButton;

        Button conModButton;
        Button conButton;

        Button intModButton;
        Button intButton;

        Button wisModButton;
        Button wisButton;

        Button chaModButton;
        Button chaButton;

        /**
         * Opens the edit dialog for one ability score. SKILL_TYPE indexes the character's skill
         * list, and 0 to 5 map to strength, dexterity, constitution, intelligence, wisdom and
         * charisma. Only the sheet button for that index is written to, so that button and its
         * modifier button must already be assigned.
         */
        public void showSkillDialog(final int SKILL_TYPE){

            final Translation currT = Memory.getInstance().getCurrTranslationObject();

            final Dialog dialog = new Dialog(getActivity());
            // This runs on every close of the dialog. The fight screen is rebuilt only if its root
            // view exists, so that it shows the edited scores.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (Memory.getInstance().fightRootView != null){
                        createFight(Memory.getInstance().fightRootView);
                        updateFightLayout();
                        setTranslationsFight();
                    }
                }
            });
            dialog.setContentView(R.layout.alert_mod_skill);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // The current window attributes are copied first, so only width and height change when
            // they are applied.
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // The font is loaded from assets again each time the dialog opens.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final EditText totalSkillPointsText           = (EditText)    dialog.findViewById(R.id.totalSkillPointsText);
            final EditText modSkillPointsText             = (EditText)    dialog.findViewById(R.id.modSkillPointsText);
            final EditText valueSkillPointsText           = (EditText)    dialog.findViewById(R.id.valueSkillPointsText);
            final EditText bonusSkillPointsText           = (EditText)    dialog.findViewById(R.id.bonusSkillPointsText);
            final TextView titleSkillView          = (TextView)    dialog.findViewById(R.id.titleSkillView);
            TextInputLayout totalSkillPointsLayout  = (TextInputLayout) dialog.findViewById(R.id.totalSkillPointsLayout);
            TextInputLayout modSkillPointsLayout    = (TextInputLayout) dialog.findViewById(R.id.modSkillPointsLayout);
            TextInputLayout valueSkillPointsLayout  = (TextInputLayout) dialog.findViewById(R.id.valueSkillPointsLayout);
            TextInputLayout bonusSkillPointsLayout  = (TextInputLayout) dialog.findViewById(R.id.bonusSkillPointsLayout);
            ImageButton addSkillBonusButton      = (ImageButton)   dialog.findViewById(R.id.addSkillBonusButton);
            ImageButton removeSkillBonusButton   = (ImageButton)   dialog.findViewById(R.id.removeSkillBonusButton);

            totalSkillPointsText.setTypeface(font);
            valueSkillPointsText.setTypeface(font);
            modSkillPointsText.setTypeface(font);
            bonusSkillPointsText.setTypeface(font);
            totalSkillPointsLayout.setTypeface(font);
            valueSkillPointsLayout.setTypeface(font);
            modSkillPointsLayout.setTypeface(font);
            bonusSkillPointsLayout.setTypeface(font);
            titleSkillView.setTypeface(font);

            // This skill is read once, only to fill the fields. The listeners below fetch it again
            // from Memory, so they act on whichever character is current when the event fires.
            Skill currentSkill = (Skill) Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE);

            totalSkillPointsText.setText(""+currentSkill.getTotal());
            // The modifier comes from the total, not from the raw value.
            modSkillPointsText.setText(""+Utility.getModificator(currentSkill.getTotal()));
            // The fields are filled before the watcher is attached, so this initial text never
            // writes back to the skill.
            valueSkillPointsText.setText(""+currentSkill.getValue());
            bonusSkillPointsText.setText(""+currentSkill.getBonus());

            // The bonus field gets no hint.
            totalSkillPointsLayout.setHint(currT.getTOTAL());
            modSkillPointsLayout.setHint(currT.getMODIFICATOR());
            valueSkillPointsLayout.setHint(currT.getVALUE());

            // Any other index leaves the title empty.
            switch (SKILL_TYPE){
                case 0: titleSkillView.setText(" "+currT.getSTRENGTH()+" ");break;
                case 1: titleSkillView.setText(" "+currT.getDEXTERITY()+" ");break;
                case 2: titleSkillView.setText(" "+currT.getCONSTITUTION()+" ");break;
                case 3: titleSkillView.setText(" "+currT.getINTELLIGENCE()+" ");break;
                case 4: titleSkillView.setText(" "+currT.getWISDOM()+" ");break;
                case 5: titleSkillView.setText(" "+currT.getCHARISMA()+" ");break;
                default: break;
            }

            // Only the value field has a watcher, so setting the total, modifier and bonus text
            // below never loops back here.
            valueSkillPointsText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // An empty field is skipped, so clearing it keeps the previous value in the
                    // skill.
                    if (!s.toString().equals("")){
                        switch (SKILL_TYPE){
                            case 0:
                                Skill auxSkill = (Skill) Memory.getInstance().getCurrCharacter().getSkills().get(0);
                                // The model changes on every keystroke, and closing the dialog
                                // does not roll it back.
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                strButton.setText(""+auxSkill.getTotal());
                                strModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                // This runs after setValue, so the dependent abilities are
                                // computed from the new total.
                                updateAbilities(0);
                                break;
                            case 1:
                                auxSkill = (Skill) Memory.getInstance().getCurrCharacter().getSkills().get(1);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                dexButton.setText(""+auxSkill.getTotal());
                                dexModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                updateAbilities(1);
                                break;
                            case 2:
                                auxSkill = (Skill) Memory.getInstance().getCurrCharacter().getSkills().get(2);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                conButton.setText(""+auxSkill.getTotal());
                                conModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                updateAbilities(2);
                                break;
                            case 3:
                                auxSkill = (Skill) Memory.getInstance().getCurrCharacter().getSkills().get(3);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                intButton.setText(""+auxSkill.getTotal());
                                intModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                updateAbilities(3);
                                break;
                            case 4:
                                auxSkill = (Skill) Memory.getInstance().getCurrCharacter().getSkills().get(4);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                wisButton.setText(""+auxSkill.getTotal());
                                wisModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                updateAbilities(4);
                                break;
                            case 5:
                                auxSkill = (Skill) Memory.getInstance().getCurrCharacter().getSkills().get(5);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                chaButton.setText(""+auxSkill.getTotal());
                                chaModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                updateAbilities(5);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The bonus field's text is the source, not the stored bonus. For example, "3" becomes
            // 4, and text that does not parse as an integer (such as empty) resets the bonus to 0
            // instead of incrementing.
            addSkillBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int nValue = 0;
                    try{
                        nValue = Integer.parseInt(bonusSkillPointsText.getText().toString());
                        nValue++;
                        bonusSkillPointsText.setText(""+nValue);
                        ((Skill) Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE)).setBonus(nValue);

                        // updateAbilities runs after setBonus in both branches, so dependents see
                        // the new bonus.
                        updateAbilities(SKILL_TYPE);
                    } catch (Exception e){
                        // Any parse failure lands here, and the field, the skill and the abilities
                        // are all forced to 0.
                        nValue = 0;
                        bonusSkillPointsText.setText(""+nValue);
                        ((Skill) Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE)).setBonus(nValue);

                        updateAbilities(SKILL_TYPE);
                    }

                    // Both branches end here, and the total and modifier are refreshed from the
                    // model in the dialog and on the sheet.
                    Skill auxSkill = (Skill) Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE);
                    totalSkillPointsText.setText(""+auxSkill.getTotal());
                    modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                    // Each index refreshes only its own pair of sheet buttons.
                    switch (SKILL_TYPE){
                        case 0:
                            strButton.setText(""+auxSkill.getTotal());
                            strModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case 1:
                            dexButton.setText(""+auxSkill.getTotal());
                            dexModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case 2:
                            conButton.setText(""+auxSkill.getTotal());
                            conModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case 3:
                            intButton.setText(""+auxSkill.getTotal());
                            intModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case 4:
                            wisButton.setText(""+auxSkill.getTotal());
                            wisModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case 5:
                            chaButton.setText(""+auxSkill.getTotal());
                            chaModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        default:
                            break;
                    }
                }
            });

            // This mirrors the add button, but with no lower bound: "0" becomes -1, and "-1"
            // parses and goes on to -2. Text that does not parse still resets the bonus to 0.
            removeSkillBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int nValue = 0;
                    try{
                        nValue = Integer.parseInt(bonusSkillPointsText.getText().toString());
                        nValue--;
                        bonusSkillPointsText.setText(""+nValue);
                        ((Skill) Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE)).setBonus(nValue);

                        updateAbilities(SKILL_TYPE);
                    } catch (Exception e){
                        nValue = 0;
                        bonusSkillPointsText.setText(""+nValue);
                        ((Skill) Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE)).setBonus(nValue);

                        updateAbilities(SKILL_TYPE);
                    }

                    // This reads the skill after the bonus is set, so the total includes the new
                    // bonus.
                    Skill auxSkill = (Skill) Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE);
                    totalSkillPointsText.setText(""+auxSkill.getTotal());
                    modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                    switch (SKILL_TYPE){
                        case 0:
                            strButton.setText(""+auxSkill.getTotal());
                            strModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case 1:
                            dexButton.setText(""+auxSkill.getTotal());
                            dexModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case 2:
                            conButton.setText(""+auxSkill.getTotal());
                            conModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case 3:
                            intButton.setText(""+auxSkill.getTotal());
                            intModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case 4:
                            wisButton.setText(""+auxSkill.getTotal());
                            wisModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case 5:
                            chaButton.setText(""+auxSkill.getTotal());
                            chaModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        default:
                            break;
                    }
                }
            });

            // The dialog is shown only after all listeners are attached, so no edit can slip past
            // them.
            dialog.show();
        }
    }
}
