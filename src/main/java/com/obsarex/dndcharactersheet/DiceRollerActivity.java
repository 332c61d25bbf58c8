/*
 * Runs a full-screen dice roller with three pages (rolling, saved dice and roll history), each
 * inflated by one fragment class chosen by section number and switched through a tab bar kept in
 * step with a ViewPager. All state lives in the Memory singleton: the current character's working
 * roller, its saved dice list, a separate special-die roller, and the history list. Each page's
 * root view is stored in Memory, so a button or dialog on one page can rebuild another page's rows
 * by rebinding to that root view. Most actions follow the same order: change the Dice in Memory,
 * then redraw the affected page from it. When the screen stops or back is pressed, the current
 * character is written to JSON if its id is non-empty.
 */
package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import datastructure.Dice;
import datastructure.DiceFunction;
import datastructure.JsonParser;
import datastructure.MathOperator;
import datastructure.Memory;
import datastructure.Translation;
import datastructure.Utility;

import java.util.ArrayList;

/**
 * Activity that holds the tab bar and pager, and saves the current character when the user leaves.
 * All per-page behaviour sits in the nested fragment class.
 */
public class DiceRollerActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    /**
     * The layout must be set before the findViewById calls below. The adapter is attached before
     * the tabs are added, so each tab's index lines up with the page created for that position.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dice_roller);

        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Create the adapter that will return a fragment for each section
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // The adapter builds pages on demand through getItem, numbering them position + 1, so the
        // pages are sections 1 to 3.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // A limit of 3 covers both neighbours of any page. Once created, all three pages stay
        // alive, and so do the root views stored in Memory that other pages redraw into.
        mViewPager.setOffscreenPageLimit(3);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // The two listeners sync both ways: swiping a page selects its tab, and tapping a tab
        // moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // Tabs are added by hand in page order: pad icon for section 1 (roll), saved icon for
        // section 2, history icon for section 3. Reordering these would make the tab icons
        // disagree with the pages they select.
        View viewRoll = getLayoutInflater().inflate(R.layout.tab_model, null);
        ((ImageView) viewRoll.findViewById(R.id.icon)).setImageResource(R.drawable.white_pad);
        // Each tab uses the shared tab_model view with only its icon swapped.
        tabLayout.addTab(tabLayout.newTab().setCustomView(viewRoll));

        View viewSaved = getLayoutInflater().inflate(R.layout.tab_model, null);
        ((ImageView) viewSaved.findViewById(R.id.icon)).setImageResource(R.drawable.white_saved);
        tabLayout.addTab(tabLayout.newTab().setCustomView(viewSaved));

        View viewHistory = getLayoutInflater().inflate(R.layout.tab_model, null);
        ((ImageView) viewHistory.findViewById(R.id.icon)).setImageResource(R.drawable.white_history);
        tabLayout.addTab(tabLayout.newTab().setCustomView(viewHistory));

    }

    /**
     * Persists the current character whenever the activity stops, if it has an id.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // An empty id skips the write, so nothing is saved when no character is identified.
        if( !Memory.getInstance().getCurrCharacter().getId().equals("") ){
            JsonParser.writeJson(this, Memory.getInstance().getCurrCharacter());
        }
    }

    /**
     * super finishes the activity, but this method still runs on. A back press therefore writes
     * here, and onStop will normally write again afterwards.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();

        if( !Memory.getInstance().getCurrCharacter().getId().equals("") ){
            JsonParser.writeJson(this, Memory.getInstance().getCurrCharacter());
        }
    }

    /**
     * Returning true with no items inflated gives the activity an empty options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * No items are handled here, so every selection falls through to the default behaviour.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        //right now we have left the onclick pointing to the Placeholder Fragment
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener{
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        //instances of all the views
        //roll fragment
        TextInputLayout valueDicesLayout;
        /**
         * The roll-page fields from here to d100View are bound by createRoll only in a section 1
         * fragment. In the saved and history fragments they stay null.
         */
        TextInputLayout bonusMalusLayout;
        EditText valueDicesText;
        EditText bonusMalusText;
        ScrollView savedDicesListScroll;
        LinearLayout historyDicesLayout;
        LinearLayout savedDicesLayout;
        ImageButton cancelDiceImageButton;
        ImageButton clearImageButton;
        ImageButton remBonusMalusImageButton;
        ImageButton addBonusMalusImageButton;
        ImageButton settingsDiceButton;
        ImageButton saveButton;
        ImageButton rollButton;
        ImageButton dSpecialButton;
        ImageButton d100Button;
        ImageButton d20Button;
        ImageButton d12Button;
        ImageButton d10Button;
        ImageButton d8Button;
        ImageButton d6Button;
        ImageButton d4Button;
        ImageButton d2Button;

        /**
         * Labels beside each die button. This class only sets their font.
         */
        TextView d2View;
        TextView d4View;
        TextView d6View;
        TextView d8View;
        TextView d10View;
        TextView d12View;
        TextView d20View;
        TextView d100View;
        TextView dSpecialView;

        //history fragment
        Button totalButton;

        /**
         * The framework needs a public no-argument constructor to recreate the fragment. The
         * section number travels in the arguments bundle rather than through a constructor.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Keeps the section number in the arguments bundle, which survives recreation.
            // onCreateView reads it back to pick the page.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Picks the layout by section number. Sections 1, 2 and 3 give the roll, saved and history
         * pages, and any other number inflates the 404 layout. The chosen root view is stored in
         * Memory for cross-page redraws.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            //setup variables and fonts
            View rootView;
            // The same bold font asset is loaded on every page creation and again in each dialog
            // and row builder below.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            // Order matters in this branch. createRoll binds the fields, the font and listener
            // setters dereference them, and updateDiceRoller then fills the dice and bonus fields
            // from the working roller.
            if(getArguments().getInt(ARG_SECTION_NUMBER) == 1){
                rootView = inflater.inflate(R.layout.fragment_roll, container, false);

                //setup all views and font
                createRoll(rootView);
                setFontRoll(tf);
                setListenerRoll(this);

                updateDiceRoller();

                // Stored so onClick paths can use this page's context for toasts.
                Memory.getInstance().rollRootView = rootView;
            }else if(getArguments().getInt(ARG_SECTION_NUMBER) == 2){
                rootView = inflater.inflate(R.layout.fragment_saved, container, false);

                //setup views
                createSaved(rootView);
                // createSaved binds savedDicesLayout, which initSaved then clears and fills with
                // one row per saved die.
                initSaved(rootView);

                // Dialogs opened from other pages use this root to rebuild the saved list after an
                // add, edit or removal.
                Memory.getInstance().savedRootView = rootView;
            }else if(getArguments().getInt(ARG_SECTION_NUMBER) == 3){
                rootView = inflater.inflate(R.layout.fragment_history, container, false);
                // Stored before the rows are built. Roll handlers check this reference for null
                // and only redraw history once this page exists.
                Memory.getInstance().historyRootView = rootView;

                //setup all views
                createHistory(rootView);
                setFontHistory(tf);
                // Only the clear button is wired on this page, so this fragment's onClick only
                // ever receives the clear id.
                setListenerHistory(this);

                // Draws the history rows that exist when the page is first created.
                initHistory(rootView);
            }else{
                rootView = inflater.inflate(R.layout.fragment_404, container, false);
            }
            return rootView;
        }

        /**
         * Dispatches every roll-page button and the history clear button by view id. Most branches
         * change the working roller held by the current character in Memory and then call
         * updateDiceRoller, so the text fields always mirror that roller.
         */
        @Override
        public void onClick(View v) {
            // Fetched once per click for the localized toast messages used in several branches.
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            switch (v.getId()) {
                case R.id.cancelDiceImageButton:
                    // A fresh Dice replaces the working roller, dropping its dice, bonus and any
                    // function set through the settings dialog.
                    Memory.getInstance().getCurrCharacter().setDiceRoller(new Dice());
                    updateDiceRoller();
                    break;
                case R.id.clearImageButton:
                    // A new empty list replaces the whole history. The page is redrawn through the
                    // stored history root, which here is this fragment's own page.
                    Memory.getInstance().setHistory(new ArrayList<Dice>());
                    initHistory(Memory.getInstance().historyRootView);
                    break;
                case R.id.remBonusMalusImageButton:
                    // Bonus changes go straight to the roller. updateDiceRoller then shows the new
                    // value in the bonus field.
                    Memory.getInstance().getCurrCharacter().getDiceRoller().removeBonus();
                    updateDiceRoller();
                    break;
                case R.id.addBonusMalusImageButton:
                    Memory.getInstance().getCurrCharacter().getDiceRoller().addBonus();
                    updateDiceRoller();
                    break;
                case R.id.settingsDiceButton:
                    // Settings and save test the displayed dice text for emptiness. The roll
                    // branch instead tests the roller's die count.
                    if (valueDicesText.getText().toString().equals(""))
                        Toast.makeText(Memory.getInstance().rollRootView.getContext(), currT.getMIN_1_DIE(), Toast.LENGTH_LONG).show();
                    else
                        settingsDiceDialog();
                    break;
                case R.id.saveButton:
                    if (valueDicesText.getText().toString().equals("")) {
                        Toast.makeText(Memory.getInstance().rollRootView.getContext(), currT.getMIN_1_DIE(), Toast.LENGTH_LONG).show();
                    } else {
                        // An index of -1 tells saveDiceDialog to save the working roller as a new
                        // entry rather than edit a stored one.
                        saveDiceDialog(-1);
                        // dialog.show returns at once, so this redraw runs before the user
                        // confirms. The confirm handler redraws again after it replaces the
                        // roller.
                        updateDiceRoller();
                    }
                    break;
                case R.id.rollButton:
                    // A roller with zero dice only shows the toast. The history is still redrawn
                    // below, which does nothing harmful when nothing was rolled.
                    if (Memory.getInstance().getCurrCharacter().getDiceRoller().getNumberOfDice() == 0) {
                        Toast.makeText(Memory.getInstance().rollRootView.getContext(), currT.getMIN_1_DIE(), Toast.LENGTH_LONG).show();
                    } else {
                        // Passes the result of getCopy rather than the working roller itself, so
                        // the roll works on a separate object from the one shown in the fields.
                        doRollDice(Memory.getInstance().getCurrCharacter().getDiceRoller().getCopy());
                        updateDiceRoller();
                    }
                    // The history page may not have been created yet. A null root skips the
                    // redraw, and the page builds its rows when it is created.
                    if( Memory.getInstance().historyRootView != null ){
                        initHistory(Memory.getInstance().historyRootView);
                    }
                    break;
                case R.id.dSpecialButton:
                    // A new special Dice is set on every open, so faces from a previous unsaved
                    // attempt are discarded before the dialog starts.
                    Dice special = new Dice();
                    Memory.getInstance().getCurrCharacter().setSpecialDiceRoller(special);
                    specialDiceDialog();
                    break;
                case R.id.d100Button:
                    // Each die button calls add(1) on that die type's entry in the working roller
                    // and then redraws the dice text. For example, three d6 taps followed by one
                    // d20 tap are all reflected in the roller's toString.
                    Memory.getInstance().getCurrCharacter().getDiceRoller().getD100().add(1);
                    updateDiceRoller();
                    break;
                case R.id.d20Button:
                    Memory.getInstance().getCurrCharacter().getDiceRoller().getD20().add(1);
                    updateDiceRoller();
                    break;
                case R.id.d12Button:
                    Memory.getInstance().getCurrCharacter().getDiceRoller().getD12().add(1);
                    updateDiceRoller();
                    break;
                case R.id.d10Button:
                    Memory.getInstance().getCurrCharacter().getDiceRoller().getD10().add(1);
                    updateDiceRoller();
                    break;
                case R.id.d8Button:
                    Memory.getInstance().getCurrCharacter().getDiceRoller().getD8().add(1);
                    updateDiceRoller();
                    break;
                case R.id.d6Button:
                    Memory.getInstance().getCurrCharacter().getDiceRoller().getD6().add(1);
                    updateDiceRoller();
                    break;
                case R.id.d4Button:
                    Memory.getInstance().getCurrCharacter().getDiceRoller().getD4().add(1);
                    updateDiceRoller();
                    break;
                case R.id.d2Button:
                    Memory.getInstance().getCurrCharacter().getDiceRoller().getD2().add(1);
                    updateDiceRoller();
                    break;
            }
        }

        /**
         * Binds every roll-page view to this fragment's fields and sets the localized hints. It
         * must run before setFontRoll, setListenerRoll or updateDiceRoller, which all dereference
         * these fields.
         */
        public void createRoll(View rootView){
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            //initialize all textInput, buttons and text views
            valueDicesLayout = (TextInputLayout) rootView.findViewById(R.id.valueDicesLayout);
            bonusMalusLayout = (TextInputLayout) rootView.findViewById(R.id.bonusMalusLayout);
            valueDicesText = (EditText) rootView.findViewById(R.id.valueDicesText);
            // The dice field cannot take focus, so its text changes only through updateDiceRoller,
            // driven by the die buttons.
            valueDicesText.setFocusable(false);
            bonusMalusText = (EditText) rootView.findViewById(R.id.bonusMalusText);
            cancelDiceImageButton = (ImageButton) rootView.findViewById(R.id.cancelDiceImageButton);
            remBonusMalusImageButton = (ImageButton) rootView.findViewById(R.id.remBonusMalusImageButton);
            addBonusMalusImageButton = (ImageButton) rootView.findViewById(R.id.addBonusMalusImageButton);
            settingsDiceButton = (ImageButton) rootView.findViewById(R.id.settingsDiceButton);
            saveButton = (ImageButton) rootView.findViewById(R.id.saveButton);
            rollButton = (ImageButton) rootView.findViewById(R.id.rollButton);
            dSpecialButton = (ImageButton) rootView.findViewById(R.id.dSpecialButton);
            d100Button = (ImageButton) rootView.findViewById(R.id.d100Button);
            d20Button = (ImageButton) rootView.findViewById(R.id.d20Button);
            d12Button = (ImageButton) rootView.findViewById(R.id.d12Button);
            d10Button = (ImageButton) rootView.findViewById(R.id.d10Button);
            d8Button = (ImageButton) rootView.findViewById(R.id.d8Button);
            d6Button = (ImageButton) rootView.findViewById(R.id.d6Button);
            d4Button = (ImageButton) rootView.findViewById(R.id.d4Button);
            d2Button = (ImageButton) rootView.findViewById(R.id.d2Button);
            d2View = (TextView) rootView.findViewById(R.id.d2View);
            d4View = (TextView) rootView.findViewById(R.id.d4View);
            d6View = (TextView) rootView.findViewById(R.id.d6View);
            d8View = (TextView) rootView.findViewById(R.id.d8View);
            d10View = (TextView) rootView.findViewById(R.id.d10View);
            d12View = (TextView) rootView.findViewById(R.id.d12View);
            d20View = (TextView) rootView.findViewById(R.id.d20View);
            d100View = (TextView) rootView.findViewById(R.id.d100View);
            dSpecialView = (TextView) rootView.findViewById(R.id.dSpecialView);

            //set appropriate texts according to chosen language
            valueDicesLayout.setHint(currT.getDICE());
            bonusMalusLayout.setHint(currT.getBONUS_MALUS());
        }

        /**
         * Applies one shared typeface to the input layouts, the text fields and each die label.
         */
        public void setFontRoll(Typeface tf){
            valueDicesLayout.setTypeface(tf);
            bonusMalusLayout.setTypeface(tf);
            valueDicesText.setTypeface(tf);
            bonusMalusText.setTypeface(tf);
            dSpecialView.setTypeface(tf);
            d100View.setTypeface(tf);
            d20View.setTypeface(tf);
            d12View.setTypeface(tf);
            d10View.setTypeface(tf);
            d8View.setTypeface(tf);
            d6View.setTypeface(tf);
            d4View.setTypeface(tf);
            d2View.setTypeface(tf);
        }

        /**
         * Every roll-page button gets the same listener, and onClick tells them apart by view id.
         * A button missing here would do nothing when tapped.
         */
        public void setListenerRoll(View.OnClickListener onClickListener){
            cancelDiceImageButton.setOnClickListener(onClickListener);
            dSpecialButton.setOnClickListener(onClickListener);
            d100Button.setOnClickListener(onClickListener);
            d20Button.setOnClickListener(onClickListener);
            d12Button.setOnClickListener(onClickListener);
            d10Button.setOnClickListener(onClickListener);
            d8Button.setOnClickListener(onClickListener);
            d6Button.setOnClickListener(onClickListener);
            d4Button.setOnClickListener(onClickListener);
            d2Button.setOnClickListener(onClickListener);
            addBonusMalusImageButton.setOnClickListener(onClickListener);
            remBonusMalusImageButton.setOnClickListener(onClickListener);
            rollButton.setOnClickListener(onClickListener);
            settingsDiceButton.setOnClickListener(onClickListener);
            saveButton.setOnClickListener(onClickListener);
        }

        /**
         * Rewrites both fields from the working roller: the dice field from its toString and the
         * bonus field from getBonus. Any exception, such as a null field in a fragment that is not
         * the roll page, is printed and leaves the fields unchanged.
         */
        public void updateDiceRoller(){
            try {
                //write the correspondent die and chosen number of dies specified by tuple
                valueDicesText.setText(Memory.getInstance().getCurrCharacter().getDiceRoller().toString());
                // Appending an empty string turns the bonus value into text for setText.
                bonusMalusText.setText(Memory.getInstance().getCurrCharacter().getDiceRoller().getBonus() + "");
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Rolls the given Dice, shows the result in a full-width dialog, logs an analytics event,
         * and advances the shared roll counter that triggers the interstitial ad. Both the roll
         * button and the saved-dice rows call it.
         */
        public void doRollDice(Dice dice){
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_roll_result);
            // A transparent window background means only the inflated layout's own drawing is
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // copyFrom keeps the window's existing attributes, and only the width and height are
            // overridden before setAttributes.
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            TextView titleResultView = (TextView) dialog.findViewById(R.id.titleResultView);
            TextView resultView = (TextView) dialog.findViewById(R.id.resultView);
            EditText resultText = (EditText) dialog.findViewById(R.id.resultText);

            titleResultView.setTypeface(font);
            resultView.setTypeface(font);
            resultText.setTypeface(font);

            // The title is localized. The result values come straight from doRoll.
            titleResultView.setText(currT.getRESULT());

            // doRoll returns a list whose first element must be an Integer for the cast below.
            // When it is not -1, element 0 is shown as the big result and element 1 as the detail
            // text. When it is -1, element 1 fills both views. For example, [14, detail] shows 14
            // above the detail.
            ArrayList<Object> res = dice.doRoll();

            if(!((int) res.get(0) == -1)){
                resultView.setText(res.get(0) + "");
                // Html.fromHtml renders any markup in the detail string instead of showing it as
                // raw tags.
                resultText.setText(Html.fromHtml("" + res.get(1)));
            }else{
                resultView.setText(res.get(1) + "");
                resultText.setText(Html.fromHtml("" + res.get(1)));
            }

            dialog.show();

            // One analytics event per roll, logged under the same name as its single bundle key.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            Bundle bundle = new Bundle();
            bundle.putString("DiceRolled", "0.9b");
            mFirebaseAnalytics.logEvent("DiceRolled", bundle);

            // The counter lives in the Memory singleton, so rolls from the roll page and from
            // saved rows share it. Rolls 1 to 7 only increment it. Roll 8 shows the interstitial
            // ad and resets it to 0, so the ad appears on every eighth roll.
            Memory.getInstance().nDiceRolled++;
            if(Memory.getInstance().nDiceRolled == 8){
                Memory.getInstance().diceRollerInterstitialAd.show();
            }
            if(Memory.getInstance().nDiceRolled == 8){
                Memory.getInstance().nDiceRolled = 0;
            }
        }

        /**
         * Saves or edits a named dice set. With index -1 it names the working roller and stores it
         * as a new entry. Otherwise it renames the saved entry at that index in the character's
         * dice list. In both cases the saved page is rebuilt afterwards.
         */
        public void saveDiceDialog(final int index){
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            final Dialog dialog = new Dialog(getActivity());

            dialog.setContentView(R.layout.alert_dice_save);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            // The dialog's views below are all localized and given the bold font before the dialog
            // is shown.
            TextView diceView = (TextView) dialog.findViewById(R.id.diceView);

            TextInputLayout diceNameLayout = (TextInputLayout) dialog.findViewById(R.id.diceNameLayout);
            TextInputLayout diceListLayout = (TextInputLayout) dialog.findViewById(R.id.diceListLayout);

            EditText diceNameText = (EditText) dialog.findViewById(R.id.diceNameText);
            EditText diceListText = (EditText) dialog.findViewById(R.id.diceListText);

            Button removeDiceButton = (Button) dialog.findViewById(R.id.removeDiceButton);
            Button confirmDiceButton = (Button) dialog.findViewById(R.id.confirmDiceButton);

            diceView.setTypeface(font);

            diceNameLayout.setTypeface(font);
            diceListLayout.setTypeface(font);

            diceNameText.setTypeface(font);
            diceListText.setTypeface(font);

            removeDiceButton.setTypeface(font);
            confirmDiceButton.setTypeface(font);

            diceView.setText(currT.getDICE());

            diceListLayout.setHint(currT.getDICE_LIST());
            diceNameLayout.setHint(currT.getDICE_NAME());

            removeDiceButton.setText(currT.getREMOVE());
            confirmDiceButton.setText(currT.getCONFIRM());

            // Editing pre-fills both fields from the stored entry. A new save pre-fills only the
            // dice text from the working roller and leaves the name empty.
            if(index != -1){
                diceNameText.setText(Memory.getInstance().getCurrCharacter().getDices().get(index).getName());
                diceListText.setText(Memory.getInstance().getCurrCharacter().getDices().get(index).toString());
            }else{
                diceListText.setText(Memory.getInstance().getCurrCharacter().getDiceRoller().toString());
            }

            // Remove serves as cancel for a new save and as delete for an existing entry.
            removeDiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(index == -1){
                        dialog.dismiss();
                    }else{
                        // Removing shifts every later entry down by one, so rows built earlier now
                        // hold stale indices. The rebuild below recreates them with fresh ones.
                        Memory.getInstance().getCurrCharacter().getDices().remove(index);

                        // createSaved rebinds this fragment's own savedDicesLayout to the saved
                        // page's views, and initSaved then clears and refills it. This is how a
                        // dialog opened from another page can redraw the saved list.
                        createSaved(Memory.getInstance().savedRootView);
                        initSaved(Memory.getInstance().savedRootView);

                        dialog.dismiss();

                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                        Bundle bundle =new Bundle();
                        bundle.putString("DiceRemoved", "0.9b");
                        mFirebaseAnalytics.logEvent("DiceRemoved", bundle);
                    }
                }
            });
            confirmDiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(index == -1){
                        // An empty name is rejected with a toast, and the dialog stays open.
                        if(diceNameText.getText().toString().equals("")){
                            Toast.makeText(dialog.getContext(), "Name cannot be empty!", Toast.LENGTH_SHORT).show();
                        }else{
                            // The name is set on the working roller itself, just before that same
                            // object is added to the list.
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setName(diceNameText.getText().toString());

                            // The roller object itself is stored, not a copy. It is replaced with
                            // a fresh Dice just below, so later edits on the roll page do not
                            // change the saved entry. Keep that replacement after this add.
                            Memory.getInstance().getCurrCharacter().getDices().add(Memory.getInstance().getCurrCharacter().getDiceRoller());
                            Memory.getInstance().getCurrCharacter().setDiceRoller(new Dice());
                            // Shows the fresh, empty roller in the roll-page fields.
                            updateDiceRoller();
                            dialog.dismiss();

                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                            Bundle bundle = new Bundle();
                            bundle.putString("DiceSaved", "0.9b");
                            mFirebaseAnalytics.logEvent("DiceSaved", bundle);
                        }
                    }else{
                        if(diceNameText.getText().toString().equals("")){
                            Toast.makeText(dialog.getContext(), "Name cannot be empty!", Toast.LENGTH_SHORT).show();
                        }else{
                            // Only the name changes when editing. The dice composition shown in
                            // the dialog is display-only.
                            Memory.getInstance().getCurrCharacter().getDices().get(index).setName(diceNameText.getText().toString());

                            dialog.dismiss();

                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                            Bundle bundle = new Bundle();
                            bundle.putString("DiceUpdated", "0.9b");
                            mFirebaseAnalytics.logEvent("DiceUpdated", bundle);
                        }
                    }

                    // Runs on every confirm tap, including taps rejected for an empty name, so the
                    // saved list is redrawn even when nothing changed.
                    createSaved(Memory.getInstance().savedRootView);
                    initSaved(Memory.getInstance().savedRootView);
                }
            });
            // The dice list field only displays the composition, so it is made non-focusable.
            diceListText.setFocusable(false);

            dialog.show();
        }

        /**
         * Sets a roll function on the working roller. Function spinner positions 0 to 5 map to
         * drop highest, drop lowest, advantage, disadvantage, re-roll-if and count dice. Operator
         * positions 0 to 3 map to equal, not equal, greater and less. The string arrays, the apply
         * switch and the opening switch below must all keep these orders.
         */
        public void settingsDiceDialog(){
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_dice_settings);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final LinearLayout fnDetailsLayout = (LinearLayout) dialog.findViewById(R.id.fnDetailsLayout);

            TextView diceView = (TextView) dialog.findViewById(R.id.diceView);

            final TextInputLayout inputLayout = (TextInputLayout) dialog.findViewById(R.id.inputLayout);
            final EditText inputText = (EditText) dialog.findViewById(R.id.inputText);

            final Spinner operatorSpinner = (Spinner) dialog.findViewById(R.id.operatorSpinner);
            // The operator spinner starts hidden. Only the re-roll-if and count-dice functions
            // show it.
            operatorSpinner.setVisibility(View.GONE);
            // Item order here defines the operator positions read by the apply handler.
            String[] opSpinnerStrings = {"= Equal", "\u2260 Different", "> Greater", "< Less"};
            ArrayAdapter<String> opAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, R.id.idSpinnerText, opSpinnerStrings);
            opAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
            operatorSpinner.setAdapter(opAdapter);

            final Spinner functionsSpinner = (Spinner) dialog.findViewById(R.id.functionsSpinner);
            // Item order here defines the function positions used by every switch in this dialog.
            String[] fuSpinnerStrings = {"Drop Highest", "Drop Lowest", "Advantage", "Disadvantage", "Re-Roll If...", "Count Dice"};
            ArrayAdapter<String> funcAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, R.id.idSpinnerText, fuSpinnerStrings);
            funcAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
            functionsSpinner.setAdapter(funcAdapter);

            Button applyDiceButton = (Button) dialog.findViewById(R.id.applyDiceButton);
            Button discardDiceButton = (Button) dialog.findViewById(R.id.discardDiceButton);

            diceView.setTypeface(font);

            inputLayout.setTypeface(font);

            inputText.setTypeface(font);

            discardDiceButton.setTypeface(font);
            applyDiceButton.setTypeface(font);

            diceView.setText(currT.getFUNCTIONS());

            inputLayout.setHint(currT.getVALUE());

            discardDiceButton.setText(currT.getDISCARD());
            applyDiceButton.setText(currT.getAPPLY());

            // Discard does more than close the dialog: it clears any function already on the
            // roller, resetting operator and input to NONE and 0.
            discardDiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Memory.getInstance().getCurrCharacter().getDiceRoller().setFunctionType(DiceFunction.NONE);
                    Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.NONE);
                    Memory.getInstance().getCurrCharacter().getDiceRoller().setInput(0);

                    dialog.dismiss();
                }
            });
            // Apply writes the function, operator and input for the selected position. The dialog
            // closes only on a branch that accepts the input.
            applyDiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    switch (functionsSpinner.getSelectedItemPosition()){
                        case 0:
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setFunctionType(DiceFunction.DROP_HIGHEST);
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.NONE);
                            // For drop highest and drop lowest the input field is hidden and set
                            // to "1" by the selection logic, so the parsed input is 1. For
                            // example, choosing drop lowest stores DROP_LOWEST, NONE and 1.
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setInput(Integer.parseInt(inputText.getText().toString()));

                            dialog.dismiss();
                            break;
                        case 1:
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setFunctionType(DiceFunction.DROP_LOWEST);
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.NONE);
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setInput(Integer.parseInt(inputText.getText().toString()));

                            dialog.dismiss();
                            break;
                        case 2:
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setFunctionType(DiceFunction.ADVANTAGE);
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.NONE);
                            // Advantage and disadvantage take no value and always store input 0
                            // with no operator.
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setInput(0);

                            dialog.dismiss();
                            break;
                        case 3:
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setFunctionType(DiceFunction.DISADVANTAGE);
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.NONE);
                            Memory.getInstance().getCurrCharacter().getDiceRoller().setInput(0);

                            dialog.dismiss();
                            break;
                        case 4:
                            // Re-roll-if requires a value. An empty field shows a toast and leaves
                            // the roller unchanged.
                            if(inputText.getText().toString().equals("")) {
                                Toast.makeText(dialog.getContext(), "Before to continue, choose a value!", Toast.LENGTH_LONG).show();
                            }else {
                                Memory.getInstance().getCurrCharacter().getDiceRoller().setFunctionType(DiceFunction.REROLL_IF);

                                // Maps the operator spinner position to a MathOperator. A position
                                // outside 0 to 3 would keep whatever operator the roller already
                                // had.
                                switch (operatorSpinner.getSelectedItemPosition()) {//spin fix with operator
                                    case 0:
                                        Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.EQUAL_TO);
                                        break;
                                    case 1:
                                        Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.NOT_EQUAL_TO);
                                        break;
                                    case 2:
                                        Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.GREATER_THAN);
                                        break;
                                    case 3:
                                        Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.LESS_THAN);
                                        break;
                                }
                                // Parsed after the operator is set, so the roller gets the
                                // function, operator and input together before the dialog closes.
                                Memory.getInstance().getCurrCharacter().getDiceRoller().setInput(Integer.parseInt(inputText.getText().toString()));

                                dialog.dismiss();
                            }
                            break;
                        case 5:
                            // Count dice uses the same value check and operator mapping as
                            // re-roll-if, differing only in the function type stored.
                            if(inputText.getText().toString().equals("")) {
                                Toast.makeText(dialog.getContext(), "Before to continue, choose a value!", Toast.LENGTH_LONG).show();
                            }else {
                                Memory.getInstance().getCurrCharacter().getDiceRoller().setFunctionType(DiceFunction.COUNT_DICE);

                                switch (operatorSpinner.getSelectedItemPosition()) {//spin fix with operator
                                    case 0:
                                        Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.EQUAL_TO);
                                        break;
                                    case 1:
                                        Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.NOT_EQUAL_TO);
                                        break;
                                    case 2:
                                        Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.GREATER_THAN);
                                        break;
                                    case 3:
                                        Memory.getInstance().getCurrCharacter().getDiceRoller().setOperator(MathOperator.LESS_THAN);
                                        break;
                                }
                                Memory.getInstance().getCurrCharacter().getDiceRoller().setInput(Integer.parseInt(inputText.getText().toString()));

                                dialog.dismiss();
                            }
                            break;
                    }
                }
            });

            // Shows or hides the value field, operator spinner and details block to match the
            // chosen function. It can also run for the selection made by the opening switch below,
            // so both must agree on visibility and input text.
            functionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                        switch (position) {
                            case 0:
                                inputLayout.setVisibility(View.GONE);
                                operatorSpinner.setVisibility(View.GONE);
                                // Drop functions reset the hidden value to "1", which is what
                                // apply will parse for them.
                                inputText.setText("1");
                                fnDetailsLayout.setVisibility(View.GONE);
                                break;
                            case 1:
                                inputLayout.setVisibility(View.GONE);
                                operatorSpinner.setVisibility(View.GONE);
                                inputText.setText("1");
                                fnDetailsLayout.setVisibility(View.GONE);
                                break;
                            // Advantage and disadvantage leave the input text as it is, since
                            // apply ignores it for these positions.
                            case 2:
                                inputLayout.setVisibility(View.GONE);
                                operatorSpinner.setVisibility(View.GONE);
                                fnDetailsLayout.setVisibility(View.GONE);
                                break;
                            case 3:
                                inputLayout.setVisibility(View.GONE);
                                operatorSpinner.setVisibility(View.GONE);
                                fnDetailsLayout.setVisibility(View.GONE);
                                break;
                            case 4:
                                inputLayout.setVisibility(View.VISIBLE);
                                operatorSpinner.setVisibility(View.VISIBLE);
                                // The literal hint replaces the localized VALUE hint set earlier,
                                // whenever position 4 or 5 is selected.
                                inputLayout.setHint("Value");
                                // Pre-fills with the roller's stored input, so reopening a
                                // configured function shows its previous value.
                                inputText.setText("" + Memory.getInstance().getCurrCharacter().getDiceRoller().getInput());
                                fnDetailsLayout.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                inputLayout.setVisibility(View.VISIBLE);
                                operatorSpinner.setVisibility(View.VISIBLE);
                                inputLayout.setHint("Value");
                                inputText.setText("" + Memory.getInstance().getCurrCharacter().getDiceRoller().getInput());
                                fnDetailsLayout.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parentView){
                    }
                });

        // Restores the dialog to the roller's current function. The case labels compare
        // getFunctionType against DiceFunction constants.
        switch(Memory.getInstance().getCurrCharacter().getDiceRoller().getFunctionType()){
            case DiceFunction.NONE:
                // A roller with no function is switched to DROP_HIGHEST as soon as the dialog
                // opens, before either button is pressed.
                Memory.getInstance().getCurrCharacter().getDiceRoller().setFunctionType(DiceFunction.DROP_HIGHEST);
                functionsSpinner.setSelection(0);
                inputText.setText("1");
                operatorSpinner.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                fnDetailsLayout.setVisibility(View.GONE);
                break;
            case DiceFunction.DROP_HIGHEST:
                functionsSpinner.setSelection(0);
                inputText.setText("1");
                operatorSpinner.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                fnDetailsLayout.setVisibility(View.GONE);
                break;
            case DiceFunction.DROP_LOWEST:
                functionsSpinner.setSelection(1);
                inputText.setText("1");
                operatorSpinner.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                fnDetailsLayout.setVisibility(View.GONE);
                break;
            case DiceFunction.ADVANTAGE:
                functionsSpinner.setSelection(2);
                inputText.setText("0");
                operatorSpinner.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                fnDetailsLayout.setVisibility(View.GONE);
                break;
            case DiceFunction.DISADVANTAGE:
                functionsSpinner.setSelection(3);
                inputText.setText("0");
                operatorSpinner.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                fnDetailsLayout.setVisibility(View.GONE);
                break;
            case DiceFunction.REROLL_IF:
                functionsSpinner.setSelection(4);
                // The stored operator value is used directly as the spinner position. The EQUAL_TO
                // to LESS_THAN values must therefore be 0 to 3 in the spinner's order for the
                // right item to appear.
                operatorSpinner.setSelection(Memory.getInstance().getCurrCharacter().getDiceRoller().getOperator());
                inputText.setText(Memory.getInstance().getCurrCharacter().getDiceRoller().getInput() + "");
                operatorSpinner.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.VISIBLE);
                fnDetailsLayout.setVisibility(View.VISIBLE);
                break;
            case DiceFunction.COUNT_DICE:
                functionsSpinner.setSelection(5);
                operatorSpinner.setSelection(Memory.getInstance().getCurrCharacter().getDiceRoller().getOperator());
                inputText.setText(Memory.getInstance().getCurrCharacter().getDiceRoller().getInput() + "");
                operatorSpinner.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.VISIBLE);
                fnDetailsLayout.setVisibility(View.VISIBLE);
                break;
        }

        dialog.show();
        }

        /**
         * Builds a custom die in the character's special roller, which onClick replaced with a
         * fresh Dice just before. Typing a face count rebuilds one editable name field per face.
         * Confirm names the die, stores it in the saved list, and then starts a new special
         * roller.
         */
        public void specialDiceDialog(){
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_dice_custom);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final TextView diceView = (TextView) dialog.findViewById(R.id.diceView);

            final TextInputLayout diceNameLayout = (TextInputLayout) dialog.findViewById(R.id.diceNameLayout);
            final TextInputLayout diceFacesLayout = (TextInputLayout) dialog.findViewById(R.id.diceFacesLayout);

            final EditText diceNameText = (EditText) dialog.findViewById(R.id.diceNameText);
            final EditText diceFacesText = (EditText) dialog.findViewById(R.id.diceFacesText);

            final LinearLayout facesListLayout = (LinearLayout) dialog.findViewById(R.id.facesListLayout);

            Button removeDiceButton = (Button) dialog.findViewById(R.id.removeDiceButton);
            Button confirmDiceButton = (Button) dialog.findViewById(R.id.confirmDiceButton);

            diceView.setTypeface(font);

            diceNameLayout.setTypeface(font);
            diceFacesLayout.setTypeface(font);

            diceNameText.setTypeface(font);
            diceFacesText.setTypeface(font);

            removeDiceButton.setTypeface(font);
            confirmDiceButton.setTypeface(font);

            // Each edit of the face count clears the face rows and the face-name list, then
            // rebuilds both. Typing "12" passes through "1" first, so one row is built and then
            // discarded, and names typed into earlier rows are lost on every count change.
            diceFacesText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) {
                    facesListLayout.removeAllViews();
                    try {
                        // The name list is reset before parsing. An empty or non-numeric count
                        // then throws inside the try, leaving an empty list and no rows, and the
                        // exception is dropped silently.
                        Memory.getInstance().getCurrCharacter().getSpecialDiceRoller().setNameFaces(new ArrayList<String>());

                        // Seeds one default name per face, "0" up to count minus 1. For example, a
                        // count of 3 gives ["0", "1", "2"].
                        for(int i = 0; i < Integer.parseInt(diceFacesText.getText().toString()); i++){
                            Memory.getInstance().getCurrCharacter().getSpecialDiceRoller().getNameFaces().add(i + "");
                        }

                        for(int i = 0; i < Integer.parseInt(diceFacesText.getText().toString()); i++){
                            // The theme wrapper gives each generated input the FloatingInputTheme
                            // style.
                            TextInputLayout faceInputLayout = new TextInputLayout(new ContextThemeWrapper(dialog.getContext(), R.style.FloatingInputTheme));

                            EditText faceEditText = new EditText(new ContextThemeWrapper(dialog.getContext(), R.style.FloatingInputTheme));

                            LinearLayout.LayoutParams faceInputLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            // Weight 1 lets each face row share the list's space equally.
                            faceInputLayoutLP.weight = 1;

                            LinearLayout.LayoutParams faceEditTextLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                            faceInputLayout.setLayoutParams(faceInputLayoutLP);

                            faceEditText.setLayoutParams(faceEditTextLP);

                            faceInputLayout.setTypeface(font);

                            faceEditText.setTypeface(font);

                            // Both views get the face index as their id, so ids run from 0 to
                            // count minus 1.
                            faceInputLayout.setId(i);

                            faceEditText.setId(i);
                            final int finalI = i;
                            // Each field writes its text into the name list at its own captured
                            // index. For example, editing the "Face 1" field to a new name
                            // replaces entry 1.
                            faceEditText.addTextChangedListener(new TextWatcher() {
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }
                                public void afterTextChanged(Editable s) {
                                    Memory.getInstance().getCurrCharacter().getSpecialDiceRoller().getNameFaces().set(finalI ,s.toString());
                                }
                            });

                            faceEditText.setHint("Face " + i);
                            // The watcher is attached before this setText, so it fires once and
                            // writes the same default name back into its slot.
                            faceEditText.setText(i + "");
                            faceInputLayout.addView(faceEditText);
                            facesListLayout.addView(faceInputLayout);
                        }
                    } catch (Exception e) {

                    }
                }
            });

            // Closing without confirming leaves the special roller in Memory untouched until the
            // next open replaces it.
            removeDiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirmDiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Anything that throws inside this try shows the same invalid-faces toast,
                        // whether it is a non-numeric count or a later step.
                        int toConvert = Integer.parseInt(diceFacesText.getText().toString());
                        // A count of zero or less is rejected. For example, "0" or "-2" shows the
                        // invalid-faces toast and the dialog stays open.
                        if (toConvert > 0) {
                            if (diceNameText.getText().toString().equals("")) {
                                Toast.makeText(dialog.getContext(), "Name cannot be empty!", Toast.LENGTH_SHORT).show();
                            } else {
                                Memory.getInstance().getCurrCharacter().getSpecialDiceRoller().setName(diceNameText.getText().toString());
                                // Adds the special roller object itself to the saved list. It is
                                // replaced with a fresh Dice a few lines below, so the next custom
                                // die does not change this entry.
                                Memory.getInstance().getCurrCharacter().getDices().add(Memory.getInstance().getCurrCharacter().getSpecialDiceRoller());

                                dialog.dismiss();

                                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                                Bundle bundle = new Bundle();
                                bundle.putString("DiceSaved", "0.9b");
                                mFirebaseAnalytics.logEvent("DiceSaved", bundle);

                                // Redraws the saved page through its stored root so the new custom
                                // die appears at the end of the list.
                                createSaved(Memory.getInstance().savedRootView);
                                initSaved(Memory.getInstance().savedRootView);

                                Memory.getInstance().getCurrCharacter().setSpecialDiceRoller(new Dice());
                                // Refreshes the roll-page fields. They show the working roller,
                                // not the special roller.
                                updateDiceRoller();
                            }
                        } else {
                            Toast.makeText(dialog.getContext(), "Number of faces not valid!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(dialog.getContext(), "Number of faces not valid!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialog.show();
        }

        /**
         * Binds the saved page's scroll view and list container into this fragment's fields.
         * Calling it with another page's root would rebind them to that page.
         */
        public void createSaved(View rootView){
            savedDicesListScroll = (ScrollView) rootView.findViewById(R.id.savedDicesListScroll);
            savedDicesLayout = (LinearLayout) rootView.findViewById(R.id.savedDicesLayout);
        }

        /**
         * Clears the saved list container and adds, for each saved Dice in list order, a row and
         * then a separator. Each row holds the name and a shortened dice text on the left, plus
         * edit and roll buttons. Each row's buttons capture the row's list index.
         */
        public void initSaved(View rootView ){
            savedDicesLayout.removeAllViews();

            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            for(int i = 0; i < Memory.getInstance().getCurrCharacter().getDices().size(); i++){
                final Dice auxD = Memory.getInstance().getCurrCharacter().getDices().get(i);

                LinearLayout parentLayout = new LinearLayout(rootView.getContext());
                parentLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout textLayout = new LinearLayout(rootView.getContext());
                textLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout separatorLayout = new LinearLayout(rootView.getContext());
                separatorLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView nameDiceView = new TextView(rootView.getContext());
                // getResources().getColor is read per row for the text colour. Name and dice text
                // share the grey colour, with only the name in bold.
                nameDiceView.setTextColor(getResources().getColor(R.color.colorGray));
                nameDiceView.setTypeface(tf, Typeface.BOLD);
                TextView diceView = new TextView(rootView.getContext());
                diceView.setTextColor(getResources().getColor(R.color.colorGray));
                diceView.setTypeface(tf);
                ImageButton editImageButton = new ImageButton(rootView.getContext());
                ImageButton rollImageButton = new ImageButton(rootView.getContext());

                //all layout params
                LinearLayout.LayoutParams parentLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dpToPixels(rootView.getContext(), 54));
                parentLayout.setLayoutParams(parentLP);
                // Widths come from the weights, not from the zero width. The text takes 60 parts
                // and each button 20, so text fills 60% and each button 20% of the row.
                LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                textLP.weight = 60f;
                textLayout.setLayoutParams(textLP);
                // The separator is a 1 dp line with 12 dp above and below, drawn in the very light
                // grey colour.
                LinearLayout.LayoutParams separatorLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dpToPixels(rootView.getContext(), 1));
                separatorLP.setMargins(0, Utility.dpToPixels(rootView.getContext(), 12), 0, Utility.dpToPixels(rootView.getContext(), 12));
                separatorLayout.setLayoutParams(separatorLP);
                separatorLayout.setBackgroundResource(R.color.colorVeryLigthGray);
                LinearLayout.LayoutParams nameDiceViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dpToPixels(rootView.getContext(), 27));
                LinearLayout.LayoutParams diceViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dpToPixels(rootView.getContext(), 27));
                LinearLayout.LayoutParams editImageButtonLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                editImageButtonLP.weight = 20f;
                LinearLayout.LayoutParams rollImageButtonLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                // A 1 dp left margin leaves a thin gap between the edit and roll buttons.
                rollImageButtonLP.setMargins(Utility.dpToPixels(rootView.getContext(), 1), 0, 0, 0);
                rollImageButtonLP.weight = 20f;

                editImageButton.setLayoutParams(editImageButtonLP);
                editImageButton.setBackgroundResource(R.drawable.azure_rounded_left_topbot);
                editImageButton.setImageResource(R.drawable.white_edit);
                editImageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                editImageButton.setPadding(Utility.dpToPixels(rootView.getContext(), 5),Utility.dpToPixels(rootView.getContext(), 5),Utility.dpToPixels(rootView.getContext(), 5),Utility.dpToPixels(rootView.getContext(), 5));

                rollImageButton.setLayoutParams(rollImageButtonLP);
                rollImageButton.setBackgroundResource(R.drawable.azure_rounded_right_topbot);
                rollImageButton.setImageResource(R.drawable.white_roll);
                rollImageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                rollImageButton.setPadding(Utility.dpToPixels(rootView.getContext(), 5),Utility.dpToPixels(rootView.getContext(), 5),Utility.dpToPixels(rootView.getContext(), 5),Utility.dpToPixels(rootView.getContext(), 5));

                // The captured index stays correct only until the list changes. Every change path
                // rebuilds these rows, which recaptures the indices.
                final int finalI = i;
                editImageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the save dialog in edit mode for this row's entry.
                        saveDiceDialog(finalI);
                    }
                });
                rollImageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved dice are rolled as the stored object itself, whereas the roll
                        // button rolls a copy of the working roller.
                        doRollDice(Memory.getInstance().getCurrCharacter().getDices().get(finalI));
                        // The history page is redrawn only if it exists. Otherwise it builds its
                        // rows when first created.
                        if( Memory.getInstance().historyRootView != null ){
                            initHistory(Memory.getInstance().historyRootView);
                        }
                    }
                });

                nameDiceView.setText(auxD.getName());
                // Dice text longer than 25 characters is cut to its first 25 plus "...". For
                // example, a 40-character text shows as 28 characters.
                if(auxD.toString().length() > 25){
                    diceView.setText(auxD.toString().substring(0, 25) + "...");
                }else{
                    diceView.setText(auxD.toString());
                }

                nameDiceView.setLayoutParams(nameDiceViewLP);
                diceView.setLayoutParams(diceViewLP);

                textLayout.addView(nameDiceView);
                textLayout.addView(diceView);

                parentLayout.addView(textLayout);
                parentLayout.addView(editImageButton);
                parentLayout.addView(rollImageButton);

                // The row is added before its separator, so the list alternates row and separator,
                // ending with a separator.
                savedDicesLayout.addView(parentLayout);
                savedDicesLayout.addView(separatorLayout);
            }
        }

        /**
         * Binds the history page's total button, clear button and list container into this
         * fragment's fields.
         */
        public void createHistory(View rootView){
            totalButton = (Button) rootView.findViewById(R.id.totalButton);
            clearImageButton = (ImageButton) rootView.findViewById(R.id.clearImageButton);

            historyDicesLayout = (LinearLayout) rootView.findViewById(R.id.historyDicesLayout);
        }

        public void setFontHistory(Typeface tf){
            totalButton.setTypeface(tf);
        }

        /**
         * Only the clear button gets a listener. The total button is display-only.
         */
        public void setListenerHistory(View.OnClickListener onClickListener){
            clearImageButton.setOnClickListener(onClickListener);
        }

        /**
         * Redraws the history page from Memory's history list. It looks up the total button and
         * list container again from the given root, so it also works when called from the roll or
         * saved page's fragment. Each entry becomes a label and a result button, followed by a
         * separator, and the total shows the entry count.
         */
        public void initHistory(View rootView ){
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            totalButton = (Button) rootView.findViewById(R.id.totalButton);

            historyDicesLayout = (LinearLayout) rootView.findViewById(R.id.historyDicesLayout);
            // Old rows are removed first, so repeated calls rebuild the list instead of appending
            // duplicates.
            historyDicesLayout.removeAllViews();

            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            for(int i = 0; i < Memory.getInstance().getHistory().size(); i++){

                Dice auxD = Memory.getInstance().getHistory().get(i);

                LinearLayout parentLayout = new LinearLayout(rootView.getContext());
                parentLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout textLayout = new LinearLayout(rootView.getContext());
                textLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout separatorLayout = new LinearLayout(rootView.getContext());
                separatorLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView diceView = new TextView(rootView.getContext());

                // An unnamed entry is labelled by its dice text, a named one by its name. Either
                // label is cut to 30 characters plus "..." when longer than 30.
                if(auxD.getName().equals("")){
                    diceView.setTextColor(getResources().getColor(R.color.colorGray));
                    diceView.setTypeface(tf, Typeface.BOLD);
                    diceView.setText(auxD.toString());
                    if(auxD.toString().length() > 30){
                        diceView.setText(auxD.toString().substring(0, 30) + "...");
                    }else{
                        diceView.setText(auxD.toString());
                    }
                }else{
                    diceView.setTextColor(getResources().getColor(R.color.colorGray));
                    diceView.setTypeface(tf, Typeface.BOLD);
                    diceView.setText(auxD.getName());
                    if(auxD.getName().length() > 30){
                        diceView.setText(auxD.getName().substring(0, 30) + "...");
                    }else{
                        diceView.setText(auxD.getName());
                    }
                }

                // The result button shows the entry's last result text in an outlined grey style.
                Button resButton = new Button(rootView.getContext());
                resButton.setTextColor(getResources().getColor(R.color.colorGray));
                resButton.setBackgroundResource(R.drawable.gray_outline_button_background);
                resButton.setTypeface(tf);

                //all layout params
                LinearLayout.LayoutParams parentLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dpToPixels(rootView.getContext(), 50));
                parentLayout.setLayoutParams(parentLP);
                LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                textLP.weight = 60f;
                textLayout.setLayoutParams(textLP);
                LinearLayout.LayoutParams separatorLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dpToPixels(rootView.getContext(), 1));
                separatorLP.setMargins(0, Utility.dpToPixels(rootView.getContext(), 12), 0, Utility.dpToPixels(rootView.getContext(), 12));
                separatorLayout.setLayoutParams(separatorLP);
                separatorLayout.setBackgroundResource(R.color.colorVeryLigthGray);
                LinearLayout.LayoutParams diceViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dpToPixels(rootView.getContext(), 50));
                // Vertical centring keeps the single label line in the middle of the 50 dp row.
                diceView.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams resButtonLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                resButtonLP.weight = 20f;

                resButton.setLayoutParams(resButtonLP);
                // Longer results get smaller text. Lengths 7 and 8 use dpToPixels of 6, and
                // anything over 8 passes both checks, so the second wins with dpToPixels of 4. For
                // example, "123456789" ends at the size from 4.
                if(auxD.getLastRes().length() > 6)
                    resButton.setTextSize(Utility.dpToPixels(rootView.getContext(), 6));
                if(auxD.getLastRes().length() > 8)
                    resButton.setTextSize(Utility.dpToPixels(rootView.getContext(), 4));
                // The text is set after the size so the chosen size applies to it.
                resButton.setText(auxD.getLastRes());


                diceView.setLayoutParams(diceViewLP);

                textLayout.addView(diceView);

                parentLayout.addView(textLayout);
                parentLayout.addView(resButton);

                historyDicesLayout.addView(parentLayout);
                historyDicesLayout.addView(separatorLayout);
            }

            // Shows the localized TOTAL word, a colon and the number of history entries. For
            // example, five entries give the TOTAL text followed by ": 5".
            totalButton.setText(currT.getTOTAL() + ": " + Memory.getInstance().getHistory().size());
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Pages are created through the supplied fragment manager. FragmentPagerAdapter keeps each
         * created fragment in memory.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for a position.
         * Position 0 becomes section 1, the roll page.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * Three pages match the three tabs added in onCreate and sections 1 to 3. A larger count
         * would bring in the 404 layout.
         */
        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }
}
