/*
 * Shows and edits one companion, the current companion of the current character in the shared
 * Memory instance, in a full-screen activity whose ViewPager holds two PlaceholderFragment pages:
 * general data with possessions and actions, and ability scores with the rolls derived from them.
 * The editing dialogs write straight into that shared companion object rather than into a copy
 * held by the views. After a possession or action is added, changed or removed, the static dialogs
 * call notifyDataSetChanged on the pager that onCreate stored in Memory.
 * SectionsPagerAdapter.getItemPosition answers by rebinding and refilling both pages from the root
 * views the fragments saved in Memory. The score, roll and proficiency dialogs instead refresh
 * only the affected labels through updateAbilities, and JsonParser writes the character out when
 * the activity stops or Back is pressed, unless its id is empty.
 */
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
import datastructure.DialogType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import customs.CustomImageButton;
import customs.CustomTextWatcher;
import datastructure.Companion;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.text.Editable;
import android.text.TextWatcher;
import datastructure.Skill;
import android.widget.CheckBox;
import datastructure.Ability;

/**
 * Hosts the pager, its tab strip and the floating add button. The possession and action dialogs
 * are static and take any Context, so rows built inside a fragment can open them with the
 * fragment's own context as well as from the activity.
 */
public class CompanionActivity extends AppCompatActivity {
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    /**
     * The order of steps in onCreate matters: the content view is set before any findViewById, the
     * adapter is attached before the tabs are linked, and the pager is published to Memory at the
     * end so the static dialogs can refresh it. Tabs are added by hand instead of being generated
     * from the adapter, so tab 0 must stay the general page and tab 1 the skills page, in the same
     * order as the adapter's positions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below searches this layout; called before setContentView they would
        // return null and the next call on the result would throw.
        setContentView(R.layout.activity_companion);
        //set fullscreen mode.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // The adapter creates page fragments lazily through getItem and then keeps them attached,
        // which is what lets getItemPosition later reach live fragments to refresh them.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // With only two pages and a limit of 2, neither page is torn down when the other is shown,
        // so the root views that the fragments store in Memory stay attached and can be refilled
        // at any time.
        mViewPager.setOffscreenPageLimit(2);

        // The tab strip is filled by hand below; nothing ties its tab count to the adapter, so
        // both must list the same two pages.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Swiping the pager moves the tab indicator; the next line does the reverse, so a tap on a
        // tab scrolls the pager. Both listeners are needed because the tabs are not linked through
        // setupWithViewPager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        //tab indicators
        //general
        View viewGeneralCompanion = getLayoutInflater().inflate(R.layout.tab_model, null);
        // tab_model is inflated once per tab; only its icon is set, and the tab gets no text
        // label.
        ImageView icon = (ImageView)viewGeneralCompanion.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.white_general);
        // Added first, so it lands at tab index 0, matching adapter position 0, which getItem
        // turns into section 1, the general page.
        tabLayout.addTab(tabLayout.newTab().setCustomView(viewGeneralCompanion));

        //skills
        View viewSkillsCompanion = getLayoutInflater().inflate(R.layout.tab_model, null);
        // The icon variable is reused; it now points into the second tab's own inflated view, so
        // setting it does not touch the first tab.
        icon = (ImageView)viewSkillsCompanion.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.white_skills);
        // Second tab, index 1, matching adapter position 1 and section 2, the skills page.
        tabLayout.addTab(tabLayout.newTab().setCustomView(viewSkillsCompanion));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The floating button is the entry point for adding a possession or action from this
        // screen; it opens the chooser rather than a form.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addLayoutDialog();
            }
        });

        // Memory holds the pager so that showAddItemDialog and showAddActionDialog, which are
        // static and receive only a Context, can reach its adapter and call notifyDataSetChanged.
        // Those dialogs rely on this assignment having happened before they are opened.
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

    /**
     * Shows a two-choice chooser, action or possession, with translated labels. Each image
     * dismisses the chooser and opens the matching static form with the pair (-2, -1), the pair
     * both forms treat as add mode.
     */
    public void addLayoutDialog() {
        // The translation object is read once when the dialog opens, so its texts follow the
        // language selected at that moment.
        final Translation currT = Memory.getInstance().getCurrTranslationObject();
        // A new Dialog is built on every call; nothing keeps a reference to it after dismiss, so
        // each tap of the add button creates a fresh chooser.
        final Dialog dialog = new Dialog(CompanionActivity.this);
        dialog.setContentView(R.layout.alert_companion_add_layout);
        // A transparent window background lets the dialog layout draw its own shape without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0.8 dims the screen behind the dialog strongly; 0 would leave it undimmed and 1 fully
        // dark.
        dialog.getWindow().setDimAmount(0.8f);

        // A separate LayoutParams object is filled and then handed to the window, because the
        // dialog's size is only changed through setAttributes.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starting from a copy of the window's current attributes keeps everything else the dialog
        // theme set; only width and height are changed below.
        lp.copyFrom(window.getAttributes());

        // Full screen width with height fitting the content; neither takes effect until
        // setAttributes below applies the copy to the window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The font is loaded from the app assets on each call; Typeface.createFromAsset throws if
        // no asset has that path, so the file name must match exactly.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/comfortaa_bold.ttf");

        // These views are searched inside the dialog's content, so they must be looked up after
        // setContentView above.
        TextView actionView = (TextView) dialog.findViewById(R.id.actionView);
        TextView itemView = (TextView) dialog.findViewById(R.id.itemView);
        ImageView actionImageView = (ImageView) dialog.findViewById(R.id.actionImageView);
        ImageView itemImageView = (ImageView) dialog.findViewById(R.id.itemImageView);

        actionView.setTypeface(font);
        itemView.setTypeface(font);

        // Texts come from the current Translation object rather than string resources, so the
        // chooser follows the language chosen inside the app.
        actionView.setText(currT.getACTION());
        itemView.setText(currT.getITEM());

        actionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -2 and -1 form the add-mode pair checked by showAddActionDialog. The chooser is
                // dismissed after the form is shown here and before it in the possession listener
                // below; either order leaves only the form on screen.
                showAddActionDialog(CompanionActivity.this, -2, -1);
                dialog.dismiss();
            }
        });

        // Possession image: the chooser closes first, then the possession form opens in add mode.
        itemImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAddItemDialog(CompanionActivity.this, -2, -1);
            }
        });

        // Both listeners are attached before show, so no tap can arrive before they exist.
        dialog.show();
    }

    /**
     * Shows the add-or-edit form for one possession of the current companion. Add mode applies
     * whenever idItem is -2 or posItem is -1; otherwise posItem must be a valid index into the
     * companion's item list and the form edits or removes that item. idItem is only used in that
     * test and an existing item's id is never changed. Every successful change ends with
     * notifyDataSetChanged on the pager kept in Memory, so the activity must have run onCreate
     * first.
     */
    public static void showAddItemDialog(final Context context, final int idItem, final int posItem) {
        final Translation currT = Memory.getInstance().getCurrTranslationObject();
        // Starts as add mode and is switched off in the edit branch; it is copied to finalIsNew
        // below because the anonymous click listener may only capture effectively final locals.
        boolean isNew = true;
        // Built on the Context passed in; a Dialog needs a context that can show windows, such as
        // the activity or a fragment's context.
        final Dialog dialog = new Dialog(context);
        // All fields and both buttons come from alert_add_possession; the findViewById calls below
        // search this content, so they must follow this line.
        dialog.setContentView(R.layout.alert_add_possession);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Loaded through the Context passed in, so this static method works the same when called
        // from the activity or from a fragment row.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf");

        // The TextInputLayouts carry the floating hints; the EditTexts inside them hold the values
        // read on confirm.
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
        // Layouts and their fields both get the font, because a TextInputLayout's typeface covers
        // its floating hint while the typed text is drawn by the field itself.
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
        // Hints are the translated field names; the title uses the same ITEM string as the
        // chooser.
        namePossessionLayout.setHint(currT.getNAME());
        quantityPossessionLayout.setHint(currT.getQUANTITY());
        weightPossessionLayout.setHint(currT.getWEIGHT());
        notePossessionLayout.setHint(currT.getNOTE());

        // Edit mode needs both a real id and a real position. Example: the chooser passes (-2, -1)
        // and lands in the add branch; a list row for the item at index 3 passes its id and 3 and
        // lands here, unless that id is -2.
        if (idItem != -2 && posItem != -1) {
            //update or remove
            Item auxI = Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().get(posItem);
            // The form is pre-filled from the stored item, so confirming without changes writes
            // the same values back.
            namePossessionAutoComplete.setText(auxI.getName());
            // Concatenating with "" turns the stored number into text for the field.
            quantityPossessionText.setText("" + auxI.getQuantity());
            weightPossessionText.setText("" + auxI.getWeight());
            notePossessionText.setText(auxI.getNote());
            // In edit mode the confirm button reads as update and the second button as remove.
            addUpdatePossessionButton.setText(currT.getUPDATE());
            removePossessionButton.setText(currT.getREMOVE());
            isNew = false;

            // Remove appears only in edit mode, so the remove listener can only run with a posItem
            // other than -1.
            removePossessionButton.setVisibility(View.VISIBLE);
            // With Remove visible, the confirm button takes the azure_rounded_right background,
            // while add mode uses azure_alert_full because it is then the only one of the two
            // buttons shown.
            addUpdatePossessionButton.setBackgroundResource(R.drawable.azure_rounded_right);
        }
        else {
            //new
            //set texts
            addUpdatePossessionButton.setText(currT.getADD());
            // GONE rather than INVISIBLE, so the hidden button takes no space and cannot be
            // tapped.
            removePossessionButton.setVisibility(View.GONE);
            addUpdatePossessionButton.setBackgroundResource(R.drawable.azure_alert_full);
        }

        // Effectively final copy of isNew for the listener below.
        final boolean finalIsNew = isNew;
        addUpdatePossessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, quantity and weight must all be non-empty; the note may stay empty. If any
                // of the three is empty, nothing is stored, a toast is shown and the dialog stays
                // open.
                if (!namePossessionAutoComplete.getText().toString().equals("") &&
                        !quantityPossessionText.getText().toString().equals("") &&
                        !weightPossessionText.getText().toString().equals("")
                        ) {
                    // Checked first: text that does not parse, such as "1,5", changes nothing and
                    // shows a toast.
                    try {
                        // Both numbers are parsed here only to validate them; the results are
                        // discarded and the text is parsed again when stored, which can no longer
                        // fail.
                        Double.parseDouble(quantityPossessionText.getText().toString());
                        Double.parseDouble(weightPossessionText.getText().toString());
                    } catch (NumberFormatException e) {
                        // Returning keeps the dialog open with the user's text intact so it can be
                        // corrected.
                        Toast.makeText(dialog.getContext(), "Quantity or weight not valid!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The mode was fixed when the dialog opened: one opened in add mode appends,
                    // one opened in edit mode updates index posItem.
                    if (finalIsNew) {
                        //new
                        Item auxItem = new Item();
                        // Only a new item gets an id, looked up from the typed name through
                        // Utility.getItemIdByName; the update branch keeps the id the item already
                        // had even if its name changes.
                        auxItem.setId(Utility.getItemIdByName(namePossessionAutoComplete.getText().toString()));
                        auxItem.setName(namePossessionAutoComplete.getText().toString());
                        // Quantity and weight are stored as doubles, so a value such as 1.5 is
                        // accepted.
                        auxItem.setQuantity(Double.parseDouble(quantityPossessionText.getText().toString()));
                        auxItem.setWeight(Double.parseDouble(weightPossessionText.getText().toString()));
                        auxItem.setNote(notePossessionText.getText().toString());

                        // Appended at the end, so the new possession becomes the last row when the
                        // list is rebuilt.
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().add(auxItem);
                    }
                    else {
                        //update
                        Item auxItem = Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().get(posItem);
                        // The list element itself is changed in place, so the edit is visible
                        // through every reference to that item.
                        auxItem.setName(namePossessionAutoComplete.getText().toString());
                        auxItem.setQuantity(Double.parseDouble(quantityPossessionText.getText().toString()));
                        auxItem.setWeight(Double.parseDouble(weightPossessionText.getText().toString()));
                        auxItem.setNote(notePossessionText.getText().toString());
                        // Writes the same object back at the same index; the list's order and size
                        // stay unchanged.
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().set(posItem, auxItem);
                    }
                    // Triggers SectionsPagerAdapter.getItemPosition for the live pages, which
                    // rebuilds the possession rows from the list just changed.
                    Memory.getInstance().vPCompanion.getAdapter().notifyDataSetChanged();
                    // The dialog closes only on success; both error paths leave it open.
                    dialog.dismiss();
                }
                else {
                    // Reached when the name, the quantity or the weight is empty; the dialog stays
                    // open.
                    Toast.makeText(dialog.getContext(), "Field 'name' cannot be empty!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Reachable only in edit mode, since the button is GONE in add mode. posItem is an int, so
        // List.remove(int) removes by position rather than searching for an equal object.
        removePossessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After removal every later item shifts down by one; the rows are rebuilt next, so
                // the positions stored on their buttons match the new indexes again.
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

        // Shown last, after every listener is in place.
        dialog.show();
    }

    /**
     * Add-or-edit form for one action of the current companion, with the same mode rule as
     * showAddItemDialog: edit only when idAction is not -2 and posAction is not -1, in which case
     * posAction must index the companion's action list. An action has only a name and a note, and
     * only the name is required. Successful changes refresh the pager kept in Memory.
     */
    public static void showAddActionDialog(final Context context, final int idAction, final int posAction) {
        final Translation currT = Memory.getInstance().getCurrTranslationObject();
        boolean isNew = true;
        // A fresh dialog per call, built on whatever Context the caller passed.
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

        // Font from the Context passed in, as in the possession form.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf");

        // Views are looked up after setContentView, inside the dialog's own content.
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
        // Hints are the translated field names, set before any values are filled in.
        nameActionLayout.setHint(currT.getNAME());
        noteActionLayout.setHint(currT.getNOTE());

        // Same add-or-edit test as the possession form; rows in the action list pass the action's
        // id and its list index.
        if (idAction != -2 && posAction != -1) {
            //update or remove
            Action auxA = Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().get(posAction);
            // Name and note are copied from the stored action so that an unchanged confirm writes
            // the same values back.
            nameActionAutoComplete.setText(auxA.getName());
            noteActionText.setText(""+auxA.getNote());
            addUpdateActionButton.setText(currT.getUPDATE());
            removeActionButton.setText(currT.getREMOVE());
            isNew = false;

            // Remove is only shown when editing, so its listener runs only with a posAction other
            // than -1.
            removeActionButton.setVisibility(View.VISIBLE);
            addUpdateActionButton.setBackgroundResource(R.drawable.azure_rounded_right);
            //make the note read-only
            noteActionText.setKeyListener(null);
            // With the key listener already removed, the note also cannot take focus or show a
            // cursor; the text stays readable and is written back unchanged on update.
            noteActionText.setFocusable(false);
            noteActionText.setCursorVisible(false);
        }
        else {
            //new
            //set texts
            addUpdateActionButton.setText(currT.getADD());
            // Hidden without taking space in add mode.
            removeActionButton.setVisibility(View.GONE);
            addUpdateActionButton.setBackgroundResource(R.drawable.azure_alert_full);
        }

        // Effectively final copy of isNew for the listener.
        final boolean finalIsNew = isNew;
        addUpdateActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is checked, so an action with an empty note is accepted.
                if (!nameActionAutoComplete.getText().toString().equals("")) {
                    if (finalIsNew) {
                        //new
                        Action auxAction = new Action();
                        // New actions get an id from the typed name through
                        // Utility.getActionIdByName; updates keep the existing id.
                        auxAction.setId(Utility.getActionIdByName(nameActionAutoComplete.getText().toString()));
                        auxAction.setName(nameActionAutoComplete.getText().toString());
                        auxAction.setNote(noteActionText.getText().toString());

                        // Appended, so it becomes the last action row.
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().add(auxAction);
                    }
                    else {
                        //update
                        Action auxAction = Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().get(posAction);
                        // In edit mode the note field is read-only, so the note written here is
                        // the one loaded when the dialog opened.
                        auxAction.setName(nameActionAutoComplete.getText().toString());
                        auxAction.setNote(noteActionText.getText().toString());
                        // The same object is put back at the same index.
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().set(posAction, auxAction);
                    }

                    // Rebuilds the action rows through getItemPosition.
                    Memory.getInstance().vPCompanion.getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                }
                else {
                    // The dialog stays open so a name can be entered.
                    Toast.makeText(dialog.getContext(), "Fields 'name' cannot be empty!", Toast.LENGTH_LONG).show();
                }
            }
        });

        removeActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by index with List.remove(int), shifting later actions down; the rebuilt
                // rows take the new positions.
                Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().remove(posAction);
                Memory.getInstance().vPCompanion.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Saves whenever the activity stops, which includes leaving for another screen and finishing.
     * The delete-companion path ends in finish(), so its change to the companion list is written
     * by this call.
     */
    @Override
    protected void onStop() {
        super.onStop();

        //save on exit
        if (!Memory.getInstance().getCurrCharacter().getId().equals("")) {
            // A character whose id is empty is not written.
            JsonParser.writeJson(this, Memory.getInstance().getCurrCharacter());
        }
    }

    /**
     * super.onBackPressed finishes the activity first; the save below still runs in this call, and
     * onStop repeats the same check and write once the activity stops.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //save on exit
        if (!Memory.getInstance().getCurrCharacter().getId().equals("")) {
            JsonParser.writeJson(this, Memory.getInstance().getCurrCharacter());
        }
    }

    /**
     * Returns true without inflating any menu resource, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * No item is handled here; every selection is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies the two pages. Its getItemPosition override is the refresh hook used after
     * possessions or actions change.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The FragmentManager given here owns the page fragments; onCreate passes the activity's
         * support manager.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Called only when the adapter has no fragment cached for that position; positions 0 and 1
         * become sections 1 and 2, the numbering onCreateView checks.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * ViewPager calls this for each live page fragment after notifyDataSetChanged. Instead of
         * asking for new fragments, it rebinds both root views kept in Memory onto fragment f and
         * refills them from the current companion, then reports the position unchanged.
         */
        @Override
        public int getItemPosition(Object object) {
            //rebuild the pages' views when the data changes

            PlaceholderFragment f = (PlaceholderFragment)object ;

            // The cast above assumes every page fragment is a PlaceholderFragment, which holds
            // because getItem creates nothing else.
            if (f != null) {
                // Needs f attached to an activity; getActivity returns null for a detached
                // fragment.
                final Typeface font = Typeface.createFromAsset(f.getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

                //inflate layouts
                f.createGeneralCompanion(Memory.getInstance().generalCompanionRootView);
                // Binding comes first, so the font, listener and fill steps find non-null fields.
                f.setFontGeneralCompanion(font);
                // f is passed as the click listener, so its onClick handles the hit-point views.
                f.setListenerGeneralCompanion(f);
                // Refills every general-page field and rebuilds the possession and action rows
                // from the companion now current.
                f.initGeneralCompanion(Memory.getInstance().generalCompanionRootView);

                // The skills root is bound onto the same fragment, so after a refresh either
                // fragment holds working references to both pages.
                f.createSkillsCompanion(Memory.getInstance().skillsCompanionRootView);
                f.setListenerSkillCompanion(f);
                // Recomputes every score, roll and proficiency label of the skills page.
                f.initSkillsCompanion();
                f.setTranslationsSkillsCompanion();
            }

            // PagerAdapter's default answer is POSITION_UNCHANGED, so the pager keeps the existing
            // fragments and only their refreshed views change.
            return super.getItemPosition(object);
        }

        /**
         * Must match the two tabs added in onCreate.
         */
        @Override
        public int getCount() {
            return 2;
        }

    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {
        /**
         * Bundle key holding the 1-based section number set by newInstance and read in
         * onCreateView.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Views of the general page. They are null until createGeneralCompanion binds them, and
         * every method that touches them must run after that call.
         */
        TextInputLayout companionNameLayout, creatureLayout, sizeLayout, alignmentLayout, initiativeLayout, armorClassLayout, carryingCapacityLayout, currCarryingLayout, noteLayout;
        EditText companionNameText, creatureText, initiativeText, armorClassText, carryingCapacityText, currCarryingText, noteText;
        /**
         * Its maximum is total plus temporary hit points and its progress current plus temporary,
         * so temporary points count on both sides.
         */
        ProgressBar hitPointsBar;
        /**
         * Buttons from both pages: the score, modifier, ribbon, proficiency and passive wisdom
         * buttons are bound by createSkillsCompanion, while senses and deleteCompanion are bound
         * by createGeneralCompanion.
         */
        Button proficiencyButton, chaButton, conButton, dexButton, intButton, sensesButton, passiveWisdomButton, deleteCompanionButton, chaModButton, conModButton, dexModButton, intModButton, chaRibbonButton, conRibbonButton, dexRibbonButton, intRibbonButton;
        /**
         * Mixed labels: proficiencyView and passiveWisdomView belong to the skills page; the rest
         * are bound by createGeneralCompanion.
         */
        TextView proficiencyView, passiveWisdomView, alignmentView, hitPointsView, sizeView, itemsView, itemsEmptyView, actionsView, actionsEmptyView;
        /**
         * Both spinners store their selected position as an int on the companion, so the
         * translated arrays must list entries in the same order in every language.
         */
        Spinner alignmentSpinner, sizeSpinner;
        /**
         * Containers whose rows are cleared and regenerated on every initGeneralCompanion call.
         */
        LinearLayout itemsLayout, actionsLayout;

        /**
         * One name label per entry of the companion's ability list; label NN shows entry NN-1, the
         * same pairing onClick and updateAbilities use.
         */
        TextView skillName01View, skillName02View, skillName03View, skillName04View, skillName05View, skillName06View, skillName07View, skillName08View, skillName09View, skillName10View, skillName11View, skillName12View,
                skillName13View, skillName14View, skillName15View, skillName16View, skillName17View, skillName18View, skillName19View, skillName20View, skillName21View, skillName22View, skillName23View, skillName24View;

        /**
         * Proficiency markers for rows 01 to 06, switched between black_radio_on and
         * black_radio_off.
         */
        ImageView skillSymbol01ImageView, skillSymbol02ImageView, skillSymbol03ImageView, skillSymbol04ImageView, skillSymbol05ImageView, skillSymbol06ImageView;
                /**
                 * General-page weight and type fields, bound with the other general fields.
                 */
                TextInputLayout weightLayout, typeLayout;
                EditText weightCompText, typeText;

        /**
         * Opens the speeds dialog; its label is translated in setTranslationsGeneralCompanion.
         */
        Button speedsButton;
        /*ImageButton attributes */
        ImageButton workartImageButton;

        //references to all needed view in the layoutSkills
        /*Button attributes */
        Button strButton, wisButton,
                strModButton, wisModButton,
                strRibbonButton, wisRibbonButton;
        /**
         * Each shows a computed roll total for one ability entry; they are written by
         * initSkillsCompanion and updateAbilities, never typed into.
         */
        TextView skillValue01View, skillValue02View, skillValue03View, skillValue04View, skillValue05View, skillValue06View,
                skillValue07View, skillValue08View, skillValue09View, skillValue10View, skillValue11View, skillValue12View,
                skillValue13View, skillValue14View, skillValue15View, skillValue16View, skillValue17View, skillValue18View;
        TextView skillValue19View, skillValue20View, skillValue21View, skillValue22View, skillValue23View, skillValue24View;

        /*ImageView attributes */
        ImageView skillSymbol07ImageView, skillSymbol08ImageView, skillSymbol09ImageView, skillSymbol10ImageView, skillSymbol11ImageView, skillSymbol12ImageView,
                skillSymbol13ImageView, skillSymbol14ImageView, skillSymbol15ImageView, skillSymbol16ImageView, skillSymbol17ImageView, skillSymbol18ImageView;
        /**
         * Markers for rows 19 to 24: the last wisdom row and the charisma rows.
         */
        ImageView skillSymbol19ImageView, skillSymbol20ImageView, skillSymbol21ImageView, skillSymbol22ImageView, skillSymbol23ImageView, skillSymbol24ImageView;

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Fragments are built through this factory so the section number travels in the
            // arguments bundle.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            // Arguments are kept by the FragmentManager and handed back when it recreates the
            // fragment, which a constructor parameter would not survive.
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Inflates the layout for its section and wires it: bind views first, then fill and style,
         * then listeners, then translations, and finally publish the root view in Memory for later
         * refreshes. Sections other than 1 and 2 get fragment_404 with no fields bound.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Assigned in every branch below, so a view is returned for any section number.
            View rootView;
            // Loaded once per created view and shared by every general-page widget in section 1.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            // The arguments are set by newInstance, so they are present for any fragment created
            // through getItem.
            if(getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
                // attachToRoot is false because the ViewPager adds the returned view itself.
                rootView = inflater.inflate(R.layout.fragment_general_companion, container, false);
                // Must come first: every later call dereferences the fields it binds.
                createGeneralCompanion(rootView);
                setFontGeneralCompanion(tf);
                // Fills the fields before listeners are attached, so setting their initial text
                // does not reach the text watchers.
                initGeneralCompanion(rootView);
                setListenerGeneralCompanion(this);
                // Hints and labels come last and only change display text.
                setTranslationsGeneralCompanion();
                // Stored so that getItemPosition, which receives only the fragment, can rebind and
                // refill this exact view hierarchy.
                Memory.getInstance().generalCompanionRootView = rootView;

                //ADS
                AdView mAdView = rootView.findViewById(R.id.adViewOne);
                // An ad request with default settings; loadAd fetches into the banner inside this
                // page's layout.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

            } else if(getArguments().getInt(ARG_SECTION_NUMBER) == 2){
                // Skills page layout, wired in the same bind-first order as the general page.
                rootView = inflater.inflate(R.layout.fragment_skills_companion, container, false);
                createSkillsCompanion(rootView);
                // Writes the computed texts before listeners exist; binding above is the step this
                // depends on.
                initSkillsCompanion();
                initFontSkillsCompanion();
                setListenerSkillCompanion(this);
                setTranslationsSkillsCompanion();
                // Kept for getItemPosition, like the general root view.
                Memory.getInstance().skillsCompanionRootView = rootView;

                //ADS
                AdView mAdView = rootView.findViewById(R.id.adViewTwo);
                AdRequest adRequest = new AdRequest.Builder().build();
                // Banner on the skills page, loaded the same way as on the general page.
                mAdView.loadAd(adRequest);

            } else {
                // Fallback layout for any other section number; nothing else runs for it.
                rootView = inflater.inflate(R.layout.fragment_404, container, false);
            }

            // The returned view is attached by the pager, not by this method.
            return rootView;
        }

        /**
         * Shared handler for the skills page and the hit-point views. Ability rows open the
         * ability dialog for one entry, score controls open the score dialog, and the two
         * hit-point views open the hit-points dialog; ids not listed are ignored.
         */
        @Override
        public void onClick(View v) {

            // Dispatches by view id, so a view given this listener does something only if its id
            // is one of the cases below.
            switch (v.getId()){
                //ABILITY FIELDS
                case R.id.skillName01View:
                // A row's name label and its value label open the same dialog. Rows 01 to 24 map
                // in order to the ability entries, for example row 09 to INT_ARCANA, whose value
                // updateAbilities writes from entry 8 of the companion's ability list.
                case R.id.skillValue01View:
                    showAbilityCompanionDialog(Ability.STR_SAVING_THROWS);
                    break;
                case R.id.skillName02View:
                case R.id.skillValue02View:
                    showAbilityCompanionDialog(Ability.STR_ATHLETICS);
                    break;
                case R.id.skillName03View:
                case R.id.skillValue03View:
                    showAbilityCompanionDialog(Ability.DEX_SAVING_THROWS);
                    break;
                case R.id.skillName04View:
                case R.id.skillValue04View:
                    showAbilityCompanionDialog(Ability.DEX_ACROBATICS);
                    break;
                case R.id.skillName05View:
                case R.id.skillValue05View:
                    showAbilityCompanionDialog(Ability.DEX_SLEIGHT_OF_HAND);
                    break;
                case R.id.skillName06View:
                case R.id.skillValue06View:
                    showAbilityCompanionDialog(Ability.DEX_STEALTH);
                    break;
                case R.id.skillName07View:
                case R.id.skillValue07View:
                    showAbilityCompanionDialog(Ability.CON_SAVING_THROWS);
                    break;
                case R.id.skillName08View:
                case R.id.skillValue08View:
                    showAbilityCompanionDialog(Ability.INT_SAVING_THROWS);
                    break;
                case R.id.skillName09View:
                case R.id.skillValue09View:
                    showAbilityCompanionDialog(Ability.INT_ARCANA);
                    break;
                case R.id.skillName10View:
                case R.id.skillValue10View:
                    showAbilityCompanionDialog(Ability.INT_HISTORY);
                    break;
                case R.id.skillName11View:
                case R.id.skillValue11View:
                    showAbilityCompanionDialog(Ability.INT_INVESTIGATION);
                    break;
                case R.id.skillName12View:
                case R.id.skillValue12View:
                    showAbilityCompanionDialog(Ability.INT_NATURE);
                    break;
                case R.id.skillName13View:
                case R.id.skillValue13View:
                    showAbilityCompanionDialog(Ability.INT_RELIGION);
                    break;
                case R.id.skillName14View:
                case R.id.skillValue14View:
                    showAbilityCompanionDialog(Ability.WIS_SAVING_THROWS);
                    break;
                case R.id.skillName15View:
                case R.id.skillValue15View:
                    showAbilityCompanionDialog(Ability.WIS_ANIMAL_HANDLING);
                    break;
                case R.id.skillName16View:
                case R.id.skillValue16View:
                    showAbilityCompanionDialog(Ability.WIS_INSIGHT);
                    break;
                case R.id.skillName17View:
                case R.id.skillValue17View:
                    showAbilityCompanionDialog(Ability.WIS_MEDICINE);
                    break;
                case R.id.skillName18View:
                case R.id.skillValue18View:
                    showAbilityCompanionDialog(Ability.WIS_PERCEPTION);
                    break;
                case R.id.skillName19View:
                case R.id.skillValue19View:
                    showAbilityCompanionDialog(Ability.WIS_SURVIVAL);
                    break;
                case R.id.skillName20View:
                case R.id.skillValue20View:
                    showAbilityCompanionDialog(Ability.CHA_SAVING_THROWS);
                    break;
                case R.id.skillName21View:
                case R.id.skillValue21View:
                    showAbilityCompanionDialog(Ability.CHA_DECEPTION);
                    break;
                case R.id.skillName22View:
                case R.id.skillValue22View:
                    showAbilityCompanionDialog(Ability.CHA_INTIMIDATION);
                    break;
                case R.id.skillName23View:
                case R.id.skillValue23View:
                    showAbilityCompanionDialog(Ability.CHA_PERFORMANCE);
                    break;
                case R.id.skillName24View:
                case R.id.skillValue24View:
                    showAbilityCompanionDialog(Ability.CHA_PERSUASION);
                    break;

                //OTHER FIELDS
                case R.id.proficiencyButton:
                // The proficiency label and its number open the same value-and-bonus dialog.
                case R.id.proficiencyView:
                    showOtherCompanionDialog(DialogType.PROFICIENCY);
                    break;
                case R.id.passiveWisdomButton:
                // Passive wisdom works the same way, through DialogType.PASSIVE_WISDOM.
                case R.id.passiveWisdomView:
                    showOtherCompanionDialog(DialogType.PASSIVE_WISDOM);
                    break;
                case R.id.strRibbonButton:
                // The ribbon with the score's name, the score and its modifier all open the score
                // dialog for strength.
                case R.id.strButton:
                case R.id.strModButton:
                    showSkillCompanionDialog(Skill.STR);
                    break;
                case R.id.dexRibbonButton:
                case R.id.dexButton:
                case R.id.dexModButton:
                    showSkillCompanionDialog(Skill.DEX);
                    break;
                case R.id.conRibbonButton:
                case R.id.conButton:
                case R.id.conModButton:
                    showSkillCompanionDialog(Skill.CON);
                    break;
                case R.id.intRibbonButton:
                case R.id.intButton:
                case R.id.intModButton:
                    showSkillCompanionDialog(Skill.INT);
                    break;
                case R.id.wisRibbonButton:
                case R.id.wisButton:
                case R.id.wisModButton:
                    showSkillCompanionDialog(Skill.WIS);
                    break;
                case R.id.chaRibbonButton:
                case R.id.chaButton:
                case R.id.chaModButton:
                    showSkillCompanionDialog(Skill.CHA);
                    break;

                //CLICK ON ADDITIONAL AREAS
                case R.id.hitPointsView:
                // The bar is clickable as well as its label, both wired in
                // setListenerGeneralCompanion.
                case R.id.hitPointsBar:
                    // Takes no argument: the dialog always works on the current companion.
                    showHitPointsCompanionDialog();
                    break;
            }
        }


        //INITIALIZATIONS
        public void createGeneralCompanion(View rootView) {
            /*TextInputLayout attributes */
            companionNameLayout = rootView.findViewById(R.id.companionNameLayout);
            // findViewById returns null for an id not found under rootView, so this must receive
            // the general page's root view; given the skills root, these fields stay null and the
            // next call that uses them throws.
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
            // The companion's own weight field, separate from the possession weight field in
            // showAddItemDialog.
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
            // Bound here and wired in setListenerGeneralCompanion to the confirmation dialog.
            deleteCompanionButton = rootView.findViewById(R.id.deleteCompanionButton);
            /*TextView attributes */
            sizeView = rootView.findViewById(R.id.sizeView);
            alignmentView = rootView.findViewById(R.id.alignmentView);
            // The hit-points label doubles as a tap target for the hit-points dialog.
            hitPointsView = rootView.findViewById(R.id.hitPointsView);
            itemsView = rootView.findViewById(R.id.itemsView);
            // Placeholder text shown instead of possession rows when the list is empty.
            itemsEmptyView = rootView.findViewById(R.id.itemsEmptyView);
            actionsView = rootView.findViewById(R.id.actionsView);
            actionsEmptyView = rootView.findViewById(R.id.actionsEmptyView);
            /*Spinner attributes */
            sizeSpinner = rootView.findViewById(R.id.sizeSpinner);
            // The adapters for both spinners are set in initGeneralCompanion, after this binding.
            alignmentSpinner = rootView.findViewById(R.id.alignmentSpinner);
            /*ProgressBar attributes */
            hitPointsBar = rootView.findViewById(R.id.hitPointsBar);
            /*LinearLayout attributes */
            itemsLayout = rootView.findViewById(R.id.itemsLayout);
            // Row container for actions; its children are generated in code, not inflated.
            actionsLayout = rootView.findViewById(R.id.actionsLayout);
        }

        /**
         * Needs createGeneralCompanion to have run; every call dereferences a field it binds.
         */
        public void setFontGeneralCompanion(Typeface tf) {
            /*TextInputLayout attributes */
            companionNameLayout.setTypeface(tf);
            // Layouts get the font for their floating hints, the text fields below for the typed
            // text.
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

        /**
         * Copies the current companion into the general page and regenerates the possession and
         * action rows. It runs on first creation and again from getItemPosition, so it must be
         * safe to repeat: the row containers are cleared first and every field is overwritten
         * rather than appended to.
         */
        public void initGeneralCompanion(View rootView) {
            // Used for the hints of the generated rows.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            // Generated rows get the font directly, since setFontGeneralCompanion only covers the
            // bound fields.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/comfortaa_bold.ttf");

            // The companion is fetched again on each line, so every field reflects the companion
            // that is current at the time of the call.
            companionNameText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getName());
            creatureText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCreature());
            weightCompText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getWeight());
            typeText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getType());
            // Concatenating with "" turns the number into text; TextView.setText with a bare int
            // would treat it as a string resource id.
            armorClassText.setText(""+Memory.getInstance().getCurrCharacter().getCurrCompanion().getArmorClass());
            initiativeText.setText(""+Memory.getInstance().getCurrCharacter().getCurrCompanion().getInitiative());
            carryingCapacityText.setText(""+Memory.getInstance().getCurrCharacter().getCurrCompanion().getCarryingCapacity());
            noteText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getNote());

            // Shown read-only; setListenerGeneralCompanion makes this field unfocusable.
            currCarryingText.setText(""+Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrCarrying());
            // Only strictly greater turns the text red; reaching the capacity exactly stays gray.
            // Example: capacity 150 and carrying 151 give red, carrying 150 gives gray.
            if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrCarrying() > Memory.getInstance().getCurrCharacter().getCurrCompanion().getCarryingCapacity()) {
                currCarryingText.setTextColor(getResources().getColor(R.color.colorRed));
            } else {
                currCarryingText.setTextColor(getResources().getColor(R.color.colorGray));
            }

            // Temporary hit points extend both the maximum and the progress. Example: total 20,
            // temporary 5 and current 12 give a bar of 17 out of 25.
            hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
            hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());

            // Translation arrays are read by the current language code; the companion stores only
            // the selected index, so entry N must mean the same alignment in every language.
            String ALIGNMENTS[] = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getAlignmentsArray();
            // Copied into an ArrayList because Arrays.asList is fixed-size, and an ArrayAdapter
            // backed by it would throw on add or remove.
            List<String> alignmentsList = new ArrayList<>(Arrays.asList(ALIGNMENTS));
            // spinner_item supplies the row layout and idSpinnerText the TextView inside it that
            // receives each string.
            ArrayAdapter<String> spinnerArrayAdapterAlignments = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, R.id.idSpinnerText, alignmentsList);
            // The open list uses its own row layout, separate from the closed spinner's.
            spinnerArrayAdapterAlignments.setDropDownViewResource(R.layout.spinner_item_dropdown);
            alignmentSpinner.setAdapter(spinnerArrayAdapterAlignments);
            // Restores the stored index; the listener set in setListenerGeneralCompanion writes
            // the index back whenever the user picks another entry.
            alignmentSpinner.setSelection(Memory.getInstance().getCurrCharacter().getCurrCompanion().getAlignment());

            // Same scheme for sizes: translated labels, index stored on the companion.
            String SIZES[] = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getSizesArray();
            List<String> sizesList = new ArrayList<>(Arrays.asList(SIZES));
            ArrayAdapter<String> spinnerArrayAdapterSizes = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, R.id.idSpinnerText, sizesList);
            spinnerArrayAdapterSizes.setDropDownViewResource(R.layout.spinner_item_dropdown);
            sizeSpinner.setAdapter(spinnerArrayAdapterSizes);
            sizeSpinner.setSelection(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSize());

            // Needed because this method runs again on every refresh; without clearing, a new copy
            // of every row would be added each time.
            itemsLayout.removeAllViews();
            // The empty-list label is hidden when rows exist and shown in the else branch, so
            // exactly one of the two is visible.
            if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().size() > 0) {
                itemsEmptyView.setVisibility(View.GONE);
                // The index i is the item's position in the list, which the row's button carries
                // to the edit dialog.
                for (int i=0; i<Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().size(); i++) {
                    Item actualItem = Memory.getInstance().getCurrCharacter().getCurrCompanion().getItems().get(i);

                    // One horizontal row per possession: name, quantity and an edit button.
                    LinearLayout itemLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // setMargins takes pixels, so this margin is 2 px on any screen density.
                    itemLP.setMargins(2,2,2,2);
                    itemLayout.setLayoutParams(itemLP);
                    itemLayout.setOrientation(LinearLayout.HORIZONTAL);

                    // Disabled and unfocusable: these fields only display values; editing goes
                    // through the dialog opened by the row's button.
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    // setTextSize with one argument uses scaled pixels (sp).
                    nameEditText.setTextSize(14);
                    // Zero width with weights splits the row 55 : 30 : 15 between name, quantity
                    // and button. Example: a 400 px row gives 220, 120 and 60 px.
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    nameEditTextLP.weight = 55;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualItem.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);

                    // Quantity column, built exactly like the name column but with weight 30.
                    TextInputLayout quantityInputLayout = new TextInputLayout(rootView.getContext());
                    quantityInputLayout.setFocusable(false);
                    quantityInputLayout.setEnabled(false);
                    EditText quantityEditText = new EditText(rootView.getContext());
                    quantityEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    quantityEditText.setFocusable(false);
                    quantityEditText.setEnabled(false);
                    quantityEditText.setTextSize(14);
                    LinearLayout.LayoutParams quantityEditTextLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    quantityEditTextLP.weight = 30;
                    quantityEditText.setHint(currT.getQUANTITY());
                    quantityEditText.setText(""+actualItem.getQuantity());
                    quantityInputLayout.setLayoutParams(quantityEditTextLP);
                    quantityInputLayout.addView(quantityEditText);

                    // Set on both layout and field so hint and text use the same font.
                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    quantityInputLayout.setTypeface(typeface);
                    quantityEditText.setTypeface(typeface);

                    // The button carries the item's id as its view id and the loop index through
                    // setPos; the click handler reads both back from the clicked view, because the
                    // changing loop variable i cannot be captured by the anonymous listener.
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    infoButton.setId(actualItem.getId());
                    infoButton.setPos(i);
                    // Height from Utility.dpToPixels(context, 50), with a bottom margin from the
                    // same helper for 6; the width again comes from the weight.
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(), 50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(), 6));
                    infoButton.setLayoutParams(infoButtonLP);
                    // Transparent background so only the chevron drawable shows, scaled to fit by
                    // FIT_CENTER.
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton cB = (CustomImageButton) v;
                            // Opens the possession form with the id and position stored on this
                            // button, which select edit mode for that row.
                            showAddItemDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });

                    itemLayout.addView(nameInputLayout);
                    itemLayout.addView(quantityInputLayout);
                    itemLayout.addView(infoButton);

                    // Rows are appended in list order, so the first row is item 0.
                    itemsLayout.addView(itemLayout);
                }
            } else {
                // Empty list: no rows, placeholder shown.
                itemsEmptyView.setVisibility(View.VISIBLE);
            }

            // Cleared for the same reason as the possession rows.
            actionsLayout.removeAllViews();
            if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().size() > 0) {
                actionsEmptyView.setVisibility(View.GONE);
                // Same row pattern as possessions, without a quantity column.
                for (int i=0; i<Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().size(); i++) {
                    Action actualAction = Memory.getInstance().getCurrCharacter().getCurrCompanion().getActions().get(i);

                    LinearLayout actionLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams actionLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    actionLP.setMargins(2,2,2,2);
                    actionLayout.setLayoutParams(actionLP);
                    actionLayout.setOrientation(LinearLayout.HORIZONTAL);

                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    // 85 : 15 split between name and button.
                    nameEditTextLP.weight = 85;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualAction.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);

                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);

                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    // Action id and list index travel on the button, as for possessions.
                    infoButton.setId(actualAction.getId());
                    infoButton.setPos(i);
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(), 50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(), 6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton cB = (CustomImageButton) v;
                            // Opens the action form for this row with the position stored on its
                            // button.
                            showAddActionDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });

                    actionLayout.addView(nameInputLayout);
                    actionLayout.addView(infoButton);

                    actionsLayout.addView(actionLayout);
                }
            } else {
                // No actions: placeholder shown.
                actionsEmptyView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Attaches input handling to the general page: a CustomTextWatcher for each text field,
         * the given listener, normally the fragment itself, for the hit-point views, and inline
         * listeners for the spinners and buttons.
         */
        public void setListenerGeneralCompanion(View.OnClickListener onClickListener) {
            // Each watcher is built around the field it watches.
            companionNameText.addTextChangedListener(new CustomTextWatcher(companionNameText));
            creatureText.addTextChangedListener(new CustomTextWatcher(creatureText));
            weightCompText.addTextChangedListener(new CustomTextWatcher(weightCompText));
            typeText.addTextChangedListener(new CustomTextWatcher(typeText));
            armorClassText.addTextChangedListener(new CustomTextWatcher(armorClassText));
            initiativeText.addTextChangedListener(new CustomTextWatcher(initiativeText));
            carryingCapacityText.addTextChangedListener(new CustomTextWatcher(carryingCapacityText));
            noteText.addTextChangedListener(new CustomTextWatcher(noteText));

            // Carrying weight gets no watcher and no focus, in either touch or key mode, so it
            // only displays the stored value.
            currCarryingText.setFocusable(false);
            currCarryingText.setFocusableInTouchMode(false);
            currCarryingLayout.setFocusable(false);
            currCarryingLayout.setFocusableInTouchMode(false);

            // Routed to onClick, which opens the hit-points dialog for either id.
            hitPointsView.setOnClickListener(onClickListener);
            hitPointsBar.setOnClickListener(onClickListener);

            alignmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the index into the translated alignment array, not the text.
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setAlignment(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the index into the translated size array.
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setSize(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            deleteCompanionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion goes through a confirmation step first.
                    showConfirmCompanionDialog();
                }
            });

            speedsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Speeds and senses are edited in their own dialogs, which write every
                    // keystroke to the companion.
                    showCompanionSpeedsDialog();
                }
            });
            sensesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCompanionSensesDialog();
                }
            });

            workartImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getContext(), "Coming soon!", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Applies the current language to every general-page hint and label; called from
         * onCreateView after the fields are bound.
         */
        public void setTranslationsGeneralCompanion() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            companionNameLayout.setHint(currT.getCOMPANION_NAME());
            creatureLayout.setHint(currT.getCREATURE());
            sizeView.setText(currT.getSIZE());
            alignmentView.setText(currT.getALIGNMENT());
            weightLayout.setHint(currT.getWEIGHT());
            typeLayout.setHint(currT.getTYPE());
            speedsButton.setText(currT.getSPEED());
            sensesButton.setText(currT.getSENSES());
            hitPointsView.setText(currT.getHIT_POINTS());
            armorClassLayout.setHint(currT.getARMOR_CLASS());
            currCarryingLayout.setHint(currT.getCURR_WEIGHT());
            carryingCapacityLayout.setHint(currT.getMAX_WEIGHT());
            initiativeLayout.setHint(currT.getINITIATIVE());
            noteLayout.setHint(currT.getNOTE());

            // Section headers and the placeholders shown when the lists are empty.
            itemsView.setText(currT.getPOSSESSIONS());
            itemsEmptyView.setText(currT.getNO_POSSESSIONS_ADDED());
            actionsEmptyView.setText(currT.getNO_ACTIONS_ADDED());
            actionsView.setText(currT.getACTIONS());
            deleteCompanionButton.setText(currT.getDELETE_COMPANION());
        }

        /**
         * Asks for confirmation before deleting the current companion. Remove logs an analytics
         * event, changes the character's companion list at Memory's companion index and finishes
         * the activity; onStop then saves the character.
         */
        public void showConfirmCompanionDialog() {
            // Title, message and both button texts come from the current translation.
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // Built on the fragment's activity, so this must run while the fragment is attached.
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_confirm);
            // Transparent background and full width, as in the other dialogs.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            TextView confirmView, msgView;
            Button removeSheetButton, discardSheetButton;
            confirmView = (TextView) dialog.findViewById(R.id.confirmView);
            msgView = (TextView) dialog.findViewById(R.id.msgView);
            removeSheetButton = (Button) dialog.findViewById(R.id.removeSheetButton);
            discardSheetButton = (Button) dialog.findViewById(R.id.discardSheetButton);
            confirmView.setTypeface(font);
            msgView.setTypeface(font);
            removeSheetButton.setTypeface(font);
            discardSheetButton.setTypeface(font);

            confirmView.setText(currT.getCONFIRM());
            msgView.setText(currT.getMSG_REMOVE());
            removeSheetButton.setText(currT.getREMOVE());
            discardSheetButton.setText(currT.getDISCARD());

            removeSheetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs a DeleteCompanion analytics event before the list changes.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                    Bundle bundle = new Bundle();
                    bundle.putString("DeleteCompanion", "0.9b");
                    mFirebaseAnalytics.logEvent("DeleteCompanion", bundle);

                    // The last companion is reset instead of removed, so the list never becomes empty
                    if (Memory.getInstance().getCurrCharacter().getCompanions().size() == 1) {
                        // The reset keeps the same index, so Memory's companion index stays valid.
                        Memory.getInstance().getCurrCharacter().getCompanions().set(Memory.getInstance().getCompanionIndex(), new Companion());
                    } else {
                        // Later companions shift down one index.
                        Memory.getInstance().getCurrCharacter().getCompanions().remove(Memory.getInstance().getCompanionIndex());
                    }
                    // Finishing triggers onStop, which writes the character with its changed
                    // companion list; the activity's pages, built for the old companion, are
                    // discarded.
                    getActivity().finish();
                }
            });

            discardSheetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Discard only closes the dialog; nothing is changed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        /**
         * Edits the five movement speeds. Each field writes to the companion on every text change,
         * so changes take effect as typed and closing the dialog keeps them.
         */
        public void showCompanionSpeedsDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // Built on the fragment's activity, so the fragment must be attached.
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_companion_speeds);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            // Fields and their layouts come from alert_companion_speeds, looked up after
            // setContentView.
            final TextView speedsListView = dialog.findViewById(R.id.speedsListView);
            final EditText walkText = dialog.findViewById(R.id.walkText);
            final EditText flyText = dialog.findViewById(R.id.flyText);
            final EditText swimText = dialog.findViewById(R.id.swimText);
            final EditText burrowText = dialog.findViewById(R.id.burrowText);
            final EditText climbText = dialog.findViewById(R.id.climbText);
            final TextInputLayout walkLayout = dialog.findViewById(R.id.walkLayout);
            final TextInputLayout flyLayout = dialog.findViewById(R.id.flyLayout);
            final TextInputLayout swimLayout = dialog.findViewById(R.id.swimLayout);
            final TextInputLayout burrowLayout = dialog.findViewById(R.id.burrowLayout);
            final TextInputLayout climbLayout = dialog.findViewById(R.id.climbLayout);

            speedsListView.setTypeface(font);
            walkText.setTypeface(font);
            flyText.setTypeface(font);
            swimText.setTypeface(font);
            burrowText.setTypeface(font);
            climbText.setTypeface(font);
            walkLayout.setTypeface(font);
            flyLayout.setTypeface(font);
            swimLayout.setTypeface(font);
            burrowLayout.setTypeface(font);
            climbLayout.setTypeface(font);

            // Dialog title from the translated speed label.
            speedsListView.setText(currT.getSPEED());

            // Hints read as the translated distance word followed by the speed name in
            // parentheses.
            walkLayout.setHint(currT.getDISTANCE() + " (" + currT.getWALK() + ")");
            flyLayout.setHint(currT.getDISTANCE() + " (" + currT.getFLY() + ")");
            swimLayout.setHint(currT.getDISTANCE() + " (" + currT.getSWIM() + ")");
            burrowLayout.setHint(currT.getDISTANCE() + " (" + currT.getBURROW() + ")");
            climbLayout.setHint(currT.getDISTANCE() + " (" + currT.getCLIMB() + ")");

            // Filled before the watchers are attached, so loading the stored values does not write
            // them back.
            walkText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getWalkSpeed());
            flyText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getFlySpeed());
            swimText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getSwimSpeed());
            burrowText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getBurrowSpeed());
            climbText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getClimbSpeed());

            // Only onTextChanged does work; the other two callbacks are empty.
            walkText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied field stores "0" while the field itself stays empty. Example:
                    // deleting "30" stores "0", and reopening the dialog shows "0".
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setWalkSpeed("0");
                    } else {
                        // The text is stored as typed, without parsing.
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setWalkSpeed(s.toString());
                    }
                }


                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            flyText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule as walking: empty text stores "0".
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setFlySpeed("0");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setFlySpeed(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            swimText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule for swimming.
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setSwimSpeed("0");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setSwimSpeed(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            burrowText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule for burrowing.
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setBurrowSpeed("0");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setBurrowSpeed(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            climbText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule for climbing.
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setClimbSpeed("0");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setClimbSpeed(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // No button closes this dialog; Back cancels it, and since every keystroke is already
            // stored, cancelling loses nothing.
            dialog.show();
        }

        /**
         * Edits the four senses the same way, one watcher per field; unlike the speeds, an emptied
         * field stores an empty string rather than "0".
         */
        public void showCompanionSensesDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // Built on the fragment's activity, like the speeds dialog.
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_companion_senses);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final TextView sensesListView = dialog.findViewById(R.id.sensesListView);
            final EditText blindsightText = dialog.findViewById(R.id.blindsightText);
            final EditText darkvisionText = dialog.findViewById(R.id.darkvisionText);
            final EditText termosenseText = dialog.findViewById(R.id.termosenseText);
            final EditText truesightText = dialog.findViewById(R.id.truesightText);
            final TextInputLayout blindsightLayout = dialog.findViewById(R.id.blindsightLayout);
            final TextInputLayout darkvisionLayout = dialog.findViewById(R.id.darkvisionLayout);
            final TextInputLayout termosenseLayout = dialog.findViewById(R.id.termosenseLayout);
            final TextInputLayout truesightLayout = dialog.findViewById(R.id.truesightLayout);

            sensesListView.setTypeface(font);
            blindsightText.setTypeface(font);
            darkvisionText.setTypeface(font);
            termosenseText.setTypeface(font);
            truesightText.setTypeface(font);
            blindsightLayout.setTypeface(font);
            darkvisionLayout.setTypeface(font);
            termosenseLayout.setTypeface(font);
            truesightLayout.setTypeface(font);

            sensesListView.setText(currT.getSENSES());

            // Hints combine the translated distance word with each sense name.
            blindsightLayout.setHint(currT.getDISTANCE() + " (" + currT.getBLINDSIGHT() + ")");
            darkvisionLayout.setHint(currT.getDISTANCE() + " (" + currT.getDARKVISION() + ")");
            termosenseLayout.setHint(currT.getDISTANCE() + " (" + currT.getTERMOSENSE() + ")");
            truesightLayout.setHint(currT.getDISTANCE() + " (" + currT.getTRUESIGHT() + ")");

            // Filled before the watchers exist, so loading does not write back.
            blindsightText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getBlindsight());
            darkvisionText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getDarkvision());
            termosenseText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTermosense());
            truesightText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTruesight());

            blindsightText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied field stores an empty string.
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setBlindsight("");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setBlindsight(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            darkvisionText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same handling for darkvision.
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setDarkvision("");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setDarkvision(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            termosenseText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same handling for termosense.
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setTermosense("");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setTermosense(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            truesightText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same handling for truesight.
                    if(s.toString().equals("")) {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setTruesight("");
                    } else {
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setTruesight(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // Closed by cancelling; every change has already been stored.
            dialog.show();
        }

        /**
         * Shows a value/bonus pair chosen by TYPE: DialogType.PASSIVE_WISDOM or PROFICIENCY.
         * Any other TYPE shows the dialog with no title, unchanged fields and buttons that do
         * nothing.
         */
        public void showOtherCompanionDialog(int TYPE) {
            // Builds the dialog: title, value and bonus fields and two buttons, all configured by
            // the switch below.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_other);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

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

            // Same hints for both types; the switch decides which fields are enabled and what the
            // buttons do.
            valueOtherPointsLayout.setHint(currT.getVALUE());
            bonusOtherPointsLayout.setHint(currT.getBONUS());

            switch(TYPE) {
                case DialogType.PASSIVE_WISDOM:
                    titleOtherView.setText(currT.getPASSIVE_WISDOM());
                    // Both fields are disabled for passive wisdom, so only the buttons change it,
                    // and only its bonus.
                    valueOtherPointsText.setEnabled(false);
                    bonusOtherPointsText.setEnabled(false);

                    // The value and bonus are shown separately; the page button shows their sum
                    // after updateAbilities.
                    valueOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomValue());
                    bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus());
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Adds one to the bonus and refreshes the label. Example: value 12 and
                            // bonus 1 become bonus 2, and the page button then shows 14.
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setPassiveWisdomBonus(Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus() + 1);
                            bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus());
                            // Only updateAbilities(Skill.WIS) is refreshed after a passive wisdom change.
                            // The proficiency buttons refresh 0 to 5.
                            updateAbilities(Skill.WIS);
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Subtracts one with no lower limit, so the bonus can go negative.
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setPassiveWisdomBonus(Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus() - 1);
                            bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus());
                            updateAbilities(Skill.WIS);
                        }
                    });
                    break;
                case DialogType.PROFICIENCY:
                    titleOtherView.setText(currT.getPROFICIENCY());
                    // Only the bonus field is disabled for proficiency.
                    bonusOtherPointsText.setEnabled(false);

                    // Loads the stored proficiency value and bonus into the two fields.
                    valueOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyValue());
                    bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bonus goes up by one and the value is then set equal to it, so
                            // the two stay the same number. Example: bonus 2 becomes 3 and value
                            // becomes 3.
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setProficiencyBonus(Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus() + 1);
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setProficiencyValue(Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());

                            bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());
                            valueOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyValue());

                            // Every proficient entry adds the proficiency bonus, so the rows of
                            // all six scores are recomputed.
                            updateAbilities(Skill.STR);
                            updateAbilities(Skill.DEX);
                            updateAbilities(Skill.CON);
                            updateAbilities(Skill.WIS);
                            updateAbilities(Skill.INT);
                            updateAbilities(Skill.CHA);
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same step downwards, with no lower limit.
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setProficiencyBonus(Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus() - 1);
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setProficiencyValue(Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());

                            bonusOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());
                            valueOtherPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyValue());

                            updateAbilities(Skill.STR);
                            updateAbilities(Skill.DEX);
                            updateAbilities(Skill.CON);
                            updateAbilities(Skill.WIS);
                            updateAbilities(Skill.INT);
                            updateAbilities(Skill.CHA);
                        }
                    });
                    break;
                // Any other type leaves the dialog as built above.
                default:
                    break;
            }

            dialog.show();
        }

        // Refreshes the entries tied to one base score: each shows its total plus the
        // score's modifier, plus the proficiency bonus when proficient.
        public void updateAbilities(int SKILL_TYPE) {
            // Read once, so every row refreshed in this call uses the same bonus.
            int proficiency = Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus();

            // Each case handles one score, reading its modifier from skills entry 0 to 5 and
            // recomputing the ability entries that belong to it; a value matching no case
            // refreshes only the two buttons at the end.
            switch(SKILL_TYPE) {
                case Skill.STR: {
                    // Modifier of strength's total, from skills entry 0, shared by both strength
                    // rows.
                    int strMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(0).getTotal());

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(0).isProficiency()) {
                        skillSymbol01ImageView.setImageResource(R.drawable.black_radio_on);
                        // Example: an entry total of 1, a modifier of 3 and a proficiency bonus of
                        // 2 show as 6; without proficiency the same entry shows 4.
                        skillValue01View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(0).getTotal() + strMod + proficiency));
                    } else {
                        skillSymbol01ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue01View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(0).getTotal() + strMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(1).isProficiency()) {
                        skillSymbol02ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue02View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(1).getTotal() + strMod + proficiency));
                    } else {
                        skillSymbol02ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue02View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(1).getTotal() + strMod));
                    }
                    break;
                }
                case Skill.DEX: {
                    // Dexterity: skills entry 1, ability entries 2 to 5.
                    int dexMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(1).getTotal());

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(2).isProficiency()) {
                        skillSymbol03ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue03View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(2).getTotal() + dexMod + proficiency));
                    } else {
                        skillSymbol03ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue03View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(2).getTotal() + dexMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(3).isProficiency()) {
                        skillSymbol04ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue04View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(3).getTotal() + dexMod + proficiency));
                    } else {
                        skillSymbol04ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue04View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(3).getTotal() + dexMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(4).isProficiency()) {
                        skillSymbol05ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue05View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(4).getTotal() + dexMod + proficiency));
                    } else {
                        skillSymbol05ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue05View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(4).getTotal() + dexMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(5).isProficiency()) {
                        skillSymbol06ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue06View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(5).getTotal() + dexMod + proficiency));
                    } else {
                        skillSymbol06ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue06View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(5).getTotal() + dexMod));
                    }
                    break;
                }
                case Skill.CON: {
                    // Constitution: skills entry 2, with only its saving throw, entry 6.
                    int conMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(2).getTotal());

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(6).isProficiency()) {
                        skillSymbol07ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue07View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(6).getTotal() + conMod + proficiency));
                    } else {
                        skillSymbol07ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue07View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(6).getTotal() + conMod));
                    }
                    break;
                }
                case Skill.INT: {
                    // Intelligence: skills entry 3, ability entries 7 to 12.
                    int intMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(3).getTotal());

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(7).isProficiency()) {
                        skillSymbol08ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue08View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(7).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol08ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue08View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(7).getTotal() + intMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(8).isProficiency()) {
                        skillSymbol09ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue09View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(8).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol09ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue09View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(8).getTotal() + intMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(9).isProficiency()) {
                        skillSymbol10ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue10View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(9).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol10ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue10View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(9).getTotal() + intMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(10).isProficiency()) {
                        skillSymbol11ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue11View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(10).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol11ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue11View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(10).getTotal() + intMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(11).isProficiency()) {
                        skillSymbol12ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue12View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(11).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol12ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue12View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(11).getTotal() + intMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(12).isProficiency()) {
                        skillSymbol13ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue13View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(12).getTotal() + intMod + proficiency));
                    } else {
                        skillSymbol13ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue13View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(12).getTotal() + intMod));
                    }
                    break;
                }
                case Skill.WIS: {
                    // Wisdom: skills entry 4, ability entries 13 to 18.
                    int wisMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(4).getTotal());

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(13).isProficiency()) {
                        skillSymbol14ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue14View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(13).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol14ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue14View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(13).getTotal() + wisMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(14).isProficiency()) {
                        skillSymbol15ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue15View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(14).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol15ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue15View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(14).getTotal() + wisMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(15).isProficiency()) {
                        skillSymbol16ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue16View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(15).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol16ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue16View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(15).getTotal() + wisMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(16).isProficiency()) {
                        skillSymbol17ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue17View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(16).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol17ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue17View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(16).getTotal() + wisMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(17).isProficiency()) {
                        skillSymbol18ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue18View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(17).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol18ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue18View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(17).getTotal() + wisMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(18).isProficiency()) {
                        skillSymbol19ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue19View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(18).getTotal() + wisMod + proficiency));
                    } else {
                        skillSymbol19ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue19View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(18).getTotal() + wisMod));
                    }
                    break;
                }
                case Skill.CHA: {
                    // Charisma: skills entry 5, ability entries 19 to 23.
                    int chaMod = Utility.getModificator(Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(5).getTotal());

                     if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(19).isProficiency()) {
                        skillSymbol20ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue20View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(19).getTotal() + chaMod + proficiency));
                    } else {
                        skillSymbol20ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue20View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(19).getTotal() + chaMod));
                    }

                     if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(20).isProficiency()) {
                        skillSymbol21ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue21View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(20).getTotal() + chaMod + proficiency));
                    } else {
                        skillSymbol21ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue21View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(20).getTotal() + chaMod));
                    }

                     if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(21).isProficiency()) {
                        skillSymbol22ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue22View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(21).getTotal() + chaMod + proficiency));
                    } else {
                        skillSymbol22ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue22View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(21).getTotal() + chaMod));
                    }

                     if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(22).isProficiency()) {
                        skillSymbol23ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue23View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(22).getTotal() + chaMod + proficiency));
                    } else {
                        skillSymbol23ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue23View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(22).getTotal() + chaMod));
                    }

                    if (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(23).isProficiency()) {
                        skillSymbol24ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue24View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(23).getTotal() + chaMod + proficiency));
                    } else {
                        skillSymbol24ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue24View.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(23).getTotal() + chaMod));
                    }
                    break;
                }
            }

            // Passive wisdom shows value plus bonus. Example: value 12 and bonus 1 show 13.
            passiveWisdomButton.setText("" + (Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomValue() + Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomBonus()) );
            // Shows the proficiency bonus, which the proficiency dialog keeps equal to the value.
            proficiencyButton.setText("" + Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyBonus());
        }

        /**
         * Edits one of the six scores: its value is typed, its bonus is stepped with two buttons,
         * and each change updates the dialog's total and modifier fields and the score's buttons
         * on the skills page, then recomputes that score's ability rows.
         */
        public void showSkillCompanionDialog(final int SKILL_TYPE) {

            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // Custom Dialog
            final Dialog dialog = new Dialog(getActivity());
            // Built on the fragment's activity, so the fragment must be attached.
            dialog.setContentView(R.layout.alert_mod_skill);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();

            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            // The four fields are looked up inside the dialog's content after setContentView.
            final EditText totalSkillPointsText = (EditText) dialog.findViewById(R.id.totalSkillPointsText);

            final EditText modSkillPointsText = (EditText) dialog.findViewById(R.id.modSkillPointsText);

            final EditText valueSkillPointsText = (EditText) dialog.findViewById(R.id.valueSkillPointsText);

            final EditText bonusSkillPointsText = (EditText) dialog.findViewById(R.id.bonusSkillPointsText);

            TextView titleSkillView = (TextView) dialog.findViewById(R.id.titleSkillView);

            TextInputLayout totalSkillPointsLayout = (TextInputLayout) dialog.findViewById(R.id.totalSkillPointsLayout);
            TextInputLayout modSkillPointsLayout = (TextInputLayout) dialog.findViewById(R.id.modSkillPointsLayout);
            TextInputLayout valueSkillPointsLayout = (TextInputLayout) dialog.findViewById(R.id.valueSkillPointsLayout);
            TextInputLayout bonusSkillPointsLayout = (TextInputLayout) dialog.findViewById(R.id.bonusSkillPointsLayout);

            ImageButton addSkillBonusButton = (ImageButton) dialog.findViewById(R.id.addSkillBonusButton);

            ImageButton removeSkillBonusButton = (ImageButton) dialog.findViewById(R.id.removeSkillBonusButton);

            totalSkillPointsText.setTypeface(font);
            valueSkillPointsText.setTypeface(font);
            modSkillPointsText.setTypeface(font);
            bonusSkillPointsText.setTypeface(font);
            totalSkillPointsLayout.setTypeface(font);
            valueSkillPointsLayout.setTypeface(font);
            modSkillPointsLayout.setTypeface(font);
            bonusSkillPointsLayout.setTypeface(font);
            titleSkillView.setTypeface(font);

            // SKILL_TYPE indexes the companion's skills list directly here.
            Skill currentSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE);

            // Total, modifier of the total, value and bonus are shown separately; only the value
            // field and the bonus buttons change the stored score.
            totalSkillPointsText.setText(currentSkill.getTotal() + "");

            modSkillPointsText.setText(Utility.getModificator(currentSkill.getTotal()) + "");

            valueSkillPointsText.setText(currentSkill.getValue() + "");

            bonusSkillPointsText.setText(currentSkill.getBonus() + "");

            totalSkillPointsLayout.setHint(currT.getTOTAL());
            modSkillPointsLayout.setHint(currT.getMODIFICATOR());
            valueSkillPointsLayout.setHint(currT.getVALUE());

            // 0..5: strength, dexterity, constitution, intelligence, wisdom, charisma
            switch(SKILL_TYPE) {
                // Title padded with a space on each side.
                case Skill.STR: titleSkillView.setText(" "+currT.getSTRENGTH()+" ");
                    break;
                case Skill.DEX: titleSkillView.setText(" "+currT.getDEXTERITY()+" ");
                    break;
                case Skill.CON: titleSkillView.setText(" "+currT.getCONSTITUTION()+" ");
                    break;
                case Skill.INT: titleSkillView.setText(" "+currT.getINTELLIGENCE()+" ");
                    break;
                case Skill.WIS: titleSkillView.setText(" "+currT.getWISDOM()+" ");
                    break;
                case Skill.CHA: titleSkillView.setText(" "+currT.getCHARISMA()+" ");
                    break;
            }

            // Writes the score on every keystroke rather than on a confirm.
            valueSkillPointsText.addTextChangedListener(new TextWatcher(){
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text is skipped, so clearing the field keeps the last stored value
                    // until a new number is typed.
                    if(!s.toString().equals("")){
                        switch(SKILL_TYPE) {
                            case Skill.STR:
                                // Each case reads its skills entry by literal index 0 to 5, in the
                                // order given above the first switch.
                                Skill auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(0);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                // Here the page's score button shows the total, and its modifier
                                // button the total's modifier.
                                strButton.setText(auxSkill.getTotal()+"");
                                strModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                // Recomputes the ability rows tied to strength.
                                updateAbilities(Skill.STR);
                                break;
                            case Skill.DEX:
                                auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(1);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                dexButton.setText(auxSkill.getTotal()+"");
                                dexModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                updateAbilities(Skill.DEX);
                                break;
                            case Skill.CON:
                                auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(2);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                conButton.setText(auxSkill.getTotal()+"");
                                conModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                updateAbilities(Skill.CON);
                                break;
                            case Skill.INT:
                                auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(3);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                intButton.setText(auxSkill.getTotal()+"");
                                intModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                updateAbilities(Skill.INT);
                                break;
                            case Skill.WIS:
                                auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(4);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                wisButton.setText(auxSkill.getTotal()+"");
                                wisModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                updateAbilities(Skill.WIS);
                                break;
                            case Skill.CHA:
                                auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(5);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(auxSkill.getTotal()+"");
                                modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                chaButton.setText(auxSkill.getTotal()+"");
                                chaModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                                updateAbilities(Skill.CHA);
                                break;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // Bonus up by one, read from the field rather than from the stored score.
            addSkillBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Example: "2" becomes 3. Text that is not a whole number, such as an
                        // empty field, goes to the catch and sets the bonus to 0.
                        int nValue = Integer.parseInt(bonusSkillPointsText.getText().toString());
                        ++nValue;
                        bonusSkillPointsText.setText(nValue+"");
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE).setBonus(nValue);
                        updateAbilities(SKILL_TYPE);
                    } catch (Exception e) {
                        int nValue = 0;
                        bonusSkillPointsText.setText(nValue+"");
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE).setBonus(nValue);
                        updateAbilities(SKILL_TYPE);
                    }

                    // Read back after the change so the dialog and page show the new total.
                    Skill auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE);
                    totalSkillPointsText.setText(auxSkill.getTotal()+"");
                    modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");

                    // Only the buttons of the score being edited are updated.
                    switch(SKILL_TYPE) {
                        case Skill.STR:
                            strButton.setText(auxSkill.getTotal()+"");
                            strModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case Skill.DEX:
                            dexButton.setText(auxSkill.getTotal()+"");
                            dexModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case Skill.CON:
                            conButton.setText(auxSkill.getTotal()+"");
                            conModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case Skill.INT:
                            intButton.setText(auxSkill.getTotal()+"");
                            intModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case Skill.WIS:
                            wisButton.setText(auxSkill.getTotal()+"");
                            wisModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case Skill.CHA:
                            chaButton.setText(auxSkill.getTotal()+"");
                            chaModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                    }
                }
            });

            // Bonus down by one, the same way; there is no lower limit, so it can go negative.
            removeSkillBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        int nValue = Integer.parseInt(bonusSkillPointsText.getText().toString());
                        --nValue;
                        bonusSkillPointsText.setText(nValue+"");
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE).setBonus(nValue);
                        updateAbilities(SKILL_TYPE);
                    } catch (Exception e) {
                        // Text that does not parse resets the bonus to 0 rather than stepping it.
                        int nValue = 0;
                        bonusSkillPointsText.setText(nValue+"");
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE).setBonus(nValue);
                        updateAbilities(SKILL_TYPE);
                    }

                    Skill auxSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE);
                    totalSkillPointsText.setText(auxSkill.getTotal()+"");
                    modSkillPointsText.setText(Utility.getModificator(auxSkill.getTotal()) + "");

                    switch(SKILL_TYPE) {
                        case Skill.STR:
                            strButton.setText(auxSkill.getTotal()+"");
                            strModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case Skill.DEX:
                            dexButton.setText(auxSkill.getTotal()+"");
                            dexModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case Skill.CON:
                            conButton.setText(auxSkill.getTotal()+"");
                            conModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case Skill.INT:
                            intButton.setText(auxSkill.getTotal()+"");
                            intModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case Skill.WIS:
                            wisButton.setText(auxSkill.getTotal()+"");
                            wisModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                        case Skill.CHA:
                            chaButton.setText(auxSkill.getTotal()+"");
                            chaModButton.setText(Utility.getModificator(auxSkill.getTotal()) + "");
                            break;
                    }
                }
            });

            dialog.show();
        }



        /**
         * Edits one ability entry: its bonus and temporary value are stepped with buttons and its
         * proficiency toggled with a checkbox, each change writing to the entry and recomputing
         * the rows of the score it belongs to. ABILITY_TYPE indexes the companion's ability list.
         */
        public void showAbilityCompanionDialog(final int ABILITY_TYPE) {
            //Creating dialog that edits the values of the chosen ability
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_mod_ability);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            // Read once; every label in this dialog uses the language current when it opens.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            //Initializing all dialog's items
            final EditText valueAbilityPointsText = (EditText) dialog.findViewById(R.id.valueAbilityPointsText);
            final EditText bonusAbilityPointsText = (EditText) dialog.findViewById(R.id.bonusAbilityPointsText);
            final EditText tempAbilityPointsText = (EditText) dialog.findViewById(R.id.tempAbilityPointsText);
            TextView titleAbilityView = (TextView) dialog.findViewById(R.id.titleAbilityView);
            // The checkbox is loaded from the stored flag below and toggles it on tap.
            CheckBox proficiencyBox = (CheckBox) dialog.findViewById(R.id.proficiencyBox);

            TextInputLayout valueAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.valueAbilityPointsLayout);
            TextInputLayout bonusAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.bonusAbilityPointsLayout);
            TextInputLayout tempAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.tempAbilityPointsLayout);

            ImageButton addAbilityBonusButton = (ImageButton) dialog.findViewById(R.id.addAbilityBonusButton);
            ImageButton addAbilityTempButton = (ImageButton) dialog.findViewById(R.id.addAbilityTempButton);
            ImageButton removeAbilityBonusButton = (ImageButton) dialog.findViewById(R.id.removeAbilityBonusButton);
            ImageButton removeAbilityTempButton = (ImageButton) dialog.findViewById(R.id.removeAbilityTempButton);

           //Setting fonts
            valueAbilityPointsText.setTypeface(font);
            bonusAbilityPointsText.setTypeface(font);
            tempAbilityPointsText.setTypeface(font);
            titleAbilityView.setTypeface(font);
            valueAbilityPointsLayout.setTypeface(font);
            bonusAbilityPointsLayout.setTypeface(font);
            tempAbilityPointsLayout.setTypeface(font);
            proficiencyBox.setTypeface(font);
            //Setting strings
            proficiencyBox.setText(currT.getPROFICIENCY());
            // Bonus and temporary hints are fixed; the value hint names the score and is set in
            // the switch.
            bonusAbilityPointsLayout.setHint(currT.getBONUS());
            tempAbilityPointsLayout.setHint(currT.getTEMPORARY());
            // The switch below maps the ability index to its score index 0 to 5; an index outside
            // 0 to 23 leaves 0 and no title.
            int SKILL_TYPE = 0;
            //Title strings
            switch (ABILITY_TYPE){
                // Entries 0 and 1 belong to strength (score 0).
                case 0:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getSTR()+")");
                    SKILL_TYPE = 0;
                    break;
                case 1:
                    titleAbilityView.setText(currT.getATHLETICS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getSTR()+")");
                    SKILL_TYPE = 0;
                    break;
                // Entries 2 to 5 belong to dexterity (score 1).
                case 2:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getDEX()+")");
                    SKILL_TYPE = 1;
                    break;
                case 3:
                    titleAbilityView.setText(currT.getACROBATICS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getDEX()+")");
                    SKILL_TYPE = 1;
                    break;
                case 4:
                    titleAbilityView.setText(currT.getSLEIGHT_OF_HAND());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getDEX()+")");
                    SKILL_TYPE = 1;
                    break;
                case 5:
                    titleAbilityView.setText(currT.getSTEALTH());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getDEX()+")");
                    SKILL_TYPE = 1;
                    break;
                // Entry 6 alone belongs to constitution (score 2).
                case 6:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCON()+")");
                    SKILL_TYPE = 2;
                    break;
                // Entries 7 to 12 belong to intelligence (score 3).
                case 7:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 8:
                    titleAbilityView.setText(currT.getARCANA());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 9:
                    titleAbilityView.setText(currT.getHISTORY());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 10:
                    titleAbilityView.setText(currT.getINVESTIGATION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 11:
                    titleAbilityView.setText(currT.getNATURE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                case 12:
                    titleAbilityView.setText(currT.getRELIGION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getINT()+")");
                    SKILL_TYPE = 3;
                    break;
                // Entries 13 to 18 belong to wisdom (score 4).
                case 13:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE = 4;
                    break;
                case 14:
                    titleAbilityView.setText(currT.getANIMAL_HANDLING());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE = 4;
                    break;
                case 15:
                    titleAbilityView.setText(currT.getINSIGHT());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE = 4;
                    break;
                case 16:
                    titleAbilityView.setText(currT.getMEDICINE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE = 4;
                    break;
                case 17:
                    titleAbilityView.setText(currT.getPERCEPTION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE =4;
                    break;
                case 18:
                    titleAbilityView.setText(currT.getSURVIVAL());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getWIS()+")");
                    SKILL_TYPE = 4;
                    break;
                // Entries 19 to 23 belong to charisma (score 5).
                case 19:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCHA()+")");
                    SKILL_TYPE = 5;
                    break;
                case 20:
                    titleAbilityView.setText(currT.getDECEPTION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCHA()+")");
                    SKILL_TYPE = 5;
                    break;
                case 21:
                    titleAbilityView.setText(currT.getINTIMIDATION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCHA()+")");
                    SKILL_TYPE = 5;
                    break;
                case 22:
                    titleAbilityView.setText(currT.getPERFORMANCE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCHA()+")");
                    SKILL_TYPE = 5;
                    break;
                case 23:
                    titleAbilityView.setText(currT.getPERSUASION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE()+" ("+currT.getCHA()+")");
                    SKILL_TYPE = 5;
                    break;

            }

            //Get the companion's skill and ability
            final Skill currSkill = Memory.getInstance().getCurrCharacter().getCurrCompanion().getSkills().get(SKILL_TYPE);
            // The entry object itself is captured by the listeners below, so they keep editing
            // this entry even if the current companion changes while the dialog is open.
            final Ability currAbility =  Memory.getInstance().getCurrCharacter().getCurrCompanion().getAbilities().get(ABILITY_TYPE);


            //Setting touchable elements
            valueAbilityPointsText.setText(Utility.getModificator(currSkill.getTotal()) + "");
            // The value field above shows the modifier of the score's total; bonus, temporary
            // value and proficiency come from the entry.
            bonusAbilityPointsText.setText(currAbility.getBonus() + "");
            tempAbilityPointsText.setText(currAbility.getTemporary() + "");
            // Starts the checkbox in the same state as the stored flag, which the toggle listener
            // relies on.
            proficiencyBox.setChecked(currAbility.isProficiency());



            // The literal score index is handed to updateAbilities, whose cases are the Skill
            // constants, so the two numberings must agree.
            final int finalSKILL_TYPE = SKILL_TYPE;
            addAbilityBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Example: "1" becomes 2; the pre-increment stores and displays the same
                        // new number.
                        int bonusValue = Integer.parseInt(bonusAbilityPointsText.getText().toString());
                        currAbility.setBonus(++bonusValue);
                        bonusAbilityPointsText.setText(bonusValue + "");
                        } catch (Exception e) {
                        // Text that is not a whole number resets the bonus to 0.
                        int bonusValue = 0;
                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue + "");
                        }
                    // Recomputes every row of the same score, not just this entry.
                    updateAbilities(finalSKILL_TYPE);
                    }
            });
            removeAbilityBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int bonusValue = Integer.parseInt(bonusAbilityPointsText.getText().toString());
                        // Steps down with no lower limit.
                        currAbility.setBonus(--bonusValue);
                        bonusAbilityPointsText.setText(bonusValue + "");
                    } catch (Exception e) {
                        int bonusValue = 0;
                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue + "");
                    }
                    updateAbilities(finalSKILL_TYPE);
                }
            });
            addAbilityTempButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The temporary value steps the same way as the bonus.
                        int tempValue = Integer.parseInt(tempAbilityPointsText.getText().toString());
                        currAbility.setTemporary(++tempValue);
                        tempAbilityPointsText.setText(tempValue + "");
                    } catch (Exception e) {
                        int tempValue = 0;
                        currAbility.setTemporary(tempValue);
                        tempAbilityPointsText.setText(tempValue + "");
                    }
                    updateAbilities(finalSKILL_TYPE);
                }
            });
            removeAbilityTempButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int tempValue = Integer.parseInt(tempAbilityPointsText.getText().toString());
                        // Steps down; it can go negative.
                        currAbility.setTemporary(--tempValue);
                        tempAbilityPointsText.setText(tempValue + "");
                    } catch (Exception e) {
                        int tempValue = 0;
                        currAbility.setTemporary(tempValue);
                        tempAbilityPointsText.setText(tempValue + "");
                    }
                    updateAbilities(finalSKILL_TYPE);
                }
            });
            // Showing before the checkbox listener is attached is harmless, since taps are only
            // delivered after this method returns on the main thread.
            dialog.show();

            proficiencyBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored flag instead of reading the checkbox, which has already
                    // toggled itself; both stay in step because setChecked above started them
                    // equal.
                    if (currAbility.isProficiency()) {
                        currAbility.setProficiency(false);
                    } else {
                        currAbility.setProficiency(true);
                    }

                    // Recomputes the rows of this entry's score so the proficiency marker and
                    // value change at once.
                    updateAbilities(finalSKILL_TYPE);
                }
            });
        }

        /**
         * Shows total, current and temporary hit points. Total is typed, temporary is stepped with
         * two buttons, and current changes only through the heal and damage dialogs, which replace
         * this one and reopen it when done. Every change also updates the hit-point bar on the
         * general page.
         */
        public void showHitPointsCompanionDialog(){
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            //Create dialog
            final Dialog dialog = new Dialog(getActivity());
            // Built on the fragment's activity, so the fragment must be attached.
            dialog.setContentView(R.layout.alert_hit_points);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            //Set font
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            //Get all items
            TextView titleHitPointsView = (TextView) dialog.findViewById(R.id.titleHitPointsView);
            final EditText totalHitPointsText = (EditText) dialog.findViewById(R.id.totalHitPointsText);
            final EditText currentHitPointsText = (EditText) dialog.findViewById(R.id.currentHitPointsText);
            final EditText temporaryHitPointsText = (EditText) dialog.findViewById(R.id.temporaryHitPointsText);
            TextInputLayout totalHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.totalHitPointsLayout);
            TextInputLayout currentHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.currentHitPointsLayout);
            TextInputLayout temporaryHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.temporaryHitPointsLayout);
            // Disabling these layouts leaves total as the only field the user types into.
            currentHitPointsLayout.setEnabled(false);
            temporaryHitPointsLayout.setEnabled(false);
            ImageButton addHitPointsTemporaryButton = (ImageButton)  dialog.findViewById(R.id.addHitPointsTemporaryButton);
            ImageButton removeHitPointsTemporaryButton = (ImageButton) dialog.findViewById(R.id.removeHitPointsTemporaryButton);
            Button damageButton = (Button) dialog.findViewById(R.id.damageButton);
            Button healButton  = (Button)  dialog.findViewById(R.id.healButton);
            //Setting fonts
            titleHitPointsView.setTypeface(font);
            totalHitPointsText.setTypeface(font);
            currentHitPointsText.setTypeface(font);
            temporaryHitPointsText.setTypeface(font);
            totalHitPointsLayout.setTypeface(font);
            currentHitPointsLayout.setTypeface(font);
            temporaryHitPointsLayout.setTypeface(font);
            damageButton.setTypeface(font);
            healButton.setTypeface(font);
            //Setting strings
            titleHitPointsView.setText(currT.getHIT_POINTS());
            // Hints and button texts come from the current translation.
            totalHitPointsLayout.setHint(currT.getTOTAL());
            currentHitPointsLayout.setHint(currT.getCURRENT());
            temporaryHitPointsLayout.setHint(currT.getTEMPORARY());
            damageButton.setText(currT.getDAMAGE());
            healButton.setText(currT.getHEAL());
            //Setting Objects
            temporaryHitPointsText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()+"");
            // Filled before the watcher is attached, so loading the total does not write it back.
            currentHitPointsText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints()+"");
            totalHitPointsText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints() + "");

            //Set listeners
            totalHitPointsText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Total is handled after the edit is applied; the other two callbacks are empty.
                @Override
                public void afterTextChanged(Editable s) {
                        // An empty field counts as 0 total hit points. This lets the user clear
                        // the field while editing. Text that is not a whole number, such as a
                        // lone "-", also counts as 0.
                        try {
                            if(s.toString().equals("")){
                                Memory.getInstance().getCurrCharacter().getCurrCompanion().setTotHitPoints(0);
                            }
                            else{
                                Memory.getInstance().getCurrCharacter().getCurrCompanion().setTotHitPoints(Integer.parseInt(s.toString()));
                            }
                        } catch (NumberFormatException e) {
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setTotHitPoints(0);
                        }
                    // Only the bar's maximum moves; its progress keeps current plus temporary.
                    // Example: total 30 typed over 20 with temporary 5 changes the maximum from 25
                    // to 35.
                    hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                }
            });
            addHitPointsTemporaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one temporary point; maximum and progress both grow by one. Example:
                    // total 20, current 10 and temporary 0 becoming 1 give a bar of 11 out of 21.
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setTempHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()+1);
                    temporaryHitPointsText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()+"");
                    hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                    hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());

                }
            });
            removeHitPointsTemporaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal stops at zero, so temporary hit points never go below zero through
                    // this button.
                    if(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()>0){
                        Memory.getInstance().getCurrCharacter().getCurrCompanion().setTempHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()-1);
                        temporaryHitPointsText.setText(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()+"");
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints()+Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                    }
                }
            });
            healButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hit-points dialog closes, and the heal dialog reopens it after
                    // confirming.
                    dialog.dismiss();
                    showHealCompanionDialog(DialogType.HEAL);
                }
            });
            damageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Same flow for damage.
                    showHealCompanionDialog(DialogType.DAMAGE);
                }
            });


            // Listeners are in place before the dialog is shown.
            dialog.show();
        }

        // DialogType.DAMAGE applies damage (temporary hit points first), any other type heals
        public void showHealCompanionDialog(final int type){

            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            // A single value field plus confirm; only the title tells heal from damage.
            dialog.setContentView(R.layout.alert_heal);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final TextView titleHealView = (TextView) dialog.findViewById(R.id.titleHealView);
            final EditText valueHealText = (EditText) dialog.findViewById(R.id.valueHealText);
            final TextInputLayout valueHealLayout = (TextInputLayout) dialog.findViewById(R.id.valueHealLayout);
            final Button confirmHeal = (Button) dialog.findViewById(R.id.confirmHeal);

            // Title, field, layout and button share the bold font.
            titleHealView.setTypeface(font); valueHealText.setTypeface(font); valueHealLayout.setTypeface(font); confirmHeal.setTypeface(font);

            valueHealLayout.setHint(currT.getVALUE());
            confirmHeal.setText(currT.getCONFIRM());

            // Any type other than DAMAGE heals.
            if(type == DialogType.DAMAGE){
                titleHealView.setText(currT.getDAMAGE());
            }else{
                titleHealView.setText(currT.getHEAL());
            }

            confirmHeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The companion is looked up again on every access, so all changes apply to
                    // whichever companion is current when confirm is pressed, not when the dialog
                    // opened. An empty value, or one that is not a whole number, changes nothing.
                    try {
                        // Validates only; the number is parsed again in each branch below.
                        Integer.parseInt(valueHealText.getText().toString());
                    } catch (NumberFormatException e) {
                        // The dialog stays open so a value can be entered.
                        Toast.makeText(dialog.getContext(), "Before to continue, choose a value!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if(type == DialogType.DAMAGE){
                        // Temporary hit points absorb damage before current ones.
                        if(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints() > 0){
                            if(Integer.parseInt(valueHealText.getText().toString()) <= Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints()){
                                // Damage within the temporary pool. Example: temporary 5 and
                                // damage 3 leave temporary 2 and current untouched.
                                Memory.getInstance().getCurrCharacter().getCurrCompanion().setTempHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints() -  Integer.parseInt(valueHealText.getText().toString()));
                            }else{
                                int valueToDecrease = 0;
                                // The part exceeding the pool. Example: temporary 5 and damage 8
                                // give 3, so temporary drops to 0 and current 12 drops to 9.
                                valueToDecrease = Integer.parseInt(valueHealText.getText().toString()) - Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints();
                                Memory.getInstance().getCurrCharacter().getCurrCompanion().setTempHitPoints(0);
                                Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() - valueToDecrease);
                                // Current hit points are floored at 0.
                                if(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() < 0){
                                    Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(0);
                                }
                            }
                        }else{
                            // No temporary pool: all damage goes to current. Example: current 4
                            // and damage 10 give -6, set to 0 below.
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() - Integer.parseInt(valueHealText.getText().toString()));
                            if(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() < 0){
                                Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(0);
                            }
                        }
                        // Bar recomputed from the new values.
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints() + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                        dialog.dismiss();
                        // The hit-points dialog is shown again with the updated numbers.
                        showHitPointsCompanionDialog();
                    }else{
                        // Healing is capped at the total and leaves temporary points alone.
                        // Example: current 7 and total 10: healing 5 gives 10, healing 2 gives 9.
                        if(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() + Integer.parseInt(valueHealText.getText().toString()) > Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints()){
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints());
                        }else{
                            Memory.getInstance().getCurrCharacter().getCurrCompanion().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() + Integer.parseInt(valueHealText.getText().toString()));
                        }
                        // Bar refresh after healing.
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getCurrCompanion().getTotHitPoints() + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrCompanion().getCurrHitPoints() + Memory.getInstance().getCurrCharacter().getCurrCompanion().getTempHitPoints());
                        // Closing before reopening leaves only the hit-points dialog on screen.
                        dialog.dismiss();
                        showHitPointsCompanionDialog();
                    }
                }
            });
            dialog.show();
        }

        /**
         * Binds every skills-page view to the fields; it must run before initSkillsCompanion,
         * initFontSkillsCompanion, setListenerSkillCompanion or setTranslationsSkillsCompanion,
         * each of which dereferences them.
         */
        public void createSkillsCompanion(View rootView){

            // Like the general binder, this needs the skills page's root view; other roots leave
            // the fields null.
            passiveWisdomView = (TextView) rootView.findViewById(R.id.passiveWisdomView);
            proficiencyView = (TextView) rootView.findViewById(R.id.proficiencyView);

            passiveWisdomButton = (Button) rootView.findViewById(R.id.passiveWisdomButton);
            proficiencyButton = (Button) rootView.findViewById(R.id.proficiencyButton);

            // Each score has three clickable parts: score, ribbon and modifier.
            strButton = (Button) rootView.findViewById(R.id.strButton);
            strRibbonButton = (Button) rootView.findViewById(R.id.strRibbonButton);
            strModButton = (Button) rootView.findViewById(R.id.strModButton);

            conButton = (Button) rootView.findViewById(R.id.conButton);
            conRibbonButton = (Button) rootView.findViewById(R.id.conRibbonButton);
            conModButton = (Button) rootView.findViewById(R.id.conModButton);

            dexButton = (Button) rootView.findViewById(R.id.dexButton);
            dexRibbonButton = (Button) rootView.findViewById(R.id.dexRibbonButton);
            dexModButton = (Button) rootView.findViewById(R.id.dexModButton);

            intButton = (Button) rootView.findViewById(R.id.intButton);
            intRibbonButton = (Button) rootView.findViewById(R.id.intRibbonButton);
            intModButton = (Button) rootView.findViewById(R.id.intModButton);

            wisButton = (Button) rootView.findViewById(R.id.wisButton);
            wisRibbonButton = (Button) rootView.findViewById(R.id.wisRibbonButton);
            wisModButton = (Button) rootView.findViewById(R.id.wisModButton);

            chaButton = (Button) rootView.findViewById(R.id.chaButton);
            chaRibbonButton = (Button) rootView.findViewById(R.id.chaRibbonButton);
            chaModButton = (Button) rootView.findViewById(R.id.chaModButton);

            // Symbol NN marks the proficiency of ability entry NN-1.
            skillSymbol01ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol01ImageView);
            skillSymbol02ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol02ImageView);
            skillSymbol03ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol03ImageView);
            skillSymbol04ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol04ImageView);
            skillSymbol05ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol05ImageView);
            skillSymbol06ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol06ImageView);
            skillSymbol07ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol07ImageView);
            skillSymbol08ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol08ImageView);
            skillSymbol09ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol09ImageView);
            skillSymbol10ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol10ImageView);
            skillSymbol11ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol11ImageView);
            skillSymbol12ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol12ImageView);
            skillSymbol13ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol13ImageView);
            skillSymbol14ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol14ImageView);
            skillSymbol15ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol15ImageView);
            skillSymbol16ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol16ImageView);
            skillSymbol17ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol17ImageView);
            skillSymbol18ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol18ImageView);
            skillSymbol19ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol19ImageView);
            skillSymbol20ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol20ImageView);
            skillSymbol21ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol21ImageView);
            skillSymbol22ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol22ImageView);
            skillSymbol23ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol23ImageView);
            skillSymbol24ImageView = (ImageView) rootView.findViewById(R.id.skillSymbol24ImageView);

            // Name labels; their texts are set in setTranslationsSkillsCompanion.
            skillName01View = (TextView) rootView.findViewById(R.id.skillName01View);
            skillName02View = (TextView) rootView.findViewById(R.id.skillName02View);
            skillName03View = (TextView) rootView.findViewById(R.id.skillName03View);
            skillName04View = (TextView) rootView.findViewById(R.id.skillName04View);
            skillName05View = (TextView) rootView.findViewById(R.id.skillName05View);
            skillName06View = (TextView) rootView.findViewById(R.id.skillName06View);
            skillName07View = (TextView) rootView.findViewById(R.id.skillName07View);
            skillName08View = (TextView) rootView.findViewById(R.id.skillName08View);
            skillName09View = (TextView) rootView.findViewById(R.id.skillName09View);
            skillName10View = (TextView) rootView.findViewById(R.id.skillName10View);
            skillName11View = (TextView) rootView.findViewById(R.id.skillName11View);
            skillName12View = (TextView) rootView.findViewById(R.id.skillName12View);
            skillName13View = (TextView) rootView.findViewById(R.id.skillName13View);
            skillName14View = (TextView) rootView.findViewById(R.id.skillName14View);
            skillName15View = (TextView) rootView.findViewById(R.id.skillName15View);
            skillName16View = (TextView) rootView.findViewById(R.id.skillName16View);
            skillName17View = (TextView) rootView.findViewById(R.id.skillName17View);
            skillName18View = (TextView) rootView.findViewById(R.id.skillName18View);
            skillName19View = (TextView) rootView.findViewById(R.id.skillName19View);
            skillName20View = (TextView) rootView.findViewById(R.id.skillName20View);
            skillName21View = (TextView) rootView.findViewById(R.id.skillName21View);
            skillName22View = (TextView) rootView.findViewById(R.id.skillName22View);
            skillName23View = (TextView) rootView.findViewById(R.id.skillName23View);
            skillName24View = (TextView) rootView.findViewById(R.id.skillName24View);

            // Value labels, written by initSkillsCompanion and updateAbilities.
            skillValue01View = (TextView) rootView.findViewById(R.id.skillValue01View);
            skillValue02View = (TextView) rootView.findViewById(R.id.skillValue02View);
            skillValue03View = (TextView) rootView.findViewById(R.id.skillValue03View);
            skillValue04View = (TextView) rootView.findViewById(R.id.skillValue04View);
            skillValue05View = (TextView) rootView.findViewById(R.id.skillValue05View);
            skillValue06View = (TextView) rootView.findViewById(R.id.skillValue06View);
            skillValue07View = (TextView) rootView.findViewById(R.id.skillValue07View);
            skillValue08View = (TextView) rootView.findViewById(R.id.skillValue08View);
            skillValue09View = (TextView) rootView.findViewById(R.id.skillValue09View);
            skillValue10View = (TextView) rootView.findViewById(R.id.skillValue10View);
            skillValue11View = (TextView) rootView.findViewById(R.id.skillValue11View);
            skillValue12View = (TextView) rootView.findViewById(R.id.skillValue12View);
            skillValue13View = (TextView) rootView.findViewById(R.id.skillValue13View);
            skillValue14View = (TextView) rootView.findViewById(R.id.skillValue14View);
            skillValue15View = (TextView) rootView.findViewById(R.id.skillValue15View);
            skillValue16View = (TextView) rootView.findViewById(R.id.skillValue16View);
            skillValue17View = (TextView) rootView.findViewById(R.id.skillValue17View);
            skillValue18View = (TextView) rootView.findViewById(R.id.skillValue18View);
            skillValue19View = (TextView) rootView.findViewById(R.id.skillValue19View);
            skillValue20View = (TextView) rootView.findViewById(R.id.skillValue20View);
            skillValue21View = (TextView) rootView.findViewById(R.id.skillValue21View);
            skillValue22View = (TextView) rootView.findViewById(R.id.skillValue22View);
            skillValue23View = (TextView) rootView.findViewById(R.id.skillValue23View);
            skillValue24View = (TextView) rootView.findViewById(R.id.skillValue24View);

        }

        /**
         * Writes every score button, modifier button, ability row and the two summary buttons from
         * the current companion. Each row adds the entry's bonus and temporary value, the modifier
         * of its score's value and, when proficient, the companion's proficiency value.
         */
        public void initSkillsCompanion() {

            Companion currCompanion = Memory.getInstance().getCurrCharacter().getCurrCompanion();
            // Reassigned before each row: the proficiency value when the entry is proficient,
            // otherwise 0.
            int profBonus;

            //strength
            Skill STR = currCompanion.getSkills().get(0);
            // The score button shows the stored value, and its modifier button the modifier of the
            // total.
            strButton.setText("" + STR.getValue());
            strModButton.setText("" + Utility.getModificator(STR.getTotal()));
            // Entry 0, the strength saving throw, goes to row 01.
            Ability STR_SAVING_THROWS = currCompanion.getAbilities().get(0);
            if (STR_SAVING_THROWS.isProficiency()) {
                skillSymbol01ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol01ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            // Example: bonus 1, temporary 0, a modifier of 2 and a proficiency value of 2 show 5;
            // without proficiency the row shows 3.
            skillValue01View.setText("" + (
                    STR_SAVING_THROWS.getBonus()
                            + STR_SAVING_THROWS.getTemporary()
                            + Utility.getModificator(STR.getValue())
                            + profBonus));
            // Entry 1 goes to row 02 with the same strength modifier.
            Ability STR_ATHLETICS = currCompanion.getAbilities().get(1);
            if (STR_ATHLETICS.isProficiency()) {
                skillSymbol02ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol02ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue02View.setText("" + (
                    STR_ATHLETICS.getBonus()
                            + STR_ATHLETICS.getTemporary()
                            + Utility.getModificator(STR.getValue())
                            + profBonus));

            //dexterity
            Skill DEX = currCompanion.getSkills().get(1);
            // Dexterity uses skills entry 1 and ability entries 2 to 5.
            dexButton.setText("" + DEX.getValue());
            dexModButton.setText("" + Utility.getModificator(DEX.getTotal()));
            Ability DEX_SAVING_THROWS = currCompanion.getAbilities().get(2);
            if (DEX_SAVING_THROWS.isProficiency()) {
                skillSymbol03ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol03ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue03View.setText("" + (
                    DEX_SAVING_THROWS.getBonus()
                            + DEX_SAVING_THROWS.getTemporary()
                            + Utility.getModificator(DEX.getValue())
                            + profBonus));
            Ability DEX_ACROBATICS = currCompanion.getAbilities().get(3);
            if (DEX_ACROBATICS.isProficiency()) {
                skillSymbol04ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol04ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue04View.setText("" + (
                    DEX_ACROBATICS.getBonus()
                            + DEX_ACROBATICS.getTemporary()
                            + Utility.getModificator(DEX.getValue())
                            + profBonus));
            Ability DEX_SLEIGHT_OF_HAND = currCompanion.getAbilities().get(4);
            if (DEX_SLEIGHT_OF_HAND.isProficiency()) {
                skillSymbol05ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol05ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue05View.setText("" + (
                    DEX_SLEIGHT_OF_HAND.getBonus()
                            + DEX_SLEIGHT_OF_HAND.getTemporary()
                            + Utility.getModificator(DEX.getValue())
                            + profBonus));
            Ability DEX_STEALTH = currCompanion.getAbilities().get(5);
            if (DEX_STEALTH.isProficiency()) {
                skillSymbol06ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol06ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue06View.setText("" + (
                    DEX_STEALTH.getBonus()
                            + DEX_STEALTH.getTemporary()
                            + Utility.getModificator(DEX.getValue())
                            + profBonus));

            //constitution
            Skill CON = currCompanion.getSkills().get(2);
            // Constitution uses skills entry 2 and only ability entry 6.
            conButton.setText("" + CON.getValue());
            conModButton.setText("" + Utility.getModificator(CON.getTotal()));
            Ability CON_SAVING_THROWS = currCompanion.getAbilities().get(6);
            if (CON_SAVING_THROWS.isProficiency()) {
                skillSymbol07ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol07ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue07View.setText("" + (
                    CON_SAVING_THROWS.getBonus()
                            + CON_SAVING_THROWS.getTemporary()
                            + Utility.getModificator(CON.getValue())
                            + profBonus));

            //intelligence
            Skill INT = currCompanion.getSkills().get(3);
            // Intelligence uses skills entry 3 and ability entries 7 to 12.
            intButton.setText("" + INT.getValue());
            intModButton.setText("" + Utility.getModificator(INT.getTotal()));
            Ability INT_SAVING_THROWS = currCompanion.getAbilities().get(7);
            if (INT_SAVING_THROWS.isProficiency()) {
                skillSymbol08ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol08ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue08View.setText("" + (
                    INT_SAVING_THROWS.getBonus()
                            + INT_SAVING_THROWS.getTemporary()
                            + Utility.getModificator(INT.getValue())
                            + profBonus));
            Ability INT_ARCANA = currCompanion.getAbilities().get(8);
            if (INT_ARCANA.isProficiency()) {
                skillSymbol09ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol09ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue09View.setText("" + (
                    INT_ARCANA.getBonus()
                            + INT_ARCANA.getTemporary() +
                            Utility.getModificator(INT.getValue())
                            + profBonus));
            Ability INT_HISTORY = currCompanion.getAbilities().get(9);
            if (INT_HISTORY.isProficiency()) {
                skillSymbol10ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol10ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue10View.setText("" + (
                    INT_HISTORY.getBonus()
                            + INT_HISTORY.getTemporary() +
                            Utility.getModificator(INT.getValue())
                            + profBonus));
            Ability INT_INVESTIGATION = currCompanion.getAbilities().get(10);
            if (INT_INVESTIGATION.isProficiency()) {
                skillSymbol11ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol11ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue11View.setText("" + (
                    INT_INVESTIGATION.getBonus()
                            + INT_INVESTIGATION.getTemporary() +
                            Utility.getModificator(INT.getValue())
                            + profBonus));
            Ability INT_NATURE = currCompanion.getAbilities().get(11);
            if (INT_NATURE.isProficiency()) {
                skillSymbol12ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol12ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue12View.setText("" + (
                    INT_NATURE.getBonus()
                            + INT_NATURE.getTemporary() +
                            Utility.getModificator(INT.getValue())
                            + profBonus));
            Ability INT_RELIGION = currCompanion.getAbilities().get(12);
            if (INT_RELIGION.isProficiency()) {
                skillSymbol13ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol13ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue13View.setText("" + (
                    INT_RELIGION.getBonus()
                            + INT_RELIGION.getTemporary() +
                            Utility.getModificator(INT.getValue()) + profBonus));

            //wisdom
            Skill WIS = currCompanion.getSkills().get(4);
            // Wisdom uses skills entry 4 and ability entries 13 to 18.
            wisButton.setText("" + WIS.getValue());
            wisModButton.setText("" + Utility.getModificator(WIS.getTotal()));
            Ability WIS_SAVING_THROWS = currCompanion.getAbilities().get(13);
            if (WIS_SAVING_THROWS.isProficiency()) {
                skillSymbol14ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol14ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue14View.setText("" + (
                    WIS_SAVING_THROWS.getBonus()
                            + WIS_SAVING_THROWS.getTemporary()
                            + Utility.getModificator(WIS.getValue())
                            + profBonus));
            Ability WIS_ANIMAL_HANDLING = currCompanion.getAbilities().get(14);
            if (WIS_ANIMAL_HANDLING.isProficiency()) {
                skillSymbol15ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol15ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue15View.setText("" + (
                    WIS_ANIMAL_HANDLING.getBonus()
                            + WIS_ANIMAL_HANDLING.getTemporary()
                            + Utility.getModificator(WIS.getValue())
                            + profBonus));
            Ability WIS_INSIGHT = currCompanion.getAbilities().get(15);
            if (WIS_INSIGHT.isProficiency()) {
                skillSymbol16ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol16ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue16View.setText("" + (
                    WIS_INSIGHT.getBonus()
                            + WIS_INSIGHT.getTemporary()
                            + Utility.getModificator(WIS.getValue())
                            + profBonus));
            Ability WIS_MEDICINE = currCompanion.getAbilities().get(16);
            if (WIS_MEDICINE.isProficiency()) {
                skillSymbol17ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol17ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue17View.setText("" + (
                    WIS_MEDICINE.getBonus()
                            + WIS_MEDICINE.getTemporary()
                            + Utility.getModificator(WIS.getValue())
                            + profBonus));
            Ability WIS_PERCEPTION = currCompanion.getAbilities().get(17);
            if (WIS_PERCEPTION.isProficiency()) {
                skillSymbol18ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol18ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue18View.setText("" + (
                    WIS_PERCEPTION.getBonus()
                            + WIS_PERCEPTION.getTemporary()
                            + Utility.getModificator(WIS.getValue())
                            + profBonus));
            Ability WIS_SURVIVAL = currCompanion.getAbilities().get(18);
            if (WIS_SURVIVAL.isProficiency()) {
                skillSymbol19ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol19ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue19View.setText("" + (
                    WIS_SURVIVAL.getBonus()
                            + WIS_SURVIVAL.getTemporary()
                            + Utility.getModificator(WIS.getValue())
                            + profBonus));

            //charisma
            Skill CHA = currCompanion.getSkills().get(5);
            // Charisma uses skills entry 5 and ability entries 19 to 23.
            chaButton.setText("" + CHA.getValue());
            chaModButton.setText("" + Utility.getModificator(CHA.getTotal()));
            Ability CHA_SAVING_THROWS = currCompanion.getAbilities().get(19);
            if (CHA_SAVING_THROWS.isProficiency()) {
                skillSymbol20ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol20ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue20View.setText("" + (
                    CHA_SAVING_THROWS.getBonus()
                            + CHA_SAVING_THROWS.getTemporary()
                            + Utility.getModificator(CHA.getValue())
                            + profBonus));
            Ability CHA_DECEPTION = currCompanion.getAbilities().get(20);
            if (CHA_DECEPTION.isProficiency()) {
                skillSymbol21ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol21ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue21View.setText("" + (
                    CHA_DECEPTION.getBonus()
                            + CHA_DECEPTION.getTemporary()
                            + Utility.getModificator(CHA.getValue())
                            + profBonus));
            Ability CHA_INTIMIDATION = currCompanion.getAbilities().get(21);
            if (CHA_INTIMIDATION.isProficiency()) {
                skillSymbol22ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol22ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue22View.setText("" + (
                    CHA_INTIMIDATION.getBonus()
                            + CHA_INTIMIDATION.getTemporary()
                            + Utility.getModificator(CHA.getValue())
                            + profBonus));
            Ability CHA_PERFORMANCE = currCompanion.getAbilities().get(22);
            if (CHA_PERFORMANCE.isProficiency()) {
                skillSymbol23ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol23ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue23View.setText("" + (
                    CHA_PERFORMANCE.getBonus()
                            + CHA_PERFORMANCE.getTemporary()
                            + Utility.getModificator(CHA.getValue())
                            + profBonus));
            Ability CHA_PERSUASION = currCompanion.getAbilities().get(23);
            if (CHA_PERSUASION.isProficiency()) {
                skillSymbol24ImageView.setImageResource(R.drawable.black_radio_on);
                profBonus = currCompanion.getProficiencyValue();
            } else {
                skillSymbol24ImageView.setImageResource(R.drawable.black_radio_off);
                profBonus = 0;
            }
            skillValue24View.setText("" + (
                    CHA_PERSUASION.getBonus()
                            + CHA_PERSUASION.getTemporary()
                            + Utility.getModificator(CHA.getValue())
                            + profBonus));

            // Shows the passive wisdom value alone here.
            passiveWisdomButton.setText("" +
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().getPassiveWisdomValue());

            // Shows the proficiency value.
            proficiencyButton.setText("" +
                    Memory.getInstance().getCurrCharacter().getCurrCompanion().getProficiencyValue());
        }

        /**
         * Loads the font once and applies it to every skills-page widget; needs
         * createSkillsCompanion first.
         */
        public void initFontSkillsCompanion() {
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            // Apply the bold display font to the proficiency, passive-wisdom and ability widgets.
            passiveWisdomView.setTypeface(tf); proficiencyView.setTypeface(tf);
            // Summary buttons and the three parts of each score.
            passiveWisdomButton.setTypeface(tf); proficiencyButton.setTypeface(tf);
            strButton.setTypeface(tf); strRibbonButton.setTypeface(tf); strModButton.setTypeface(tf);
            conButton.setTypeface(tf); conRibbonButton.setTypeface(tf); conModButton.setTypeface(tf);
            dexButton.setTypeface(tf); dexRibbonButton.setTypeface(tf); dexModButton.setTypeface(tf);
            intButton.setTypeface(tf); intRibbonButton.setTypeface(tf); intModButton.setTypeface(tf);
            wisButton.setTypeface(tf); wisRibbonButton.setTypeface(tf); wisModButton.setTypeface(tf);
            chaButton.setTypeface(tf); chaRibbonButton.setTypeface(tf); chaModButton.setTypeface(tf);

            // Same font for every skill-name and skill-value label.
            skillName01View.setTypeface(tf); skillName02View.setTypeface(tf); skillName03View.setTypeface(tf);
            // Continues the name labels in row order.
            skillName04View.setTypeface(tf); skillName05View.setTypeface(tf); skillName06View.setTypeface(tf);
            skillName07View.setTypeface(tf); skillName08View.setTypeface(tf); skillName09View.setTypeface(tf);
            skillName10View.setTypeface(tf); skillName11View.setTypeface(tf); skillName12View.setTypeface(tf);
            skillName13View.setTypeface(tf); skillName14View.setTypeface(tf); skillName15View.setTypeface(tf);
            skillName16View.setTypeface(tf); skillName17View.setTypeface(tf); skillName18View.setTypeface(tf);
            skillName19View.setTypeface(tf); skillName20View.setTypeface(tf); skillName21View.setTypeface(tf);
            skillName22View.setTypeface(tf); skillName23View.setTypeface(tf); skillName24View.setTypeface(tf);

            // Value labels get the same font as the names.
            skillValue01View.setTypeface(tf); skillValue02View.setTypeface(tf); skillValue03View.setTypeface(tf);
            skillValue04View.setTypeface(tf); skillValue05View.setTypeface(tf); skillValue06View.setTypeface(tf);
            skillValue07View.setTypeface(tf); skillValue08View.setTypeface(tf); skillValue09View.setTypeface(tf);
            skillValue10View.setTypeface(tf); skillValue11View.setTypeface(tf); skillValue12View.setTypeface(tf);
            skillValue13View.setTypeface(tf); skillValue14View.setTypeface(tf); skillValue15View.setTypeface(tf);
            skillValue16View.setTypeface(tf); skillValue17View.setTypeface(tf); skillValue18View.setTypeface(tf);
            skillValue19View.setTypeface(tf); skillValue20View.setTypeface(tf); skillValue21View.setTypeface(tf);
            skillValue22View.setTypeface(tf); skillValue23View.setTypeface(tf); skillValue24View.setTypeface(tf);
        }

        /**
         * Gives one listener, normally the fragment itself, to every score control, ability row
         * and summary view, so every tap on this page is dispatched by id in onClick.
         */
        public void setListenerSkillCompanion(View.OnClickListener listener) {
            // Ability/save buttons and every skill row all share the same click listener.
            strButton.setOnClickListener(listener); strRibbonButton.setOnClickListener(listener);
            strModButton.setOnClickListener(listener); dexButton.setOnClickListener(listener);
            dexRibbonButton.setOnClickListener(listener); dexModButton.setOnClickListener(listener);
            conButton.setOnClickListener(listener); conRibbonButton.setOnClickListener(listener);
            conModButton.setOnClickListener(listener); intButton.setOnClickListener(listener);
            intRibbonButton.setOnClickListener(listener); intModButton.setOnClickListener(listener);
            wisButton.setOnClickListener(listener); wisRibbonButton.setOnClickListener(listener);
            wisModButton.setOnClickListener(listener); chaButton.setOnClickListener(listener);
            chaRibbonButton.setOnClickListener(listener); chaModButton.setOnClickListener(listener);

            // Both labels of each of the 24 rows get the listener, matching the paired cases in
            // onClick.
            skillName01View.setOnClickListener(listener); skillValue01View.setOnClickListener(listener);
            skillName02View.setOnClickListener(listener); skillValue02View.setOnClickListener(listener);
            skillName03View.setOnClickListener(listener); skillValue03View.setOnClickListener(listener);
            skillName04View.setOnClickListener(listener); skillValue04View.setOnClickListener(listener);
            skillName05View.setOnClickListener(listener); skillValue05View.setOnClickListener(listener);
            skillName06View.setOnClickListener(listener); skillValue06View.setOnClickListener(listener);
            skillName07View.setOnClickListener(listener); skillValue07View.setOnClickListener(listener);
            skillName08View.setOnClickListener(listener); skillValue08View.setOnClickListener(listener);
            skillName09View.setOnClickListener(listener); skillValue09View.setOnClickListener(listener);
            skillName10View.setOnClickListener(listener); skillValue10View.setOnClickListener(listener);
            skillName11View.setOnClickListener(listener); skillValue11View.setOnClickListener(listener);
            skillName12View.setOnClickListener(listener); skillValue12View.setOnClickListener(listener);
            skillName13View.setOnClickListener(listener); skillValue13View.setOnClickListener(listener);
            skillName14View.setOnClickListener(listener); skillValue14View.setOnClickListener(listener);
            skillName15View.setOnClickListener(listener); skillValue15View.setOnClickListener(listener);
            skillName16View.setOnClickListener(listener); skillValue16View.setOnClickListener(listener);
            skillName17View.setOnClickListener(listener); skillValue17View.setOnClickListener(listener);
            skillName18View.setOnClickListener(listener); skillValue18View.setOnClickListener(listener);
            skillName19View.setOnClickListener(listener); skillValue19View.setOnClickListener(listener);
            skillName20View.setOnClickListener(listener); skillValue20View.setOnClickListener(listener);
            skillName21View.setOnClickListener(listener); skillValue21View.setOnClickListener(listener);
            skillName22View.setOnClickListener(listener); skillValue22View.setOnClickListener(listener);
            skillName23View.setOnClickListener(listener); skillValue23View.setOnClickListener(listener);
            skillName24View.setOnClickListener(listener); skillValue24View.setOnClickListener(listener);

            // Summary views are clickable through both their label and their number.
            passiveWisdomView.setOnClickListener(listener); passiveWisdomButton.setOnClickListener(listener);
            proficiencyView.setOnClickListener(listener); proficiencyButton.setOnClickListener(listener);
        }

        /**
         * Sets the translated name of each ability row, the score names on the ribbons and the two
         * summary labels.
         */
        public void setTranslationsSkillsCompanion() {
            // Read once for all labels set here.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            // The first row of each score is its saving throw: rows 01, 03, 07, 08, 14 and 20 all
            // show SAVING_THROWS.
            skillName01View.setText(currT.getSAVING_THROWS()); skillName02View.setText(currT.getATHLETICS());
            skillName03View.setText(currT.getSAVING_THROWS()); skillName04View.setText(currT.getACROBATICS());
            skillName05View.setText(currT.getSLEIGHT_OF_HAND()); skillName06View.setText(currT.getSTEALTH());
            skillName07View.setText(currT.getSAVING_THROWS()); skillName08View.setText(currT.getSAVING_THROWS());
            skillName09View.setText(currT.getARCANA()); skillName10View.setText(currT.getHISTORY());
            skillName11View.setText(currT.getINVESTIGATION()); skillName12View.setText(currT.getNATURE());
            skillName13View.setText(currT.getRELIGION()); skillName14View.setText(currT.getSAVING_THROWS());
            skillName15View.setText(currT.getANIMAL_HANDLING()); skillName16View.setText(currT.getINSIGHT());
            skillName17View.setText(currT.getMEDICINE()); skillName18View.setText(currT.getPERCEPTION());
            skillName19View.setText(currT.getSURVIVAL()); skillName20View.setText(currT.getSAVING_THROWS());
            skillName21View.setText(currT.getDECEPTION()); skillName22View.setText(currT.getINTIMIDATION());
            skillName23View.setText(currT.getPERFORMANCE()); skillName24View.setText(currT.getPERSUASION());

            // Ribbons carry the full score names.
            strRibbonButton.setText(currT.getSTRENGTH());
            conRibbonButton.setText(currT.getCONSTITUTION());
            dexRibbonButton.setText(currT.getDEXTERITY());
            intRibbonButton.setText(currT.getINTELLIGENCE());
            wisRibbonButton.setText(currT.getWISDOM());
            chaRibbonButton.setText(currT.getCHARISMA());

            // Summary labels for passive wisdom and proficiency.
            passiveWisdomView.setText(currT.getPASSIVE_WISDOM());
            proficiencyView.setText(currT.getPROFICIENCY());
        }

    }
}
