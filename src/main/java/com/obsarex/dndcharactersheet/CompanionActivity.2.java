package com.obsarex.dndcharactersheet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import datastructure.Memory;

/**
 * Activity for the companion sheet. Its pages are PlaceholderFragment instances chosen by section
 * number.
 */
public class CompanionActivity extends AppCompatActivity{


    /**
     * Fragment that shows one page of the companion sheet, chosen by its section number.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {
        //references to all needed view in the layoutGeneral
        /*TextInputLayout attributes */
        TextInputLayout companionNameLayout, creatureLayout, sizeLayout, alignmentLayout, weightLayout, typeLayout,
                armorClassLayout, initiativeLayout, currCarryingLayout, carryingCapacityLayout, noteLayout;
        /*EditText attributes */
        EditText companionNameText, creatureText, weightCompText, typeText, armorClassText, initiativeText,
                currCarryingText, carryingCapacityText, noteText;

        /*Button attributes */
        Button speedsButton, sensesButton, deleteCompanionButton;
        /*ImageButton attributes */
        ImageButton workartImageButton;
        /*TextView attributes */
        TextView sizeView, alignmentView, hitPointsView, itemsView, itemsEmptyView,
                actionsView, actionsEmptyView;
        /*Spinner attributes */
        Spinner sizeSpinner, alignmentSpinner;
        /*ProgressBar attributes */
        ProgressBar hitPointsBar;
        /*LinearLayout attributes */
        LinearLayout itemsLayout, actionsLayout;

        //references to all needed view in the layoutSkills
        /*Button attributes */
        Button strButton, wisButton,
                strModButton, wisModButton,
                strRibbonButton, wisRibbonButton;
        /**
         * Value views 01 to 24 match the dialog indices 0 to 23 used in onClick.
         */
        TextView skillValue01View, skillValue02View, skillValue03View, skillValue04View, skillValue05View, skillValue06View,
                skillValue07View, skillValue08View, skillValue09View, skillValue10View, skillValue11View, skillValue12View,
                skillValue13View, skillValue14View, skillValue15View, skillValue16View, skillValue17View, skillValue18View;
        TextView skillValue19View, skillValue20View, skillValue21View, skillValue22View, skillValue23View, skillValue24View;

        /*ImageView attributes */
        ImageView skillSymbol07ImageView, skillSymbol08ImageView, skillSymbol09ImageView, skillSymbol10ImageView, skillSymbol11ImageView, skillSymbol12ImageView,
                skillSymbol13ImageView, skillSymbol14ImageView, skillSymbol15ImageView, skillSymbol16ImageView, skillSymbol17ImageView, skillSymbol18ImageView;
        ImageView skillSymbol19ImageView, skillSymbol20ImageView, skillSymbol21ImageView, skillSymbol22ImageView, skillSymbol23ImageView, skillSymbol24ImageView;

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            // Arguments go in a Bundle because the framework re-creates fragments with the
            // no-argument constructor and restores only their arguments.
            Bundle args = new Bundle();
            // This key must match the one read in onCreateView, or every page falls through to the
            // 404 layout.
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView;
            // One typeface loaded from assets is shared by both pages' font setters.
            // createFromAsset throws if the file is absent from assets.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            // Pages are picked by the number stored under "section_number": 1 is the general page,
            // 2 the skills page, and any other value the fragment_404 layout. getArguments() is
            // read with no null check, so the fragment must be built through newInstance.
            if(getArguments().getInt("section_number") == 1) {
                rootView = inflater.inflate(R.layout.fragment_general_companion, container, false);
                // Looks up every view of the general page into the fields. This must run before
                // the font, init and listener steps, which use those fields without null checks.
                createGeneralCompanion(rootView);
                setFontGeneralCompanion(tf);
                initGeneralCompanion(rootView);
                setListenerGeneralCompanion(this);
                setTranslationsGeneralCompanion();
                // Stores this page's root view in the Memory singleton. It is overwritten each
                // time the framework recreates this page's view.
                Memory.getInstance().generalCompanionRootView = rootView;

                //ADS
                AdView mAdView = rootView.findViewById(R.id.adViewOne);
                // Each page builds its own request for the AdView in its own layout, adViewOne
                // here and adViewTwo on the skills page. A request is sent every time the view is
                // created.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

            } else if(getArguments().getInt("section_number") == 2){
                rootView = inflater.inflate(R.layout.fragment_skills_companion, container, false);
                // Looks up the skills-page views first, because the following init, font and
                // listener steps rely on those fields.
                createSkillsCompanion(rootView);
                initSkillsCompanion();
                initFontSkillsCompanion();
                setListenerSkillCompanion(this);
                setTranslationsSkillsCompanion();
                // Same as the general page: the skills root view replaces any earlier one held in
                // Memory.
                Memory.getInstance().skillsCompanionRootView = rootView;

                //ADS
                AdView mAdView = rootView.findViewById(R.id.adViewTwo);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

            } else {
                // The fallback page gets no view lookups, fonts, listeners or ad, so none of this
                // fragment's fields are set for it.
                rootView = inflater.inflate(R.layout.fragment_404, container, false);
            }

