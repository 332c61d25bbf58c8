package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import customs.CustomTextView;
import datastructure.Memory;
import datastructure.Spell;
import datastructure.Translation;
import datastructure.Utility;

/**
 * Character sheet screen. It holds the static spell dialog, the five-page adapter and the fragment
 * used for each page.
 */
public class SheetActivity extends AppCompatActivity {

    /**
     * Opens the add/edit spell dialog. levSpell == -2 or posSpell == -1 means "add", and any other
     * pair selects the spell at posSpell in the list for levSpell. Results are written into the
     * current character in Memory, and the pager is refreshed.
     */
    public static void showAddSpellDialog(Context context, final int levSpell, final int posSpell) {
        Translation currT = Memory.getInstance().getCurrTranslationObject();
        boolean isNew = true;

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_add_spell);

        // A transparent window background lets the layout's own backgrounds show. The area behind
        // is dimmed to 80%.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);

        // Copying the current attributes first keeps the window's other settings and changes only
        // the size: full width, height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The font is loaded from assets on every call. If the asset is missing, createFromAsset
        // throws.
        Typeface font = Typeface.createFromAsset( context.getAssets(), "fonts/comfortaa_bold.ttf");

        TextView titleSpellsView = (TextView) dialog.findViewById(R.id.titleSpellsView);
        final TextInputLayout nameSpellLayout = (TextInputLayout) dialog.findViewById(R.id.nameSpellLayout);
        final TextInputLayout levelSpellLayout = (TextInputLayout) dialog.findViewById(R.id.levelSpellLayout);
        final TextInputLayout schoolSpellLayout = (TextInputLayout) dialog.findViewById(R.id.schoolSpellLayout);
        final TextInputLayout rangeSpellLayout = (TextInputLayout) dialog.findViewById(R.id.rangeSpellLayout);
        final TextInputLayout castTimeSpellLayout = (TextInputLayout) dialog.findViewById(R.id.castTimeSpellLayout);
        final TextInputLayout componentsSpellLayout = (TextInputLayout) dialog.findViewById(R.id.componentsSpellLayout);
        final TextInputLayout durationSpellLayout = (TextInputLayout) dialog.findViewById(R.id.durationSpellLayout);
        final TextInputLayout descriptionSpellLayout = (TextInputLayout) dialog.findViewById(R.id.descriptionSpellLayout);

        final AutoCompleteTextView nameSpellAutoComplete = (AutoCompleteTextView) dialog.findViewById(R.id.nameSpellAutoComplete);
        final EditText levelSpellText= (EditText) dialog.findViewById(R.id.levelSpellText);
        final EditText schoolSpellText = (EditText) dialog.findViewById(R.id.schoolSpellText);
        final EditText rangeSpellText = (EditText) dialog.findViewById(R.id.rangeSpellText);
        final EditText castTimeSpellText = (EditText) dialog.findViewById(R.id.castTimeSpellText);
        final EditText componentsSpellText = (EditText) dialog.findViewById(R.id.componentsSpellText);
        final EditText durationSpellText = (EditText) dialog.findViewById(R.id.durationSpellText);
        final EditText descriptionSpellText = (EditText) dialog.findViewById(R.id.descriptionSpellText);
        final Button removeSpellButton = (Button) dialog.findViewById(R.id.removeSpellButton);
        final Button addUpdateSpellButton = (Button) dialog.findViewById(R.id.addUpdateSpellButton);

        // Suggestions come from the spell list of the current translation, so they follow the
        // chosen language. They are set once and do not change while the dialog is open.
        String[] SPELLS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getSpellsArray();

        // The adapter writes each name into idSpinnerText inside autocomplete_item.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(dialog.getContext(), R.layout.autocomplete_item, R.id.idSpinnerText, SPELLS);
        nameSpellAutoComplete.setAdapter(adapter);

        titleSpellsView.setTypeface(font);
        nameSpellLayout.setTypeface(font);
        levelSpellLayout.setTypeface(font);
        schoolSpellLayout.setTypeface(font);
        castTimeSpellLayout.setTypeface(font);
        componentsSpellLayout.setTypeface(font);
        descriptionSpellLayout.setTypeface(font);

        nameSpellAutoComplete.setTypeface(font);
        levelSpellText.setTypeface(font);
        schoolSpellText.setTypeface(font);
        castTimeSpellText.setTypeface(font);
        componentsSpellText.setTypeface(font);
        descriptionSpellText.setTypeface(font);

