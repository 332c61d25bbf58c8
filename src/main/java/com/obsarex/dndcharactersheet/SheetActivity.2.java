package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import customs.CustomTextView;
import datastructure.Armor;
import datastructure.Memory;
import datastructure.Munition;
import datastructure.Translation;
import datastructure.Utility;

/**
 * Holds static builders for the armor and munitions dialogs. Each one edits the current
 * character's lists in Memory directly and refreshes the shown pages when it closes.
 */
public class SheetActivity extends AppCompatActivity {

    public static void showAddArmorDialog(Context context, int idArmor, int posArmor)
    {
        final Translation currT = Memory.getInstance().getCurrTranslationObject();
        boolean isNew = true;
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_add_armor);
        // A transparent window background drops the default dialog frame, so only the layout's own
        // drawables show. The 0.8 dim darkens the screen behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copy the current attributes first so that only width and height change and the rest of
        // the window setup is kept.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf");

        final TextInputLayout nameArmorLayout = dialog.findViewById(R.id.nameArmorLayout);
        final TextInputLayout armorClassArmorLayout = dialog.findViewById(R.id.armorClassArmorLayout);
        final TextInputLayout weightArmorLayout = dialog.findViewById(R.id.weightArmorLayout);
        final TextInputLayout aSkillLayout = dialog.findViewById(R.id.aSkillLayout);
        final TextInputLayout aTypeLayout = dialog.findViewById(R.id.aTypeLayout);
        final TextInputLayout maxValueArmorLayout = dialog.findViewById(R.id.maxValueArmorLayout);
        TextView addSkillArmorView = dialog.findViewById(R.id.addSkillArmorView);
        final TextView aSkillView = dialog.findViewById(R.id.aSkillView);
        final TextView aTypeView = dialog.findViewById(R.id.aTypeView);
        final CheckBox wearitArmorBox = dialog.findViewById(R.id.wearitArmorBox);
        final AutoCompleteTextView nameArmorAutoComplete = dialog.findViewById(R.id.nameArmorAutoComplete);
        final EditText armorClassArmorText = dialog.findViewById(R.id.armorClassArmorText);
        final EditText weightArmorText = dialog.findViewById(R.id.weightArmorText);
        final EditText maxValueArmorText = dialog.findViewById(R.id.maxValueArmorText);
        final Button addUpdateArmorButton = dialog.findViewById(R.id.addUpdateArmorButton);
        final Button removeArmorButton = dialog.findViewById(R.id.removeArmorButton);
        TextView titleArmorView = dialog.findViewById(R.id.titleArmorView);
        final Spinner aSkillSpinner = dialog.findViewById(R.id.aSkillSpinner);
        final Spinner aTypeSpinner = dialog.findViewById(R.id.aTypeSpinner);

        //ARMORS AUTOCOMPLETE
        String[] ARMORS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getArmorsArray();
        ArrayAdapter<String> adapterArmors =
                new ArrayAdapter<>(dialog.getContext(), R.layout.autocomplete_item, R.id.idSpinnerText,
                        ARMORS);
        nameArmorAutoComplete.setAdapter(adapterArmors);

        //SKILLS SPINNER
        String[] SKILLS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getSkillsArray();
        ArrayAdapter<String> spinnerArrayAdapterSkill =
                new ArrayAdapter<>(dialog.getContext(), R.layout.spinner_item, R.id.idSpinnerText,
                                SKILLS);
        spinnerArrayAdapterSkill.setDropDownViewResource(R.layout.spinner_item_dropdown);
        aSkillSpinner.setAdapter(spinnerArrayAdapterSkill);

        //TYPES SPINNER
        String[] TYPES = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getTypesArray();
        ArrayAdapter<String> spinnerArrayAdapterType =
                new ArrayAdapter<>(dialog.getContext(), R.layout.spinner_item, R.id.idSpinnerText,
                        TYPES);
        spinnerArrayAdapterType.setDropDownViewResource(R.layout.spinner_item_dropdown);
        aTypeSpinner.setAdapter(spinnerArrayAdapterType);

