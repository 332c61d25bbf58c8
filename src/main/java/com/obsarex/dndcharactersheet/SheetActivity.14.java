package com.obsarex.dndcharactersheet;

import android.app.Dialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import datastructure.Memory;
import datastructure.Translation;

public class SheetActivity extends AppCompatActivity {

    /**
     * Fragment hosting the save DC and spell bonus dialogs; both read and write the current
     * character held by the Memory singleton.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        TextView saveDcView;
        RelativeLayout spellBonusLayout;
        TextView spellBonusView;

        /**
         * Opens a full-width dialog to edit the save DC bonus, the proficiency value and the save
         * DC skill. Only the bonus buttons and the skill spinner write back to the character.
         */
        public void showSaveDcDialog() {

                Translation currT = Memory.getInstance().getCurrTranslationObject();

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.alert_save_dc);
                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                // Copying the current attributes first keeps every other window setting; only the
                // width and height are overridden.
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            TextView saveDcView = (TextView)dialog.findViewById(R.id.saveDcView);
            TextView dcSkillView = (TextView)dialog.findViewById(R.id.dcSkillView);
            TextInputLayout dcSkillLayout = (TextInputLayout)dialog.findViewById(R.id.dcSkillLayout);
            final Spinner dcSkillSpinner = (Spinner)dialog.findViewById(R.id.dcSkillSpinner);
            TextInputLayout proficiencyValueLayout = (TextInputLayout)dialog.findViewById(R.id.proficiencyValueLayout);
            final EditText proficiencyValueText = (EditText)dialog.findViewById(R.id.proficiencyValueText);
            ImageButton removeDcBonusButton = (ImageButton)dialog.findViewById(R.id.removeDcBonusButton);
            ImageButton addDcBonusButton = (ImageButton)dialog.findViewById(R.id.addDcBonusButton);
            TextInputLayout bonusDcLayout = (TextInputLayout)dialog.findViewById(R.id.bonusDcLayout);
            final EditText bonusDcText = (EditText)dialog.findViewById(R.id.bonusDcText);

            saveDcView.setTypeface(font);
            dcSkillView.setTypeface(font);
            dcSkillLayout.setTypeface(font);
            proficiencyValueLayout.setTypeface(font);
            proficiencyValueText.setTypeface(font);
            bonusDcLayout.setTypeface(font);
            bonusDcText.setTypeface(font);

            saveDcView.setText(currT.getSAVE_DC());
            dcSkillView.setText(currT.getSKILL());
            proficiencyValueLayout.setHint(currT.getPROFICIENCY());
            bonusDcLayout.setHint(currT.getBONUS());

            // The spinner position is stored as the save DC skill, so the order of this array must
            // match the stored skill indices.
            String[] SKILLS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getSkillsArray();
            ArrayAdapter<String> spinnerArrayAdapterSkill = new ArrayAdapter<String>(dialog.getContext(), R.layout.spinner_item, R.id.idSpinnerText, SKILLS);
            spinnerArrayAdapterSkill.setDropDownViewResource(R.layout.spinner_item_dropdown);
            dcSkillSpinner.setAdapter(spinnerArrayAdapterSkill);

            // The empty-string concatenation passes a String; setText with a bare int would be
            // read as a string resource id.
            bonusDcText.setText("" + Memory.getInstance().getCurrCharacter().getSaveDC());
            proficiencyValueText.setText("" + Memory.getInstance().getCurrCharacter().getProficiencyValue());
            dcSkillSpinner.setSelection(Memory.getInstance().getCurrCharacter().getSaveDCSkill());

            addDcBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is refreshed from the stored value rather than parsed, so it
                    // always shows what the character holds.
                    Memory.getInstance().getCurrCharacter().setSaveDC(Memory.getInstance().getCurrCharacter().getSaveDC() + 1);
                    bonusDcText.setText("" + Memory.getInstance().getCurrCharacter().getSaveDC());

                    // The spell page is rebuilt on every change, so it reflects the new DC while
                    // the dialog stays open.
                    initSpells(Memory.getInstance().spellRootView);
                }
            });

            removeDcBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Memory.getInstance().getCurrCharacter().setSaveDC(Memory.getInstance().getCurrCharacter().getSaveDC() - 1);
                    bonusDcText.setText("" + Memory.getInstance().getCurrCharacter().getSaveDC());

                    initSpells(Memory.getInstance().spellRootView);
                }
            });

            dcSkillSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    Memory.getInstance().getCurrCharacter().setSaveDCSkill(position);

                    initSpells(Memory.getInstance().spellRootView);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

                dialog.show();
            }

        /**
         * Opens a full-width dialog whose text field edits the character's spell bonus as the user
         * types.
         */
        public void showSpellBonusDialog() {

            Translation currT = Memory.getInstance().getCurrTranslationObject();

            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_spell_bonus);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            TextView spellBonusView = (TextView)dialog.findViewById(R.id.spellBonusView);
            final EditText spellBonusText = (EditText)dialog.findViewById(R.id.spellBonusText);
            TextInputLayout spellBonusLayout = (TextInputLayout)dialog.findViewById(R.id.spellBonusLayout);

            spellBonusView.setTypeface(font);
            spellBonusText.setTypeface(font);
            spellBonusLayout.setTypeface(font);

            spellBonusView.setText(currT.getSPELL_BONUS());
            spellBonusLayout.setHint(currT.getSPELL_BONUS());

            // The stored value is filled in before the watcher is attached, so the initial fill
            // does not write back or rebuild the spells.
            spellBonusText.setText("" + Memory.getInstance().getCurrCharacter().getSpellBonus());

            spellBonusText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // This runs on every edit; an empty field, a lone "-", non-digits or a number
                    // beyond int range all store 0, while the field keeps the typed text.
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellBonus(Integer.parseInt(spellBonusText.getText().toString()));
                    } catch (java.lang.Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellBonus(0);
                    }

                    initSpells(Memory.getInstance().spellRootView);

                }

            });

            dialog.show();

        }

    }


}