        removeSpellButton.setTypeface(font);
        addUpdateSpellButton.setTypeface(font);

        rangeSpellLayout.setTypeface(font);
        rangeSpellText.setTypeface(font);
        durationSpellLayout.setTypeface(font);
        durationSpellText.setTypeface(font);

        titleSpellsView.setText(currT.getSPELL());
        nameSpellLayout.setHint(currT.getNAME());
        levelSpellLayout.setHint(currT.getLEVEL());
        schoolSpellLayout.setHint(currT.getSCHOOL());
        castTimeSpellLayout.setHint(currT.getCASTING_TIME());
        rangeSpellLayout.setHint(currT.getRANGE());
        componentsSpellLayout.setHint(currT.getCOMPONENTS());
        durationSpellLayout.setHint(currT.getDURATION());
        descriptionSpellLayout.setHint(currT.getDESCRIPTION());

        // An existing spell is being edited: fill in its values and lock the detail fields
        if(levSpell != -2 && posSpell != -1){
            Spell auxS = (Spell) Memory.getInstance().getCurrCharacter().getSpells(levSpell).get(posSpell);
            // getName().toString() needs a non-null name. The other fields go through "" + value,
            // which turns a null into the text "null" rather than throwing.
            nameSpellAutoComplete.setText(auxS.getName().toString());
            levelSpellText.setText("" + auxS.getLevel());
            schoolSpellText.setText("" + auxS.getSchool());
            castTimeSpellText.setText("" + auxS.getCastingTime());
            rangeSpellText.setText("" + auxS.getRange());
            componentsSpellText.setText("" + auxS.getComponents());
            durationSpellText.setText("" + auxS.getDuration());
            descriptionSpellText.setText("" + auxS.getDescription());
            removeSpellButton.setVisibility(View.VISIBLE);
            addUpdateSpellButton.setBackgroundResource(R.drawable.azure_rounded_right);
            addUpdateSpellButton.setText(currT.getUPDATE());
            removeSpellButton.setText(currT.getREMOVE());
            isNew = false;

            // Detail fields of an existing spell are read-only: no key listener, no focus and no
            // cursor. setText still works on them, and the name field stays editable.
            levelSpellText.setKeyListener(null);
            levelSpellText.setFocusable(false);
            levelSpellText.setCursorVisible(false);
            schoolSpellText.setKeyListener(null);
            schoolSpellText.setFocusable(false);
            schoolSpellText.setCursorVisible(false);
            castTimeSpellText.setKeyListener(null);
            castTimeSpellText.setFocusable(false);
            castTimeSpellText.setCursorVisible(false);
            rangeSpellText.setKeyListener(null);
            rangeSpellText.setFocusable(false);
            rangeSpellText.setCursorVisible(false);
            componentsSpellText.setKeyListener(null);
            componentsSpellText.setFocusable(false);
            componentsSpellText.setCursorVisible(false);
            durationSpellText.setKeyListener(null);
            durationSpellText.setFocusable(false);
            durationSpellText.setCursorVisible(false);
            descriptionSpellText.setKeyListener(null);
            descriptionSpellText.setFocusable(false);
            descriptionSpellText.setCursorVisible(false);
        }else{
            addUpdateSpellButton.setText(currT.getADD());
            removeSpellButton.setVisibility(View.GONE);
            addUpdateSpellButton.setBackgroundResource(R.drawable.azure_alert_full);
        }



