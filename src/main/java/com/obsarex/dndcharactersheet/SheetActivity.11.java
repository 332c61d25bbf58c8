package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import datastructure.Dice;
import datastructure.Language;
import datastructure.Level;
import datastructure.Memory;
import datastructure.Translation;
import datastructure.Utility;

public class SheetActivity extends AppCompatActivity {

    /**
     * Fragment containing sheet.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        /**
         * These views are not set in this class's shown methods. They must be bound before
         * setTranslationsSpells or loadExPoints runs, because both dereference them.
         */
        ProgressBar exPointsBar;
        TextView saveDcView;
        TextView spellBonusView;
        TextView level0View;
        TextView level1View;
        TextView level2View;
        TextView level3View;
        TextView level4View;
        TextView level5View;
        TextView level6View;
        TextView level7View;
        TextView level8View;
        TextView level9View;
        TextView level0EmptyView;
        TextView level1EmptyView;
        TextView level2EmptyView;
        TextView level3EmptyView;
        TextView level4EmptyView;
        TextView level5EmptyView;
        TextView level6EmptyView;
        TextView level7EmptyView;
        TextView level8EmptyView;
        TextView level9EmptyView;

        /**
         * Applies the current translation to the spell section headings. Every spell level,
         * including level 0, shows the same empty-list text.
         */
        public void setTranslationsSpells(){
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            saveDcView.setText(currT.getSAVE_DC());
            spellBonusView.setText(currT.getSPELL_BONUS());
            level0View.setText(currT.getLEVEL_0_CANTRIPS());
            level1View.setText(currT.getLEVEL_1());
            level2View.setText(currT.getLEVEL_2());
            level3View.setText(currT.getLEVEL_3());
            level4View.setText(currT.getLEVEL_4());
            level5View.setText(currT.getLEVEL_5());
            level6View.setText(currT.getLEVEL_6());
            level7View.setText(currT.getLEVEL_7());
            level8View.setText(currT.getLEVEL_8());
            level9View.setText(currT.getLEVEL_9());
            level0EmptyView.setText(currT.getNO_SPELL_ADDED());
            level1EmptyView.setText(currT.getNO_SPELL_ADDED());
            level2EmptyView.setText(currT.getNO_SPELL_ADDED());
            level3EmptyView.setText(currT.getNO_SPELL_ADDED());
            level4EmptyView.setText(currT.getNO_SPELL_ADDED());
            level5EmptyView.setText(currT.getNO_SPELL_ADDED());
            level6EmptyView.setText(currT.getNO_SPELL_ADDED());
            level7EmptyView.setText(currT.getNO_SPELL_ADDED());
            level8EmptyView.setText(currT.getNO_SPELL_ADDED());
            level9EmptyView.setText(currT.getNO_SPELL_ADDED());
        }

        /**
         * Asks for confirmation before deleting the current character's sheet. Discard only closes
         * the dialog.
         */
        public void showConfirmDialog(){
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_confirm);
            // A transparent window background lets the layout's own background shape show instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // Copies the current window attributes first, so only width and height change. With
            // MATCH_PARENT width, the dialog spans the screen rather than wrapping its content.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // The font is loaded from assets again every time a dialog opens.
            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            //Get views
            final TextView confirmView = (TextView) dialog.findViewById(R.id.confirmView);
            final TextView msgView = (TextView) dialog.findViewById(R.id.msgView);
            final Button removeSheetButton = (Button) dialog.findViewById(R.id.removeSheetButton);
            final Button discardSheetButton = (Button) dialog.findViewById(R.id.discardSheetButton);

            confirmView.setTypeface(font);
            msgView.setTypeface(font);
            removeSheetButton.setTypeface(font);
            discardSheetButton.setTypeface(font);

            confirmView.setText(currT.getCONFIRM());
            msgView.setText(currT.getMSG_REMOVE());
            removeSheetButton.setText(currT.getREMOVE());
            discardSheetButton.setText(currT.getDISCARD());

            //Set button actions
            removeSheetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * Tracking
                     */
                    FirebaseAnalytics mFirebaseAnalytics;
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                    Bundle bundle = new Bundle();
                    // The event is logged before the file is removed, so it is recorded even if
                    // removal fails.
                    bundle.putString("DeleteSheet", "0.9b");
                    mFirebaseAnalytics.logEvent("DeleteSheet", bundle);

