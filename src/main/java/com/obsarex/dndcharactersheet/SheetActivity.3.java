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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import customs.CustomTextView;
import datastructure.Feat;
import datastructure.Item;
import datastructure.Memory;
import datastructure.Translation;
import datastructure.Utility;

/**
 * Static builders for the dialogs that add, edit or remove feats and items on the character held
 * by Memory. Each one edits that character's lists in place and then refreshes the pager adapter.
 */
public class SheetActivity extends AppCompatActivity {

    /**
     * Opens the feat dialog. It edits the feat at index posFeat only when idFeat is not -2 and
     * posFeat is not -1; any other pair opens an empty dialog that appends a new feat.
     */
    public static void showAddFeatDialog(Context context, final int idFeat, final int posFeat) {

        Translation currT = Memory.getInstance().getCurrTranslationObject();

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_add_feat);
        // The transparent window background lets the layout's own drawable show, and the 0.8 dim
        // darkens most of the screen behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount((float)0.8);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes keeps the window's other settings and changes only its
        // width and height.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf");

        final TextInputLayout nameFeatLayout = (TextInputLayout)dialog.findViewById(R.id.nameFeatLayout);

        final TextInputLayout noteFeatLayout = (TextInputLayout)dialog.findViewById(R.id.noteFeatLayout);

        final AutoCompleteTextView nameFeatAutoComplete = (AutoCompleteTextView)dialog.findViewById(R.id.nameFeatAutoComplete);

        final EditText noteFeatText = (EditText)dialog.findViewById(R.id.noteFeatText);
        final Button addUpdateFeatButton = (Button)dialog.findViewById(R.id.addUpdateFeatButton);
        final Button removeFeatButton = (Button)dialog.findViewById(R.id.removeFeatButton);

        final TextView titleFeatsView = (TextView)dialog.findViewById(R.id.titleFeatsView);

        final String[] FEATS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getFeatsArray();

