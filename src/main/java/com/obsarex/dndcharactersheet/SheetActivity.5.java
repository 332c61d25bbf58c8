package com.obsarex.dndcharactersheet;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import customs.CustomTextWatcher;
import datastructure.Memory;
import datastructure.Translation;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SheetActivity extends AppCompatActivity {

    /**
     * One fragment class serves every sheet section. The int argument "section_number" picks the
     * layout and which create, font, listener, init and translation steps run, so the arguments
     * bundle must be set before the view is created.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        TextInputLayout characterNameLayout;
        TextInputLayout raceLayout;
        TextInputLayout subraceLayout;
        TextInputLayout alignmentLayout;
        TextInputLayout ageLayout;
        TextInputLayout sexLayout;
        TextInputLayout weightLayout;
        TextInputLayout heightLayout;
        TextInputLayout eyesLayout;
        TextInputLayout skinLayout;
        TextInputLayout hairLayout;
        TextInputLayout sizeLayout;
        TextInputLayout backgroundLayout;
        TextInputLayout backstoryLayout;
        TextInputLayout idealsLayout;
        TextInputLayout bondLayout;
        TextInputLayout flawsLayout;
        TextInputLayout traitsLayout;

        EditText characterNameText;
        AutoCompleteTextView raceTextView;
        AutoCompleteTextView subraceTextView;
        TextView alignmentView;
        EditText ageText;
        TextView sexView;
        EditText weightText;
        EditText heightText;
        EditText eyesText;
        EditText skinText;
        EditText hairText;
        Spinner sexSpinner;
        Spinner alignmentSpinner;
        Spinner sizeSpinner;
        TextView sizeView;
        AutoCompleteTextView backgroundText;
        EditText backstoryText;
        EditText idealsText;
        EditText bondText;
        EditText flawsText;
        EditText traitsText;

        Button levelButton;
        Button companionButton;
        Button conditionButton;
        Button traitsButton;
        Button languagesButton;
        Button deleteCharacterButton;
        Button shareCharacterButton;
        ImageButton workartImageButton;

        TextView exPointsView;
        ProgressBar exPointsBar;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Fallback view. A missing "section_number" reads as 0, and that, like any value
            // outside 1 to 5, leaves this fragment_sheet view in place.
            View rootView = inflater.inflate(R.layout.fragment_sheet, container, false);
            // Order matters in every branch. The create step must run first because the font,
            // listener and init steps dereference the view fields it assigns.
            if (getArguments().getInt("section_number") == 1) { //general
                rootView = inflater.inflate(R.layout.fragment_general, container, false);
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/comfortaa_bold.ttf");
                createGeneral(rootView);
                setFontGeneral(tf);
                // The text watchers and spinner listeners are attached before initGeneral runs
                // again on the next line. Every setText and setSelection there therefore reaches
                // them.
                setListenerGeneral(this);
                initGeneral();
                setTranslationsGeneral();

            } else if (getArguments().getInt("section_number") == 2) { //skills
                rootView = inflater.inflate(R.layout.fragment_skills, container, false);
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/comfortaa_bold.ttf");
                createSkill(rootView);
                setFontSkill(tf);
                setListenerSkill(this);
                initSkill();
                setTranslationsSkill();

            } else if (getArguments().getInt("section_number") == 3) { //fight
                rootView = inflater.inflate(R.layout.fragment_fight, container, false);
                // Kept on the Memory singleton. It is replaced each time this section's view is
                // inflated again.
                Memory.getInstance().fightRootView = rootView;
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/comfortaa_bold.ttf");
                createFight(rootView);
                setFontFight(tf);
                setListenerFight(this);
                initFight(rootView);
                setTranslationsFight();
                updateFightLayout();

            } else if (getArguments().getInt("section_number") == 4) { //items
                rootView = inflater.inflate(R.layout.fragment_items, container, false);
                // Kept on the Memory singleton. It is replaced each time this section's view is
                // inflated again.
                Memory.getInstance().itemRootView = rootView;
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/comfortaa_bold.ttf");
                createItems(rootView);
                setFontItems(tf);
                setListenerItems(this);
                initItems(rootView);
                setTranslationsItems();

            } else if (getArguments().getInt("section_number") == 5) { //spells
                rootView = inflater.inflate(R.layout.fragment_spells, container, false);
                // Kept on the Memory singleton. It is replaced each time this section's view is
                // inflated again.
                Memory.getInstance().spellRootView = rootView;
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/comfortaa_bold.ttf");
                createSpells(rootView);
                setFontSpells(tf);
                setListenerSpells(this);
                initSpells(rootView);
                setTranslationsSpells();
            }

            return rootView;
        }

        /**
         * Binds every view of the general section to a field. It has to run before setFontGeneral,
         * setListenerGeneral and initGeneral, which use these fields without null checks.
         */
        public void createGeneral(View rootView) {
            characterNameText = (EditText) rootView.findViewById(R.id.characterNameText);
            alignmentView = (TextView) rootView.findViewById(R.id.alignmentView);
            sizeView = (TextView) rootView.findViewById(R.id.sizeView);
            ageText = (EditText) rootView.findViewById(R.id.ageText);
            raceTextView = (AutoCompleteTextView) rootView.findViewById(R.id.raceTextView);
            subraceTextView = (AutoCompleteTextView) rootView.findViewById(R.id.subraceTextView);
            subraceLayout = (TextInputLayout) rootView.findViewById(R.id.subraceLayout);
            weightText = (EditText) rootView.findViewById(R.id.weightText);
            heightText = (EditText) rootView.findViewById(R.id.heightText);
            eyesText = (EditText) rootView.findViewById(R.id.eyesText);
            skinText = (EditText) rootView.findViewById(R.id.skinText);
            hairText = (EditText) rootView.findViewById(R.id.hairText);
            backgroundText = (AutoCompleteTextView) rootView.findViewById(R.id.backgroundText);
            backstoryText = (EditText) rootView.findViewById(R.id.backstoryText);
            idealsText = (EditText) rootView.findViewById(R.id.idealsText);
            bondText = (EditText) rootView.findViewById(R.id.bondText);
            flawsText = (EditText) rootView.findViewById(R.id.flawsText);
            traitsText = (EditText) rootView.findViewById(R.id.traitsText);

            characterNameLayout = (TextInputLayout) rootView.findViewById(R.id.characterNameLayout);
            raceLayout = (TextInputLayout) rootView.findViewById(R.id.raceLayout);
            alignmentLayout = (TextInputLayout) rootView.findViewById(R.id.alignmentLayout);
            ageLayout = (TextInputLayout) rootView.findViewById(R.id.ageLayout);
            sexLayout = (TextInputLayout) rootView.findViewById(R.id.sexLayout);
            sexView = (TextView) rootView.findViewById(R.id.sexView);
            sexSpinner = (Spinner) rootView.findViewById(R.id.sexSpinner);
            sizeSpinner = (Spinner) rootView.findViewById(R.id.sizeSpinner);
            alignmentSpinner = (Spinner) rootView.findViewById(R.id.alignmentSpinner);
            weightLayout = (TextInputLayout) rootView.findViewById(R.id.weightLayout);
            heightLayout = (TextInputLayout) rootView.findViewById(R.id.heightLayout);
            eyesLayout = (TextInputLayout) rootView.findViewById(R.id.eyesLayout);
            skinLayout = (TextInputLayout) rootView.findViewById(R.id.skinLayout);
            hairLayout = (TextInputLayout) rootView.findViewById(R.id.hairLayout);
            sizeLayout = (TextInputLayout) rootView.findViewById(R.id.sizeLayout);
            backgroundLayout = (TextInputLayout) rootView.findViewById(R.id.backgroundLayout);
            backstoryLayout = (TextInputLayout) rootView.findViewById(R.id.backstoryLayout);
            idealsLayout = (TextInputLayout) rootView.findViewById(R.id.idealsLayout);
            bondLayout = (TextInputLayout) rootView.findViewById(R.id.bondLayout);
            flawsLayout = (TextInputLayout) rootView.findViewById(R.id.flawsLayout);
            traitsLayout = (TextInputLayout) rootView.findViewById(R.id.traitsLayout);

            levelButton = (Button) rootView.findViewById(R.id.levelButton);
            companionButton = (Button) rootView.findViewById(R.id.companionButton);
            conditionButton = (Button) rootView.findViewById(R.id.conditionButton);
            workartImageButton = (ImageButton) rootView.findViewById(R.id.workartImageButton);
            traitsButton = (Button) rootView.findViewById(R.id.traitsButton);
            languagesButton = (Button) rootView.findViewById(R.id.languagesButton);
            deleteCharacterButton = (Button) rootView.findViewById(R.id.deleteCharacterButton);
            shareCharacterButton = (Button) rootView.findViewById(R.id.shareCharacterButton);

            exPointsView = (TextView) rootView.findViewById(R.id.exPointsView);
            exPointsBar = (ProgressBar) rootView.findViewById(R.id.exPointsBar);
        }

        /**
         * Applies the one Typeface to every label, input, hint layout and button of the general
         * section. For TextInputLayout this changes the floating hint's font.
         */
        public void setFontGeneral(Typeface tf) {
            characterNameText.setTypeface(tf);
            alignmentView.setTypeface(tf);
            sizeView.setTypeface(tf);
            ageText.setTypeface(tf);
            raceTextView.setTypeface(tf);
            subraceLayout.setTypeface(tf);
            subraceTextView.setTypeface(tf);
            weightText.setTypeface(tf);
            heightText.setTypeface(tf);
            eyesText.setTypeface(tf);
            skinText.setTypeface(tf);
            hairText.setTypeface(tf);
            backgroundText.setTypeface(tf);
            backstoryText.setTypeface(tf);
            idealsText.setTypeface(tf);
            bondText.setTypeface(tf);
            flawsText.setTypeface(tf);
            traitsText.setTypeface(tf);

            characterNameLayout.setTypeface(tf);
            raceLayout.setTypeface(tf);
            alignmentLayout.setTypeface(tf);
            ageLayout.setTypeface(tf);
            sexLayout.setTypeface(tf);
            sexView.setTypeface(tf);
            weightLayout.setTypeface(tf);
            heightLayout.setTypeface(tf);
            eyesLayout.setTypeface(tf);
            skinLayout.setTypeface(tf);
            hairLayout.setTypeface(tf);
            sizeLayout.setTypeface(tf);
            backgroundLayout.setTypeface(tf);
            backstoryLayout.setTypeface(tf);
            idealsLayout.setTypeface(tf);
            bondLayout.setTypeface(tf);
            flawsLayout.setTypeface(tf);
            traitsLayout.setTypeface(tf);

            levelButton.setTypeface(tf);
            companionButton.setTypeface(tf);
            conditionButton.setTypeface(tf);
            traitsButton.setTypeface(tf);
            languagesButton.setTypeface(tf);
            deleteCharacterButton.setTypeface(tf);
            shareCharacterButton.setTypeface(tf);

            exPointsView.setTypeface(tf);
        }

        /**
         * Only the free-text fields get a CustomTextWatcher. Sex, alignment and size go through
         * spinner listeners, and the buttons open dialogs.
         */
        public void setListenerGeneral(View.OnClickListener onClickListener) {
            characterNameText.addTextChangedListener(new CustomTextWatcher(characterNameText));
            ageText.addTextChangedListener(new CustomTextWatcher(ageText));
            raceTextView.addTextChangedListener(new CustomTextWatcher(raceTextView));
            subraceTextView.addTextChangedListener(new CustomTextWatcher(subraceTextView));
            weightText.addTextChangedListener(new CustomTextWatcher(weightText));
            heightText.addTextChangedListener(new CustomTextWatcher(heightText));
            eyesText.addTextChangedListener(new CustomTextWatcher(eyesText));
            skinText.addTextChangedListener(new CustomTextWatcher(skinText));
            hairText.addTextChangedListener(new CustomTextWatcher(hairText));
            backgroundText.addTextChangedListener(new CustomTextWatcher(backgroundText));
            backstoryText.addTextChangedListener(new CustomTextWatcher(backstoryText));
            idealsText.addTextChangedListener(new CustomTextWatcher(idealsText));
            bondText.addTextChangedListener(new CustomTextWatcher(bondText));
            flawsText.addTextChangedListener(new CustomTextWatcher(flawsText));
            traitsText.addTextChangedListener(new CustomTextWatcher(traitsText));
            // Fills the fields after the watchers are attached, so each setText here passes
            // through a watcher.
            initGeneral();

            deleteCharacterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog();
                }
            });

            shareCharacterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared file is "<character id>.json" in the app's internal files
                    // directory. Its name must match the id of the character in Memory at click
                    // time.
                    File pFile = new File(getContext().getFilesDir(), Memory.getInstance().getCurrCharacter().getId() + ".json");
                    // The authority string must equal the FileProvider authority declared for the
                    // app. getUriForFile throws IllegalArgumentException if the file lies outside
                    // the provider's configured paths.
                    Uri contentUri = FileProvider.getUriForFile(
                            getContext(),
                            "com.obsarex.dndcharactersheet",
                            pFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/json");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    startActivity(Intent.createChooser(shareIntent, "Share ..."));
                }
            });

            // The label and the progress bar open the same experience dialog.
            exPointsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exPointsDialog();
                }
            });

            exPointsBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exPointsDialog();
                }
            });

            levelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    levelsDialog();
                }
            });

            languagesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    languagesDialog();
                }
            });

            // The stored sex is the spinner position, not the text. Position n only means the same
            // thing in every translation if getSexArray keeps one order.
            sexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Also fires after setAdapter and setSelection once the spinner lays out. The
                    // stored value is then written back unchanged.
                    Memory.getInstance().getCurrCharacter().setSex(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The stored alignment is the list position. getAlignmentsArray must keep the same
            // order in every translation.
            alignmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Memory.getInstance().getCurrCharacter().setAlignment(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The stored size is the list position. getSizesArray must keep the same order in
            // every translation.
            sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Memory.getInstance().getCurrCharacter().setSize(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            workartImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getContext(), "Coming soon!", Toast.LENGTH_SHORT).show();
                }
            });

            conditionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    conditionDialog();
                }
            });

            traitsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    traitsDialog();
                }
            });

            companionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    companionDialog();
                }
            });
        }

        /**
         * Copies the current character from Memory into the views and builds the translated
         * spinner and autocomplete adapters. It is called twice while the general view is created.
         */
        public void initGeneral() {
            characterNameText.setText(Memory.getInstance().getCurrCharacter().getName());
            ageText.setText(Memory.getInstance().getCurrCharacter().getAge());
            raceTextView.setText(Memory.getInstance().getCurrCharacter().getRace());
            subraceTextView.setText(Memory.getInstance().getCurrCharacter().getSubRace());
            weightText.setText(Memory.getInstance().getCurrCharacter().getWeight());
            heightText.setText(Memory.getInstance().getCurrCharacter().getHeight());
            eyesText.setText(Memory.getInstance().getCurrCharacter().getEyes());
            skinText.setText(Memory.getInstance().getCurrCharacter().getSkin());
            hairText.setText(Memory.getInstance().getCurrCharacter().getHair());
            backgroundText.setText(Memory.getInstance().getCurrCharacter().getBackground());
            backstoryText.setText(Memory.getInstance().getCurrCharacter().getBackstory());
            idealsText.setText(Memory.getInstance().getCurrCharacter().getIdeals());
            bondText.setText(Memory.getInstance().getCurrCharacter().getBond());
            flawsText.setText(Memory.getInstance().getCurrCharacter().getFlaws());
            traitsText.setText(Memory.getInstance().getCurrCharacter().getPersonalityTraits());
            // Experience points are stored as a String. An empty or non-numeric value makes
            // parseInt throw NumberFormatException.
            int totExPoints = Integer.parseInt(Memory.getInstance().getCurrCharacter().getExperiencePoints());
            int totExPointsToNext = Memory.getInstance().getTotExPointsToNextLevel();
            // The 100.00 literal forces double arithmetic. In int math 100 / 300 would already be
            // 0. For example, 150 of 300 gives (100.0 / 300) * 150 = 50. The bar clamps values
            // above its max, and a total of 0 gives Infinity or NaN before the cast.
            exPointsBar.setProgress((int) ((100.00 / totExPointsToNext) * totExPoints));

            String[] sex = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getSexArray();
            // Wrapped in an ArrayList so the adapter's list can grow or shrink. An ArrayAdapter
            // built straight from an array is backed by a fixed-size list, where add and remove
            // throw.
            List<String> sexList = new ArrayList<>(Arrays.asList(sex));
            ArrayAdapter<String> spinnerArrayAdapterSex = new ArrayAdapter<String>(
                    getContext(), R.layout.spinner_item, R.id.idSpinnerText, sexList);
            spinnerArrayAdapterSex.setDropDownViewResource(R.layout.spinner_item_dropdown);
            sexSpinner.setAdapter(spinnerArrayAdapterSex);
            // The saved index must be within the translated array. setSelection with a position
            // past the last entry does not select it.
            sexSpinner.setSelection(Memory.getInstance().getCurrCharacter().getSex());

            String[] ALIGNMENTS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getAlignmentsArray();
            List<String> alignmentsList = new ArrayList<>(Arrays.asList(ALIGNMENTS));
            ArrayAdapter<String> spinnerArrayAdapterAlignments = new ArrayAdapter<String>(
                    getContext(), R.layout.spinner_item, R.id.idSpinnerText, alignmentsList);
            spinnerArrayAdapterAlignments.setDropDownViewResource(R.layout.spinner_item_dropdown);
            alignmentSpinner.setAdapter(spinnerArrayAdapterAlignments);
            alignmentSpinner.setSelection(Memory.getInstance().getCurrCharacter().getAlignment());

            // The autocomplete lists only suggest. The race, subrace and background fields still
            // keep whatever free text is typed.
            String[] RACES = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getRacesArray();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.autocomplete_item, R.id.idSpinnerText, RACES);
            raceTextView.setAdapter(adapter);

            String[] SUBRACES = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getSubRacesArray();
            ArrayAdapter<String> adapterS = new ArrayAdapter<String>(getContext(), R.layout.autocomplete_item, R.id.idSpinnerText, SUBRACES);
            subraceTextView.setAdapter(adapterS);

            String[] BACKGROUNDS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getBackgroundsArray();
            ArrayAdapter<String> adapterB = new ArrayAdapter<String>(getContext(), R.layout.autocomplete_item, R.id.idSpinnerText, BACKGROUNDS);
            backgroundText.setAdapter(adapterB);

            // Size is built like sex and alignment: a translated array, copied into a list, with
            // the saved position selected.
            String[] SIZES = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getSizesArray();
            List<String> sizesList = new ArrayList<>(Arrays.asList(SIZES));
            ArrayAdapter<String> spinnerArrayAdapterSizes = new ArrayAdapter<String>(
                    getContext(), R.layout.spinner_item, R.id.idSpinnerText, sizesList);
            spinnerArrayAdapterSizes.setDropDownViewResource(R.layout.spinner_item_dropdown);
            sizeSpinner.setAdapter(spinnerArrayAdapterSizes);
            sizeSpinner.setSelection(Memory.getInstance().getCurrCharacter().getSize());
        }

        /**
         * Sets only labels and hints from the active Translation. It runs after initGeneral and
         * does not touch the entered values.
         */
        public void setTranslationsGeneral() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            characterNameLayout.setHint(currT.getCHARACTERS_NAME());
            raceLayout.setHint(currT.getRACE());
            subraceLayout.setHint(currT.getSUBRACE());
            alignmentView.setText(currT.getALIGNMENT());
            exPointsView.setText(currT.getEXPERIENCE_POINTS());
            // The level shown is the size of the character's levels list, so 3 entries read as the
            // translated label followed by " 3".
            levelButton.setText(currT.getLEVEL() + " " + Memory.getInstance().getCurrCharacter().getLevels().size());
            companionButton.setText(currT.getCOMPANION_SHEET());
            conditionButton.setText(currT.getCONDITION());
            traitsButton.setText(currT.getTRAITS());
            languagesButton.setText(currT.getLANGUAGES());

            ageLayout.setHint(currT.getAGE());
            sexView.setText(currT.getSEX());
            weightLayout.setHint(currT.getWEIGHT());
            heightLayout.setHint(currT.getHEIGHT());
            eyesLayout.setHint(currT.getEYES());
            skinLayout.setHint(currT.getSKIN());
            hairLayout.setHint(currT.getHAIR());
            sizeView.setText(currT.getSIZE());

            backgroundLayout.setHint(currT.getBACKGROUND());
            backstoryLayout.setHint(currT.getCHARACTERS_BACKSTORY());
            idealsLayout.setHint(currT.getIDEALS());
            bondLayout.setHint(currT.getBOND());
            flawsLayout.setHint(currT.getFLAWS());
            traitsLayout.setHint(currT.getPERSONALITY_TRAITS());

            deleteCharacterButton.setText(currT.getDELETE_CHARACTER());
            shareCharacterButton.setText(currT.getSHARE_CHARACTER());
        }
    }
}