                    //Remove file from memory
                    Memory.getInstance().removeFile(v.getContext(), Memory.getInstance().getCurrCharacter().getId() + ".json");
                    // Swaps in a blank character for the current translation, so nothing held in
                    // memory still refers to the deleted sheet.
                    Memory.getInstance().setCurrCharacter(new datastructure.Character(Memory.getInstance().getCurrTranslation()));

                    // Goes back to MainActivity without dismissing this dialog or finishing the
                    // activity.
                    Intent myIntent = new Intent(v.getContext(), MainActivity.class);
                    startActivity(myIntent);
                }
            });
            discardSheetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Any exception from show is swallowed, and the dialog then simply does not appear.
            try {
                dialog.show();
            } catch (Exception e) {}
        }


        /**
         * Opens the experience dialog. Add and remove both change the current character's stored
         * experience by the typed amount.
         */
        public void exPointsDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_expoints);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // Needs setContentView to have run first, because it reads the total, to-next and
            // amount fields from this dialog.
            loadExPoints(dialog);

            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            //Get views
            final TextView exPointsTitleView = (TextView) dialog.findViewById(R.id.exPointsTitleView);
            final EditText totalExPointsText = (EditText) dialog.findViewById(R.id.totalExPointsText);
            final EditText tonextExPointsText = (EditText) dialog.findViewById(R.id.tonextExPointsText);
            final EditText pointsExPointsText = (EditText) dialog.findViewById(R.id.pointsExPointsText);
            final TextInputLayout totalExPointsLayout = (TextInputLayout) dialog.findViewById(R.id.totalExPointsLayout);
            final TextInputLayout tonextExPointsLayout = (TextInputLayout) dialog.findViewById(R.id.tonextExPointsLayout);
            final TextInputLayout pointsExPointsLayout = (TextInputLayout) dialog.findViewById(R.id.pointsExPointsLayout);
            final Button addPointsButton = (Button) dialog.findViewById(R.id.addPointsButton);
            final Button removePointsButton = (Button) dialog.findViewById(R.id.removePointsButton);

            //Set fonts
            exPointsTitleView.setTypeface(font);
            totalExPointsText.setTypeface(font);
            tonextExPointsText.setTypeface(font);
            pointsExPointsText.setTypeface(font);
            totalExPointsLayout.setTypeface(font);
            tonextExPointsLayout.setTypeface(font);
            pointsExPointsLayout.setTypeface(font);
            addPointsButton.setTypeface(font);
            removePointsButton.setTypeface(font);

            //Set translations
            exPointsTitleView.setText(currT.getEXPERIENCE_POINTS());
            totalExPointsLayout.setHint(currT.getTOTAL());
            tonextExPointsLayout.setHint(currT.getTO_NEXT_LEVEL());
            pointsExPointsLayout.setHint(currT.getPOINTS());
            removePointsButton.setText(currT.getREMOVE());
            addPointsButton.setText(currT.getADD());

            //Set button actions
            addPointsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field or a plain "0" is skipped. Any other text goes straight to
                    // parseInt, so it must be an integer string.
                    if (!pointsExPointsText.getText().toString().equals("0")
                            && !pointsExPointsText.getText().toString().isEmpty()) {
                        // Experience points are stored on the character as a decimal string. The
                        // value is parsed, changed and written back as a string.
                        int exPoints = Integer.parseInt(Memory.getInstance().getCurrCharacter().getExperiencePoints());
                        exPoints += Integer.parseInt(pointsExPointsText.getText().toString());
                        Memory.getInstance().getCurrCharacter().setExperiencePoints("" + exPoints);
                        // Reloading refreshes the total, the to-next value and the bar, and clears
                        // the amount field.
                        loadExPoints(dialog);
                    }
                }
            });
            removePointsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!pointsExPointsText.getText().toString().equals("0")
                            && !pointsExPointsText.getText().toString().isEmpty()) {
                        int exPoints = Integer.parseInt(Memory.getInstance().getCurrCharacter().getExperiencePoints());
                        // Nothing here bounds the result, so the stored total can drop below zero.
                        exPoints -= Integer.parseInt(pointsExPointsText.getText().toString());
                        Memory.getInstance().getCurrCharacter().setExperiencePoints("" + exPoints);
                        loadExPoints(dialog);
                    }
                }
            });
            dialog.show();
        }

        /**
         * Reads the experience total from the current character each time, so it reflects any
         * change made just before the call.
         */
        public void loadExPoints(Dialog d){
            final EditText totalExPointsText = (EditText) d.findViewById(R.id.totalExPointsText);
            final EditText tonextExPointsText = (EditText) d.findViewById(R.id.tonextExPointsText);
            final EditText pointsExPointsText = (EditText) d.findViewById(R.id.pointsExPointsText);

            totalExPointsText.setText(Memory.getInstance().getCurrCharacter().getExperiencePoints());
            // Resets the amount field to "0", which the add and remove handlers treat as no input.
            // Each change needs a fresh amount typed in.
            pointsExPointsText.setText("0");
            //Set experience progress
            int exPointsInt = Integer.parseInt(Memory.getInstance().getCurrCharacter().getExperiencePoints());
            int exPointsToNextInt = Memory.getInstance().getTotExPointsToNextLevel();
            tonextExPointsText.setText(exPointsToNextInt + "");
            // Fills the bar with the share of experience reached toward the next-level total,
            // truncated to an int. For example, 200 points with 300 to next gives 100 / 300 * 200
            // = 66.67, which shows as 66. The bar is the fragment's exPointsBar field, not a
            // dialog view.
            exPointsBar.setProgress((int) (100 / (double)exPointsToNextInt * (double)exPointsInt));
        }

        /**
         * Lists the character's levels and lets a new class be chosen. Picking a class leads to
         * the hit-dice dialog.
         */
        public void levelsDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_levels);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            //Get views
            loadListClasses(dialog);
            final TextInputLayout newClassLayout = (TextInputLayout) dialog.findViewById(R.id.newClassLayout);
            final ImageButton addClassButton = (ImageButton) dialog.findViewById(R.id.addClassButton);
            final TextView levelsListView = (TextView) dialog.findViewById(R.id.levelsListView);
            final AutoCompleteTextView newClassAutoComplete = (AutoCompleteTextView) dialog.findViewById(R.id.newClassAutoComplete);

            //Set fonts
            newClassLayout.setTypeface(font);
            newClassAutoComplete.setTypeface(font);
            levelsListView.setTypeface(font);

            //Set translations
            levelsListView.setText(currT.getLEVELS());
            newClassLayout.setHint(currT.getNEW_CLASS());

            // These class names only feed the autocomplete suggestions. They come from the
            // translation matching the current translation code.
            String[] CLASSES = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getClassesArray();


            ArrayAdapter<String> adapter = new ArrayAdapter<String>
                    (dialog.getContext(), R.layout.autocomplete_item, R.id.idSpinnerText, CLASSES);
            newClassAutoComplete.setAdapter(adapter);

            //Set button actions
            addClassButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty field blocks adding. Whitespace-only text still goes through.
                    if (!newClassAutoComplete.getText().toString().equals("")) {
                        // The levels dialog is closed before the hit-dice dialog opens. After a
                        // dice choice, a new levels dialog is built rather than this one being
                        // reused.
                        dialog.dismiss();
                        // Every level added here gets id 0. The class name is whatever was typed,
                        // so it need not be one of the suggested classes.
                        liveDiceDialog(0 ,newClassAutoComplete.getText().toString());
                    }
                }
            });
            dialog.show();
        }

        /**
         * Shows the hit-dice picker for a new level. The id and className are captured by every
         * dice button, and each button adds exactly one Level.
         */
        public void liveDiceDialog(final int id, final String className) {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_live_dice);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            //Get views
            final TextView liveDiceListView = (TextView) dialog.findViewById(R.id.liveDiceListView);
            final TextView chooseHitDiceView = (TextView) dialog.findViewById(R.id.chooseHitDiceView);
            final TextView d4DiceView = (TextView) dialog.findViewById(R.id.d4DiceView);
            final TextView d6DiceView = (TextView) dialog.findViewById(R.id.d6DiceView);
            final TextView d8DiceView = (TextView) dialog.findViewById(R.id.d8DiceView);
            final TextView d10DiceView = (TextView) dialog.findViewById(R.id.d10DiceView);
            final TextView d12DiceView = (TextView) dialog.findViewById(R.id.d12DiceView);
            final ImageButton d4Dice = (ImageButton) dialog.findViewById(R.id.d4Dice);
            final ImageButton d6Dice = (ImageButton) dialog.findViewById(R.id.d6Dice);
            final ImageButton d8Dice = (ImageButton) dialog.findViewById(R.id.d8Dice);
            final ImageButton d10Dice = (ImageButton) dialog.findViewById(R.id.d10Dice);
            final ImageButton d12Dice = (ImageButton) dialog.findViewById(R.id.d12Dice);

            //Set fonts
            liveDiceListView.setTypeface(font);
            chooseHitDiceView.setTypeface(font);
            d4DiceView.setTypeface(font);
            d6DiceView.setTypeface(font);
            d8DiceView.setTypeface(font);
            d10DiceView.setTypeface(font);
            d12DiceView.setTypeface(font);

            //Set translations
            liveDiceListView.setText(currT.getHIT_DICE());
            chooseHitDiceView.setText(currT.getCHOOSE_HIT_DICE());

            //Set button actions
            d4Dice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Level levCreated = new Level();
                    levCreated.setId(id);
                    levCreated.setClassName(className);
                    levCreated.setLiveDice(Dice.D4);
                    // Appends to the current character's level list. Nothing checks for an
                    // existing level with the same id or class.
                    Memory.getInstance().getCurrCharacter().getLevels().add(levCreated);
                    // Opens a fresh levels dialog so its list includes the new level, then closes
                    // this one.
                    levelsDialog();
                    dialog.dismiss();
                }
            });
            d6Dice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Level levCreated = new Level();
                    levCreated.setId(id);
                    levCreated.setClassName(className);
                    levCreated.setLiveDice(Dice.D6);
                    Memory.getInstance().getCurrCharacter().getLevels().add(levCreated);
                    levelsDialog();
                    dialog.dismiss();
                }
            });
            d8Dice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Level levCreated = new Level();
                    levCreated.setId(id);
                    levCreated.setClassName(className);
                    levCreated.setLiveDice(Dice.D8);
                    Memory.getInstance().getCurrCharacter().getLevels().add(levCreated);
                    levelsDialog();
                    dialog.dismiss();
                }
            });
            d10Dice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Level levCreated = new Level();
                    levCreated.setId(id);
                    levCreated.setClassName(className);
                    levCreated.setLiveDice(Dice.D10);
                    Memory.getInstance().getCurrCharacter().getLevels().add(levCreated);
                    levelsDialog();
                    dialog.dismiss();
                }
            });
            d12Dice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Level levCreated = new Level();
                    levCreated.setId(id);
                    levCreated.setClassName(className);
                    levCreated.setLiveDice(Dice.D12);
                    Memory.getInstance().getCurrCharacter().getLevels().add(levCreated);
                    levelsDialog();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * Lists the character's languages and lets new ones be added while the dialog stays open.
         */
        public void languagesDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_languages);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            //Get views
            loadListLanguages(dialog);
            final TextInputLayout newLanguageLayout = (TextInputLayout) dialog.findViewById(R.id.newLanguageLayout);
            final TextView languagesListView = (TextView) dialog.findViewById(R.id.languagesListView);
            final ImageButton addLanguageButton = (ImageButton) dialog.findViewById(R.id.addLanguageButton);
            final AutoCompleteTextView newLanguageAutoComplete = (AutoCompleteTextView) dialog.findViewById(R.id.newLanguageAutoComplete);

            //Set fonts
            newLanguageLayout.setTypeface(font);
            newLanguageAutoComplete.setTypeface(font);
            languagesListView.setTypeface(font);

            //Set translations
            languagesListView.setText(currT.getLANGUAGES());
            newLanguageLayout.setHint(currT.getNEW_LANGUAGES());

            // These language names only feed the autocomplete suggestions. Free text is also
            // accepted.
            String[] COUNTRIES = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getLanguagesArray();


            ArrayAdapter<String> adapter = new ArrayAdapter<String>
                    (dialog.getContext(), R.layout.autocomplete_item, R.id.idSpinnerText, COUNTRIES);
            newLanguageAutoComplete.setAdapter(adapter);

            //Set button actions
            addLanguageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!newLanguageAutoComplete.getText().toString().equals("")) {
                        Language langCreated = new Language();
                        // The id is looked up from the typed name. Duplicates are not checked, so
                        // the same language can be added more than once.
                        langCreated.setId(Utility.getLanguageIdByName(newLanguageAutoComplete.getText().toString()));
                        langCreated.setName(newLanguageAutoComplete.getText().toString());
                        Memory.getInstance().getCurrCharacter().getLanguages().add(langCreated);
                        // Unlike the levels flow, the dialog stays open. The field is cleared and
                        // the list is reloaded in place.
                        newLanguageAutoComplete.setText("");
                        loadListLanguages(dialog);
                    }
                }
            });
            dialog.show();
        }
    }//Fragment

}