        // The click listener is an anonymous class, so it needs a final copy of isNew.
        final boolean finalIsNew = isNew;
        addUpdateSpellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty name is rejected. Whitespace-only names and empty detail
                // fields are saved as they are.
                if(nameSpellAutoComplete.getText().toString().equals("")){
                    Toast.makeText(dialog.getContext(), "Name Field cannot be empty!",
                            Toast.LENGTH_LONG).show();
                }else{
                    if(finalIsNew){
                        Spell auxSpell = new Spell();
                        // The id is worked out from the typed name only when a spell is added. The
                        // update branch never sets it again, so renaming a spell keeps its old id.
                        auxSpell.setId(Utility.getSpellIdByName(nameSpellAutoComplete.getText().toString()));
                        auxSpell.setName(nameSpellAutoComplete.getText().toString());
                        auxSpell.setLevel(levelSpellText.getText().toString());
                        auxSpell.setSchool(schoolSpellText.getText().toString());
                        auxSpell.setCastingTime(castTimeSpellText.getText().toString());
                        auxSpell.setRange(rangeSpellText.getText().toString());
                        auxSpell.setComponents(componentsSpellText.getText().toString());
                        auxSpell.setDuration(durationSpellText.getText().toString());
                        auxSpell.setDescription(descriptionSpellText.getText().toString());
                        // New spells go in through getSpells() with no level argument. Edits and
                        // removals address a spell by level and position.
                        Memory.getInstance().getCurrCharacter().getSpells().add(auxSpell);
                    }else{
                        Spell auxSpell = (Spell) Memory.getInstance().getCurrCharacter().getSpells().get(posSpell);
                        auxSpell.setName(nameSpellAutoComplete.getText().toString());
                        auxSpell.setLevel(levelSpellText.getText().toString());
                        auxSpell.setSchool(schoolSpellText.getText().toString());
                        auxSpell.setCastingTime(castTimeSpellText.getText().toString());
                        auxSpell.setRange(rangeSpellText.getText().toString());
                        auxSpell.setComponents(componentsSpellText.getText().toString());
                        auxSpell.setDuration(durationSpellText.getText().toString());
                        auxSpell.setDescription(descriptionSpellText.getText().toString());
                        Memory.getInstance().getCurrCharacter().getSpells(levSpell).set(posSpell, auxSpell);
                    }
                    // This refresh only works through getItemPosition in SectionsPagerAdapter,
                    // which rebuilds the fight, items and spells views. Without this call the
                    // sheet keeps showing the old spell list.
                    Memory.getInstance().vP.getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });

        removeSpellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remove button is visible only in edit mode, so levSpell and posSpell here
                // always point at an existing spell.
                Memory.getInstance().getCurrCharacter().removeSpell(levSpell, posSpell);
                Memory.getInstance().vP.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        nameSpellAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The selected spell name is the text of the last child of the item layout
                String valueInLang = "";
                // The clicked row is cast to ConstraintLayout and every child to CustomTextView,
                // so the autocomplete_item layout must keep that shape or these casts throw. Only
                // the last child's text is kept, because the loop overwrites it each time.
                ConstraintLayout cL = (ConstraintLayout) view;
                int childCount = cL.getChildCount();
                for (int k = 0; k < childCount; ++k) {
                    View v = cL.getChildAt(k);
                    CustomTextView cTv = (CustomTextView) v;
                    valueInLang = cTv.getText().toString();
                }
                Spell selectedSpell = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).findSpell(valueInLang);
                // With no matching spell the fields keep what they held, but they are still locked
                // below. The user can then edit only the name.
                if(selectedSpell != null){
                    levelSpellText.setText(selectedSpell.getLevel());
                    schoolSpellText.setText(selectedSpell.getSchool());
                    castTimeSpellText.setText(selectedSpell.getCastingTime());
                    rangeSpellText.setText(selectedSpell.getRange());
                    componentsSpellText.setText(selectedSpell.getComponents());
                    durationSpellText.setText(selectedSpell.getDuration());
                    descriptionSpellText.setText(selectedSpell.getDescription());
                }

                // The detail fields are never unlocked again while this dialog is open. Picking a
                // suggestion fixes them to the matching spell's data.
                levelSpellText.setKeyListener(null);
                levelSpellText.setFocusable(false);
                levelSpellText.setCursorVisible(false);
                schoolSpellText.setKeyListener(null);
                schoolSpellText.setFocusable(false);
                schoolSpellText.setCursorVisible(false);
                castTimeSpellText.setKeyListener(null);
                castTimeSpellText.setFocusable(false);
                castTimeSpellText.setCursorVisible(false);
                rangeSpellText.setKeyListener(null);
                rangeSpellText.setFocusable(false);
                rangeSpellText.setCursorVisible(false);
                componentsSpellText.setKeyListener(null);
                componentsSpellText.setFocusable(false);
                componentsSpellText.setCursorVisible(false);
                durationSpellText.setKeyListener(null);
                durationSpellText.setFocusable(false);
                durationSpellText.setCursorVisible(false);
                descriptionSpellText.setKeyListener(null);
                descriptionSpellText.setFocusable(false);
                descriptionSpellText.setCursorVisible(false);

            }
        });

        dialog.show();
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages get section numbers 1 to 5, matching getCount.
            return PlaceholderFragment.newInstance(position + 1);
        }

        // Rebuilds the fight, items and spells views before reporting the position
        @Override
        public int getItemPosition(Object object) {
            PlaceholderFragment f = (PlaceholderFragment) object;
            if (f != null) {
                Typeface tf = Typeface.createFromAsset( f.getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

                // Each group runs create, font, listener, init and translations in that order,
                // against the root view stored in Memory.
                f.createFight(Memory.getInstance().fightRootView);
                f.setFontFight(tf);
                f.setListenerFight(f);
                f.initFight(Memory.getInstance().fightRootView);
                f.setTranslationsFight();

                f.createItems(Memory.getInstance().itemRootView);
                f.setFontItems(tf);
                f.setListenerItems(f);
                f.initItems(Memory.getInstance().itemRootView);
                f.setTranslationsItems();

                f.createSpells(Memory.getInstance().spellRootView);
                f.setFontSpells(tf);
                f.setListenerSpells(f);
                f.initSpells(Memory.getInstance().spellRootView);
                f.setTranslationsSpells();
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    /**
     * Static with a no-argument constructor, so the framework can recreate the fragment without an
     * outer activity instance. It also acts as the click listener passed to the setListener calls.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener{
        private static final String ARG_SECTION_NUMBER = "section_number";

        TextInputLayout ageLayout;
        EditText ageText;
        TextInputLayout alignmentLayout;
        Spinner alignmentSpinner;
        TextView alignmentView;
        Button armorClassButton;
        RelativeLayout armorClassLayout;
        TextView armorClassView;
        TextView armorsEmptyView;
        LinearLayout armorsLayout;
        TextView armorsView;
        TextInputLayout backgroundLayout;
        AutoCompleteTextView backgroundText;
        TextInputLayout backstoryLayout;
        EditText backstoryText;
        TextInputLayout bondLayout;
        EditText bondText;
        Button chaButton;
        Button chaModButton;
        Button chaRibbonButton;
        TextInputLayout characterNameLayout;
        EditText characterNameText;
        ImageButton coinsImageButton;
        Button companionButton;
        Button conButton;
        Button conModButton;
        Button conRibbonButton;
        Button conditionButton;
        ImageView dangerWeightView;
        ImageButton deadImageButton;
        Button deleteCharacterButton;
        Button dexButton;
        Button dexModButton;
        Button dexRibbonButton;
        ProgressBar exPointsBar;
        TextView exPointsView;
        TextInputLayout eyesLayout;
        EditText eyesText;
        TextView featsEmptyView;
        LinearLayout featsLayout;
        TextView featsView;
        TextInputLayout flawsLayout;
        EditText flawsText;
        TextInputLayout hairLayout;
        EditText hairText;
        TextInputLayout heightLayout;
        EditText heightText;
        ProgressBar hitPointsBar;
        TextView hitPointsView;
        TextInputLayout idealsLayout;
        EditText idealsText;
        Button initiativeButton;
        RelativeLayout initiativeLayout;
        TextView initiativeView;
        Button inspirationButton;
        RelativeLayout inspirationLayout;
        TextView inspirationView;
        Button intButton;
        Button intModButton;
        Button intRibbonButton;
        Button languagesButton;
        TextView level0EmptyView;
        LinearLayout level0Layout;
        TextView level0View;
        TextView level1EmptyView;
        LinearLayout level1Layout;
        TextView level1View;
        TextView level2EmptyView;
        LinearLayout level2Layout;
        TextView level2View;
        TextView level3EmptyView;
        LinearLayout level3Layout;
        TextView level3View;
        TextView level4EmptyView;
        LinearLayout level4Layout;
        TextView level4View;
        TextView level5EmptyView;
        LinearLayout level5Layout;
        TextView level5View;
        TextView level6EmptyView;
        LinearLayout level6Layout;
        TextView level6View;
        TextView level7EmptyView;
        LinearLayout level7Layout;
        TextView level7View;
        TextView level8EmptyView;
        LinearLayout level8Layout;
        TextView level8View;
        TextView level9EmptyView;
        LinearLayout level9Layout;
        TextView level9View;
        Button levelButton;
        TextView munitionsEmptyView;
        LinearLayout munitionsLayout;
        TextView munitionsView;
        Button passiveWisdomButton;
        RelativeLayout passiveWisdomLayout;
        TextView passiveWisdomView;
        TextView possessionsEmptyView;
        LinearLayout possessionsLayout;
        TextView possessionsView;
        Button proficiencyButton;
        RelativeLayout proficiencyLayout;
        TextView proficiencyView;
        TextInputLayout raceLayout;
        AutoCompleteTextView raceTextView;
        ImageButton restImageButton;
        Button saveDcButton;
        RelativeLayout saveDcLayout;
        TextView saveDcView;
        TextInputLayout sexLayout;
        Spinner sexSpinner;
        TextView sexView;
        Button shareCharacterButton;
        TextInputLayout sizeLayout;
        Spinner sizeSpinner;
        TextView sizeView;
        TextView skillName01View;
        TextView skillName02View;
        TextView skillName03View;
        TextView skillName04View;
        TextView skillName05View;
        TextView skillName06View;
        TextView skillName07View;
        TextView skillName08View;
        TextView skillName09View;
        TextView skillName10View;
        TextView skillName11View;
        TextView skillName12View;
        TextView skillName13View;
        TextView skillName14View;
        TextView skillName15View;
        TextView skillName16View;
        TextView skillName17View;
        TextView skillName18View;
        TextView skillName19View;
        TextView skillName20View;
        TextView skillName21View;
        TextView skillName22View;
        TextView skillName23View;
        TextView skillName24View;
        ImageView skillSymbol01ImageView;
        ImageView skillSymbol02ImageView;
        ImageView skillSymbol03ImageView;
        ImageView skillSymbol04ImageView;
        ImageView skillSymbol05ImageView;
        ImageView skillSymbol06ImageView;
        ImageView skillSymbol07ImageView;
        ImageView skillSymbol08ImageView;
        ImageView skillSymbol09ImageView;
        ImageView skillSymbol10ImageView;
        ImageView skillSymbol11ImageView;
        ImageView skillSymbol12ImageView;
        ImageView skillSymbol13ImageView;
        ImageView skillSymbol14ImageView;
        ImageView skillSymbol15ImageView;
        ImageView skillSymbol16ImageView;
        ImageView skillSymbol17ImageView;
        ImageView skillSymbol18ImageView;
        ImageView skillSymbol19ImageView;
        ImageView skillSymbol20ImageView;
        ImageView skillSymbol21ImageView;
        ImageView skillSymbol22ImageView;
        ImageView skillSymbol23ImageView;
        ImageView skillSymbol24ImageView;
        TextView skillValue01View;
        TextView skillValue02View;
        TextView skillValue03View;
        TextView skillValue04View;
        TextView skillValue05View;
        TextView skillValue06View;
        TextView skillValue07View;
        TextView skillValue08View;
        TextView skillValue09View;
        TextView skillValue10View;
        TextView skillValue11View;
        TextView skillValue12View;
        TextView skillValue13View;
        TextView skillValue14View;
        TextView skillValue15View;
        TextView skillValue16View;
        TextView skillValue17View;
        TextView skillValue18View;
        TextView skillValue19View;
        TextView skillValue20View;
        TextView skillValue21View;
        TextView skillValue22View;
        TextView skillValue23View;
        TextView skillValue24View;
        TextInputLayout skinLayout;
        EditText skinText;
        RelativeLayout speedLayout;
        TextView speedView;
        Button spellBonusButton;
        RelativeLayout spellBonusLayout;
        TextView spellBonusView;
        ImageButton spellSlotImageButton;
        Button strButton;
        Button strModButton;
        Button strRibbonButton;
        TextInputLayout subraceLayout;
        AutoCompleteTextView subraceTextView;
        Button traitsButton;
        TextInputLayout traitsLayout;
        EditText traitsText;
        TextView weaponsEmptyView;
        LinearLayout weaponsLayout;
        TextView weaponsView;
        ImageButton weightImageButton;
        TextInputLayout weightLayout;
        EditText weightText;
        Button wisButton;
        Button wisModButton;
        Button wisRibbonButton;
        ImageButton workartImageButton;

        /**
         * The section number goes into the arguments Bundle, which the framework restores when it
         * recreates the fragment. A constructor field would be lost.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

    }

}