        nameArmorLayout.setTypeface(font);
        nameArmorAutoComplete.setTypeface(font);
        armorClassArmorLayout.setTypeface(font);
        weightArmorLayout.setTypeface(font);
        addSkillArmorView.setTypeface(font);
        armorClassArmorText.setTypeface(font);
        weightArmorText.setTypeface(font);
        addUpdateArmorButton.setTypeface(font);
        removeArmorButton.setTypeface(font);
        aSkillLayout.setTypeface(font);
        aTypeLayout.setTypeface(font);
        maxValueArmorLayout.setTypeface(font);
        aSkillView.setTypeface(font);
        aTypeView.setTypeface(font);
        maxValueArmorText.setTypeface(font);
        wearitArmorBox.setTypeface(font);
        titleArmorView.setTypeface(font);

        titleArmorView.setText(currT.getARMORS_AND_SHIELD());
        nameArmorLayout.setHint(currT.getNAME());
        armorClassArmorLayout.setHint(currT.getARMOR_CLASS());
        weightArmorLayout.setHint(currT.getWEIGHT());
        addSkillArmorView.setText(currT.getADD_SKILL_TO_ARMOR_CLASS());
        aSkillView.setText(currT.getSKILL());
        maxValueArmorLayout.setHint(currT.getMAX_VALUE());
        aTypeView.setText(currT.getTYPE());
        wearitArmorBox.setText(currT.getWEAR_IT());

        // Add mode hides the remove button and gives the add button the full-width background.
        // Edit mode uses the right-rounded background beside the remove button.
        if (idArmor == -2 || posArmor == -1)
        {
            addUpdateArmorButton.setText(currT.getADD());
            removeArmorButton.setVisibility(View.GONE);
            addUpdateArmorButton.setBackgroundResource(R.drawable.azure_alert_full);
        }
        else
        {
            Armor auxA = Memory.getInstance().getCurrCharacter().getArmors().get(posArmor);

            nameArmorAutoComplete.setText(auxA.getName().toString());
            armorClassArmorText.setText("" + auxA.getArmorClass());
            weightArmorText.setText("" + auxA.getWeight());
            // The skill spinner has one extra leading entry, so stored skillId = position - 1. For
            // example, skillId 2 shows at position 3, and skillId -1 at position 0.
            aSkillSpinner.setSelection(auxA.getSkillId() + 1);
            aTypeSpinner.setSelection(auxA.getTypeId());
            // A max skill of 0 is shown as an empty field. On save, an empty field turns back into
            // 0 through the catch in the click handler.
            if (auxA.getMaxSkill() == 0)
                maxValueArmorText.setText("");
            else
                maxValueArmorText.setText("" + auxA.getMaxSkill());
            if (auxA.isWeared()) {
                wearitArmorBox.setChecked(true);
            }
            else
            {
                wearitArmorBox.setChecked(false);
            }
            isNew = false;
            removeArmorButton.setVisibility(View.VISIBLE);
            addUpdateArmorButton.setBackgroundResource(R.drawable.azure_rounded_right);
            addUpdateArmorButton.setText(currT.getUPDATE());
            removeArmorButton.setText(currT.getREMOVE());

            // When editing, the stats and both spinners are locked. Only the name and the worn
            // checkbox stay editable.
            armorClassArmorText.setKeyListener(null);
            armorClassArmorText.setFocusable(false);
            armorClassArmorText.setCursorVisible(false);

            weightArmorText.setKeyListener(null);
            weightArmorText.setFocusable(false);
            weightArmorText.setCursorVisible(false);

            maxValueArmorText.setKeyListener(null);
            maxValueArmorText.setFocusable(false);
            maxValueArmorText.setCursorVisible(false);

            aSkillSpinner.setEnabled(false);
            aTypeSpinner.setEnabled(false);
        }

