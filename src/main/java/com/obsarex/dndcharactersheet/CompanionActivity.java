package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import datastructure.Action;
import datastructure.Item;
import datastructure.JsonParser;
import datastructure.Memory;
import datastructure.Translation;
import datastructure.Utility;

public class CompanionActivity extends AppCompatActivity {
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    private CompanionActivity.SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companion);
        //set fullscreen mode.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new CompanionActivity.SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // With only two pages this keeps both fragments alive, so switching tabs does not destroy
        // either page.
        mViewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Together with the next line this keeps tabs and pages in sync both ways. Tabs are added
        // by hand below, so their order must match getItem: tab 0 is general, tab 1 is skills.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        //tab indicators
        //general
        View viewGeneralCompanion = getLayoutInflater().inflate(R.layout.tab_model, null);
        ImageView icon = (ImageView)viewGeneralCompanion.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.white_general);
        tabLayout.addTab(tabLayout.newTab().setCustomView(viewGeneralCompanion));

        //skills
        View viewSkillsCompanion = getLayoutInflater().inflate(R.layout.tab_model, null);
        icon = (ImageView)viewSkillsCompanion.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.white_skills);
        tabLayout.addTab(tabLayout.newTab().setCustomView(viewSkillsCompanion));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addLayoutDialog();
            }
        });

        // The static add and edit dialogs use this pager to refresh the pages, so it must be
        // stored before any of their buttons can be pressed.
        Memory.getInstance().vPCompanion = mViewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void addLayoutDialog() {
        // The translation is read once when the dialog opens, so its labels stay in the language
        // that was active at that moment.
        final Translation currT = Memory.getInstance().getCurrTranslationObject();
        final Dialog dialog = new Dialog(CompanionActivity.this);
        dialog.setContentView(R.layout.alert_companion_add_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The dialog's current attributes are copied so that only width and height change when
        // they are set back.
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/comfortaa_bold.ttf");

        TextView actionView = (TextView) dialog.findViewById(R.id.actionView);
        TextView itemView = (TextView) dialog.findViewById(R.id.itemView);
        ImageView actionImageView = (ImageView) dialog.findViewById(R.id.actionImageView);
        ImageView itemImageView = (ImageView) dialog.findViewById(R.id.itemImageView);

        actionView.setTypeface(font);
        itemView.setTypeface(font);

        actionView.setText(currT.getACTION());
        itemView.setText(currT.getITEM());

        actionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -2 and -1 are the "no existing entry" sentinels that make the action dialog open
                // in add mode.
                showAddActionDialog(CompanionActivity.this, -2, -1);
                dialog.dismiss();
            }
        });

        itemImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same sentinels as for actions, so the item dialog opens empty in add mode.
                showAddItemDialog(CompanionActivity.this, -2, -1);
            }
        });

        dialog.show();
    }

    public static void showAddItemDialog(final Context context, final int idItem, final int posItem) {
        final Translation currT = Memory.getInstance().getCurrTranslationObject();
        boolean isNew = true;
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_add_possession);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf");

        final TextInputLayout namePossessionLayout = (TextInputLayout) dialog.findViewById(R.id.namePossessionLayout);
        final TextInputLayout quantityPossessionLayout = (TextInputLayout) dialog.findViewById(R.id.quantityPossessionLayout);
        final TextInputLayout weightPossessionLayout = (TextInputLayout) dialog.findViewById(R.id.weightPossessionLayout);
        final TextInputLayout notePossessionLayout = (TextInputLayout) dialog.findViewById(R.id.notePossessionLayout);
        final AutoCompleteTextView namePossessionAutoComplete = (AutoCompleteTextView) dialog.findViewById(R.id.namePossessionAutoComplete);
        final EditText notePossessionText = (EditText) dialog.findViewById(R.id.notePossessionText);
        final EditText quantityPossessionText = (EditText) dialog.findViewById(R.id.quantityPossessionText);
        final EditText weightPossessionText = (EditText) dialog.findViewById(R.id.weightPossessionText);
        final Button addUpdatePossessionButton = (Button) dialog.findViewById(R.id.addUpdatePossessionButton);
        final Button removePossessionButton = (Button) dialog.findViewById(R.id.removePossessionButton);
        final TextView titleItemView = (TextView) dialog.findViewById(R.id.titleItemView);

        //create autocomplete list
        String[] POSSESSIONS = new String[]{};
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(dialog.getContext(), android.R.layout.simple_dropdown_item_1line, POSSESSIONS);

        namePossessionAutoComplete.setAdapter(adapter);

        //set font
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

        //translate
        titleItemView.setText(currT.getITEM());
        namePossessionLayout.setHint(currT.getNAME());
        quantityPossessionLayout.setHint(currT.getQUANTITY());
        weightPossessionLayout.setHint(currT.getWEIGHT());
        notePossessionLayout.setHint(currT.getNOTE());

        // Edit mode needs both a real id and a real position. Passing -2 or -1, as addLayoutDialog
        // does, opens the dialog in add mode. In edit mode posItem must be a valid index into the
        // current companion's items, or get throws IndexOutOfBoundsException.
        if (idItem != -2 && posItem != -1) {
            //update or remove
            Item auxI = Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().get(posItem);
            namePossessionAutoComplete.setText(auxI.getName());
            // Concatenating with "" turns the double into text, so a quantity of 3 shows as "3.0".
            quantityPossessionText.setText("" + auxI.getQuantity());
            weightPossessionText.setText("" + auxI.getWeight());
            notePossessionText.setText(auxI.getNote());
            addUpdatePossessionButton.setText(currT.getUPDATE());
            removePossessionButton.setText(currT.getREMOVE());
            isNew = false;

            removePossessionButton.setVisibility(View.VISIBLE);
            addUpdatePossessionButton.setBackgroundResource(R.drawable.azure_rounded_right);
        }
        else {
            //new
            //set texts
            addUpdatePossessionButton.setText(currT.getADD());
            removePossessionButton.setVisibility(View.GONE);
            addUpdatePossessionButton.setBackgroundResource(R.drawable.azure_alert_full);
        }

        // isNew is reassigned above, so the listener needs this final copy to capture it.
        final boolean finalIsNew = isNew;
        addUpdatePossessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, quantity and weight must all be filled in; the note may stay empty.
                if (!namePossessionAutoComplete.getText().toString().equals("") &&
                        !quantityPossessionText.getText().toString().equals("") &&
                        !weightPossessionText.getText().toString().equals("")
                        ) {
                    if (finalIsNew) {
                        //new
                        Item auxItem = new Item();
                        // The id is derived from the name only when the item is created. An update
                        // that renames the item keeps its old id.
                        auxItem.setId(Utility.getItemIdByName(namePossessionAutoComplete.getText().toString()));
                        auxItem.setName(namePossessionAutoComplete.getText().toString());
                        // Double.parseDouble throws NumberFormatException for text that is not a
                        // number, such as a lone "." or "-".
                        auxItem.setQuantity(Double.parseDouble(quantityPossessionText.getText().toString()));
                        auxItem.setWeight(Double.parseDouble(weightPossessionText.getText().toString()));
                        auxItem.setNote(notePossessionText.getText().toString());

                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().add(auxItem);
                    }
                    else {
                        //update
                        Item auxItem = Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().get(posItem);
                        auxItem.setName(namePossessionAutoComplete.getText().toString());
                        auxItem.setQuantity(Double.parseDouble(quantityPossessionText.getText().toString()));
                        auxItem.setWeight(Double.parseDouble(weightPossessionText.getText().toString()));
                        auxItem.setNote(notePossessionText.getText().toString());
                        // auxItem is the element already stored at posItem, so the setters above
                        // have already changed it. set stores the same reference back.
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().set(posItem, auxItem);
                    }
                    // This reaches the pager through Memory because the dialog is static and has
                    // no activity reference. It triggers getItemPosition, which redraws both
                    // companion pages from the changed lists.
                    Memory.getInstance().vPCompanion.getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                }
                else {
                    Toast.makeText(dialog.getContext(), "Field 'name' cannot be empty!", Toast.LENGTH_LONG).show();
                }
            }
        });

        removePossessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // posItem is an int, so this calls List.remove(int index) and not remove(Object).
                // Every later item shifts down one index, so any other open dialog still holding
                // an old position would point at a different item.
                Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().remove(posItem);
                Memory.getInstance().vPCompanion.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        namePossessionAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        dialog.show();
    }

    public static void showAddActionDialog(final Context context, final int idAction, final int posAction) {
        final Translation currT = Memory.getInstance().getCurrTranslationObject();
        boolean isNew = true;
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_companion_add_action);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf");

        final TextInputLayout nameActionLayout = (TextInputLayout) dialog.findViewById(R.id.nameActionLayout);
        final TextInputLayout noteActionLayout = (TextInputLayout) dialog.findViewById(R.id.noteActionLayout);
        final AutoCompleteTextView nameActionAutoComplete = (AutoCompleteTextView) dialog.findViewById(R.id.nameActionAutoComplete);
        final EditText noteActionText = (EditText) dialog.findViewById(R.id.noteActionText);
        final Button addUpdateActionButton = (Button) dialog.findViewById(R.id.addUpdateActionButton);
        final Button removeActionButton = (Button) dialog.findViewById(R.id.removeActionButton);
        final TextView titleActionsView = (TextView) dialog.findViewById(R.id.titleActionsView);

        //set font
        nameActionLayout.setTypeface(font);
        noteActionLayout.setTypeface(font);
        noteActionText.setTypeface(font);
        nameActionAutoComplete.setTypeface(font);
        addUpdateActionButton.setTypeface(font);
        removeActionButton.setTypeface(font);
        titleActionsView.setTypeface(font);

        //translate
        titleActionsView.setText(currT.getACTION());
        nameActionLayout.setHint(currT.getNAME());
        noteActionLayout.setHint(currT.getNOTE());

        // Same rule as for items: either sentinel (-2 or -1) means a new action, and posAction
        // must index the current companion's actions.
        if (idAction != -2 && posAction != -1) {
            //update or remove
            Action auxA = Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().get(posAction);
            nameActionAutoComplete.setText(auxA.getName());
            // String concatenation turns a null note into the text "null".
            noteActionText.setText(""+auxA.getNote());
            addUpdateActionButton.setText(currT.getUPDATE());
            removeActionButton.setText(currT.getREMOVE());
            isNew = false;

            removeActionButton.setVisibility(View.VISIBLE);
            addUpdateActionButton.setBackgroundResource(R.drawable.azure_rounded_right);
            //make the note read-only
            noteActionText.setKeyListener(null);
            noteActionText.setFocusable(false);
            noteActionText.setCursorVisible(false);
        }
        else {
            //new
            //set texts
            addUpdateActionButton.setText(currT.getADD());
            removeActionButton.setVisibility(View.GONE);
            addUpdateActionButton.setBackgroundResource(R.drawable.azure_alert_full);
        }

        // Final copy of isNew so the anonymous listener can capture it.
        final boolean finalIsNew = isNew;
        addUpdateActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!nameActionAutoComplete.getText().toString().equals("")) {
                    if (finalIsNew) {
                        //new
                        Action auxAction = new Action();
                        // As with items, the id comes from the name only on creation; renaming in
                        // edit mode keeps the original id.
                        auxAction.setId(Utility.getActionIdByName(nameActionAutoComplete.getText().toString()));
                        auxAction.setName(nameActionAutoComplete.getText().toString());
                        auxAction.setNote(noteActionText.getText().toString());

                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().add(auxAction);
                    }
                    else {
                        //update
                        Action auxAction = Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().get(posAction);
                        auxAction.setName(nameActionAutoComplete.getText().toString());
                        auxAction.setNote(noteActionText.getText().toString());
                        // The action fetched above is already the stored element, so set puts the
                        // same reference back.
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().set(posAction, auxAction);
                    }

                    Memory.getInstance().vPCompanion.getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                }
                else {
                    Toast.makeText(dialog.getContext(), "Fields 'name' cannot be empty!", Toast.LENGTH_LONG).show();
                }
            }
        });

        removeActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().remove(posAction);
                Memory.getInstance().vPCompanion.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();

        //save on exit
        if (!Memory.getInstance().getCurrCharacter().getId().equals("")) {
            JsonParser.writeJson(this, Memory.getInstance().getCurrCharacter());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //save on exit
        if (!Memory.getInstance().getCurrCharacter().getId().equals("")) {
            JsonParser.writeJson(this, Memory.getInstance().getCurrCharacter());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        return super.onOptionsItemSelected(item);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * notifyDataSetChanged on this adapter calls getItemPosition for every live fragment, so
         * this method is the refresh hook for the pages. It rebuilds the views and then returns
         * the default result, which keeps the existing fragment instances in place.
         */
        @Override
        public int getItemPosition(Object object) {
            //rebuild the pages' views when the data changes

            CompanionActivity.PlaceholderFragment f = (CompanionActivity.PlaceholderFragment)object ;

            if (f != null) {
                // getActivity is only non-null while the fragment is attached, and the font is
                // loaded from its assets.
                final Typeface font = Typeface.createFromAsset(f.getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

                //inflate layouts
                f.createGeneralCompanion(Memory.getInstance().generalCompanionRootView);
                f.setFontGeneralCompanion(font);
                f.setListenerGeneralCompanion(f);
                f.initGeneralCompanion(Memory.getInstance().generalCompanionRootView);

                f.createSkillsCompanion(Memory.getInstance().skillsCompanionRootView);
                f.setListenerSkillCompanion(f);
                f.initSkillsCompanion();
                f.setTranslationsSkillsCompanion();
            }

            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // This must match the two tabs added in onCreate.
            return 2;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {
        /**
         * Bundle key under which the section number is stored.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        TextInputLayout companionNameLayout, creatureLayout, sizeLayout, alignmentLayout, initiativeLayout, armorClassLayout, carryingCapacityLayout, currCarryingLayout, noteLayout;
        EditText companionNameText, creatureText, initiativeText, armorClassText, carryingCapacityText, currCarryingText, noteText;
        ProgressBar hitPointsBar;
        Button proficiencyButton, chaButton, conButton, dexButton, intButton, sensesButton, passiveWisdomButton, deleteCompanionButton, chaModButton, conModButton, dexModButton, intModButton, chaRibbonButton, conRibbonButton, dexRibbonButton, intRibbonButton;
        TextView proficiencyView, passiveWisdomView, alignmentView, hitPointsView, sizeView, itemsView, itemsEmptyView, actionsView, actionsEmptyView;
        Spinner alignmentSpinner, sizeSpinner;
        LinearLayout itemsLayout, actionsLayout;

        TextView skillName01View, skillName02View, skillName03View, skillName04View, skillName05View, skillName06View, skillName07View, skillName08View, skillName09View, skillName10View, skillName11View, skillName12View,
                skillName13View, skillName14View, skillName15View, skillName16View, skillName17View, skillName18View, skillName19View, skillName20View, skillName21View, skillName22View, skillName23View, skillName24View;

        ImageView skillSymbol01ImageView, skillSymbol02ImageView, skillSymbol03ImageView, skillSymbol04ImageView, skillSymbol05ImageView, skillSymbol06ImageView;

    }
}