            return rootView;
        }

        @Override
        public void onClick(View v) {
            Memory.getInstance().getCurrTranslationObject();

            // The name view and the value view of a skill row open the same dialog with a
            // zero-based index, so skillName01View and skillValue01View both give 0 and row 24
            // gives 23. Ids not listed here are ignored.
            switch (v.getId()){
                //ABILITY FIELDS
                case R.id.skillName01View:
                case R.id.skillValue01View:
                    showAbilityCompanionDialog(0);
                    break;
                case R.id.skillName02View:
                case R.id.skillValue02View:
                    showAbilityCompanionDialog(1);
                    break;
                case R.id.skillName03View:
                case R.id.skillValue03View:
                    showAbilityCompanionDialog(2);
                    break;
                case R.id.skillName04View:
                case R.id.skillValue04View:
                    showAbilityCompanionDialog(3);
                    break;
                case R.id.skillName05View:
                case R.id.skillValue05View:
                    showAbilityCompanionDialog(4);
                    break;
                case R.id.skillName06View:
                case R.id.skillValue06View:
                    showAbilityCompanionDialog(5);
                    break;
                case R.id.skillName07View:
                case R.id.skillValue07View:
                    showAbilityCompanionDialog(6);
                    break;
                case R.id.skillName08View:
                case R.id.skillValue08View:
                    showAbilityCompanionDialog(7);
                    break;
                case R.id.skillName09View:
                case R.id.skillValue09View:
                    showAbilityCompanionDialog(8);
                    break;
                case R.id.skillName10View:
                case R.id.skillValue10View:
                    showAbilityCompanionDialog(9);
                    break;
                case R.id.skillName11View:
                case R.id.skillValue11View:
                    showAbilityCompanionDialog(10);
                    break;
                case R.id.skillName12View:
                case R.id.skillValue12View:
                    showAbilityCompanionDialog(11);
                    break;
                case R.id.skillName13View:
                case R.id.skillValue13View:
                    showAbilityCompanionDialog(12);
                    break;
                case R.id.skillName14View:
                case R.id.skillValue14View:
                    showAbilityCompanionDialog(13);
                    break;
                case R.id.skillName15View:
                case R.id.skillValue15View:
                    showAbilityCompanionDialog(14);
                    break;
                case R.id.skillName16View:
                case R.id.skillValue16View:
                    showAbilityCompanionDialog(15);
                    break;
                case R.id.skillName17View:
                case R.id.skillValue17View:
                    showAbilityCompanionDialog(16);
                    break;
                case R.id.skillName18View:
                case R.id.skillValue18View:
                    showAbilityCompanionDialog(17);
                    break;
                case R.id.skillName19View:
                case R.id.skillValue19View:
                    showAbilityCompanionDialog(18);
                    break;
                case R.id.skillName20View:
                case R.id.skillValue20View:
                    showAbilityCompanionDialog(19);
                    break;
                case R.id.skillName21View:
                case R.id.skillValue21View:
                    showAbilityCompanionDialog(20);
                    break;
                case R.id.skillName22View:
                case R.id.skillValue22View:
                    showAbilityCompanionDialog(21);
                    break;
                case R.id.skillName23View:
                case R.id.skillValue23View:
                    showAbilityCompanionDialog(22);
                    break;
                case R.id.skillName24View:
                case R.id.skillValue24View:
                    showAbilityCompanionDialog(23);
                    break;

                //OTHER FIELDS
                case R.id.proficiencyButton:
                case R.id.proficiencyView:
                    showOtherCompanionDialog(1);
                    break;
                case R.id.passiveWisdomButton:
                case R.id.passiveWisdomView:
                    showOtherCompanionDialog(0);
                    break;
                // Ribbon, score and modifier buttons of one ability share an index: str 0, dex 1,
                // con 2, int 3, wis 4, cha 5.
                case R.id.strRibbonButton:
                case R.id.strButton:
                case R.id.strModButton:
                    showSkillCompanionDialog(0);
                    break;
                case R.id.dexRibbonButton:
                case R.id.dexButton:
                case R.id.dexModButton:
                    showSkillCompanionDialog(1);
                    break;
                case R.id.conRibbonButton:
                case R.id.conButton:
                case R.id.conModButton:
                    showSkillCompanionDialog(2);
                    break;
                case R.id.intRibbonButton:
                case R.id.intButton:
                case R.id.intModButton:
                    showSkillCompanionDialog(3);
                    break;
                case R.id.wisRibbonButton:
                case R.id.wisButton:
                case R.id.wisModButton:
                    showSkillCompanionDialog(4);
                    break;
                case R.id.chaRibbonButton:
                case R.id.chaButton:
                case R.id.chaModButton:
                    showSkillCompanionDialog(5);
                    break;

                //CLICK ON ADDITIONAL AREAS
                case R.id.hitPointsView:
                case R.id.hitPointsBar:
                    showHitPointsCompanionDialog();
                    break;
            }
        }


        //INITIALIZATIONS
        public void createGeneralCompanion(View rootView) {
            // Every id below must exist in fragment_general_companion. A missing id leaves its
            // field null and makes the font step fail.
            Memory.getInstance().getCurrTranslationObject();
            /*TextInputLayout attributes */
            companionNameLayout = rootView.findViewById(R.id.companionNameLayout);
            creatureLayout = rootView.findViewById(R.id.creatureLayout);
            sizeLayout = rootView.findViewById(R.id.sizeLayout);
            alignmentLayout = rootView.findViewById(R.id.alignmentLayout);
            weightLayout = rootView.findViewById(R.id.weightLayout);
            typeLayout = rootView.findViewById(R.id.typeLayout);
            armorClassLayout = rootView.findViewById(R.id.armorClassLayout);
            initiativeLayout = rootView.findViewById(R.id.initiativeLayout);
            currCarryingLayout = rootView.findViewById(R.id.currCarryingLayout);
            carryingCapacityLayout = rootView.findViewById(R.id.carryingCapacityLayout);
            noteLayout = rootView.findViewById(R.id.noteLayout);
            /*EditText attributes */
            companionNameText = rootView.findViewById(R.id.companionNameText);
            creatureText = rootView.findViewById(R.id.creatureText);
            weightCompText = rootView.findViewById(R.id.weightCompText);
            typeText = rootView.findViewById(R.id.typeText);
            armorClassText = rootView.findViewById(R.id.armorClassText);
            initiativeText = rootView.findViewById(R.id.initiativeText);
            currCarryingText = rootView.findViewById(R.id.currCarryingText);
            carryingCapacityText = rootView.findViewById(R.id.carryingCapacityText);
            noteText = rootView.findViewById(R.id.noteText);
            /*ImageButton attributes */
            workartImageButton = rootView.findViewById(R.id.workartImageButton);
            /*Button attributes */
            speedsButton = rootView.findViewById(R.id.speedsButton);
            sensesButton = rootView.findViewById(R.id.sensesButton);
            deleteCompanionButton = rootView.findViewById(R.id.deleteCompanionButton);
            /*TextView attributes */
            sizeView = rootView.findViewById(R.id.sizeView);
            alignmentView = rootView.findViewById(R.id.alignmentView);
            hitPointsView = rootView.findViewById(R.id.hitPointsView);
            itemsView = rootView.findViewById(R.id.itemsView);
            itemsEmptyView = rootView.findViewById(R.id.itemsEmptyView);
            actionsView = rootView.findViewById(R.id.actionsView);
            actionsEmptyView = rootView.findViewById(R.id.actionsEmptyView);
            /*Spinner attributes */
            sizeSpinner = rootView.findViewById(R.id.sizeSpinner);
            alignmentSpinner = rootView.findViewById(R.id.alignmentSpinner);
            /*ProgressBar attributes */
            hitPointsBar = rootView.findViewById(R.id.hitPointsBar);
            /*LinearLayout attributes */
            itemsLayout = rootView.findViewById(R.id.itemsLayout);
            actionsLayout = rootView.findViewById(R.id.actionsLayout);
        }

        /**
         * Applies the shared typeface to every general-page field. createGeneralCompanion must
         * have run first, or these calls hit null fields.
         */
        public void setFontGeneralCompanion(Typeface tf) {
            /*TextInputLayout attributes */
            companionNameLayout.setTypeface(tf);
            creatureLayout.setTypeface(tf);
            sizeLayout.setTypeface(tf);
            alignmentLayout.setTypeface(tf);
            weightLayout.setTypeface(tf);
            typeLayout.setTypeface(tf);
            armorClassLayout.setTypeface(tf);
            initiativeLayout.setTypeface(tf);
            currCarryingLayout.setTypeface(tf);
            carryingCapacityLayout.setTypeface(tf);
            noteLayout.setTypeface(tf);
            /*EditText attributes */
            companionNameText.setTypeface(tf);
            creatureText.setTypeface(tf);
            weightCompText.setTypeface(tf);
            typeText.setTypeface(tf);
            armorClassText.setTypeface(tf);
            initiativeText.setTypeface(tf);
            currCarryingText.setTypeface(tf);
            carryingCapacityText.setTypeface(tf);
            noteText.setTypeface(tf);
            /*Button attributes */
            speedsButton.setTypeface(tf);
            sensesButton.setTypeface(tf);
            deleteCompanionButton.setTypeface(tf);
            /*TextView attributes */
            sizeView.setTypeface(tf);
            alignmentView.setTypeface(tf);
            hitPointsView.setTypeface(tf);
            itemsView.setTypeface(tf);
            itemsEmptyView.setTypeface(tf);
            actionsView.setTypeface(tf);
            actionsEmptyView.setTypeface(tf);
        }

    }
}
