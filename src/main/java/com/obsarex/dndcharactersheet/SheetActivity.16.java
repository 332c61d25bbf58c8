package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import customs.CustomImageButton;
import customs.CustomTextView;
import datastructure.Language;
import datastructure.Memory;
import datastructure.Translation;
import datastructure.Utility;

public class SheetActivity extends AppCompatActivity {

    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        /**
         * Every level reaches the default branch, so this returns without touching any view.
         */
        public void updateSpellSlots(int level){
            switch (level){
                default:
                    return;
            }
        }

        /**
         * Opens one dialog for a single derived stat. TYPE selects it: 0 passive wisdom, 1
         * proficiency, 2 inspiration, 3 armor class, 4 initiative, 5 speed, 11 save DC, 12 spell
         * bonus. Any other value shows the dialog with hints but no title and with buttons that do
         * nothing.
         */
        public void showOtherDialog(int TYPE) {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_other);
            // Colour 0 has zero alpha, so the window background is fully transparent and only the
            // layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            //for dialog screen proportions
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // Copy the existing attributes first so only width and height change. Full width with
            // wrap-content height makes the dialog span the screen horizontally while fitting its
            // content vertically.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // The font is loaded from assets each time the dialog opens.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            final TextView titleOtherView = dialog.findViewById(R.id.titleOtherView);
            final EditText valueOtherPointsText = dialog.findViewById(R.id.valueOtherPointsText);
            final EditText bonusOtherPointsText = dialog.findViewById(R.id.bonusOtherPointsText);
            final TextInputLayout valueOtherPointsLayout = dialog.findViewById(R.id.valueOtherPointsLayout);
            final TextInputLayout bonusOtherPointsLayout = dialog.findViewById(R.id.bonusOtherPointsLayout);
            final ImageButton addOtherBonusButton = dialog.findViewById(R.id.addOtherBonusButton);
            final ImageButton removeOtherBonusButton = dialog.findViewById(R.id.removeOtherBonusButton);
            titleOtherView.setTypeface(font);
            valueOtherPointsText.setTypeface(font);
            bonusOtherPointsText.setTypeface(font);
            valueOtherPointsLayout.setTypeface(font);
            bonusOtherPointsLayout.setTypeface(font);
            // Hints come from the current translation, so the labels follow the selected language.
            valueOtherPointsLayout.setHint(currT.getVALUE());
            bonusOtherPointsLayout.setHint(currT.getBONUS());
            switch (TYPE) {
                case 0:
                    titleOtherView.setText(currT.getPASSIVE_WISDOM());
                    // Both fields are disabled, so the only way to change the bonus is through the
                    // add and remove buttons.
                    valueOtherPointsText.setEnabled(false);
                    bonusOtherPointsText.setEnabled(false);
                    // The value field is filled once when the dialog opens. The buttons refresh
                    // only the bonus field.
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getPassiveWisdomValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus()+"");
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        // Each click fetches the current character from Memory again, so it acts
                        // on whichever character is current at click time.
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setPassiveWisdomBonus(Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus()+1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus()+"");
                            updateAbilities(4);
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setPassiveWisdomBonus(Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus()-1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus()+"");
                            updateAbilities(4);
                        }
                    });
                    break;
                case 1:
                    titleOtherView.setText(currT.getPROFICIENCY());
                    bonusOtherPointsText.setEnabled(false);
                    valueOtherPointsLayout.setVisibility(View.GONE);
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyBonus()+"");
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setProficiencyBonus(Memory.getInstance().getCurrCharacter().getProficiencyBonus()+1);
                            // The value is copied from the bonus after the bonus is changed, so
                            // the two stay equal. For example, bonus 2 becomes 3 and value becomes
                            // 3.
                            Memory.getInstance().getCurrCharacter().setProficiencyValue(Memory.getInstance().getCurrCharacter().getProficiencyBonus());
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyBonus()+"");
                            valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyValue()+"");
                            // Proficiency feeds every ability, so all six ability blocks are
                            // refreshed, not just one.
                            updateAbilities(0);
                            updateAbilities(1);
                            updateAbilities(2);
                            updateAbilities(4);
                            updateAbilities(3);
                            updateAbilities(5);
                            // Any exception while rebuilding the spell view is swallowed, so the
                            // proficiency change still sticks when that view cannot be rebuilt.
                            try{
                                initSpells(Memory.getInstance().spellRootView);
                            }catch(Exception e){
                                //nothing to do
                            }

                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setProficiencyBonus(Memory.getInstance().getCurrCharacter().getProficiencyBonus()-1);
                            Memory.getInstance().getCurrCharacter().setProficiencyValue(Memory.getInstance().getCurrCharacter().getProficiencyBonus());
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyBonus()+"");
                            valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyValue()+"");
                            updateAbilities(0);
                            updateAbilities(1);
                            updateAbilities(2);
                            updateAbilities(4);
                            updateAbilities(3);
                            updateAbilities(5);
                            try {
                                initSpells(Memory.getInstance().spellRootView);
                            }catch(Exception e){
                                //nothing to do
                            }

                        }
                    });
                    break;
                case 2:
                    titleOtherView.setText(currT.getINSPIRATION());
                    bonusOtherPointsText.setEnabled(false);
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationBonus()+"");
                    valueOtherPointsLayout.setVisibility(View.GONE);
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setInspirationBonus(Memory.getInstance().getCurrCharacter().getInspirationBonus()+1);
                            // As with proficiency, the value mirrors the bonus after it has been
                            // changed.
                            Memory.getInstance().getCurrCharacter().setInspirationValue(Memory.getInstance().getCurrCharacter().getInspirationBonus());
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationBonus()+"");
                            valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationValue()+"");
                            updateAbilities(4);
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setInspirationBonus(Memory.getInstance().getCurrCharacter().getInspirationBonus()-1);
                            Memory.getInstance().getCurrCharacter().setInspirationValue(Memory.getInstance().getCurrCharacter().getInspirationBonus());
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationBonus()+"");
                            valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationValue()+"");
                            updateAbilities(4);
                        }
                    });
                    break;
                case 3:
                    titleOtherView.setText(currT.getARMOR_CLASS());
                    valueOtherPointsText.setEnabled(false);
                    bonusOtherPointsText.setEnabled(false);
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getArmorClassValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getArmorClassBonus()+"");
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setArmorClassBonus(Memory.getInstance().getCurrCharacter().getArmorClassBonus()+1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getArmorClassBonus()+"");
                            // Armor class is shown in the fight layout, so that layout is
                            // refreshed instead of the ability blocks.
                            updateFightLayout();
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setArmorClassBonus(Memory.getInstance().getCurrCharacter().getArmorClassBonus()-1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getArmorClassBonus()+"");
                            updateFightLayout();
                        }
                    });
                    break;
                case 4:
                    titleOtherView.setText(currT.getINITIATIVE());
                    valueOtherPointsText.setEnabled(false);
                    bonusOtherPointsText.setEnabled(false);
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInitiativeValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInitiativeBonus()+"");
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setInitiativeBonus(Memory.getInstance().getCurrCharacter().getInitiativeBonus()+1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInitiativeBonus()+"");
                            updateFightLayout();
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setInitiativeBonus(Memory.getInstance().getCurrCharacter().getInitiativeBonus()-1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInitiativeBonus()+"");
                            updateFightLayout();
                        }
                    });
                    break;
                case 5:
                    titleOtherView.setText(currT.getSPEED());
                    valueOtherPointsText.setEnabled(false);
                    bonusOtherPointsText.setEnabled(false);
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpeedValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpeedBonus()+"");
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Speed moves in steps of 0.5, while the other stats move in whole
                            // numbers.
                            Memory.getInstance().getCurrCharacter().setSpeedBonus(Memory.getInstance().getCurrCharacter().getSpeedBonus()+0.5);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpeedBonus()+"");
                            updateFightLayout();
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setSpeedBonus(Memory.getInstance().getCurrCharacter().getSpeedBonus()-0.5);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpeedBonus()+"");
                            updateFightLayout();
                        }
                    });
                    break;
                // Save DC is shown read-only here. The bonus field and both buttons are hidden,
                // and nothing in this dialog writes the value back to the character.
                case 11:
                    titleOtherView.setText(currT.getSAVE_DC());
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSaveDC()+"");
                    bonusOtherPointsLayout.setVisibility(View.GONE);
                    addOtherBonusButton.setVisibility(View.GONE);
                    removeOtherBonusButton.setVisibility(View.GONE);
                    break;
                case 12:
                    titleOtherView.setText(currT.getSPELL_BONUS());
                    valueOtherPointsLayout.setVisibility(View.GONE);
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpellBonus()+"");
                    bonusOtherPointsText.setEnabled(false);
                    // Changing the spell bonus refreshes only this dialog's text. No other layout
                    // is updated.
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setSpellBonus(Memory.getInstance().getCurrCharacter().getSpellBonus()+1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpellBonus()+"");
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setSpellBonus(Memory.getInstance().getCurrCharacter().getSpellBonus()-1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpellBonus()+"");
                        }
                    });
                    break;
            }
            dialog.show();
        }

        /**
         * Rebuilds the language rows inside the given dialog from the current character's language
         * list. Each row has a name and a remove button.
         */
        public void loadListLanguages(final Dialog dialog) {

            final ScrollView langsScroll = dialog.findViewById(R.id.langsScroll);
            LinearLayout languagesListLayout = dialog.findViewById(R.id.languagesListLayout);
            // Clearing first lets this method be called again after a removal without duplicating
            // rows.
            languagesListLayout.removeAllViews();
            for (Language auxLang : Memory.getInstance().getCurrCharacter().getLanguages()) {

                CustomTextView langNameView;
                final CustomImageButton langRemoveButton;
                LinearLayout langContainer = new LinearLayout(dialog.getContext());
                langContainer.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams lp100Cont = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // These margins are raw pixels. The button size and padding below are converted
                // from dp.
                lp100Cont.setMargins(0,8,0,8);
                langContainer.setLayoutParams(lp100Cont);
                langContainer.setOrientation(LinearLayout.HORIZONTAL);

                langNameView = new CustomTextView(dialog.getContext());
                LinearLayout.LayoutParams lp70 = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // With zero width, the 70 and 30 weights split the row so the name takes 70% and
                // the button 30%.
                lp70.weight = 70;
                langNameView.setLayoutParams(lp70);
                langNameView.setText(auxLang.getName());
                CustomTextView separatorView = new CustomTextView(dialog.getContext());
                LinearLayout.LayoutParams lp100 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                       2
                );
                lp100.weight = 1;
                separatorView.setLayoutParams(lp100);
                separatorView.setText("");
                separatorView.setBackgroundColor(getResources().getColor(R.color.colorVeryLigthGray));
                langRemoveButton = new CustomImageButton(dialog.getContext());
                LinearLayout.LayoutParams lp30 = new LinearLayout.LayoutParams(
                        0,
                        Utility.dpToPixels(getContext(),48)
                );
                lp30.weight = 30;
                langRemoveButton.setLayoutParams(lp30);
                int paddingV = Utility.dpToPixels(getContext(),8);
                langRemoveButton.setPadding(paddingV,paddingV,paddingV,paddingV);
                langRemoveButton.setBackgroundColor(Color.TRANSPARENT);
                langRemoveButton.setImageResource(R.drawable.red_delete_circle);
                langRemoveButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The button keeps the language name so the click handler can find the entry again
                // when it runs, rather than holding the loop variable.
                langRemoveButton.setCode(auxLang.getName());
                langRemoveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the first language whose name matches the code stored on this
                        // button. With duplicate names, the first match is removed, even if the
                        // tapped row was a later one.
                        int index = -1;
                        for(Language auxL : Memory.getInstance().getCurrCharacter().getLanguages()){
                            index++;
                            if(auxL.getName().equals(langRemoveButton.getCode())){
                                break;
                            }
                        }
                        if(index!=-1) {
                            Memory.getInstance().getCurrCharacter().getLanguages().remove(index);
                            // Rebuilding the whole list after each removal keeps every remaining
                            // button's stored name in step with the character's list.
                            loadListLanguages(dialog);
                        }
                    }
                });

                langContainer.addView(langNameView);
                langContainer.addView(langRemoveButton);
                languagesListLayout.addView(langContainer);
                languagesListLayout.addView(separatorView);

                // with more than three languages the list gets a fixed height and scrolls
                if(Memory.getInstance().getCurrCharacter().getLanguages().size()>3){
                    LinearLayout.LayoutParams lSLP = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            Utility.dpToPixels(getContext(),170)
                    );
                    lSLP.setMargins(Utility.dpToPixels(getContext(),12),0,Utility.dpToPixels(getContext(),12),0);
                    langsScroll.setLayoutParams(lSLP);
                }else{
                    LinearLayout.LayoutParams lSLP = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    lSLP.setMargins(Utility.dpToPixels(getContext(),12),0,Utility.dpToPixels(getContext(),12),0);
                    langsScroll.setLayoutParams(lSLP);


                }

            }
            // Posting defers the scroll until the new rows have been laid out, so it reaches the
            // true bottom, where the last language sits.
            langsScroll.post(new Runnable() {
                public void run() {
                   langsScroll.fullScroll(View.FOCUS_DOWN);
                }
            });

        }
    }

}