        // Initialize
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getContext(), R.layout.autocomplete_item, R.id.idSpinnerText, FEATS);
        nameFeatAutoComplete.setAdapter(adapter);
        nameFeatLayout.setTypeface(font);
        noteFeatLayout.setTypeface(font);
        noteFeatText.setTypeface(font);
        nameFeatAutoComplete.setTypeface(font);
        addUpdateFeatButton.setTypeface(font);
        removeFeatButton.setTypeface(font);
        titleFeatsView.setTypeface(font);

        titleFeatsView.setText(currT.getFEATS());
        nameFeatLayout.setHint(currT.getNAME());
        noteFeatLayout.setHint(currT.getNOTE());

        boolean isNew = true;
        // posFeat must be a valid index into the current character's feats, otherwise get throws.
        if (idFeat != -2 && posFeat != -1) { // If both idFeat and posFeat are set, an existing feat is being UPDATED
            Feat auxF = Memory.getInstance().getCurrCharacter().getFeats().get(posFeat);
            nameFeatAutoComplete.setText(auxF.getName());
            noteFeatText.setText("" + auxF.getNote());
            addUpdateFeatButton.setText(currT.getUPDATE());
            removeFeatButton.setText(currT.getREMOVE());
            isNew = false;
            removeFeatButton.setVisibility(View.VISIBLE);
            addUpdateFeatButton.setBackgroundResource(R.drawable.azure_rounded_right);
            // In edit mode the note cannot be typed into; it keeps the text that was loaded.
            noteFeatText.setKeyListener(null);
            noteFeatText.setFocusable(false);
            noteFeatText.setCursorVisible(false);
        } else {
            addUpdateFeatButton.setText(currT.getADD());
            removeFeatButton.setVisibility(View.GONE);
            addUpdateFeatButton.setBackgroundResource(R.drawable.azure_alert_full);
        }

        // The anonymous listener below can only capture an effectively final variable, so isNew is
        // copied.
        final boolean finalIsNew = isNew;
        addUpdateFeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the name is required. An empty note is stored as "".
                if(nameFeatAutoComplete.getText().toString().equals("")){ // If 'name' is empty, show message
                    Toast.makeText(dialog.getContext(), "Fields 'name' cannot be empty!", Toast.LENGTH_LONG).show();
                } else {

                    if (finalIsNew) {
                        Feat auxFeat = new Feat();
                        // The id is looked up from the name text, which may be typed freely rather
                        // than picked from the suggestions.
                        auxFeat.setId(Utility.getFeatIdByName(nameFeatAutoComplete.getText().toString()));
                        auxFeat.setName(nameFeatAutoComplete.getText().toString());
                        auxFeat.setNote(noteFeatText.getText().toString());
                        Memory.getInstance().getCurrCharacter().getFeats().add(auxFeat);
                    } else {
                        Feat auxFeat = Memory.getInstance().getCurrCharacter().getFeats().get(posFeat);
                        auxFeat.setName(nameFeatAutoComplete.getText().toString());
                        auxFeat.setNote(noteFeatText.getText().toString());
                        // get returned the same object that was just changed, so set puts it back
                        // at the same index and the list order is kept.
                        Memory.getInstance().getCurrCharacter().getFeats().set(posFeat, auxFeat);
                    }
                    // The pager adapter is notified so the sheet pages redraw with the changed
                    // list.
                    Memory.getInstance().vP.getAdapter().notifyDataSetChanged();

                    dialog.dismiss();
                }
            }
        });

        removeFeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // remove(int) removes by index, and later feats each move down one place. This
                // button is only visible in edit mode, so posFeat is a real index here.
                Memory.getInstance().getCurrCharacter().getFeats().remove(posFeat);
                Memory.getInstance().vP.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        nameFeatAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Read the translated feat name from the text view inside the selected row
                String valueInLang = "";
                // The row is assumed to be a ConstraintLayout whose children are all
                // CustomTextView, otherwise the casts throw. When there are several children, the
                // text of the last one is kept.
                ConstraintLayout cL = (ConstraintLayout) view;
                for (int i = 0, count = cL.getChildCount(); i < count; ++i) {
                    View v = cL.getChildAt(i);
                    CustomTextView cTv = (CustomTextView)v;
                    valueInLang = cTv.getText().toString();
                }

                // The feat is looked up by its translated name. If none matches, the note is left
                // as it was.
                Feat selectedFeat = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).findFeat(valueInLang);
                if (selectedFeat != null) {
                    noteFeatText.setText("" + selectedFeat.getNote());
                }

                // The note is locked after any pick, even when no feat matched.
                noteFeatText.setKeyListener(null);
                noteFeatText.setFocusable(false);
                noteFeatText.setCursorVisible(false);
            }
        });

        dialog.show();
    }

    /**
     * Opens the item dialog. The same -2 / -1 rule as showAddFeatDialog picks between editing the
     * item at posItem and adding a new item.
     */
    public static void showAddItemDialog(Context context, final int idItem, final int posItem) {

        Translation currT = Memory.getInstance().getCurrTranslationObject();

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_add_possession);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount((float)0.8);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf");

        final TextInputLayout namePossessionLayout = (TextInputLayout)dialog.findViewById(R.id.namePossessionLayout);

        final TextInputLayout quantityPossessionLayout = (TextInputLayout) dialog.findViewById(R.id.quantityPossessionLayout);

        final TextInputLayout weightPossessionLayout = (TextInputLayout) dialog.findViewById(R.id.weightPossessionLayout);

        final TextInputLayout notePossessionLayout = (TextInputLayout) dialog.findViewById(R.id.notePossessionLayout);

        final AutoCompleteTextView namePossessionAutoComplete = (AutoCompleteTextView) dialog.findViewById(R.id.namePossessionAutoComplete);

        final EditText notePossessionText = (EditText)dialog.findViewById(R.id.notePossessionText);
        final EditText quantityPossessionText = (EditText)dialog.findViewById(R.id.quantityPossessionText);
        final EditText weightPossessionText = (EditText)dialog.findViewById(R.id.weightPossessionText);

        final Button addUpdatePossessionButton = (Button)dialog.findViewById(R.id.addUpdatePossessionButton);
        final Button removePossessionButton = (Button)dialog.findViewById(R.id.removePossessionButton);

        final TextView titleItemView = (TextView)dialog.findViewById(R.id.titleItemView);

        // With an empty suggestion list the name field never shows a dropdown, so it works as
        // plain text input.
        final String[] POSSESSIONS = {};

        // Initialize
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getContext(), android.R.layout.simple_dropdown_item_1line, POSSESSIONS);
        namePossessionAutoComplete.setAdapter(adapter);

        namePossessionLayout.setTypeface(font);
        namePossessionAutoComplete.setTypeface(font);
        quantityPossessionLayout.setTypeface(font);
        weightPossessionLayout.setTypeface(font);
        notePossessionLayout.setTypeface(font);
        notePossessionText.setTypeface(font);
        quantityPossessionText.setTypeface(font);
        weightPossessionText.setTypeface(font);
        addUpdatePossessionButton.setTypeface(font);
        removePossessionButton.setTypeface(font);
        titleItemView.setTypeface(font);

        titleItemView.setText(currT.getITEM());
        namePossessionLayout.setHint(currT.getNAME());
        quantityPossessionLayout.setHint(currT.getQUANTITY());
        weightPossessionLayout.setHint(currT.getWEIGHT());
        notePossessionLayout.setHint(currT.getNOTE());

        boolean isNew = true;
        if (idItem != -2 && posItem != -1) { // If both idItem and posItem are set, an existing item is being UPDATED
            Item auxI = Memory.getInstance().getCurrCharacter().getItems().get(posItem);
            namePossessionAutoComplete.setText(auxI.getName());
            // Quantity and weight are doubles, so a stored 3 is shown as "3.0".
            quantityPossessionText.setText("" + auxI.getQuantity());
            weightPossessionText.setText("" + auxI.getWeight());
            notePossessionText.setText(auxI.getNote());
            addUpdatePossessionButton.setText(currT.getUPDATE());
            removePossessionButton.setText(currT.getREMOVE());
            isNew = false;
            removePossessionButton.setVisibility(View.VISIBLE);
            addUpdatePossessionButton.setBackgroundResource(R.drawable.azure_rounded_right);
        } else {
            addUpdatePossessionButton.setText(currT.getADD());
            removePossessionButton.setVisibility(View.GONE);
            addUpdatePossessionButton.setBackgroundResource(R.drawable.azure_alert_full);
        }

        final boolean finalIsNew = isNew;
        addUpdatePossessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Name, quantity and weight are required; the note may be empty.
                if(namePossessionAutoComplete.getText().toString().equals("") || quantityPossessionText.getText().toString().equals("") || weightPossessionText.getText().toString().equals("")){ // If name, quantity or weight is empty, show message
                    // The literal 1 has the same value as Toast.LENGTH_LONG.
                    Toast.makeText(dialog.getContext(), "Fields 'name' cannot be empty!", 1).show();
                } else {

                    if (finalIsNew) {
                        Item auxItem = new Item();
                        auxItem.setId(Utility.getItemIdByName(namePossessionAutoComplete.getText().toString()));
                        auxItem.setName(namePossessionAutoComplete.getText().toString());
                        // Double.parseDouble accepts "2" or "2.5" but throws NumberFormatException
                        // on text it cannot parse, such as "2,5".
                        auxItem.setQuantity(Double.parseDouble(quantityPossessionText.getText().toString()));
                        auxItem.setWeight(Double.parseDouble(weightPossessionText.getText().toString()));
                        auxItem.setNote(notePossessionText.getText().toString());
                        Memory.getInstance().getCurrCharacter().getItems().add(auxItem);
                    } else {
                        Item auxItem = Memory.getInstance().getCurrCharacter().getItems().get(posItem);
                        auxItem.setName(namePossessionAutoComplete.getText().toString());
                        auxItem.setQuantity(Double.parseDouble(quantityPossessionText.getText().toString()));
                        auxItem.setWeight(Double.parseDouble(weightPossessionText.getText().toString()));
                        auxItem.setNote(notePossessionText.getText().toString());
                        Memory.getInstance().getCurrCharacter().getItems().set(posItem, auxItem);
                    }
                    Memory.getInstance().vP.getAdapter().notifyDataSetChanged();

                    dialog.dismiss();
                }
            }
        });

        removePossessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This removes by index, and later items each move down one place.
                Memory.getInstance().getCurrCharacter().getItems().remove(posItem);
                Memory.getInstance().vP.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        namePossessionAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Selecting a suggestion does nothing
            }
        });

        dialog.show();
    }
}