        // The anonymous listener can only capture an effectively final local, so the flag is
        // copied once both branches have set it.
        final boolean finalIsNew = isNew;
        addUpdateArmorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, armor class and weight are required. Max value is optional and falls back
                // to 0. The toast text is a fixed string, not taken from the translation.
                if (!nameArmorAutoComplete.getText().toString().equals("") && !armorClassArmorText.getText().toString().equals("") && !weightArmorText.getText().toString().equals("")) {
                    if (finalIsNew) {
                        Armor auxArmor = new Armor();
                        // The armor id is looked up from the typed name, so a free-typed name may
                        // not match any known armor.
                        auxArmor.setId(Utility.getArmorIdByName(nameArmorAutoComplete.getText().toString()));
                        auxArmor.setName(nameArmorAutoComplete.getText().toString());
                        auxArmor.setArmorClass(Integer.parseInt(armorClassArmorText.getText().toString()));
                        auxArmor.setWeight(Double.parseDouble(weightArmorText.getText().toString()));
                        // Inverse of the +1 offset used when loading. Spinner position 0 is stored
                        // as skillId -1.
                        auxArmor.setSkillId(aSkillSpinner.getSelectedItemPosition() - 1);
                        auxArmor.setTypeId(aTypeSpinner.getSelectedItemPosition());
                        // parseInt throws on empty or non-numeric text. Any such failure stores 0,
                        // which means no max skill.
                        try {
                            auxArmor.setMaxSkill(Integer.parseInt(maxValueArmorText.getText().toString()));
                        } catch (Exception e) {
                            auxArmor.setMaxSkill(0);
                        }
                        if (wearitArmorBox.isChecked())
                            auxArmor.setWeared(true);
                        else
                            auxArmor.setWeared(false);

                        Memory.getInstance().getCurrCharacter().getArmors().add(auxArmor);
                    }
                    else
                    {
                        // This updates the existing list element in place. The set below puts the
                        // same object back at posArmor.
                        Armor auxArmor =  Memory.getInstance().getCurrCharacter().getArmors().get(posArmor);
                        auxArmor.setName(nameArmorAutoComplete.getText().toString());
                        auxArmor.setArmorClass(Integer.parseInt(armorClassArmorText.getText().toString()));
                        auxArmor.setWeight(Double.parseDouble(weightArmorText.getText().toString()));
                        auxArmor.setSkillId(aSkillSpinner.getSelectedItemPosition() - 1);
                        auxArmor.setTypeId(aTypeSpinner.getSelectedItemPosition());
                        try {
                            auxArmor.setMaxSkill(Integer.parseInt(maxValueArmorText.getText().toString()));
                        } catch (Exception e) {
                            auxArmor.setMaxSkill(0);
                        }
                        if (wearitArmorBox.isChecked())
                            auxArmor.setWeared(true);
                        else
                            auxArmor.setWeared(false);
                        Memory.getInstance().getCurrCharacter().getArmors().set(posArmor, auxArmor);
                    }
                    // Notify after the list change so views built from it redraw before the dialog
                    // closes.
                    Memory.getInstance().vP.getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                }
                else
                {
                    Toast.makeText(dialog.getContext(), "Fields cannot be empty!", Toast.LENGTH_LONG).show();
                }
            }
        });

        removeArmorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // posArmor is an int, so List.remove(int) removes by index, not by value. The
                // index is the one captured when the dialog was opened.
                Memory.getInstance().getCurrCharacter().getArmors().remove(posArmor);
                Memory.getInstance().vP.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        nameArmorAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the text of the row's child views, keeping the last one. This is the
                // displayed, translated name. It assumes the autocomplete_item root is a
                // ConstraintLayout whose children are all CustomTextView, otherwise the casts
                // throw.
                String valueInLang = "";
                ConstraintLayout cL = (ConstraintLayout) view;
                int childCount = cL.getChildCount();
                for(int k = 0; k < childCount; k++) {
                    View v = cL.getChildAt(k);
                    CustomTextView cTv = (CustomTextView) v;
                    valueInLang = cTv.getText().toString();
                }
                // The translated name is matched against the current translation's armor list.
                // When there is no match, the stat fields keep whatever they held.
                Armor selectedArmor = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).findArmor(valueInLang);
                if(selectedArmor != null)
                {
                    armorClassArmorText.setText("" + selectedArmor.getArmorClass());
                    weightArmorText.setText("" + selectedArmor.getWeight());
                    // Unlike the edit path, a max skill of 0 shows here as "0" instead of empty.
                    // Saving parses both to 0.
                    maxValueArmorText.setText("" + (selectedArmor.getMaxSkill()));
                    // Same +1 offset as when loading. The type spinner is not set from the
                    // selected armor.
                    aSkillSpinner.setSelection((selectedArmor.getSkillId() + 1));
                }
                // Picking any suggestion locks the stat fields and both spinners, even when no
                // matching armor was found.
                armorClassArmorText.setKeyListener(null);
                armorClassArmorText.setFocusable(false);
                armorClassArmorText.setCursorVisible(false);

                weightArmorText.setKeyListener(null);
                weightArmorText.setFocusable(false);
                weightArmorText.setCursorVisible(false);

                maxValueArmorText.setKeyListener(null);
                maxValueArmorText.setFocusable(false);
                maxValueArmorText.setCursorVisible(false);

                aSkillSpinner.setEnabled(false);
                aTypeSpinner.setEnabled(false);
            }
        });
        dialog.show();
    }

    /**
     * Opens the add/edit dialog for munitions. An idMunitions of -2 or a posMunitions of -1 means
     * new munitions. Otherwise posMunitions must be a valid index into the current character's
     * munitions list.
     */
    public static void showAddMunitionsDialog(Context context, int idMunitions, int posMunitions)
    {
        final Translation currT = Memory.getInstance().getCurrTranslationObject();
        boolean isNew = true;
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_add_munitions);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf");

        final TextInputLayout nameMunitionsLayout = dialog.findViewById(R.id.nameMunitionsLayout);
        final TextInputLayout quantityMunitionsLayout = dialog.findViewById(R.id.quantityMunitionsLayout);
        final TextInputLayout weightMunitionsLayout = dialog.findViewById(R.id.weightMunitionsLayout);
        final AutoCompleteTextView nameMunitionsAutoComplete = dialog.findViewById(R.id.nameMunitionsAutoComplete);
        final EditText quantityMunitionsText = dialog.findViewById(R.id.quantityMunitionsText);
        final EditText weightMunitionsText = dialog.findViewById(R.id.weightMunitionsText);
        final Button addUpdateMunitionsButton = dialog.findViewById(R.id.addUpdateMunitionsButton);
        final Button removeMunitionsButton = dialog.findViewById(R.id.removeMunitionsButton);
        TextView titleMunitionsView = dialog.findViewById(R.id.titleMunitionsView);

        //MUNITIONS AUTOCOMPLETE
        String[] MUNITIONS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getMunitionsArray();
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(dialog.getContext(), R.layout.autocomplete_item, R.id.idSpinnerText,
                        MUNITIONS);
        nameMunitionsAutoComplete.setAdapter(adapter);

        nameMunitionsAutoComplete.setTypeface(font);
        nameMunitionsLayout.setTypeface(font);
        quantityMunitionsLayout.setTypeface(font);
        weightMunitionsLayout.setTypeface(font);
        quantityMunitionsText.setTypeface(font);
        weightMunitionsText.setTypeface(font);
        addUpdateMunitionsButton.setTypeface(font);
        removeMunitionsButton.setTypeface(font);
        titleMunitionsView.setTypeface(font);

        titleMunitionsView.setText(currT.getMUNITIONS());
        nameMunitionsLayout.setHint(currT.getNAME());
        quantityMunitionsLayout.setHint(currT.getQUANTITY());
        weightMunitionsLayout.setHint(currT.getWEIGHT());

        if (idMunitions == -2 || posMunitions == -1)
        {
            addUpdateMunitionsButton.setText(currT.getADD());
            removeMunitionsButton.setVisibility(View.GONE);
            addUpdateMunitionsButton.setBackgroundResource(R.drawable.azure_alert_full);
        }
        else
        {
            // Throws if posMunitions is out of range for the current munitions list.
            Munition auxM = Memory.getInstance().getCurrCharacter().getMunitions().get(posMunitions);

            nameMunitionsAutoComplete.setText(auxM.getName());
            quantityMunitionsText.setText("" + auxM.getQuantity());
            weightMunitionsText.setText("" + auxM.getWeight());
            addUpdateMunitionsButton.setText(currT.getUPDATE());
            removeMunitionsButton.setText(currT.getREMOVE());
            isNew = false;
            removeMunitionsButton.setVisibility(View.VISIBLE);
            addUpdateMunitionsButton.setBackgroundResource(R.drawable.azure_rounded_right);
            // When editing, only weight is locked. Name and quantity stay editable.
            weightMunitionsText.setKeyListener(null);
            weightMunitionsText.setFocusable(false);
            weightMunitionsText.setCursorVisible(false);
        }

        final boolean finalIsNew = isNew;
        addUpdateMunitionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, quantity and weight are all required. Non-numeric quantity or weight text
                // makes the parse below throw.
                if (!nameMunitionsAutoComplete.getText().toString().equals("") && !quantityMunitionsText.getText().toString().equals("") && !weightMunitionsText.getText().toString().equals("")) {
                    if (finalIsNew) {
                        Munition auxMunition = new Munition();
                        // New munitions always get id -1. No lookup by name is done here, unlike
                        // armor.
                        auxMunition.setId(-1);
                        auxMunition.setName(nameMunitionsAutoComplete.getText().toString());
                        auxMunition.setQuantity(Integer.parseInt(quantityMunitionsText.getText().toString()));
                        auxMunition.setWeight(Double.parseDouble(weightMunitionsText.getText().toString()));

                        Memory.getInstance().getCurrCharacter().getMunitions().add(auxMunition);
                    }
                    else
                    {
                        // This updates the existing list element in place. The set below puts the
                        // same object back at posMunitions.
                        Munition auxMunition =  Memory.getInstance().getCurrCharacter().getMunitions().get(posMunitions);
                        auxMunition.setName(nameMunitionsAutoComplete.getText().toString());
                        auxMunition.setQuantity(Integer.parseInt(quantityMunitionsText.getText().toString()));
                        auxMunition.setWeight(Double.parseDouble(weightMunitionsText.getText().toString()));

                        Memory.getInstance().getCurrCharacter().getMunitions().set(posMunitions, auxMunition);
                    }
                    Memory.getInstance().vP.getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                }
                else
                {
                    Toast.makeText(dialog.getContext(), "Fields cannot be empty!", Toast.LENGTH_LONG).show();
                }
            }
        });

        removeMunitionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // posMunitions is an int, so this removes by index, not by value.
                Memory.getInstance().getCurrCharacter().getMunitions().remove(posMunitions);
                Memory.getInstance().vP.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        nameMunitionsAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same row-reading rule as the armor suggestions: the last CustomTextView child's
                // text is used as the translated name.
                String valueInLang = "";
                ConstraintLayout cL = (ConstraintLayout) view;
                int childCount = cL.getChildCount();
                for(int k = 0; k < childCount; k++) {
                    View v = cL.getChildAt(k);
                    CustomTextView cTv = (CustomTextView) v;
                    valueInLang = cTv.getText().toString();
                }
                Munition selectedMunition = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).findMunition(valueInLang);
                if(selectedMunition != null)
                {
                    // Only the weight is filled from a matched suggestion. Quantity is left as the
                    // user typed it.
                    weightMunitionsText.setText("" + selectedMunition.getWeight());
                }
                // Weight is locked after any suggestion pick, even when findMunition returned
                // null.
                weightMunitionsText.setKeyListener(null);
                weightMunitionsText.setFocusable(false);
                weightMunitionsText.setCursorVisible(false);
            }
        });
        dialog.show();
    }
}
