package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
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
import android.widget.TextView;
import android.widget.Toast;
import customs.CustomTextView;
import datastructure.JsonParser;
import datastructure.Memory;
import datastructure.Translation;
import datastructure.Utility;
import datastructure.DialogType;
import datastructure.Weapon;
import android.widget.CheckBox;
import android.widget.Spinner;
import datastructure.Armor;
import datastructure.Munition;
import datastructure.Feat;
import datastructure.Item;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import datastructure.Spell;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import customs.CustomTextWatcher;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import datastructure.Ability;
import datastructure.Skill;
import customs.CustomImageButton;
import android.view.Gravity;
import com.google.firebase.analytics.FirebaseAnalytics;
import datastructure.Dice;
import datastructure.Language;
import datastructure.Level;
import android.text.Editable;
import android.text.TextWatcher;
import customs.CustomScrollView;
import datastructure.Condition;
import datastructure.Race;
import datastructure.SubRace;
import java.util.Random;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.widget.ScrollView;
import android.content.DialogInterface;

/**
 * Hosts the character sheet as five tabbed pages, plus a dialog for adding entries of each kind
 * and a static dialog for adding or editing a weapon.
 */
public class SheetActivity extends AppCompatActivity {

    /**
     * The adapter that provides the fragments for each of the sections.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // With five pages, a limit of 5 keeps every other page alive. Switching tabs then never
        // recreates a page's fragment.
        mViewPager.setOffscreenPageLimit(5);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The two listeners keep tab and page in step by position. Tab i always selects page i, so
        // the tabs below must be added in the adapter's page order.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // Inflating with a null root drops the root's layout_* attributes; TabLayout supplies its
        // own params for custom views.
        View aux = getLayoutInflater().inflate(R.layout.tab_model_sheet, null);
        ImageView imgAux =  ((ImageView)aux.findViewById(R.id.icon));
        imgAux.setImageResource(R.drawable.white_general);

        tabLayout.addTab(tabLayout.newTab().setCustomView(aux));

        aux = getLayoutInflater().inflate(R.layout.tab_model_sheet, null);
        imgAux = ((ImageView)aux.findViewById(R.id.icon));
        imgAux.setImageResource(R.drawable.white_skills);
        tabLayout.addTab(tabLayout.newTab().setCustomView(aux));

        aux = getLayoutInflater().inflate(R.layout.tab_model_sheet,null);
        imgAux = ((ImageView)aux.findViewById(R.id.icon));
        imgAux.setImageResource(R.drawable.white_fight);
        tabLayout.addTab(tabLayout.newTab().setCustomView(aux));

        aux = getLayoutInflater().inflate(R.layout.tab_model_sheet, null);
        imgAux = ((ImageView)aux.findViewById(R.id.icon));
        imgAux.setImageResource(R.drawable.white_equipment);
        tabLayout.addTab(tabLayout.newTab().setCustomView(aux));


        aux = getLayoutInflater().inflate(R.layout.tab_model_sheet, null);
        imgAux = ((ImageView)aux.findViewById(R.id.icon));
        imgAux.setImageResource(R.drawable.white_spells);
        tabLayout.addTab(tabLayout.newTab().setCustomView(aux));

       FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addLayoutDialog();
            }
        });

        FloatingActionButton fabDiceRoller = (FloatingActionButton) findViewById(R.id.fab2);
        fabDiceRoller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(mViewPager.getContext(), DiceRollerActivity.class);
                SheetActivity.this.startActivity(myIntent);
            }
        });


        // The static dialogs get only a Context, so they reach the pager through this field to
        // refresh it after a change. It must be set before any dialog can open.
        Memory.getInstance().vP=mViewPager;

        // Show the interstitial ad every other time a sheet is opened
        Memory.getInstance().nSheetOpened++;
        // The counter lives in the shared Memory singleton, so it counts across sheets. Worked
        // through from 0: the first open gives 1 and shows the ad, the second gives 2 and resets
        // to 0, and the third gives 1 again. So opens 1, 3, 5 show the ad.
        if(Memory.getInstance().nSheetOpened == 1) {
            Memory.getInstance().every3InterstitialAd.show();
        }
        if(Memory.getInstance().nSheetOpened == 2) {
            Memory.getInstance().nSheetOpened = 0;
        }
    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    public void setmViewPager(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    /**
     * Menu of entry kinds. Each choice closes this menu and opens that kind's dialog with -2 and
     * -1, which means a new entry rather than an edit.
     */
    public void addLayoutDialog(){
        Translation currT;

        currT = Memory.getInstance().getCurrTranslationObject();
        final Dialog dialog = new Dialog(SheetActivity.this);
        dialog.setContentView(R.layout.alert_add_layout);
        // A transparent window background lets the layout's own drawable shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialog.getWindow().setDimAmount(0.8f);
// Scale the dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first means only width and height change. Full width,
        // height wrapping the content.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/comfortaa_bold.ttf");

        TextView weaponView = (TextView) dialog.findViewById(R.id.weaponView);
        TextView armorView = (TextView) dialog.findViewById(R.id.armorView);
        TextView munitionsView = (TextView) dialog.findViewById(R.id.munitionsView);
        TextView featView = (TextView) dialog.findViewById(R.id.featView);
        TextView itemView = (TextView) dialog.findViewById(R.id.itemView);
        TextView spellView = (TextView) dialog.findViewById(R.id.spellView);

        ImageView weaponImageView = (ImageView) dialog.findViewById(R.id.weaponImageView);
        ImageView armorImageView = (ImageView) dialog.findViewById(R.id.armorImageView);
        ImageView munitionsImageView = (ImageView) dialog.findViewById(R.id.munitionsImageView);
        ImageView featImageView = (ImageView) dialog.findViewById(R.id.featImageView);
        ImageView itemImageView = (ImageView) dialog.findViewById(R.id.itemImageView);
        ImageView spellImageView = (ImageView) dialog.findViewById(R.id.spellImageView);

        weaponView.setTypeface(font);
        armorView.setTypeface(font);
        munitionsView.setTypeface(font);
        featView.setTypeface(font);
        itemView.setTypeface(font);
        spellView.setTypeface(font);

        weaponView.setText(currT.getWEAPON());
        armorView.setText(currT.getARMOR());
        munitionsView.setText(currT.getMUNITIONS());
        featView.setText(currT.getFEAT());
        itemView.setText(currT.getITEM());
        spellView.setText(currT.getSPELL());

        weaponImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAddWeaponDialog(SheetActivity.this, -2,-1);
            }
        });

        armorImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddArmorDialog(SheetActivity.this, -2,-1);
                dialog.dismiss();

            }
        });

        munitionsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAddMunitionsDialog(SheetActivity.this, -2,-1);
            }
        });

        featImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAddFeatDialog(SheetActivity.this, -2,-1);
            }
        });

        itemImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAddItemDialog(SheetActivity.this, -2,-1);
            }
        });

        spellImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAddSpellDialog(SheetActivity.this, -2,-1);
            }
        });

        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sheet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * super.onBackPressed() finishes the activity, so onStop also runs and the character is
     * written a second time. A character with an empty id is never written.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(!Memory.getInstance().getCurrCharacter().getId().equals("")) {

            JsonParser.writeJson(SheetActivity.this, Memory.getInstance().getCurrCharacter());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves whenever the sheet leaves the screen, not only on back press.
        if(!Memory.getInstance().getCurrCharacter().getId().equals("")) {

            JsonParser.writeJson(SheetActivity.this, Memory.getInstance().getCurrCharacter());
        }
    }



    /**
     * Static so any Context can open it. idWeapon == -2 or posWeapon == -1 opens an empty form
     * that adds a weapon. Otherwise posWeapon must be a valid index into the current character's
     * weapon list; that weapon is loaded for editing.
     */
    public static void showAddWeaponDialog(final Context context, final int idWeapon, final int posWeapon){
        Translation currT;
        boolean isNew = true;
        currT = Memory.getInstance().getCurrTranslationObject();
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_add_weapon);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialog.getWindow().setDimAmount(0.8f);
// Scale the dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/comfortaa_bold.ttf");

        final TextInputLayout nameWeaponLayout = (TextInputLayout) dialog.findViewById(R.id.nameWeaponLayout);
        final TextInputLayout damageWeaponLayout = (TextInputLayout) dialog.findViewById(R.id.damageWeaponLayout);
        final TextInputLayout damageTypeWeaponLayout = (TextInputLayout) dialog.findViewById(R.id.damageTypeWeaponLayout);
        final TextInputLayout weightWeaponLayout = (TextInputLayout) dialog.findViewById(R.id.weightWeaponLayout);
        final TextInputLayout rangeWeaponLayout = (TextInputLayout) dialog.findViewById(R.id.rangeWeaponLayout);

        final AutoCompleteTextView nameWeaponAutoComplete = (AutoCompleteTextView) dialog.findViewById(R.id.nameWeaponAutoComplete);
        final EditText damageWeaponText = (EditText) dialog.findViewById(R.id.damageWeaponText);
        final EditText damageTypeWeaponText = (EditText) dialog.findViewById(R.id.damageTypeWeaponText);
        final EditText weightWeaponText = (EditText) dialog.findViewById(R.id.weightWeaponText);
        final EditText rangeWeaponText = (EditText) dialog.findViewById(R.id.rangeWeaponText);

        final Button addUpdateWeaponButton = (Button) dialog.findViewById(R.id.addUpdateWeaponButton);
        final Button removeWeaponButton = (Button) dialog.findViewById(R.id.removeWeaponButton);


        final TextView titleWeaponsView = (TextView) dialog.findViewById(R.id.titleWeaponsView);
        // Suggestions are the weapon names of the current translation. The item click handler
        // below looks the chosen name up in that same translation.
        final String[] WEAPONS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getWeaponsArray();

        // Each suggestion row is autocomplete_item, with the text bound to idSpinnerText.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getContext(),R.layout.autocomplete_item, R.id.idSpinnerText, WEAPONS);
        nameWeaponAutoComplete.setAdapter(adapter);

        nameWeaponLayout.setTypeface(font);
        damageWeaponLayout.setTypeface(font);
        damageTypeWeaponLayout.setTypeface(font);
        weightWeaponLayout.setTypeface(font);
        rangeWeaponLayout.setTypeface(font);
        damageWeaponText.setTypeface(font);
        damageTypeWeaponText.setTypeface(font);
        weightWeaponText.setTypeface(font);
        rangeWeaponText.setTypeface(font);
        nameWeaponAutoComplete.setTypeface(font);

        addUpdateWeaponButton.setTypeface(font);
        removeWeaponButton.setTypeface(font);

        titleWeaponsView.setTypeface(font);
        titleWeaponsView.setText(currT.getWEAPONS());
        nameWeaponLayout.setHint(currT.getNAME());
        damageWeaponLayout.setHint(currT.getDAMAGE());
        damageTypeWeaponLayout.setHint(currT.getDAMAGE_TYPE());
        weightWeaponLayout.setHint(currT.getWEIGHT());
        rangeWeaponLayout.setHint(currT.getRANGE());

        // The click listener needs a final value, so the mode is fixed here once. Both branches
        // below must assign it.
        final boolean finalIsNew;

        if(idWeapon != -2 && posWeapon != -1) {
            Weapon auxW = Memory.getInstance().getCurrCharacter().getWeapons().get(posWeapon);
            nameWeaponAutoComplete.setText(auxW.getName());
            damageWeaponText.setText(auxW.getDamage());
            damageTypeWeaponText.setText(auxW.getDamageType());
            weightWeaponText.setText(auxW.getWeight() + "");
            rangeWeaponText.setText(auxW.getRange());

            addUpdateWeaponButton.setText(currT.getUPDATE());
            isNew = false;
            removeWeaponButton.setVisibility(View.VISIBLE);
            removeWeaponButton.setText(currT.getREMOVE());
            addUpdateWeaponButton.setBackgroundResource(R.drawable.azure_rounded_right);
            finalIsNew = isNew;

            // Existing weapons only allow editing the name
            damageTypeWeaponText.setKeyListener(null);
            damageTypeWeaponText.setFocusable(false);
            damageTypeWeaponText.setCursorVisible(false);
            damageWeaponText.setKeyListener(null);
            damageWeaponText.setFocusable(false);
            damageWeaponText.setCursorVisible(false);
            weightWeaponText.setKeyListener(null);
            weightWeaponText.setFocusable(false);
            weightWeaponText.setCursorVisible(false);
            rangeWeaponText.setKeyListener(null);
            rangeWeaponText.setFocusable(false);
            rangeWeaponText.setCursorVisible(false);
        }
        else{
            addUpdateWeaponButton.setText(currT.getADD());
            removeWeaponButton.setVisibility(View.GONE);
            addUpdateWeaponButton.setBackgroundResource(R.drawable.azure_alert_full);
            finalIsNew = true;
        }
        addUpdateWeaponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All five fields must be non-empty, or nothing is saved and the dialog stays
                // open.
                if(!nameWeaponAutoComplete.getText().toString().equals("") &&
                        !damageTypeWeaponText.getText().toString().equals("") &&
                        !damageWeaponText.getText().toString().equals("") &&
                        !weightWeaponText.getText().toString().equals("") &&
                        !rangeWeaponText.getText().toString().equals("")) {

                    // Checked first: text that does not parse, such as "1,5", changes nothing and
                    // shows a toast.
                    try {
                        Double.parseDouble(weightWeaponText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(dialog.getContext(), "Weight not valid!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if(finalIsNew) {
                        Weapon auxWeapon = new Weapon();
                        // A new weapon's id is looked up from the typed name, so a free-typed name
                        // may not match a listed weapon.
                        auxWeapon.setId(Utility.getWeaponIdByName(nameWeaponAutoComplete.getText().toString()));
                        auxWeapon.setName(nameWeaponAutoComplete.getText().toString());
                        auxWeapon.setDamageType(damageTypeWeaponText.getText().toString());
                        // The weight was checked above. Weights shown for existing weapons come
                        // from getWeight() + "", e.g. "3.0", which parses.
                        auxWeapon.setWeight(Double.parseDouble(weightWeaponText.getText().toString()));
                        auxWeapon.setRange(rangeWeaponText.getText().toString());
                        auxWeapon.setDamage(damageWeaponText.getText().toString());
                        Memory.getInstance().getCurrCharacter().getWeapons().add(auxWeapon);
                    }
                    else{
                        Weapon auxWeapon = Memory.getInstance().getCurrCharacter().getWeapons().get(posWeapon);
                        auxWeapon.setName(nameWeaponAutoComplete.getText().toString());
                        auxWeapon.setDamageType(damageTypeWeaponText.getText().toString());
                        auxWeapon.setWeight(Double.parseDouble(weightWeaponText.getText().toString()));
                        auxWeapon.setRange(rangeWeaponText.getText().toString());
                        auxWeapon.setDamage(damageWeaponText.getText().toString());
                        Memory.getInstance().getCurrCharacter().getWeapons().set(posWeapon,auxWeapon);
                    }
                    // Rebuilds the pager's pages so they show the changed weapon list.
                    Memory.getInstance().vP.getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                }
                else{
                    Toast.makeText(dialog.getContext(), "Fields cannot be empty!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Only reachable in edit mode, since the button is gone for new weapons.
        removeWeaponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // posWeapon is an int, so this removes by index. Later weapons shift down one
                // position.
                Memory.getInstance().getCurrCharacter().getWeapons().remove(posWeapon);
                Memory.getInstance().vP.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        nameWeaponAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Weapon selectedWeapon;
                String valueInLang ="";
                View v;
                CustomTextView cTv;


                // The selected row's text is read from its child views
                ConstraintLayout cL;
                // Each child of the row is cast to CustomTextView, so the row layout must hold
                // only those. With several children, the last one's text wins.
                cL = (ConstraintLayout) view;
                int childCount = cL.getChildCount();
                for(int k=0;k<childCount;k++){
                    v = cL.getChildAt(k);
                    cTv = (CustomTextView) v;
                    valueInLang=cTv.getText().toString();
                }



                // The displayed text is in the current language, so the lookup must use the same
                // translation that filled the suggestions.
                selectedWeapon = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).findWeapon(valueInLang);

                if(selectedWeapon!=null){
                    damageWeaponText.setText(selectedWeapon.getDamage());
                    damageTypeWeaponText.setText(selectedWeapon.getDamageType());
                    damageWeaponText.setText(selectedWeapon.getDamage());
                    weightWeaponText.setText(selectedWeapon.getWeight() + "");
                    rangeWeaponText.setText(selectedWeapon.getRange());
                }
                // After a pick from the list, the stats come from that weapon and become read-only
                // for the rest of this dialog. This happens even if findWeapon returned null. Only
                // the name stays editable.
                damageTypeWeaponText.setKeyListener(null);
                damageTypeWeaponText.setFocusable(false);
                damageTypeWeaponText.setCursorVisible(false);
                damageWeaponText.setKeyListener(null);
                damageWeaponText.setFocusable(false);
                damageWeaponText.setCursorVisible(false);
                weightWeaponText.setKeyListener(null);
                weightWeaponText.setFocusable(false);
                weightWeaponText.setCursorVisible(false);
                rangeWeaponText.setKeyListener(null);
                rangeWeaponText.setFocusable(false);
                rangeWeaponText.setCursorVisible(false);
            }
        });

        dialog.show();
    }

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

            nameArmorAutoComplete.setText(auxA.getName());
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
                    // Checked first: text that does not parse, such as "1,5", changes nothing and
                    // shows a toast.
                    try {
                        Integer.parseInt(armorClassArmorText.getText().toString());
                        Double.parseDouble(weightArmorText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(dialog.getContext(), "Armor class or weight not valid!", Toast.LENGTH_LONG).show();
                        return;
                    }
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
                    // Same +1 offset as when loading. The type spinner takes the armor's type
                    // with no offset, as when loading.
                    aSkillSpinner.setSelection((selectedArmor.getSkillId() + 1));
                    aTypeSpinner.setSelection(selectedArmor.getTypeId());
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
                // Name, quantity and weight are all required.
                if (!nameMunitionsAutoComplete.getText().toString().equals("") && !quantityMunitionsText.getText().toString().equals("") && !weightMunitionsText.getText().toString().equals("")) {
                    // Checked first: text that does not parse, such as "1,5", changes nothing and
                    // shows a toast.
                    try {
                        Integer.parseInt(quantityMunitionsText.getText().toString());
                        Double.parseDouble(weightMunitionsText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(dialog.getContext(), "Quantity or weight not valid!", Toast.LENGTH_LONG).show();
                        return;
                    }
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
        dialog.getWindow().setDimAmount(0.8f);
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
        dialog.getWindow().setDimAmount(0.8f);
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
                    Toast.makeText(dialog.getContext(), "Fields 'name' cannot be empty!", Toast.LENGTH_LONG).show();
                } else {
                    // Checked first: text that does not parse, such as "1,5", changes nothing and
                    // shows a toast.
                    try {
                        Double.parseDouble(quantityPossessionText.getText().toString());
                        Double.parseDouble(weightPossessionText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(dialog.getContext(), "Quantity or weight not valid!", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (finalIsNew) {
                        Item auxItem = new Item();
                        auxItem.setId(Utility.getItemIdByName(namePossessionAutoComplete.getText().toString()));
                        auxItem.setName(namePossessionAutoComplete.getText().toString());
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
            Spell auxS = Memory.getInstance().getCurrCharacter().getSpells(levSpell).get(posSpell);
            // getName().toString() needs a non-null name. The other fields go through "" + value,
            // which turns a null into the text "null" rather than throwing.
            nameSpellAutoComplete.setText(auxS.getName());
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
                    // The level lists parse each spell's level, so it must be a whole number.
                    try {
                        Integer.parseInt(levelSpellText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(dialog.getContext(), "Level not valid!", Toast.LENGTH_LONG).show();
                        return;
                    }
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
                        Spell auxSpell = Memory.getInstance().getCurrCharacter().getSpells(levSpell).get(posSpell);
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

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Fallback view. A missing "section_number" reads as 0, and that, like any value
            // outside 1 to 5, leaves this fragment_sheet view in place.
            View rootView = inflater.inflate(R.layout.fragment_sheet, container, false);
            // Order matters in every branch. The create step must run first because the font,
            // listener and init steps dereference the view fields it assigns.
            if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) { //general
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

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 2) { //skills
                rootView = inflater.inflate(R.layout.fragment_skills, container, false);
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/comfortaa_bold.ttf");
                createSkill(rootView);
                setFontSkill(tf);
                setListenerSkill(this);
                initSkill();
                setTranslationsSkill();

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 3) { //fight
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

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 4) { //items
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

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 5) { //spells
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

        /**Looks up each element of the Skill section of the character sheet in the given
         * root view and stores it in this fragment.*/
        public void createSkill(View rootView) {
            // Every id must exist under rootView. Otherwise findViewById returns null, and the
            // failure only shows later as a NullPointerException in setFontSkill or
            // setListenerSkill. The result is cast to the field's type, so an id bound to a
            // different widget class throws ClassCastException right here.
            strButton = rootView.findViewById(R.id.strButton);
            dexButton = rootView.findViewById(R.id.dexButton);
            conButton = rootView.findViewById(R.id.conButton);
            intButton = rootView.findViewById(R.id.intButton);
            wisButton = rootView.findViewById(R.id.wisButton);
            chaButton = rootView.findViewById(R.id.chaButton);

            strModButton = rootView.findViewById(R.id.strModButton);
            dexModButton = rootView.findViewById(R.id.dexModButton);
            conModButton = rootView.findViewById(R.id.conModButton);
            intModButton = rootView.findViewById(R.id.intModButton);
            wisModButton = rootView.findViewById(R.id.wisModButton);
            chaModButton = rootView.findViewById(R.id.chaModButton);

            strRibbonButton = rootView.findViewById(R.id.strRibbonButton);
            dexRibbonButton = rootView.findViewById(R.id.dexRibbonButton);
            conRibbonButton = rootView.findViewById(R.id.conRibbonButton);
            intRibbonButton = rootView.findViewById(R.id.intRibbonButton);
            wisRibbonButton = rootView.findViewById(R.id.wisRibbonButton);
            chaRibbonButton = rootView.findViewById(R.id.chaRibbonButton);

            // The two-digit suffix ties the name, value and symbol views of one skill row
            // together, for example skillName07View, skillValue07View and skillSymbol07ImageView.
            // All 24 ids of each group must match the layout.
            skillName01View = rootView.findViewById(R.id.skillName01View);
            skillName02View = rootView.findViewById(R.id.skillName02View);
            skillName03View = rootView.findViewById(R.id.skillName03View);
            skillName04View = rootView.findViewById(R.id.skillName04View);
            skillName05View = rootView.findViewById(R.id.skillName05View);
            skillName06View = rootView.findViewById(R.id.skillName06View);
            skillName07View = rootView.findViewById(R.id.skillName07View);
            skillName08View = rootView.findViewById(R.id.skillName08View);
            skillName09View = rootView.findViewById(R.id.skillName09View);
            skillName10View = rootView.findViewById(R.id.skillName10View);
            skillName11View = rootView.findViewById(R.id.skillName11View);
            skillName12View = rootView.findViewById(R.id.skillName12View);
            skillName13View = rootView.findViewById(R.id.skillName13View);
            skillName14View = rootView.findViewById(R.id.skillName14View);
            skillName15View = rootView.findViewById(R.id.skillName15View);
            skillName16View = rootView.findViewById(R.id.skillName16View);
            skillName17View = rootView.findViewById(R.id.skillName17View);
            skillName18View = rootView.findViewById(R.id.skillName18View);
            skillName19View = rootView.findViewById(R.id.skillName19View);
            skillName20View = rootView.findViewById(R.id.skillName20View);
            skillName21View = rootView.findViewById(R.id.skillName21View);
            skillName22View = rootView.findViewById(R.id.skillName22View);
            skillName23View = rootView.findViewById(R.id.skillName23View);
            skillName24View = rootView.findViewById(R.id.skillName24View);

            skillValue01View = rootView.findViewById(R.id.skillValue01View);
            skillValue02View = rootView.findViewById(R.id.skillValue02View);
            skillValue03View = rootView.findViewById(R.id.skillValue03View);
            skillValue04View = rootView.findViewById(R.id.skillValue04View);
            skillValue05View = rootView.findViewById(R.id.skillValue05View);
            skillValue06View = rootView.findViewById(R.id.skillValue06View);
            skillValue07View = rootView.findViewById(R.id.skillValue07View);
            skillValue08View = rootView.findViewById(R.id.skillValue08View);
            skillValue09View = rootView.findViewById(R.id.skillValue09View);
            skillValue10View = rootView.findViewById(R.id.skillValue10View);
            skillValue11View = rootView.findViewById(R.id.skillValue11View);
            skillValue12View = rootView.findViewById(R.id.skillValue12View);
            skillValue13View = rootView.findViewById(R.id.skillValue13View);
            skillValue14View = rootView.findViewById(R.id.skillValue14View);
            skillValue15View = rootView.findViewById(R.id.skillValue15View);
            skillValue16View = rootView.findViewById(R.id.skillValue16View);
            skillValue17View = rootView.findViewById(R.id.skillValue17View);
            skillValue18View = rootView.findViewById(R.id.skillValue18View);
            skillValue19View = rootView.findViewById(R.id.skillValue19View);
            skillValue20View = rootView.findViewById(R.id.skillValue20View);
            skillValue21View = rootView.findViewById(R.id.skillValue21View);
            skillValue22View = rootView.findViewById(R.id.skillValue22View);
            skillValue23View = rootView.findViewById(R.id.skillValue23View);
            skillValue24View = rootView.findViewById(R.id.skillValue24View);

            skillSymbol01ImageView = rootView.findViewById(R.id.skillSymbol01ImageView);
            skillSymbol02ImageView = rootView.findViewById(R.id.skillSymbol02ImageView);
            skillSymbol03ImageView = rootView.findViewById(R.id.skillSymbol03ImageView);
            skillSymbol04ImageView = rootView.findViewById(R.id.skillSymbol04ImageView);
            skillSymbol05ImageView = rootView.findViewById(R.id.skillSymbol05ImageView);
            skillSymbol06ImageView = rootView.findViewById(R.id.skillSymbol06ImageView);
            skillSymbol07ImageView = rootView.findViewById(R.id.skillSymbol07ImageView);
            skillSymbol08ImageView = rootView.findViewById(R.id.skillSymbol08ImageView);
            skillSymbol09ImageView = rootView.findViewById(R.id.skillSymbol09ImageView);
            skillSymbol10ImageView = rootView.findViewById(R.id.skillSymbol10ImageView);
            skillSymbol11ImageView = rootView.findViewById(R.id.skillSymbol11ImageView);
            skillSymbol12ImageView = rootView.findViewById(R.id.skillSymbol12ImageView);
            skillSymbol13ImageView = rootView.findViewById(R.id.skillSymbol13ImageView);
            skillSymbol14ImageView = rootView.findViewById(R.id.skillSymbol14ImageView);
            skillSymbol15ImageView = rootView.findViewById(R.id.skillSymbol15ImageView);
            skillSymbol16ImageView = rootView.findViewById(R.id.skillSymbol16ImageView);
            skillSymbol17ImageView = rootView.findViewById(R.id.skillSymbol17ImageView);
            skillSymbol18ImageView = rootView.findViewById(R.id.skillSymbol18ImageView);
            skillSymbol19ImageView = rootView.findViewById(R.id.skillSymbol19ImageView);
            skillSymbol20ImageView = rootView.findViewById(R.id.skillSymbol20ImageView);
            skillSymbol21ImageView = rootView.findViewById(R.id.skillSymbol21ImageView);
            skillSymbol22ImageView = rootView.findViewById(R.id.skillSymbol22ImageView);
            skillSymbol23ImageView = rootView.findViewById(R.id.skillSymbol23ImageView);
            skillSymbol24ImageView = rootView.findViewById(R.id.skillSymbol24ImageView);

            // These lookups come last, so a missing skill id above fails on the cast before any of
            // them run.
            passiveWisdomLayout = rootView.findViewById(R.id.passiveWisdomLayout);
            passiveWisdomView = rootView.findViewById(R.id.passiveWisdomView);
            passiveWisdomButton = rootView.findViewById(R.id.passiveWisdomButton);

            proficiencyLayout = rootView.findViewById(R.id.proficiencyLayout);
            proficiencyView = rootView.findViewById(R.id.proficiencyView);
            proficiencyButton = rootView.findViewById(R.id.proficiencyButton);

            inspirationLayout = rootView.findViewById(R.id.inspirationLayout);
            inspirationView = rootView.findViewById(R.id.inspirationView);
            inspirationButton = rootView.findViewById(R.id.inspirationButton);
        }

        /**Sets the font of all of the elements of the Skill section of the character sheet.*/
        public void setFontSkill(Typeface tf) {
            // Call this only after createSkill on the current root view; before that the fields
            // are null and this line throws. If the view hierarchy was inflated again without
            // calling createSkill, the fields still point at the old views and the new ones keep
            // their default font.
            strButton.setTypeface(tf);
            dexButton.setTypeface(tf);
            conButton.setTypeface(tf);
            intButton.setTypeface(tf);
            wisButton.setTypeface(tf);
            chaButton.setTypeface(tf);

            strModButton.setTypeface(tf);
            dexModButton.setTypeface(tf);
            conModButton.setTypeface(tf);
            intModButton.setTypeface(tf);
            wisModButton.setTypeface(tf);
            chaModButton.setTypeface(tf);

            strRibbonButton.setTypeface(tf);
            dexRibbonButton.setTypeface(tf);
            conRibbonButton.setTypeface(tf);
            intRibbonButton.setTypeface(tf);
            wisRibbonButton.setTypeface(tf);
            chaRibbonButton.setTypeface(tf);

            // The image views and the three layouts are skipped, since ImageView and
            // RelativeLayout have no setTypeface.
            skillName01View.setTypeface(tf);
            skillName02View.setTypeface(tf);
            skillName03View.setTypeface(tf);
            skillName04View.setTypeface(tf);
            skillName05View.setTypeface(tf);
            skillName06View.setTypeface(tf);
            skillName07View.setTypeface(tf);
            skillName08View.setTypeface(tf);
            skillName09View.setTypeface(tf);
            skillName10View.setTypeface(tf);
            skillName11View.setTypeface(tf);
            skillName12View.setTypeface(tf);
            skillName13View.setTypeface(tf);
            skillName14View.setTypeface(tf);
            skillName15View.setTypeface(tf);
            skillName16View.setTypeface(tf);
            skillName17View.setTypeface(tf);
            skillName18View.setTypeface(tf);
            skillName19View.setTypeface(tf);
            skillName20View.setTypeface(tf);
            skillName21View.setTypeface(tf);
            skillName22View.setTypeface(tf);
            skillName23View.setTypeface(tf);
            skillName24View.setTypeface(tf);

            skillValue01View.setTypeface(tf);
            skillValue02View.setTypeface(tf);
            skillValue03View.setTypeface(tf);
            skillValue04View.setTypeface(tf);
            skillValue05View.setTypeface(tf);
            skillValue06View.setTypeface(tf);
            skillValue07View.setTypeface(tf);
            skillValue08View.setTypeface(tf);
            skillValue09View.setTypeface(tf);
            skillValue10View.setTypeface(tf);
            skillValue11View.setTypeface(tf);
            skillValue12View.setTypeface(tf);
            skillValue13View.setTypeface(tf);
            skillValue14View.setTypeface(tf);
            skillValue15View.setTypeface(tf);
            skillValue16View.setTypeface(tf);
            skillValue17View.setTypeface(tf);
            skillValue18View.setTypeface(tf);
            skillValue19View.setTypeface(tf);
            skillValue20View.setTypeface(tf);
            skillValue21View.setTypeface(tf);
            skillValue22View.setTypeface(tf);
            skillValue23View.setTypeface(tf);
            skillValue24View.setTypeface(tf);

            passiveWisdomView.setTypeface(tf);
            passiveWisdomButton.setTypeface(tf);

            proficiencyView.setTypeface(tf);
            proficiencyButton.setTypeface(tf);

            inspirationView.setTypeface(tf);
            inspirationButton.setTypeface(tf);
        }

        /**This sets the OnClickListener for each element of the Skill section of the character
         * sheet*/
        public void setListenerSkill(View.OnClickListener l) {
            // One listener serves all of these views, so it has to tell them apart, for example by
            // View.getId(). This fragment itself implements View.OnClickListener and can be passed
            // here. Like setFontSkill, this needs createSkill to have run first on the current
            // root view.
            strButton.setOnClickListener(l);
            strRibbonButton.setOnClickListener(l);
            strModButton.setOnClickListener(l);

            dexButton.setOnClickListener(l);
            dexRibbonButton.setOnClickListener(l);
            dexModButton.setOnClickListener(l);

            conButton.setOnClickListener(l);
            conRibbonButton.setOnClickListener(l);
            conModButton.setOnClickListener(l);

            intButton.setOnClickListener(l);
            intRibbonButton.setOnClickListener(l);
            intModButton.setOnClickListener(l);

            wisButton.setOnClickListener(l);
            wisRibbonButton.setOnClickListener(l);
            wisModButton.setOnClickListener(l);

            chaButton.setOnClickListener(l);
            chaRibbonButton.setOnClickListener(l);
            chaModButton.setOnClickListener(l);

            // The name and the value of a skill row are separate views, and both report clicks.
            // Registering a listener also makes these TextViews clickable, which plain TextViews
            // are not by default.
            skillName01View.setOnClickListener(l);
            skillValue01View.setOnClickListener(l);

            skillName02View.setOnClickListener(l);
            skillValue02View.setOnClickListener(l);

            skillName03View.setOnClickListener(l);
            skillValue03View.setOnClickListener(l);

            skillName04View.setOnClickListener(l);
            skillValue04View.setOnClickListener(l);

            skillName05View.setOnClickListener(l);
            skillValue05View.setOnClickListener(l);

            skillName06View.setOnClickListener(l);
            skillValue06View.setOnClickListener(l);

            skillName07View.setOnClickListener(l);
            skillValue07View.setOnClickListener(l);

            skillName08View.setOnClickListener(l);
            skillValue08View.setOnClickListener(l);

            skillName09View.setOnClickListener(l);
            skillValue09View.setOnClickListener(l);

            skillName10View.setOnClickListener(l);
            skillValue10View.setOnClickListener(l);

            skillName11View.setOnClickListener(l);
            skillValue11View.setOnClickListener(l);

            skillName12View.setOnClickListener(l);
            skillValue12View.setOnClickListener(l);

            skillName13View.setOnClickListener(l);
            skillValue13View.setOnClickListener(l);

            skillName14View.setOnClickListener(l);
            skillValue14View.setOnClickListener(l);

            skillName15View.setOnClickListener(l);
            skillValue15View.setOnClickListener(l);

            skillName16View.setOnClickListener(l);
            skillValue16View.setOnClickListener(l);

            skillName17View.setOnClickListener(l);
            skillValue17View.setOnClickListener(l);

            skillName18View.setOnClickListener(l);
            skillValue18View.setOnClickListener(l);

            skillName19View.setOnClickListener(l);
            skillValue19View.setOnClickListener(l);

            skillName20View.setOnClickListener(l);
            skillValue20View.setOnClickListener(l);

            skillName21View.setOnClickListener(l);
            skillValue21View.setOnClickListener(l);

            skillName22View.setOnClickListener(l);
            skillValue22View.setOnClickListener(l);

            skillName23View.setOnClickListener(l);
            skillValue23View.setOnClickListener(l);

            skillName24View.setOnClickListener(l);
            skillValue24View.setOnClickListener(l);

            // Only the text view and the button of these groups get the listener. A tap on the
            // surrounding layout outside them is not delivered.
            passiveWisdomView.setOnClickListener(l);
            passiveWisdomButton.setOnClickListener(l);

            proficiencyView.setOnClickListener(l);
            proficiencyButton.setOnClickListener(l);

            // The order of these calls has no effect. Each view keeps only the last listener set
            // on it, so calling this method again replaces the previous listener on every view
            // listed here.
            inspirationButton.setOnClickListener(l);
            inspirationView.setOnClickListener(l);
        }

        /**
         * Fills every value widget from the current character. Precondition: all view fields are
         * already bound, and the character has at least 6 entries in getSkills() and 24 in
         * getAbilities(). Otherwise get() throws IndexOutOfBoundsException, and an element of
         * another type makes its cast throw ClassCastException.
         */
        public void initSkill(){

            int bonus;
            // Read once per call, so the widgets hold a snapshot and change only when initSkill
            // runs again. The character must be non-null, since getSkills() is called on it
            // straight away.
            datastructure.Character currCharacter = Memory.getInstance().getCurrCharacter();

            // Skill positions are fixed: 0 STR, 1 DEX, 2 CON, 3 INT, 4 WIS, 5 CHA. Ability
            // positions run 0 to 23 in the same attribute order, and each block starts with its
            // saving throw. Ability position i is shown in skillValue(i+1)View and
            // skillSymbol(i+1)ImageView, so reordering either list puts values on the wrong rows.
            final Skill STR = currCharacter.getSkills().get(0);
            // The attribute button shows the raw getValue(), while the modifier button next to it
            // is computed from getTotal().
            strButton.setText("" + STR.getValue());
            strModButton.setText("" + Utility.getModificator(STR.getTotal()));
            final Ability STR_SAVING_THROWS = currCharacter.getAbilities().get(0);
            // Both branches assign bonus, so a row never carries over the proficiency of the row
            // before it. The radio image and the added bonus read the same flag and must stay in
            // step.
            if (STR_SAVING_THROWS.isProficiency()) {
                skillSymbol01ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol01ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            // A row value is the ability bonus plus temporary, plus the modifier of the
            // attribute's getValue(), plus proficiency when flagged. Example: bonus 1, temporary
            // -1, modifier 2, proficiency 3 shows "5"; with the flag off it shows "2". Int
            // concatenation prints negatives with a minus sign and positives without a plus sign.
            skillValue01View.setText(""
                    + (STR_SAVING_THROWS.getBonus() + STR_SAVING_THROWS.getTemporary() + Utility.getModificator(STR.getValue()) + bonus));
            // Every skill row in a block uses the same attribute value as that block's saving
            // throw; here strength feeds athletics.
            final Ability STR_ATHLETICS = currCharacter.getAbilities().get(1);
            if (STR_ATHLETICS.isProficiency()) {
                skillSymbol02ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol02ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue02View.setText(""
                    + (STR_ATHLETICS.getBonus() + STR_ATHLETICS.getTemporary() + Utility.getModificator(STR.getValue()) + bonus));

            // Dexterity covers abilities 2 to 5, shown in views 03 to 06.
            final Skill DEX = currCharacter.getSkills().get(1);
            dexButton.setText("" + DEX.getValue());
            dexModButton.setText("" + Utility.getModificator(DEX.getTotal()));
            final Ability DEX_SAVING_THROWS = currCharacter.getAbilities().get(2);
            if (DEX_SAVING_THROWS.isProficiency()) {
                skillSymbol03ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol03ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue03View.setText(""
                    + (DEX_SAVING_THROWS.getBonus() + DEX_SAVING_THROWS.getTemporary() + Utility.getModificator(DEX.getValue()) + bonus));
            final Ability DEX_ACROBATICS = currCharacter.getAbilities().get(3);
            if (DEX_ACROBATICS.isProficiency()) {
                skillSymbol04ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol04ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue04View.setText(""
                    + (DEX_ACROBATICS.getBonus() + DEX_ACROBATICS.getTemporary() + Utility.getModificator(DEX.getValue()) + bonus));
            final Ability DEX_SLEIGHT_OF_HAND = currCharacter.getAbilities().get(4);
            if (DEX_SLEIGHT_OF_HAND.isProficiency()) {
                skillSymbol05ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol05ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue05View.setText(""
                    + (DEX_SLEIGHT_OF_HAND.getBonus() + DEX_SLEIGHT_OF_HAND.getTemporary() + Utility.getModificator(DEX.getValue()) + bonus));
            final Ability DEX_STEALTH = currCharacter.getAbilities().get(5);
            if (DEX_STEALTH.isProficiency()) {
                skillSymbol06ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol06ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue06View.setText(""
                    + (DEX_STEALTH.getBonus() + DEX_STEALTH.getTemporary() + Utility.getModificator(DEX.getValue()) + bonus));

            // Constitution has only its saving throw, ability 6 in view 07, so the next block
            // starts at ability 7.
            final Skill CON = currCharacter.getSkills().get(2);
            conButton.setText("" + CON.getValue());
            conModButton.setText("" + Utility.getModificator(CON.getTotal()));
            final Ability CON_SAVING_THROWS = currCharacter.getAbilities().get(6);
            if (CON_SAVING_THROWS.isProficiency()) {
                skillSymbol07ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol07ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue07View.setText("" + (CON_SAVING_THROWS.getBonus() + CON_SAVING_THROWS.getTemporary() + Utility.getModificator(CON.getValue())
                    + bonus));

            // Intelligence covers abilities 7 to 12, shown in views 08 to 13.
            final Skill INT = currCharacter.getSkills().get(3);
            intButton.setText("" + INT.getValue());
            intModButton.setText("" + Utility.getModificator(INT.getTotal()));
            final Ability INT_SAVING_THROWS = currCharacter.getAbilities().get(7);
            if (INT_SAVING_THROWS.isProficiency()) {
                skillSymbol08ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol08ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue08View.setText(""
                    + (INT_SAVING_THROWS.getBonus() + INT_SAVING_THROWS.getTemporary() + Utility.getModificator(INT.getValue()) + bonus));
            final Ability INT_ARCANA = currCharacter.getAbilities().get(8);
            if (INT_ARCANA.isProficiency()) {
                skillSymbol09ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol09ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue09View.setText(""
                    + (INT_ARCANA.getBonus() + INT_ARCANA.getTemporary() + Utility.getModificator(INT.getValue()) + bonus));
            final Ability INT_HISTORY = currCharacter.getAbilities().get(9);
            if (INT_HISTORY.isProficiency()) {
                skillSymbol10ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol10ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue10View.setText(""
                    + (INT_HISTORY.getBonus() + INT_HISTORY.getTemporary() + Utility.getModificator(INT.getValue()) + bonus));
            final Ability INT_INVESTIGATION = currCharacter.getAbilities().get(10);
            if (INT_INVESTIGATION.isProficiency()) {
                skillSymbol11ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol11ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue11View.setText(""
                    + (INT_INVESTIGATION.getBonus() + INT_INVESTIGATION.getTemporary() + Utility.getModificator(INT.getValue()) + bonus));
            final Ability INT_NATURE = currCharacter.getAbilities().get(11);
            if (INT_NATURE.isProficiency()) {
                skillSymbol12ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol12ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue12View.setText(""
                    + (INT_NATURE.getBonus() + INT_NATURE.getTemporary() + Utility.getModificator(INT.getValue()) + bonus));
            final Ability INT_RELIGION = currCharacter.getAbilities().get(12);
            if (INT_RELIGION.isProficiency()) {
                skillSymbol13ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol13ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue13View.setText(""
                    + (INT_RELIGION.getBonus() + INT_RELIGION.getTemporary() + Utility.getModificator(INT.getValue()) + bonus));

            // Wisdom covers abilities 13 to 18, shown in views 14 to 19.
            final Skill WIS = currCharacter.getSkills().get(4);
            wisButton.setText("" + WIS.getValue());
            wisModButton.setText("" + Utility.getModificator(WIS.getTotal()));
            final Ability WIS_SAVING_THROWS = currCharacter.getAbilities().get(13);
            if (WIS_SAVING_THROWS.isProficiency()) {
                skillSymbol14ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol14ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue14View.setText(""
                    + (WIS_SAVING_THROWS.getBonus() + WIS_SAVING_THROWS.getTemporary() + Utility.getModificator(WIS.getValue()) + bonus));
            final Ability WIS_ANIMAL_HANDLING = currCharacter.getAbilities().get(14);
            if (WIS_ANIMAL_HANDLING.isProficiency()) {
                skillSymbol15ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol15ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue15View.setText(""
                    + (WIS_ANIMAL_HANDLING.getBonus() + WIS_ANIMAL_HANDLING.getTemporary() + Utility.getModificator(WIS.getValue()) + bonus));
            final Ability WIS_INSIGHT = currCharacter.getAbilities().get(15);
            if (WIS_INSIGHT.isProficiency()) {
                skillSymbol16ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol16ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue16View.setText(""
                    + (WIS_INSIGHT.getBonus() + WIS_INSIGHT.getTemporary() + Utility.getModificator(WIS.getValue()) + bonus));
            final Ability WIS_MEDICINE = currCharacter.getAbilities().get(16);
            if (WIS_MEDICINE.isProficiency()) {
                skillSymbol17ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol17ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue17View.setText(""
                    + (WIS_MEDICINE.getBonus() + WIS_MEDICINE.getTemporary() + Utility.getModificator(WIS.getValue()) + bonus));
            final Ability WIS_PERCEPTION = currCharacter.getAbilities().get(17);
            if (WIS_PERCEPTION.isProficiency()) {
                skillSymbol18ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol18ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue18View.setText(""
                    + (WIS_PERCEPTION.getBonus() + WIS_PERCEPTION.getTemporary() + Utility.getModificator(WIS.getValue()) + bonus));
            final Ability WIS_SURVIVAL = currCharacter.getAbilities().get(18);
            if (WIS_SURVIVAL.isProficiency()) {
                skillSymbol19ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol19ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue19View.setText(""
                    + (WIS_SURVIVAL.getBonus() + WIS_SURVIVAL.getTemporary() + Utility.getModificator(WIS.getValue()) + bonus));

            // Charisma covers abilities 19 to 23, shown in views 20 to 24; position 23 is the last
            // one read, which is why 24 entries are required.
            final Skill CHA = currCharacter.getSkills().get(5);
            chaButton.setText("" + CHA.getValue());
            chaModButton.setText("" + Utility.getModificator(CHA.getTotal()));
            final Ability CHA_SAVING_THROWS = currCharacter.getAbilities().get(19);
            if (CHA_SAVING_THROWS.isProficiency()) {
                skillSymbol20ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol20ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue20View.setText(""
                    + (CHA_SAVING_THROWS.getBonus() + CHA_SAVING_THROWS.getTemporary() + Utility.getModificator(CHA.getValue()) + bonus));
            final Ability CHA_DECEPTION = currCharacter.getAbilities().get(20);
            if (CHA_DECEPTION.isProficiency()) {
                skillSymbol21ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol21ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue21View.setText(""
                    + (CHA_DECEPTION.getBonus() + CHA_DECEPTION.getTemporary() + Utility.getModificator(CHA.getValue()) + bonus));
            final Ability CHA_INTIMIDATION = currCharacter.getAbilities().get(21);
            if (CHA_INTIMIDATION.isProficiency()) {
                skillSymbol22ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol22ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue22View.setText(""
                    + (CHA_INTIMIDATION.getBonus() + CHA_INTIMIDATION.getTemporary() + Utility.getModificator(CHA.getValue()) + bonus));
            final Ability CHA_PERFORMANCE = currCharacter.getAbilities().get(22);
            if (CHA_PERFORMANCE.isProficiency()) {
                skillSymbol23ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol23ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue23View.setText(""
                    + (CHA_PERFORMANCE.getBonus() + CHA_PERFORMANCE.getTemporary() + Utility.getModificator(CHA.getValue()) + bonus));
            final Ability CHA_PERSUASION = currCharacter.getAbilities().get(23);
            if (CHA_PERSUASION.isProficiency()) {
                skillSymbol24ImageView.setImageResource(R.drawable.black_radio_on);
                bonus = currCharacter.getProficiencyValue();
            } else {
                skillSymbol24ImageView.setImageResource(R.drawable.black_radio_off);
                bonus = 0;
            }
            skillValue24View.setText(""
                    + (CHA_PERSUASION.getBonus() + CHA_PERSUASION.getTemporary() + Utility.getModificator(CHA.getValue()) + bonus));
            // Passive wisdom shown here is the stored value plus its stored bonus; nothing
            // computed in the wisdom block above feeds into it.
            passiveWisdomButton.setText(""
                    + (currCharacter.getPassiveWisdomValue() + currCharacter.getPassiveWisdomBonus()));
            // These two buttons show stored character fields as they are. The proficiency added to
            // the rows above comes from getProficiencyValue(), a different getter, so changing one
            // does not change the other.
            proficiencyButton.setText("" + currCharacter.getProficiencyBonus());
            inspirationButton.setText("" + currCharacter.getInspirationBonus());

        }

        /**
         * Sets labels only, never values, so it does not depend on initSkill having run; it needs
         * the same view fields bound and a non-null current Translation object.
         */
        public void setTranslationsSkill(){

            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // The first row of each attribute block (views 01, 03, 07, 08, 14 and 20) is its
            // saving throw, so all six get the same label. A label view out of step with the
            // ability order mislabels the value beside it.
            skillName01View.setText(currT.getSAVING_THROWS());
            skillName02View.setText(currT.getATHLETICS());
            skillName03View.setText(currT.getSAVING_THROWS());
            skillName04View.setText(currT.getACROBATICS());
            skillName05View.setText(currT.getSLEIGHT_OF_HAND());
            skillName06View.setText(currT.getSTEALTH());
            skillName07View.setText(currT.getSAVING_THROWS());
            skillName08View.setText(currT.getSAVING_THROWS());
            skillName09View.setText(currT.getARCANA());
            skillName10View.setText(currT.getHISTORY());
            skillName11View.setText(currT.getINVESTIGATION());
            skillName12View.setText(currT.getNATURE());
            skillName13View.setText(currT.getRELIGION());
            skillName14View.setText(currT.getSAVING_THROWS());
            skillName15View.setText(currT.getANIMAL_HANDLING());
            skillName16View.setText(currT.getINSIGHT());
            skillName17View.setText(currT.getMEDICINE());
            skillName18View.setText(currT.getPERCEPTION());
            skillName19View.setText(currT.getSURVIVAL());
            skillName20View.setText(currT.getSAVING_THROWS());
            skillName21View.setText(currT.getDECEPTION());
            skillName22View.setText(currT.getINTIMIDATION());
            skillName23View.setText(currT.getPERFORMANCE());
            skillName24View.setText(currT.getPERSUASION());

            // Each call sets a distinct ribbon button, so their order here has no effect.
            strRibbonButton.setText(currT.getSTRENGTH());
            conRibbonButton.setText(currT.getCONSTITUTION());
            dexRibbonButton.setText(currT.getDEXTERITY());
            intRibbonButton.setText(currT.getINTELLIGENCE());
            wisRibbonButton.setText(currT.getWISDOM());
            chaRibbonButton.setText(currT.getCHARISMA());

            passiveWisdomView.setText(currT.getPASSIVE_WISDOM());
            proficiencyView.setText(currT.getPROFICIENCY());
            // The button next to this label is filled from getInspirationBonus() in initSkill.
            inspirationView.setText(currT.getINSPIRATION());

        }

        /**
         * Binds every fight-tab field from the inflated root view. It must run before
         * setFontFight, setListenerFight, initFight and setTranslationsFight, which all
         * dereference these fields.
         */
        public void createFight(View rootView)
        {
            //Layouts
            armorClassLayout = (RelativeLayout)rootView.findViewById(R.id.armorClassLayout);
            initiativeLayout = (RelativeLayout)rootView.findViewById(R.id.initiativeLayout);
            speedLayout = (RelativeLayout)rootView.findViewById(R.id.speedLayout);
            //Texts
            armorClassView = (TextView)rootView.findViewById(R.id.armorClassView);
            initiativeView = (TextView)rootView.findViewById(R.id.initiativeView);
            speedView = (TextView)rootView.findViewById(R.id.speedView);
            armorClassButton = (Button)rootView.findViewById(R.id.armorClassButton);
            initiativeButton = (Button)rootView.findViewById(R.id.initiativeButton);
            hitPointsView = (TextView)rootView.findViewById(R.id.hitPointsView);
            //ProgressBar
            hitPointsBar = (ProgressBar)rootView.findViewById(R.id.hitPointsBar);
            armorsView = (TextView)rootView.findViewById(R.id.armorsView);
            weaponsView = (TextView)rootView.findViewById(R.id.weaponsView);
            weaponsLayout = (LinearLayout) rootView.findViewById(R.id.weaponsLayout);
            armorsLayout = (LinearLayout) rootView.findViewById(R.id.armorsLayout);
            munitionsLayout = (LinearLayout) rootView.findViewById(R.id.munitionsLayout);
            featsLayout = (LinearLayout) rootView.findViewById(R.id.featsLayout);
            munitionsView = (TextView)rootView.findViewById(R.id.munitionsView);
            featsView = (TextView)rootView.findViewById(R.id.featsView);
            armorsEmptyView = (TextView)rootView.findViewById(R.id.armorsEmptyView);
            weaponsEmptyView = (TextView)rootView.findViewById(R.id.weaponsEmptyView);
            munitionsEmptyView = (TextView)rootView.findViewById(R.id.munitionsEmptyView);
            featsEmptyView = (TextView)rootView.findViewById(R.id.featsEmptyView);
            deadImageButton = (ImageButton)rootView.findViewById(R.id.deadImageButton);
        }

        /**
         * Applies one typeface to the fight-tab labels. armorsView alone also gets the bold style.
         */
        public void setFontFight(Typeface tf)
        {
            armorClassView.setTypeface(tf);
            initiativeView.setTypeface(tf);
            speedView.setTypeface(tf);
            armorClassButton.setTypeface(tf);
            initiativeButton.setTypeface(tf);
            hitPointsView.setTypeface(tf);
            armorsView.setTypeface(tf,Typeface.BOLD);
            weaponsView.setTypeface(tf);
            munitionsView.setTypeface(tf);
            featsView.setTypeface(tf);
            armorsEmptyView.setTypeface(tf);
            weaponsEmptyView.setTypeface(tf);
            munitionsEmptyView.setTypeface(tf);
            featsEmptyView.setTypeface(tf);
        }

        /**
         * One listener handles every fight-tab control, so it has to tell them apart by view id.
         * Each label and its button, and the hit-point text and its bar, are both registered, so
         * tapping either one reaches the listener.
         */
        public void setListenerFight(View.OnClickListener onClickListener)
        {
            armorClassButton.setOnClickListener(onClickListener);
            armorClassView.setOnClickListener(onClickListener);
            initiativeButton.setOnClickListener(onClickListener);
            initiativeView.setOnClickListener(onClickListener);
            speedLayout.setOnClickListener(onClickListener);
            speedView.setOnClickListener(onClickListener);
            hitPointsView.setOnClickListener(onClickListener);
            hitPointsBar.setOnClickListener(onClickListener);
            deadImageButton.setOnClickListener(onClickListener);
        }

        /**
         * Rebuilds all four lists from the current character each time it is called. Call
         * createFight first so the fields are bound. rootView is used only as the Context for the
         * new views.
         */
        public void initFight(View rootView){
            // The translation is read once. Every row hint built below uses this object, so a
            // language change needs initFight again as well as setTranslationsFight.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            // The old rows are cleared first. Without this, every call would append a second copy
            // of each list.
            armorsLayout.removeAllViews();
            weaponsLayout.removeAllViews();
            munitionsLayout.removeAllViews();
            featsLayout.removeAllViews();

            // Temporary hit points raise both the cap and the fill, so they show as an extra band
            // on top of current HP. For example, total 20, temp 5 and current 12 give max 25 and
            // progress 17.
            hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints()+Memory.getInstance().getCurrCharacter().getTempHitPoints());
            // ProgressBar clamps progress into 0..max, so current HP below minus the temp amount
            // just shows an empty bar.
            hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrHitPoints()+Memory.getInstance().getCurrCharacter().getTempHitPoints());
            // The font is loaded from assets on every call. The asset path must exist or Typeface
            // creation throws.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/comfortaa_bold.ttf");
            updateFightLayout();

            //ARMORS-SHIELDS
            if(Memory.getInstance().getCurrCharacter().getArmors().size()>0)
            {
                armorsEmptyView.setVisibility(View.GONE);
                // The list size is re-read from Memory on each pass. The list must not change
                // while the rows are being built.
                for(int i=0;i<Memory.getInstance().getCurrCharacter().getArmors().size();i++)
                {
                    final Armor actualArmor = Memory.getInstance().getCurrCharacter().getArmors().get(i);
                    //actualLayout
                    LinearLayout armorLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams armorLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    // These margins are raw pixels. The button's height and bottom margin below
                    // are converted from dp instead.
                    armorLP.setMargins(2,2,2,2);
                    armorLayout.setLayoutParams(armorLP);
                    armorLayout.setOrientation(LinearLayout.HORIZONTAL);
                    //nameInputLayout
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    // The row fields are display-only, being disabled and unfocusable. Editing
                    // goes through the chevron button's dialog.
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    //nameEditText
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    //nameEditText Layout
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    nameEditTextLP.weight=55;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualArmor.getName());
                    // The params go on the TextInputLayout, not the EditText, because the wrapper
                    // is the row's direct child.
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);
                    //armorClassInputLayout
                    TextInputLayout armorClassInputLayout = new TextInputLayout(rootView.getContext());
                    armorClassInputLayout.setFocusable(false);
                    armorClassInputLayout.setEnabled(false);
                    //armorClassEditText
                    EditText armorClassEditText = new EditText(rootView.getContext());
                    armorClassEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    armorClassEditText.setFocusable(false);
                    armorClassEditText.setEnabled(false);
                    armorClassEditText.setTextSize(14);
                    //armorClassEditText Layout
                    LinearLayout.LayoutParams armorClassEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    armorClassEditTextLP.weight=30;
                    // The second column is reused per section. It holds armor class here, damage
                    // for weapons and quantity for munitions.
                    armorClassEditText.setHint(currT.getARMOR_CLASS());
                    // The "" + prefix turns the int into a String. TextView.setText(int) would
                    // treat the number as a string resource id and fail to find it, so keep the
                    // conversion. The same applies to the quantity in the munitions section.
                    armorClassEditText.setText(""+actualArmor.getTotalArmorClass());
                    armorClassInputLayout.setLayoutParams(armorClassEditTextLP);
                    armorClassInputLayout.addView(armorClassEditText);
                    //FONT
                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    armorClassInputLayout.setTypeface(typeface);
                    armorClassEditText.setTypeface(typeface);
                    //infoButton
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    // The item's id and its list index are stored on the button itself. The click
                    // handler reads them back from the clicked view, so the dialog gets the values
                    // this row was built with.
                    infoButton.setId(actualArmor.getId());
                    // The position is the index at build time. If the list is reordered or
                    // shortened without calling initFight again, the dialog gets a stale index.
                    infoButton.setPos(i);
                    // The button is 50 dp tall with a 6 dp bottom margin, converted to pixels for
                    // this device.
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(),50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(),6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is attached only to a CustomImageButton, so this cast
                            // holds.
                            CustomImageButton cB = (CustomImageButton)v;
                            showAddArmorDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });
                    //Add Elements
                    armorLayout.addView(nameInputLayout);
                    armorLayout.addView(armorClassInputLayout);
                    armorLayout.addView(infoButton);
                    //Add Layout
                    armorsLayout.addView(armorLayout);
                }
            }else{
                armorsEmptyView.setVisibility(View.VISIBLE);
            }

            //WEAPONS
            if(Memory.getInstance().getCurrCharacter().getWeapons().size()>0)
            {
                weaponsEmptyView.setVisibility(View.GONE);
                for(int i=0;i<Memory.getInstance().getCurrCharacter().getWeapons().size();i++)
                {
                    final Weapon actualWeapon = Memory.getInstance().getCurrCharacter().getWeapons().get(i);
                    //actualLayout
                    LinearLayout weaponLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams weaponLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    weaponLP.setMargins(2,2,2,2);
                    weaponLayout.setLayoutParams(weaponLP);
                    weaponLayout.setOrientation(LinearLayout.HORIZONTAL);
                    //nameInputLayout
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    //nameEditText
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    //nameEditText Layout
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    nameEditTextLP.weight=55;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualWeapon.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);
                    //damageInputLayout
                    TextInputLayout damageInputLayout = new TextInputLayout(rootView.getContext());
                    damageInputLayout.setFocusable(false);
                    damageInputLayout.setEnabled(false);
                    //damageEditText
                    EditText damageEditText = new EditText(rootView.getContext());
                    damageEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    damageEditText.setFocusable(false);
                    damageEditText.setEnabled(false);
                    damageEditText.setTextSize(14);
                    //damageEditText Layout
                    LinearLayout.LayoutParams damageEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    damageEditTextLP.weight=30;
                    damageEditText.setHint(currT.getDAMAGE());
                    // getDamage() goes straight into setText, so it must return text. An int here
                    // would be read as a resource id.
                    damageEditText.setText(actualWeapon.getDamage());
                    damageInputLayout.setLayoutParams(damageEditTextLP);
                    damageInputLayout.addView(damageEditText);
                    //FONT
                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    damageInputLayout.setTypeface(typeface);
                    damageEditText.setTypeface(typeface);
                    //infoButton
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    infoButton.setId(actualWeapon.getId());
                    infoButton.setPos(i);
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(),50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(),6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton cB = (CustomImageButton)v;
                            showAddWeaponDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });
                    //Add Elements
                    weaponLayout.addView(nameInputLayout);
                    weaponLayout.addView(damageInputLayout);
                    weaponLayout.addView(infoButton);
                    //Add Layout
                    weaponsLayout.addView(weaponLayout);
                }
            }else{
                weaponsEmptyView.setVisibility(View.VISIBLE);
            }

            //MUNITIONS
            if(Memory.getInstance().getCurrCharacter().getMunitions().size()>0)
            {
                munitionsEmptyView.setVisibility(View.GONE);
                for(int i=0;i<Memory.getInstance().getCurrCharacter().getMunitions().size();i++)
                {
                    final Munition actualMunition = Memory.getInstance().getCurrCharacter().getMunitions().get(i);
                    //actualLayout
                    LinearLayout munitionLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams munitionLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    munitionLP.setMargins(2,2,2,2);
                    munitionLayout.setLayoutParams(munitionLP);
                    munitionLayout.setOrientation(LinearLayout.HORIZONTAL);
                    //nameInputLayout
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    //nameEditText
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    //nameEditText Layout
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    nameEditTextLP.weight=55;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualMunition.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);
                    //quantityInputLayout
                    TextInputLayout quantityInputLayout = new TextInputLayout(rootView.getContext());
                    quantityInputLayout.setFocusable(false);
                    quantityInputLayout.setEnabled(false);
                    //quantityEditText
                    EditText quantityEditText = new EditText(rootView.getContext());
                    quantityEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    quantityEditText.setFocusable(false);
                    quantityEditText.setEnabled(false);
                    quantityEditText.setTextSize(14);
                    //quantityEditText Layout
                    LinearLayout.LayoutParams quantityEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    quantityEditTextLP.weight=30;
                    quantityEditText.setHint(currT.getQUANTITY());
                    // As with armor class, concatenating with "" makes this a String so setText
                    // does not look it up as a resource id.
                    quantityEditText.setText(""+actualMunition.getQuantity());
                    quantityInputLayout.setLayoutParams(quantityEditTextLP);
                    quantityInputLayout.addView(quantityEditText);
                    //FONT
                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    quantityInputLayout.setTypeface(typeface);
                    quantityEditText.setTypeface(typeface);
                    //infoButton
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    infoButton.setId(actualMunition.getId());
                    infoButton.setPos(i);
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(),50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(),6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton cB = (CustomImageButton)v;
                            showAddMunitionsDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });
                    //Add Elements
                    munitionLayout.addView(nameInputLayout);
                    munitionLayout.addView(quantityInputLayout);
                    munitionLayout.addView(infoButton);
                    //Add Layout
                    munitionsLayout.addView(munitionLayout);
                }
            }else{
                munitionsEmptyView.setVisibility(View.VISIBLE);
            }

            //FEATS
            if(Memory.getInstance().getCurrCharacter().getFeats().size()>0)
            {
                featsEmptyView.setVisibility(View.GONE);
                for(int i=0;i<Memory.getInstance().getCurrCharacter().getFeats().size();i++)
                {
                    final Feat actualFeat = Memory.getInstance().getCurrCharacter().getFeats().get(i);
                    //actualLayout
                    LinearLayout featLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams featLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    featLP.setMargins(2,2,2,2);
                    featLayout.setLayoutParams(featLP);
                    featLayout.setOrientation(LinearLayout.HORIZONTAL);
                    //nameInputLayout
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);
                    //nameEditText
                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14);
                    //nameEditText Layout
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
                    // Feats have no second column, so the name takes 85 and the button keeps its
                    // 15, still totalling 100.
                    nameEditTextLP.weight=85;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualFeat.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);
                    //FONT
                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    //infoButton
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    infoButton.setId(actualFeat.getId());
                    infoButton.setPos(i);
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(0, Utility.dpToPixels(rootView.getContext(),50));
                    infoButtonLP.weight = 15;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(),6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton cB = (CustomImageButton)v;
                            showAddFeatDialog(getContext(), cB.getId(), cB.getPos());
                        }
                    });
                    //Add Elements
                    featLayout.addView(nameInputLayout);
                    featLayout.addView(infoButton);

                    //Add Layout
                    featsLayout.addView(featLayout);
                }
            }else{
                featsEmptyView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Sets the static fight-tab labels and the empty-list messages from the current
         * translation. Call it again after the language changes.
         */
        public void setTranslationsFight()
        {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            armorClassView.setText(currT.getAC());
            initiativeView.setText(currT.getINITIATIVE());
            speedView.setText(currT.getSPEED());
            hitPointsView.setText(currT.getHIT_POINTS());
            armorsView.setText(currT.getARMORS_AND_SHIELD());
            weaponsView.setText(currT.getWEAPONS());
            munitionsView.setText(currT.getMUNITIONS());
            featsView.setText(currT.getFEATS());

            armorsEmptyView.setText(currT.getNO_ARMORS_AND_SHIELD_ADDED());
            weaponsEmptyView.setText(currT.getNO_WEAPONS_ADDED());
            munitionsEmptyView.setText(currT.getNO_MUNITIONS_ADDED());
            featsEmptyView.setText(currT.getNO_FEATS_ADDED());
        }



        /* ITEMS SECTION */
        public void createItems(View rootView){
            coinsImageButton = (ImageButton) rootView.findViewById(R.id.coinsImageButton);
            weightImageButton = (ImageButton) rootView.findViewById(R.id.weightImageButton);
            dangerWeightView = (ImageView) rootView.findViewById(R.id.dangerWeightView);
            restImageButton = (ImageButton) rootView.findViewById(R.id.restImageButton);
            possessionsView = (TextView) rootView.findViewById(R.id.possessionsView);
            possessionsEmptyView = (TextView) rootView.findViewById(R.id.possessionsEmptyView);
            possessionsLayout = (LinearLayout) rootView.findViewById(R.id.possessionsLayout);
        }

        public void setFontItems(Typeface tf){
            possessionsView.setTypeface(tf);
            possessionsEmptyView.setTypeface(tf);
        }

        /**
         * One listener serves all three buttons, so it has to tell them apart by the clicked view.
         */
        public void setListenerItems(View.OnClickListener onClickListener){
            coinsImageButton.setOnClickListener(onClickListener);
            weightImageButton.setOnClickListener(onClickListener);
            restImageButton.setOnClickListener(onClickListener);
        }

        //this method is used to create and add the possessions to the possessions layout
        public void initItems(View rootView){


            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // Clear the old rows first, or each refresh would append a second copy of every item.
            possessionsLayout.removeAllViews();

            // Loaded once per call and shared by every row, rather than once per item.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/comfortaa_bold.ttf");

            // The warning shows only when the weight strictly exceeds the maximum; a weight equal
            // to the maximum hides it.
            if(Memory.getInstance().getCurrCharacter().getCurrentWeight() > Memory.getInstance().getCurrCharacter().getMaxWeight())
                dangerWeightView.setVisibility(View.VISIBLE);
            else
                dangerWeightView.setVisibility(View.GONE);

            //if there are possessions, add them to the layout
            if(Memory.getInstance().getCurrCharacter().getItems().size()>0) {
                possessionsEmptyView.setVisibility(View.GONE);
                // Each row takes the whole width, split 55/30/15 between name, quantity and info
                // button. The widths are 0, so the weights alone decide the split: on a 400px row
                // the parts get about 220, 120 and 60px.
                for (int i = 0; i<Memory.getInstance().getCurrCharacter().getItems().size(); i++) {
                    Item actualItem = Memory.getInstance().getCurrCharacter().getItems().get(i);

                    //define the layout for this item
                    LinearLayout itemLayout = new LinearLayout(rootView.getContext());
                    LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    itemLP.setMargins(2,2,2,2);
                    itemLayout.setLayoutParams(itemLP);
                    itemLayout.setOrientation(LinearLayout.HORIZONTAL);

                    //create the name box
                    TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                    // The fields are display-only. Disabling and unfocusing both the wrapper and
                    // the EditText keeps taps from opening the keyboard, so edits go through the
                    // item dialog instead.
                    nameInputLayout.setFocusable(false);
                    nameInputLayout.setEnabled(false);

                    EditText nameEditText = new EditText(rootView.getContext());
                    nameEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    nameEditText.setFocusable(false);
                    nameEditText.setEnabled(false);
                    nameEditText.setTextSize(14f);
                    LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT);

                    nameEditTextLP.weight = 55f;
                    nameEditText.setHint(currT.getNAME());
                    nameEditText.setText(actualItem.getName());
                    nameInputLayout.setLayoutParams(nameEditTextLP);
                    nameInputLayout.addView(nameEditText);

                    //create the quantity box
                    TextInputLayout quantityInputLayout = new TextInputLayout(rootView.getContext());
                    quantityInputLayout.setFocusable(false);
                    quantityInputLayout.setEnabled(false);

                    EditText quantityEditText = new EditText(rootView.getContext());
                    quantityEditText.setTextColor(getResources().getColor(R.color.colorGray));
                    quantityEditText.setFocusable(false);
                    quantityEditText.setEnabled(false);
                    quantityEditText.setTextSize(14f);
                    LinearLayout.LayoutParams quantityEditTextLP = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT);

                    quantityEditTextLP.weight = 30f;
                    quantityEditText.setHint(currT.getQUANTITY());
                    // Concatenating turns the int into text. Passing the int straight to setText
                    // would treat it as a string resource id.
                    quantityEditText.setText(""+actualItem.getQuantity());
                    quantityInputLayout.setLayoutParams(quantityEditTextLP);
                    quantityInputLayout.addView(quantityEditText);

                    nameInputLayout.setTypeface(typeface);
                    nameEditText.setTypeface(typeface);
                    quantityInputLayout.setTypeface(typeface);
                    quantityEditText.setTypeface(typeface);

                    //Create properties dialog button
                    CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                    // The item id and the list position are stored on the button itself. The click
                    // handler reads them back from the clicked view instead of capturing the loop
                    // variable.
                    infoButton.setId(actualItem.getId());
                    infoButton.setPos(i);
                    LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                            0, Utility.dpToPixels(rootView.getContext(),50));
                    infoButtonLP.weight = 15f;
                    infoButtonLP.setMargins(0,0,0,Utility.dpToPixels(rootView.getContext(),6));
                    infoButton.setLayoutParams(infoButtonLP);
                    infoButton.setBackgroundColor(Color.TRANSPARENT);
                    infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                    infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomImageButton ch = (CustomImageButton) v;
                            // Opens the item dialog for this item, using the id and position
                            // stored on the button.
                            SheetActivity.showAddItemDialog(getContext(), ch.getId(), ch.getPos());
                        }
                    });


                    itemLayout.addView(nameInputLayout);
                    itemLayout.addView(quantityInputLayout);
                    itemLayout.addView(infoButton);

                    possessionsLayout.addView(itemLayout);
                }
            }
            else
            {
                // No items, so only the empty-list message is shown.
                possessionsEmptyView.setVisibility(View.VISIBLE);
            }
        }//initItems

        /**
         * Reads the translation that is current at call time, so a language change needs another
         * call to update these labels.
         */
        public void setTranslationsItems(){
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            possessionsView.setText(currT.getPOSSESSIONS());
            possessionsEmptyView.setText(currT.getNO_POSSESSIONS_ADDED());
        }



        /* SPELLS SECTION */
        public void createSpells(View rootView){

            saveDcLayout = (RelativeLayout) rootView.findViewById(R.id.saveDcLayout);
            spellBonusLayout = (RelativeLayout) rootView.findViewById(R.id.spellBonusLayout);
            saveDcButton = (Button) rootView.findViewById(R.id.saveDcButton);
            spellSlotImageButton = (ImageButton) rootView.findViewById(R.id.spellSlotImageButton);
            spellBonusButton = (Button) rootView.findViewById(R.id.spellBonusButton);
            saveDcView = (TextView) rootView.findViewById(R.id.saveDcView);
            spellBonusView = (TextView) rootView.findViewById(R.id.spellBonusView);
            level0View = (TextView) rootView.findViewById(R.id.level0View);
            level1View = (TextView) rootView.findViewById(R.id.level1View);
            level2View = (TextView) rootView.findViewById(R.id.level2View);
            level3View = (TextView) rootView.findViewById(R.id.level3View);
            level4View = (TextView) rootView.findViewById(R.id.level4View);
            level5View = (TextView) rootView.findViewById(R.id.level5View);
            level6View = (TextView) rootView.findViewById(R.id.level6View);
            level7View = (TextView) rootView.findViewById(R.id.level7View);
            level8View = (TextView) rootView.findViewById(R.id.level8View);
            level9View = (TextView) rootView.findViewById(R.id.level9View);
            level0EmptyView = (TextView) rootView.findViewById(R.id.level0EmptyView);
            level1EmptyView = (TextView) rootView.findViewById(R.id.level1EmptyView);
            level2EmptyView = (TextView) rootView.findViewById(R.id.level2EmptyView);
            level3EmptyView = (TextView) rootView.findViewById(R.id.level3EmptyView);
            level4EmptyView = (TextView) rootView.findViewById(R.id.level4EmptyView);
            level5EmptyView = (TextView) rootView.findViewById(R.id.level5EmptyView);
            level6EmptyView = (TextView) rootView.findViewById(R.id.level6EmptyView);
            level7EmptyView = (TextView) rootView.findViewById(R.id.level7EmptyView);
            level8EmptyView = (TextView) rootView.findViewById(R.id.level8EmptyView);
            level9EmptyView = (TextView) rootView.findViewById(R.id.level9EmptyView);
            level0Layout = (LinearLayout) rootView.findViewById(R.id.level0Layout);
            level1Layout = (LinearLayout) rootView.findViewById(R.id.level1Layout);
            level2Layout = (LinearLayout) rootView.findViewById(R.id.level2Layout);
            level3Layout = (LinearLayout) rootView.findViewById(R.id.level3Layout);
            level4Layout = (LinearLayout) rootView.findViewById(R.id.level4Layout);
            level5Layout = (LinearLayout) rootView.findViewById(R.id.level5Layout);
            level6Layout = (LinearLayout) rootView.findViewById(R.id.level6Layout);
            level7Layout = (LinearLayout) rootView.findViewById(R.id.level7Layout);
            level8Layout = (LinearLayout) rootView.findViewById(R.id.level8Layout);
            level9Layout = (LinearLayout) rootView.findViewById(R.id.level9Layout);
        }

        /**
         * The spell slot image button gets no typeface because it shows no text.
         */
        public void setFontSpells(Typeface tf){
            saveDcButton.setTypeface(tf);
            spellBonusButton.setTypeface(tf);
            saveDcView.setTypeface(tf);
            spellBonusView.setTypeface(tf);
            level0View.setTypeface(tf);
            level1View.setTypeface(tf);
            level2View.setTypeface(tf);
            level3View.setTypeface(tf);
            level4View.setTypeface(tf);
            level5View.setTypeface(tf);
            level6View.setTypeface(tf);
            level7View.setTypeface(tf);
            level8View.setTypeface(tf);
            level9View.setTypeface(tf);
            level0EmptyView.setTypeface(tf);
            level1EmptyView.setTypeface(tf);
            level2EmptyView.setTypeface(tf);
            level3EmptyView.setTypeface(tf);
            level4EmptyView.setTypeface(tf);
            level5EmptyView.setTypeface(tf);
            level6EmptyView.setTypeface(tf);
            level7EmptyView.setTypeface(tf);
            level8EmptyView.setTypeface(tf);
            level9EmptyView.setTypeface(tf);
        }

        /**
         * The save DC and spell bonus labels are clickable as well as their buttons. The shared
         * listener must tell apart all five views by the clicked view.
         */
        public void setListenerSpells(View.OnClickListener onClickListener){
            saveDcButton.setOnClickListener(onClickListener);
            spellSlotImageButton.setOnClickListener(onClickListener);
            saveDcView.setOnClickListener(onClickListener);
            spellBonusButton.setOnClickListener(onClickListener);
            spellBonusView.setOnClickListener(onClickListener);
        }

        // Fills the save DC and spell bonus buttons and rebuilds the spell rows of levels 0 to 9
        public void initSpells(View rootView) {
            // The translation is fetched once and used only for the name hints in every row.
            Translation currT = Memory.getInstance().getCurrTranslationObject();

            // Init save dc button
            int saveDcButtonValue = 0;
            // The save DC shown is getSaveDC() plus getProficiencyBonus(), plus the modifier of
            // the linked skill's total when one is set. For example, 8 and 2 with no linked skill
            // gives 10, and a linked skill adds Utility.getModificator(total) on top. The sum
            // starts at 0 so each addition stays independent and any part can be dropped.
            saveDcButtonValue += Memory.getInstance().getCurrCharacter().getSaveDC();
            saveDcButtonValue += Memory.getInstance().getCurrCharacter().getProficiencyBonus();
            if (Memory.getInstance().getCurrCharacter().getSaveDCSkill() != 0) {
                // getSaveDCSkill() is one-based: 0 means no skill is linked, and any other value n
                // selects getSkills().get(n - 1). A stored value must stay between 0 and the size
                // of the skills list, or this lookup throws. The list is read as plain objects, so
                // each element is cast to Skill here.
                Skill SK = Memory.getInstance().getCurrCharacter().getSkills().get(Memory.getInstance().getCurrCharacter().getSaveDCSkill() - 1);
                saveDcButtonValue += Utility.getModificator(SK.getTotal());
            }
            // Appending "" turns the int into a String. TextView.setText(int) would treat the
            // number as a string resource id and look up that resource instead of showing the
            // number.
            saveDcButton.setText(saveDcButtonValue + "");

            // Init spell bonus button
            spellBonusButton.setText(Memory.getInstance().getCurrCharacter().getSpellBonus() + "");

            // The font is loaded once per call and shared by every row on all ten levels.
            // Typeface.createFromAsset fails at runtime if this asset path is not packaged.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/comfortaa_bold.ttf");
            // The spell lists are read through this one reference. The save DC and spell bonus
            // above query Memory again for each value.
            datastructure.Character currChar = Memory.getInstance().getCurrCharacter();

            /** LEVEL 0 */
            {
                // Rows are rebuilt from scratch on every call. Clearing first keeps repeated calls
                // from stacking duplicate rows under earlier ones.
                level0Layout.removeAllViews();
                ArrayList<Spell> lev0Spells = currChar.getSpells(0);
                // An empty level shows its placeholder text instead of rows. getSpells must return
                // a list, never null, because size() is called on it directly.
                if (lev0Spells.size() == 0) {
                    level0EmptyView.setVisibility(View.VISIBLE);
                } else {
                    // The placeholder is hidden only when at least one row follows. GONE removes
                    // it from the layout, so it takes up no space.
                    level0EmptyView.setVisibility(View.GONE);

                    // i is the spell's index within this level's list. It is stored on the info
                    // button and later passed to showAddSpellDialog, so it stays correct only
                    // while the list keeps this order. Any add, remove or reorder needs initSpells
                    // to run again so the stored positions match the list.
                    for (int i = 0; i < lev0Spells.size(); ++i) {
                        final Spell auxS = lev0Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        // The three children have different heights: 35 dp for the image, wrap
                        // content for the name field and 50 dp for the button. Bottom gravity
                        // lines them up along the baseline of the row.
                        spellContainer.setGravity(Gravity.BOTTOM);
                        // The row fills the parent's width, and its children share that width
                        // through their weights.
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView preparedImageView = new ImageView(rootView.getContext());
                        // A width of 0 with a weight lets LinearLayout hand out the row width by
                        // weight alone. The weights 10, 75 and 15 add up to 100, so on a 360 dp
                        // wide row the radio image, name field and chevron get 36, 270 and 54 dp.
                        LinearLayout.LayoutParams preparedImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        preparedImageViewLP.weight = 10;
                        // The prepared state is shown only as an on or off radio image. The image
                        // has no click listener, so this row cannot change the state.
                        if (auxS.isPrepared()) {
                            preparedImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            preparedImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        // CENTER_INSIDE keeps the radio drawable from being scaled up past its own
                        // size inside the 35 dp tall box, after the 4 dp padding on each side.
                        preparedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // The bottom margin is held in the layout params. It takes effect only
                        // once setLayoutParams is called on the image below.
                        preparedImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        preparedImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        preparedImageView.setLayoutParams(preparedImageViewLP);

                        // The EditText is wrapped in a TextInputLayout so its hint can show as a
                        // label above the text. That only works when the EditText is added as the
                        // child of the TextInputLayout, as it is below.
                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        // The typeface set on the TextInputLayout styles its hint label. The
                        // EditText gets the same typeface separately for its own text.
                        nameInputLayout.setTypeface(tf);
                        // The name field is display only: neither the wrapper nor the EditText
                        // takes focus, and the EditText is disabled. The chevron button is the
                        // only part of a row that responds to the user.
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        // The row content is built with rootView's context, while this margin and
                        // the colours and drawables below use the fragment's getContext() and
                        // getResources(). All of these require the fragment to be attached when
                        // initSpells runs. getResources() throws IllegalStateException on a
                        // detached fragment.
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        // The hint comes from the current translation, so it follows the language
                        // that was selected when initSpells last ran.
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        // setTextSize(float) uses scaled pixels, so 14 follows the user's font
                        // size setting.
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        // The spell's id also becomes the view id. Two spells with the same id
                        // would give two views with the same id, so the click path relies on the
                        // stored position, not on the id.
                        infoButton.setId(auxS.getId());
                        // The click handler reads this position back from the button instead of
                        // capturing i. Each row's listener therefore reports the index the row was
                        // built with.
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        // The chevron's 6 dp bottom margin is separate from the 4 dp margin under
                        // the radio image. Changing either one shifts that view against the shared
                        // bottom gravity.
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        // FIT_CENTER scales the chevron to fit the 50 dp tall button while keeping
                        // its aspect ratio. The transparent background leaves only the drawable
                        // visible.
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This listener is only ever attached to a CustomImageButton, so
                                // the cast always matches the view it receives.
                                CustomImageButton cB = (CustomImageButton) view;
                                // The level passed here must match the getSpells(0) call above.
                                // Otherwise the position would point into a different level's
                                // list. getContext() is read when the click happens, not when the
                                // row is built.
                                showAddSpellDialog(getContext(), 0, cB.getPos());
                            }
                        });

                        // The order in which children are added sets the left-to-right order:
                        // radio image, name field, chevron. The EditText has to be inside its
                        // TextInputLayout before the wrapper is placed in the row.
                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(preparedImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        // Each row is added in list order, so the top-to-bottom order on screen
                        // matches the index stored on each button.
                        level0Layout.addView(spellContainer);
                    }
                }
            }
            /**
             * LEVEL 1
             */
            {
                // Level 1 follows the same row layout as level 0. The level number appears both in
                // getSpells(1) and in the showAddSpellDialog call, and the two must match.
                level1Layout.removeAllViews();
                ArrayList<Spell> lev1Spells = currChar.getSpells(1);
                if (lev1Spells.size() == 0) {
                    level1EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level1EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev1Spells.size(); ++i) {
                        final Spell auxS = lev1Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView preparedImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams preparedImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        preparedImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            preparedImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            preparedImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        preparedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        preparedImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        preparedImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        preparedImageView.setLayoutParams(preparedImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 1 must match getSpells(1) so the position selects a spell
                                // from the list this row came from.
                                showAddSpellDialog(getContext(), 1, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(preparedImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level1Layout.addView(spellContainer);
                    }
                }
            }
            /**
             * LEVEL 2
             */
            {
                // Level 2 uses the same row layout. Keep getSpells(2) and the level passed on
                // click the same.
                level2Layout.removeAllViews();
                ArrayList<Spell> lev2Spells = currChar.getSpells(2);
                if (lev2Spells.size() == 0) {
                    level2EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level2EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev2Spells.size(); ++i) {
                        final Spell auxS = lev2Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView preparedImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams preparedImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        preparedImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            preparedImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            preparedImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        preparedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        preparedImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        preparedImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        preparedImageView.setLayoutParams(preparedImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 2 must match getSpells(2) above.
                                showAddSpellDialog(getContext(), 2, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(preparedImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level2Layout.addView(spellContainer);
                    }
                }
            }
            /**
             * LEVEL 3
             */
            {
                // Level 3 uses the same row layout. Keep getSpells(3) and the level passed on
                // click the same.
                level3Layout.removeAllViews();
                ArrayList<Spell> lev3Spells = currChar.getSpells(3);
                if (lev3Spells.size() == 0) {
                    level3EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level3EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev3Spells.size(); ++i) {
                        final Spell auxS = lev3Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView preparedImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams preparedImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        preparedImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            preparedImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            preparedImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        preparedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        preparedImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        preparedImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        preparedImageView.setLayoutParams(preparedImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 3 must match getSpells(3) above.
                                showAddSpellDialog(getContext(), 3, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(preparedImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level3Layout.addView(spellContainer);
                    }
                }
            }
            /**
             * LEVEL 4
             */
            {
                // Level 4 uses the same row layout. Keep getSpells(4) and the level passed on
                // click the same.
                level4Layout.removeAllViews();
                ArrayList<Spell> lev4Spells = currChar.getSpells(4);
                if (lev4Spells.size() == 0) {
                    level4EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level4EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev4Spells.size(); ++i) {
                        final Spell auxS = lev4Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView preparedImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams preparedImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        preparedImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            preparedImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            preparedImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        preparedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        preparedImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        preparedImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        preparedImageView.setLayoutParams(preparedImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 4 must match getSpells(4) above.
                                showAddSpellDialog(getContext(), 4, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(preparedImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level4Layout.addView(spellContainer);
                    }
                }
            }

            /**
             * LEVEL 5
             */
            {
                // Level 5 uses the same row layout. Keep getSpells(5) and the level passed on
                // click the same.
                level5Layout.removeAllViews();
                ArrayList<Spell> lev5Spells = currChar.getSpells(5);
                if (lev5Spells.size() == 0) {
                    level5EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level5EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev5Spells.size(); ++i) {
                        final Spell auxS = lev5Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView preparedImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams preparedImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        preparedImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            preparedImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            preparedImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        preparedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        preparedImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        preparedImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        preparedImageView.setLayoutParams(preparedImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 5 must match getSpells(5) above.
                                showAddSpellDialog(getContext(), 5, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(preparedImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level5Layout.addView(spellContainer);
                    }
                }
            }

            /**
             * LEVEL 6
             */
            {
                // Level 6 uses the same row layout. Keep getSpells(6) and the level passed on
                // click the same.
                level6Layout.removeAllViews();
                ArrayList<Spell> lev6Spells = currChar.getSpells(6);
                if (lev6Spells.size() == 0) {
                    level6EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level6EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev6Spells.size(); ++i) {
                        final Spell auxS = lev6Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView preparedImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams preparedImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        preparedImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            preparedImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            preparedImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        preparedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        preparedImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        preparedImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        preparedImageView.setLayoutParams(preparedImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 6 must match getSpells(6) above.
                                showAddSpellDialog(getContext(), 6, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(preparedImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level6Layout.addView(spellContainer);
                    }
                }
            }

            /**
             * LEVEL 7
             */
            {
                // Level 7 uses the same row layout. Keep getSpells(7) and the level passed on
                // click the same.
                level7Layout.removeAllViews();
                ArrayList<Spell> lev7Spells = currChar.getSpells(7);
                if (lev7Spells.size() == 0) {
                    level7EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level7EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev7Spells.size(); ++i) {
                        final Spell auxS = lev7Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView preparedImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams preparedImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        preparedImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            preparedImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            preparedImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        preparedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        preparedImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        preparedImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        preparedImageView.setLayoutParams(preparedImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 7 must match getSpells(7) above.
                                showAddSpellDialog(getContext(), 7, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(preparedImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level7Layout.addView(spellContainer);
                    }
                }
            }

            /**
             * LEVEL 8
             */
            {
                // Level 8 uses the same row layout. Keep getSpells(8) and the level passed on
                // click the same.
                level8Layout.removeAllViews();
                ArrayList<Spell> lev8Spells = currChar.getSpells(8);
                if (lev8Spells.size() == 0) {
                    level8EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level8EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev8Spells.size(); ++i) {
                        final Spell auxS = lev8Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView preparedImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams preparedImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        preparedImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            preparedImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            preparedImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        preparedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        preparedImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        preparedImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        preparedImageView.setLayoutParams(preparedImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 8 must match getSpells(8) above.
                                showAddSpellDialog(getContext(), 8, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(preparedImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level8Layout.addView(spellContainer);
                    }
                }
            }
            /**
             * LEVEL 9
             */
            {
                // Level 9 is the last level and uses the same row layout. Keep getSpells(9) and
                // the level passed on click the same.
                level9Layout.removeAllViews();
                ArrayList<Spell> lev9Spells = currChar.getSpells(9);
                if (lev9Spells.size() == 0) {
                    level9EmptyView.setVisibility(View.VISIBLE);
                } else {
                    level9EmptyView.setVisibility(View.GONE);

                    for (int i = 0; i < lev9Spells.size(); ++i) {
                        final Spell auxS = lev9Spells.get(i);

                        LinearLayout spellContainer = new LinearLayout(rootView.getContext());
                        spellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        spellContainer.setGravity(Gravity.BOTTOM);
                        LinearLayout.LayoutParams spellContainerLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        spellContainer.setLayoutParams(spellContainerLP);

                        ImageView preparedImageView = new ImageView(rootView.getContext());
                        LinearLayout.LayoutParams preparedImageViewLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 35)
                        );
                        preparedImageViewLP.weight = 10;
                        if (auxS.isPrepared()) {
                            preparedImageView.setImageResource(R.drawable.black_radio_on);
                        } else {
                            preparedImageView.setImageResource(R.drawable.black_radio_off);
                        }

                        preparedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        preparedImageView.setPadding(
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4),
                                Utility.dpToPixels(rootView.getContext(), 4)
                        );
                        preparedImageViewLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 4));
                        preparedImageView.setLayoutParams(preparedImageViewLP);

                        TextInputLayout nameInputLayout = new TextInputLayout(rootView.getContext());
                        LinearLayout.LayoutParams nameInputLayoutLP = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        nameInputLayoutLP.weight = 75;
                        nameInputLayout.setLayoutParams(nameInputLayoutLP);
                        nameInputLayout.setTypeface(tf);
                        nameInputLayout.setFocusable(false);

                        EditText nameEditText = new EditText(rootView.getContext());
                        LinearLayout.LayoutParams nameEditTextLP = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        nameEditTextLP.setMargins(Utility.dpToPixels(getContext(), 4), 0, 0, 0);
                        nameEditText.setLayoutParams(nameEditTextLP);
                        nameEditText.setText(auxS.getName());
                        nameEditText.setHint(currT.getNAME());
                        nameEditText.setTypeface(tf);
                        nameEditText.setFocusable(false);
                        nameEditText.setEnabled(false);
                        nameEditText.setTextSize(14);
                        nameEditText.setTextColor(getResources().getColor(R.color.colorGray));

                        CustomImageButton infoButton = new CustomImageButton(rootView.getContext());
                        infoButton.setId(auxS.getId());
                        infoButton.setPos(i);
                        LinearLayout.LayoutParams infoButtonLP = new LinearLayout.LayoutParams(
                                0,
                                Utility.dpToPixels(rootView.getContext(), 50)
                        );
                        infoButtonLP.weight = 15;
                        infoButtonLP.setMargins(0, 0, 0, Utility.dpToPixels(rootView.getContext(), 6));
                        infoButton.setLayoutParams(infoButtonLP);
                        infoButton.setBackgroundColor(Color.TRANSPARENT);
                        infoButton.setImageDrawable(getResources().getDrawable(R.drawable.azure_chevron_right));
                        infoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomImageButton cB = (CustomImageButton) view;
                                // This 9 must match getSpells(9) above.
                                showAddSpellDialog(getContext(), 9, cB.getPos());
                            }
                        });

                        nameInputLayout.addView(nameEditText);
                        spellContainer.addView(preparedImageView);
                        spellContainer.addView(nameInputLayout);
                        spellContainer.addView(infoButton);

                        level9Layout.addView(spellContainer);
                    }
                }
            }
        }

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

                    // Goes back to MainActivity and closes this dialog and the deleted sheet, so
                    // Back cannot return to it.
                    Intent myIntent = new Intent(v.getContext(), MainActivity.class);
                    startActivity(myIntent);
                    dialog.dismiss();
                    getActivity().finish();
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
                        // A level gets the position of its class among the suggested classes, or
                        // -1 when the name was typed freely. The class name is whatever was typed,
                        // so it need not be one of the suggested classes.
                        liveDiceDialog(Arrays.asList(CLASSES).indexOf(newClassAutoComplete.getText().toString()), newClassAutoComplete.getText().toString());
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

        /**
         * Shows the three success and three failure checkboxes, mirroring the current character's
         * six death save flags.
         */
        public void showDeathSavesDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_death_saves);
            // The transparent window background lets the layout draw its own frame. The attributes
            // are copied first so only width and height are overridden.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView deathSavesListView = (TextView) dialog.findViewById(R.id.deathSavesListView);
            TextView successesView = (TextView) dialog.findViewById(R.id.successesView);
            TextView failuresView = (TextView) dialog.findViewById(R.id.failuresView);
            final CheckBox success1Box = (CheckBox) dialog.findViewById(R.id.success1Box);
            final CheckBox success2Box = (CheckBox) dialog.findViewById(R.id.success2Box);
            final CheckBox success3Box = (CheckBox) dialog.findViewById(R.id.success3Box);
            final CheckBox fail1Box = (CheckBox) dialog.findViewById(R.id.fail1Box);
            final CheckBox fail2Box = (CheckBox) dialog.findViewById(R.id.fail2Box);
            final CheckBox fail3Box = (CheckBox) dialog.findViewById(R.id.fail3Box);
            deathSavesListView.setTypeface(font);
            successesView.setTypeface(font);
            failuresView.setTypeface(font);
            success1Box.setTypeface(font);
            success2Box.setTypeface(font);
            success3Box.setTypeface(font);
            fail1Box.setTypeface(font);
            fail2Box.setTypeface(font);
            fail3Box.setTypeface(font);

            // All boxes are cleared first, then only the flags set on the character are checked.
            // This way no stale state from the layout survives.
            success1Box.setChecked(false);
            success2Box.setChecked(false);
            success3Box.setChecked(false);
            fail1Box.setChecked(false);
            fail2Box.setChecked(false);
            fail3Box.setChecked(false);
            if (Memory.getInstance().getCurrCharacter().isSuccess1Save())
                success1Box.setChecked(true);
            if (Memory.getInstance().getCurrCharacter().isSuccess2Save())
                success2Box.setChecked(true);
            if (Memory.getInstance().getCurrCharacter().isSuccess3Save())
                success3Box.setChecked(true);
            if (Memory.getInstance().getCurrCharacter().isFail1Save())
                fail1Box.setChecked(true);
            if (Memory.getInstance().getCurrCharacter().isFail2Save())
                fail2Box.setChecked(true);
            if (Memory.getInstance().getCurrCharacter().isFail3Save())
                fail3Box.setChecked(true);

            deathSavesListView.setText(currT.getDEATH_SAVES());
            successesView.setText(currT.getSUCCESSES());
            failuresView.setText(currT.getFAILURES());

            success1Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each box writes its state straight to the character on every click. There is
                    // no confirm step, so closing the dialog keeps whatever was clicked.
                    if (success1Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setSuccess1Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setSuccess1Save(false);
                }
            });
            success2Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (success2Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setSuccess2Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setSuccess2Save(false);
                }
            });
            success3Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (success3Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setSuccess3Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setSuccess3Save(false);
                }
            });
            fail1Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fail1Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setFail1Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setFail1Save(false);
                }
            });
            fail2Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fail2Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setFail2Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setFail2Save(false);
                }
            });
            fail3Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fail3Box.isChecked())
                        Memory.getInstance().getCurrCharacter().setFail3Save(true);
                    else
                        Memory.getInstance().getCurrCharacter().setFail3Save(false);
                }
            });
            dialog.show();
        }

        /**
         * Edits hit points in place and keeps hitPointsBar and the dead marker in step with the
         * character.
         */
        public void showHitPointsDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_hit_points);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView titleHitPointsView = (TextView) dialog.findViewById(R.id.titleHitPointsView);
            final EditText totalHitPointsText = (EditText) dialog.findViewById(R.id.totalHitPointsText);
            final EditText currentHitPointsText = (EditText) dialog.findViewById(R.id.currentHitPointsText);
            final EditText temporaryHitPointsText = (EditText) dialog.findViewById(R.id.temporaryHitPointsText);
            TextInputLayout totalHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.totalHitPointsLayout);
            TextInputLayout currentHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.currentHitPointsLayout);
            TextInputLayout temporaryHitPointsLayout = (TextInputLayout) dialog.findViewById(R.id.temporaryHitPointsLayout);

            // Only the total is typed in. Temporary points change through the plus and minus
            // buttons, and current points through the heal and damage buttons.
            currentHitPointsLayout.setEnabled(false);
            temporaryHitPointsLayout.setEnabled(false);

            ImageButton addHitPointsTemporaryButton = (ImageButton) dialog.findViewById(R.id.addHitPointsTemporaryButton);
            ImageButton removeHitPointsTemporaryButton = (ImageButton) dialog.findViewById(R.id.removeHitPointsTemporaryButton);
            Button damageButton = (Button) dialog.findViewById(R.id.damageButton);
            Button healButton = (Button) dialog.findViewById(R.id.healButton);
            titleHitPointsView.setTypeface(font);
            totalHitPointsText.setTypeface(font);
            currentHitPointsText.setTypeface(font);
            temporaryHitPointsText.setTypeface(font);
            totalHitPointsLayout.setTypeface(font);
            currentHitPointsLayout.setTypeface(font);
            temporaryHitPointsLayout.setTypeface(font);
            damageButton.setTypeface(font);
            healButton.setTypeface(font);

            titleHitPointsView.setText(currT.getHIT_POINTS());
            totalHitPointsLayout.setHint(currT.getTOTAL());
            currentHitPointsLayout.setHint(currT.getCURRENT());
            temporaryHitPointsLayout.setHint(currT.getTEMPORARY());
            damageButton.setText(currT.getDAMAGE());
            healButton.setText(currT.getHEAL());

            temporaryHitPointsText.setText("" + Memory.getInstance().getCurrCharacter().getTempHitPoints());
            currentHitPointsText.setText("" + Memory.getInstance().getCurrCharacter().getCurrHitPoints());
            totalHitPointsText.setText("" + Memory.getInstance().getCurrCharacter().getTotHitPoints());

            // This watcher is attached only after the initial setText calls above. If it were
            // attached first, filling in the stored total would write it straight back and resize
            // the bar.
            totalHitPointsText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field stores 0, and so does text that is not a whole number,
                    // such as a lone "-".
                    try {
                        if (s.toString().equals(""))
                            Memory.getInstance().getCurrCharacter().setTotHitPoints(0);
                        else
                            Memory.getInstance().getCurrCharacter().setTotHitPoints(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        Memory.getInstance().getCurrCharacter().setTotHitPoints(0);
                    }
                    // The bar's maximum is total plus temporary points, e.g. total 20 and
                    // temporary 3 give 23. Only the maximum changes here; the progress is left as
                    // it was.
                    hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints() + Memory.getInstance().getCurrCharacter().getTempHitPoints());

                }
            });

            addHitPointsTemporaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Memory.getInstance().getCurrCharacter().setTempHitPoints(Memory.getInstance().getCurrCharacter().getTempHitPoints() + 1);
                    temporaryHitPointsText.setText("" + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                    hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints() + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                    // Progress uses the same sum, current plus temporary, so a character with 5 of
                    // 20 and 3 temporary shows 8 of 23.
                    hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                    // A character counts as down only with a positive total, 0 current and 0
                    // temporary points. A sheet whose total is still 0 never shows the dead
                    // marker. Going down clears all six death save flags, so each fall starts a
                    // fresh set of saves.
                    if(Memory.getInstance().getCurrCharacter().getTotHitPoints()>0 && Memory.getInstance().getCurrCharacter().getCurrHitPoints()==0 && Memory.getInstance().getCurrCharacter().getTempHitPoints() == 0){
                        deadImageButton.setVisibility(View.VISIBLE);
                        Memory.getInstance().getCurrCharacter().setSuccess1Save(false);
                        Memory.getInstance().getCurrCharacter().setSuccess2Save(false);
                        Memory.getInstance().getCurrCharacter().setSuccess3Save(false);
                        Memory.getInstance().getCurrCharacter().setFail1Save(false);
                        Memory.getInstance().getCurrCharacter().setFail2Save(false);
                        Memory.getInstance().getCurrCharacter().setFail3Save(false);
                    }else{
                        deadImageButton.setVisibility(View.GONE);
                    }
                }
            });
            removeHitPointsTemporaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard keeps this button from pushing temporary points below 0. At 0 it
                    // changes nothing.
                    if (Memory.getInstance().getCurrCharacter().getTempHitPoints() > 0) {
                        Memory.getInstance().getCurrCharacter().setTempHitPoints(Memory.getInstance().getCurrCharacter().getTempHitPoints() - 1);
                        temporaryHitPointsText.setText("" + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints() + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + Memory.getInstance().getCurrCharacter().getTempHitPoints());
                    }
                    // The down check runs even when nothing was removed. Clicking at 0 temporary
                    // points still re-shows the marker and clears the saves again.
                    if(Memory.getInstance().getCurrCharacter().getTotHitPoints()>0 && Memory.getInstance().getCurrCharacter().getCurrHitPoints()==0 && Memory.getInstance().getCurrCharacter().getTempHitPoints() == 0){
                        deadImageButton.setVisibility(View.VISIBLE);
                        Memory.getInstance().getCurrCharacter().setSuccess1Save(false);
                        Memory.getInstance().getCurrCharacter().setSuccess2Save(false);
                        Memory.getInstance().getCurrCharacter().setSuccess3Save(false);
                        Memory.getInstance().getCurrCharacter().setFail1Save(false);
                        Memory.getInstance().getCurrCharacter().setFail2Save(false);
                        Memory.getInstance().getCurrCharacter().setFail3Save(false);
                    }else{
                        deadImageButton.setVisibility(View.GONE);
                    }
                }
            });
            healButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Heal and damage both close this dialog before opening the next one. They
                    // differ only in the argument passed to showHealDialog.
                    showHealDialog(DialogType.HEAL);
                }
            });
            damageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showHealDialog(DialogType.DAMAGE);
                }
            });
            dialog.show();
        }

        /**
         * Lets the user pick one condition from the current translation's list and shows its
         * description as the selection changes.
         */
        public void conditionDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_condition);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView conditionTitleView = (TextView) dialog.findViewById(R.id.conditionTitleView);
            final TextView descriptionView = (TextView) dialog.findViewById(R.id.descriptionView);
            final Spinner conditionSpinner = (Spinner) dialog.findViewById(R.id.conditionSpinner);
            Button confirmConditionButton = (Button) dialog.findViewById(R.id.confirmConditionButton);

            //ScrollView Settings
            CustomScrollView customScrollView = (CustomScrollView) dialog.findViewById(R.id.customScrollView);
            // 175 is in dp and converted to pixels, so the description area caps at the same
            // physical height on every screen density.
            customScrollView.setMaxHeight(Utility.dpToPixels(getContext(), 175));

            conditionTitleView.setTypeface(font);
            descriptionView.setTypeface(font);
            confirmConditionButton.setTypeface(font);

            conditionTitleView.setText(currT.getCONDITION());
            confirmConditionButton.setText(currT.getCONFIRM());

            // The spinner shows getConditionsArray(), while selection and lookup use
            // getConditions(). Positions in the two must line up for the description to match the
            // chosen entry.
            String[] CONDITIONS = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getConditionsArray();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getContext(), R.layout.spinner_item_spaced, R.id.idSpinnerText, CONDITIONS);
            conditionSpinner.setAdapter(adapter);

            conditionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Condition c = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getConditions().get(position);
                    descriptionView.setText(c.getDescription());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            confirmConditionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only Confirm stores the condition, as the spinner position. Closing the
                    // dialog any other way leaves the stored condition unchanged.
                    Memory.getInstance().getCurrCharacter().setCondition(conditionSpinner.getSelectedItemPosition());
                    dialog.dismiss();
                }
            });

            // The stored condition is an index into getConditions(). It must be within that list's
            // range, or get() throws before the dialog is shown.
            Condition c = Memory.getInstance().getTranslationByCode(Memory.getInstance().getCurrTranslation()).getConditions().get(Memory.getInstance().getCurrCharacter().getCondition());
            // The description is filled in directly so it is correct before any selection callback
            // runs.
            descriptionView.setText(c.getDescription());
            // Setting the selection after the listener is registered lets the listener fill in the
            // same description again. This does no harm.
            conditionSpinner.setSelection(Memory.getInstance().getCurrCharacter().getCondition());

            dialog.show();
        }

        /**
         * Shows race and subrace traits for reading and other traits for editing.
         */
        public void traitsDialog() {
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_traits);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView traitsTitleView = (TextView) dialog.findViewById(R.id.traitsTitleView);
            TextInputLayout raceTraitsLayout = (TextInputLayout) dialog.findViewById(R.id.raceTraitsLayout);
            EditText raceTraitsText = (EditText) dialog.findViewById(R.id.raceTraitsText);
            TextInputLayout subraceTraitsLayout = (TextInputLayout) dialog.findViewById(R.id.subraceTraitsLayout);
            EditText subraceTraitsText = (EditText) dialog.findViewById(R.id.subraceTraitsText);
            final TextInputLayout otherTraitsLayout = (TextInputLayout) dialog.findViewById(R.id.otherTraitsLayout);
            final EditText otherTraitsText = (EditText) dialog.findViewById(R.id.otherTraitsText);
            Button confirmTraitsButton = (Button) dialog.findViewById(R.id.confirmTraitsButton);

            //ScrollView Settings
            CustomScrollView customScrollView = (CustomScrollView) dialog.findViewById(R.id.customScrollView);
            customScrollView.setMaxHeight(Utility.dpToPixels(getContext(), 175));

            traitsTitleView.setTypeface(font);
            raceTraitsLayout.setTypeface(font);
            raceTraitsText.setTypeface(font);
            subraceTraitsLayout.setTypeface(font);
            subraceTraitsText.setTypeface(font);
            otherTraitsLayout.setTypeface(font);
            otherTraitsText.setTypeface(font);
            confirmTraitsButton.setTypeface(font);

            traitsTitleView.setText(currT.getTRAITS());
            raceTraitsLayout.setHint(currT.getRACE_TRAITS());
            subraceTraitsLayout.setHint(currT.getSUBRACE_TRAITS());
            otherTraitsLayout.setHint(currT.getOTHER_TRAITS());
            confirmTraitsButton.setText(currT.getCONFIRM());
            confirmTraitsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the other traits are written back. Edits to the race and subrace fields
                    // are not stored anywhere and are lost on dismiss.
                    Memory.getInstance().getCurrCharacter().setOtherTraits(otherTraitsText.getText().toString());
                    dialog.dismiss();
                }
            });

            // Race and subrace traits are looked up by the stored names. When a name has no match
            // the field is left blank instead of failing.
            Race cR = Utility.getRaceObjectByName(Memory.getInstance().getCurrCharacter().getRace());
            if (cR == null)
                raceTraitsText.setText("");
            else
                raceTraitsText.setText(cR.getTraits());
            SubRace sR = Utility.getSubRaceObjectByName(Memory.getInstance().getCurrCharacter().getSubRace());
            if (sR == null)
                subraceTraitsText.setText("");
            else
                subraceTraitsText.setText(sR.getTraits());
            // Other traits are loaded after the listener is set up. Confirm therefore saves this
            // text unchanged unless the user edits it.
            otherTraitsText.setText(Memory.getInstance().getCurrCharacter().getOtherTraits());
            dialog.show();
        }

        /**
         * Opens the companion screen on top of this one. Nothing is passed in the intent.
         */
        public void companionDialog() {
            Intent myIntent = new Intent(getContext(), CompanionActivity.class);
            startActivity(myIntent);
        }

        // DIALOGS
        public void showHealDialog(final int type) {
            // These are final so the click listener below can read them after this method returns.
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_heal);
            // A transparent window background lets the layout's own background and shape show.
            // Copying the current attributes first keeps the other window settings, and only the
            // size is changed.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            // The width fills the screen and the height follows the content. These values take
            // effect through setAttributes.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView titleHealView = (TextView) dialog.findViewById(R.id.titleHealView);
            final EditText valueHealText = (EditText) dialog.findViewById(R.id.valueHealText);
            TextInputLayout valueHealLayout = (TextInputLayout) dialog.findViewById(R.id.valueHealLayout);
            Button confirmHeal = (Button) dialog.findViewById(R.id.confirmHeal);
            titleHealView.setTypeface(font);
            valueHealText.setTypeface(font);
            valueHealLayout.setTypeface(font);
            confirmHeal.setTypeface(font);
            valueHealLayout.setHint(currT.getVALUE());
            confirmHeal.setText(currT.getCONFIRM());
            // DialogType.DAMAGE means damage, anything else means heal
            if(type == DialogType.DAMAGE)
                titleHealView.setText(currT.getDAMAGE());
            else
                titleHealView.setText(currT.getHEAL());

            confirmHeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty value, or one that is not a whole number, changes nothing.
                    try {
                        Integer.parseInt(valueHealText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(dialog.getContext(), "Before to continue, choose a value!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The type is captured from the enclosing call, so one dialog instance always
                    // applies either damage or healing, never both.
                    if(type == DialogType.DAMAGE) {

                        // Without temporary hit points, the whole amount comes off current hit
                        // points.
                        if(Memory.getInstance().getCurrCharacter().getTempHitPoints()>0) {
                            // Damage is taken from temporary hit points first and only the
                            // remainder reaches current hit points. For example, with 5 temporary
                            // points and 8 damage, temporary points drop to 0 and current hit
                            // points drop by 3.
                            if (Integer.parseInt(valueHealText.getText().toString()) <= Memory.getInstance().getCurrCharacter().getTempHitPoints())
                                Memory.getInstance().getCurrCharacter().setTempHitPoints(Memory.getInstance().getCurrCharacter().getTempHitPoints() - Integer.parseInt(valueHealText.getText().toString()));
                            else {
                                int valueToDecrease = (Integer.parseInt(valueHealText.getText().toString()) - Memory.getInstance().getCurrCharacter().getTempHitPoints());
                                Memory.getInstance().getCurrCharacter().setTempHitPoints(0);
                                Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrHitPoints() - valueToDecrease);
                                // Current hit points are floored at 0, so overflow damage never
                                // leaves a negative value.
                                if(Memory.getInstance().getCurrCharacter().getCurrHitPoints()<0)
                                    Memory.getInstance().getCurrCharacter().setCurrHitPoints(0);
                            }
                        }
                        else{
                            Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrHitPoints() - Integer.parseInt(valueHealText.getText().toString()));
                            // This is the same floor at 0 as the temporary-point branch, so both
                            // paths leave current hit points at 0 or above.
                            if(Memory.getInstance().getCurrCharacter().getCurrHitPoints()<0)
                                Memory.getInstance().getCurrCharacter().setCurrHitPoints(0);
                        }

                        // The bar counts temporary hit points on top of the total, so both max and
                        // progress add them. For example, with total 20, current 12 and temporary
                        // 5, the max is 25 and the progress is 17. Max is set before progress so
                        // the new progress is measured against the updated range.
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints()+ Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrHitPoints()+ Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        dialog.dismiss();
                        showHitPointsDialog();

                        // The character counts as down only when real and temporary hit points are
                        // both 0. The total > 0 guard keeps a sheet whose total is still 0 from
                        // showing the dead marker. Reaching this state clears all six death-save
                        // flags, so each new drop to 0 starts with an empty tally.
                        if (Memory.getInstance().getCurrCharacter().getTotHitPoints() > 0 && Memory.getInstance().getCurrCharacter().getCurrHitPoints() == 0 && Memory.getInstance().getCurrCharacter().getTempHitPoints() == 0) {
                            deadImageButton.setVisibility(View.VISIBLE);
                            Memory.getInstance().getCurrCharacter().setSuccess1Save(false);
                            Memory.getInstance().getCurrCharacter().setSuccess2Save(false);
                            Memory.getInstance().getCurrCharacter().setSuccess3Save(false);
                            Memory.getInstance().getCurrCharacter().setFail1Save(false);
                            Memory.getInstance().getCurrCharacter().setFail2Save(false);
                            Memory.getInstance().getCurrCharacter().setFail3Save(false);
                        } else
                            deadImageButton.setVisibility(View.GONE);
                    }
                    else{
                        // Healing is capped at the total, so current hit points never exceed it.
                        // Temporary hit points are left untouched by healing.
                        if(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + Integer.parseInt(valueHealText.getText().toString()) > Memory.getInstance().getCurrCharacter().getTotHitPoints())
                            Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getTotHitPoints());
                        else
                            Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + Integer.parseInt(valueHealText.getText().toString()));

                        // The bar is refreshed with the same total + temporary formula as in the
                        // damage branch, so both paths keep it consistent.
                        hitPointsBar.setMax(Memory.getInstance().getCurrCharacter().getTotHitPoints()+ Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        hitPointsBar.setProgress(Memory.getInstance().getCurrCharacter().getCurrHitPoints()+ Memory.getInstance().getCurrCharacter().getTempHitPoints());
                        dialog.dismiss();
                        showHitPointsDialog();

                        // Healing runs the same down check. A heal that lifts current hit points
                        // above 0 hides the dead marker, but it does not clear the death saves.
                        if (Memory.getInstance().getCurrCharacter().getTotHitPoints() > 0 && Memory.getInstance().getCurrCharacter().getCurrHitPoints() == 0 && Memory.getInstance().getCurrCharacter().getTempHitPoints() == 0) {
                            deadImageButton.setVisibility(View.VISIBLE);
                            Memory.getInstance().getCurrCharacter().setSuccess1Save(false);
                            Memory.getInstance().getCurrCharacter().setSuccess2Save(false);
                            Memory.getInstance().getCurrCharacter().setSuccess3Save(false);
                            Memory.getInstance().getCurrCharacter().setFail1Save(false);
                            Memory.getInstance().getCurrCharacter().setFail2Save(false);
                            Memory.getInstance().getCurrCharacter().setFail3Save(false);
                        } else
                            deadImageButton.setVisibility(View.GONE);
                    }
                }
            });
            dialog.show();
        }

        /**
         * This dialog edits the five coin counts in place. No button is needed because each field
         * saves as it changes.
         */
        public void showCoinsDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_coins);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView coinsListView = (TextView) dialog.findViewById(R.id.coinsListView);
            final EditText copperPiecesText = (EditText) dialog.findViewById(R.id.copperPiecesText);
            final EditText silverPiecesText = (EditText) dialog.findViewById(R.id.silverPiecesText);
            final EditText electrumPiecesText = (EditText) dialog.findViewById(R.id.electrumPiecesText);
            final EditText goldPiecesText = (EditText) dialog.findViewById(R.id.goldPiecesText);
            final EditText platinumPiecesText = (EditText) dialog.findViewById(R.id.platinumPiecesText);
            final TextInputLayout copperPiecesLayout = (TextInputLayout) dialog.findViewById(R.id.copperPiecesLayout);
            final TextInputLayout silverPiecesLayout = (TextInputLayout) dialog.findViewById(R.id.silverPiecesLayout);
            final TextInputLayout electrumPiecesLayout = (TextInputLayout) dialog.findViewById(R.id.electrumPiecesLayout);
            final TextInputLayout goldPiecesLayout = (TextInputLayout) dialog.findViewById(R.id.goldPiecesLayout);
            final TextInputLayout platinumPiecesLayout = (TextInputLayout) dialog.findViewById(R.id.platinumPiecesLayout);
            coinsListView.setTypeface(font);
            copperPiecesText.setTypeface(font);
            silverPiecesText.setTypeface(font);
            electrumPiecesText.setTypeface(font);
            goldPiecesText.setTypeface(font);
            platinumPiecesText.setTypeface(font);
            copperPiecesLayout.setTypeface(font);
            silverPiecesLayout.setTypeface(font);
            electrumPiecesLayout.setTypeface(font);
            goldPiecesLayout.setTypeface(font);
            platinumPiecesLayout.setTypeface(font);
            coinsListView.setText(currT.getCOINS());
            copperPiecesLayout.setHint(currT.getCOPPER_PIECE());
            silverPiecesLayout.setHint(currT.getSILVER_PIECE());
            electrumPiecesLayout.setHint(currT.getELECTRUM_PIECE());
            goldPiecesLayout.setHint(currT.getGOLD_PIECE());
            platinumPiecesLayout.setHint(currT.getPLATINUM_PIECE());
            // The fields are filled before any watcher is attached, so this initial text is not
            // written back to the character.
            copperPiecesText.setText(Memory.getInstance().getCurrCharacter().getCopperCoins() + "");
            silverPiecesText.setText(Memory.getInstance().getCurrCharacter().getSilverCoins() + "");
            electrumPiecesText.setText(Memory.getInstance().getCurrCharacter().getElectrumCoins() + "");
            goldPiecesText.setText(Memory.getInstance().getCurrCharacter().getGoldCoins() + "");
            platinumPiecesText.setText(Memory.getInstance().getCurrCharacter().getPlatinumCoins() + "");
            copperPiecesText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every keystroke writes straight to the character, with no confirm button. An
                    // emptied field, or text that is not a whole number, is stored as 0.
                    try {
                        if(s.toString().equals(""))
                            Memory.getInstance().getCurrCharacter().setCopperCoins(0);
                        else
                            Memory.getInstance().getCurrCharacter().setCopperCoins(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        Memory.getInstance().getCurrCharacter().setCopperCoins(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            silverPiecesText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The silver watcher follows the same rule as copper: each change is stored
                    // immediately and an empty field becomes 0.
                    try {
                        if(s.toString().equals(""))
                            Memory.getInstance().getCurrCharacter().setSilverCoins(0);
                        else
                            Memory.getInstance().getCurrCharacter().setSilverCoins(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        Memory.getInstance().getCurrCharacter().setSilverCoins(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            electrumPiecesText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The electrum watcher follows the same rule: each change is stored
                    // immediately and an empty field becomes 0.
                    try {
                        if(s.toString().equals(""))
                            Memory.getInstance().getCurrCharacter().setElectrumCoins(0);
                        else
                            Memory.getInstance().getCurrCharacter().setElectrumCoins(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        Memory.getInstance().getCurrCharacter().setElectrumCoins(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            goldPiecesText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The gold watcher follows the same rule: each change is stored immediately
                    // and an empty field becomes 0.
                    try {
                        if(s.toString().equals(""))
                            Memory.getInstance().getCurrCharacter().setGoldCoins(0);
                        else
                            Memory.getInstance().getCurrCharacter().setGoldCoins(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        Memory.getInstance().getCurrCharacter().setGoldCoins(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            platinumPiecesText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The platinum watcher follows the same rule: each change is stored
                    // immediately and an empty field becomes 0.
                    try {
                        if(s.toString().equals(""))
                            Memory.getInstance().getCurrCharacter().setPlatinumCoins(0);
                        else
                            Memory.getInstance().getCurrCharacter().setPlatinumCoins(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        Memory.getInstance().getCurrCharacter().setPlatinumCoins(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            dialog.show();
        }

        /**
         * This dialog fills the carrying fields from the character and colours the current weight
         * against the maximum.
         */
        public void showWeightsDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_weights);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView weightListView = (TextView) dialog.findViewById(R.id.weightListView);
            EditText currentWeightText = (EditText) dialog.findViewById(R.id.currentWeightText);
            EditText maxWeightText = (EditText) dialog.findViewById(R.id.maxWeightText);
            EditText maxPushPullText = (EditText) dialog.findViewById(R.id.maxPushPullText);
            TextInputLayout currentWeightLayout = (TextInputLayout) dialog.findViewById(R.id.currentWeightLayout);
            TextInputLayout maxWeightLayout = (TextInputLayout) dialog.findViewById(R.id.maxWeightLayout);
            TextInputLayout maxPushPullLayout = (TextInputLayout) dialog.findViewById(R.id.maxPushPullLayout);
            weightListView.setTypeface(font);
            currentWeightText.setTypeface(font);
            maxWeightText.setTypeface(font);
            maxPushPullText.setTypeface(font);
            currentWeightLayout.setTypeface(font);
            maxWeightLayout.setTypeface(font);
            maxPushPullLayout.setTypeface(font);
            weightListView.setText(currT.getCARRYING());
            currentWeightLayout.setHint(currT.getCURR_WEIGHT());
            maxWeightLayout.setHint(currT.getMAX_WEIGHT());
            maxPushPullLayout.setHint(currT.getPUSH_PULL());
            currentWeightText.setText(Memory.getInstance().getCurrCharacter().getCurrentWeight() + "");
            maxWeightText.setText(Memory.getInstance().getCurrCharacter().getMaxWeight() + "");
            maxPushPullText.setText(Memory.getInstance().getCurrCharacter().getPushPullWeight() + "");
            // The current weight turns red only when it is strictly above the maximum. A weight
            // equal to the maximum stays gray.
            if(Memory.getInstance().getCurrCharacter().getCurrentWeight()>Memory.getInstance().getCurrCharacter().getMaxWeight())
                currentWeightText.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
            else
                currentWeightText.setTextColor(getActivity().getResources().getColor(R.color.colorGray));
            dialog.show();
        }

        /**
         * This dialog offers a short rest, which rolls hit dice, and a long rest, which gives full
         * hit points and resets slots. Both refresh the fight view and then close.
         */
        public void showRestDialog() {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_rest);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView shortRestView = (TextView) dialog.findViewById(R.id.shortRestView);
            TextView longRestView = (TextView) dialog.findViewById(R.id.longRestView);
            ImageButton shortRestImageButton = (ImageButton) dialog.findViewById(R.id.shortRestImageButton);
            ImageButton longRestImageButton = (ImageButton) dialog.findViewById(R.id.longRestImageButton);
            shortRestView.setTypeface(font);
            longRestView.setTypeface(font);
            shortRestView.setText(currT.getSHORT_REST());
            longRestView.setText(currT.getLONG_REST());
            // The label and the image button run the same short rest, so either one can be tapped.
            shortRestView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The short rest rolls one die per level entry. Each roll is uniform from 1 to
                    // that level's live dice and gets the modifier from skill index 2 added to it.
                    // For example, two levels with live dice 8 and 10, rolls of 3 and 7, and a
                    // modifier of 2 restore 3+2 + 7+2 = 14.
                    int restore = 0;
                    for (Level auxLevel : Memory.getInstance().getCurrCharacter().getLevels()) {
                        Random r = new Random();
                        // Random.nextInt needs a positive bound, so each level's live dice must be
                        // at least 1. A value of 0 or less throws an IllegalArgumentException.
                        int rnd = r.nextInt(auxLevel.getLiveDice()) + 1;
                        restore = restore + Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(2).getTotal()) + rnd;
                    }
                    // The restored amount is added to current hit points, which stop at the total
                    // as with healing.
                    Memory.getInstance().getCurrCharacter().setCurrHitPoints(Math.min(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + restore, Memory.getInstance().getCurrCharacter().getTotHitPoints()));

                    // The fight view is rebuilt so the new hit points show. Any exception is only
                    // printed, so the dialog still closes.
                    try {
                        createFight(Memory.getInstance().fightRootView);
                        initFight(Memory.getInstance().fightRootView);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            shortRestImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same short-rest roll as the label handler above.
                    int restore = 0;
                    for (Level auxLevel : Memory.getInstance().getCurrCharacter().getLevels()) {
                        Random r = new Random();
                        int rnd = r.nextInt(auxLevel.getLiveDice()) + 1;
                        restore = restore + Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(2).getTotal()) + rnd;
                    }
                    Memory.getInstance().getCurrCharacter().setCurrHitPoints(Math.min(Memory.getInstance().getCurrCharacter().getCurrHitPoints() + restore, Memory.getInstance().getCurrCharacter().getTotHitPoints()));

                    // This is the same fight refresh as above. A failure is printed and the dialog
                    // still closes.
                    try {
                        createFight(Memory.getInstance().fightRootView);
                        initFight(Memory.getInstance().fightRootView);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            // The long rest restores current hit points to the total and resets the current count
            // of every spell slot level, 1 through 9, to 0. Temporary hit points are not changed.
            longRestImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getTotHitPoints());
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(0);

                    // The fight view is rebuilt to show the restored values. A failure is printed
                    // and the dialog still closes.
                    try {
                        createFight(Memory.getInstance().fightRootView);
                        initFight(Memory.getInstance().fightRootView);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            // The label runs the same long rest as the image button.
            longRestView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Memory.getInstance().getCurrCharacter().setCurrHitPoints(Memory.getInstance().getCurrCharacter().getTotHitPoints());
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(0);
                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(0);

                    // This is the same fight refresh as above. A failure is printed and the dialog
                    // still closes.
                    try {
                        createFight(Memory.getInstance().fightRootView);
                        initFight(Memory.getInstance().fightRootView);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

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
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellBonus(0);
                    }

                    initSpells(Memory.getInstance().spellRootView);

                }

            });

            dialog.show();

        }

        /*---------------------------------------ALERT DIALOGS----------------------------------------------------------*/

        /**
         * Displays and populates a dialog with textboxes for the user to
         * edit the current spell slots for each level
         */
        public void showSpellSlotDialog() {
            // Opens the slot editor for spell levels 1 to 9. The fragment must be attached when
            // this runs, because the dialog, the font asset and every check box take their context
            // from the hosting activity. The Translation is read once per opening, so hint labels
            // follow the language that was current when the dialog appeared.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_spell_slot);
            // A transparent window background leaves only the layout's own background visible
            // around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //This hack is needed to manually match the width of the alert with the screen width
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // Copying the window's existing attributes first keeps all its other settings. Only
            // the width and height are replaced below.
            lp.copyFrom(window.getAttributes());
            // The width fills the screen, and the height stays as tall as the content needs.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // The font is loaded from the assets each time the dialog opens. The same object is
            // then used for the title, the nine fields and their floating labels.
            final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            TextView slotsListView = (TextView) dialog.findViewById(R.id.slotsListView);
            LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.slotsListLayout);
            // The field, label and row references are final because the anonymous watchers and
            // click handlers below capture them.
            final EditText slotLevel1Text = (EditText) dialog.findViewById(R.id.slotLevel1Text);
            final EditText slotLevel2Text = (EditText) dialog.findViewById(R.id.slotLevel2Text);
            final EditText slotLevel3Text = (EditText) dialog.findViewById(R.id.slotLevel3Text);
            final EditText slotLevel4Text = (EditText) dialog.findViewById(R.id.slotLevel4Text);
            final EditText slotLevel5Text = (EditText) dialog.findViewById(R.id.slotLevel5Text);
            final EditText slotLevel6Text = (EditText) dialog.findViewById(R.id.slotLevel6Text);
            final EditText slotLevel7Text = (EditText) dialog.findViewById(R.id.slotLevel7Text);
            final EditText slotLevel8Text = (EditText) dialog.findViewById(R.id.slotLevel8Text);
            final EditText slotLevel9Text = (EditText) dialog.findViewById(R.id.slotLevel9Text);
            final TextInputLayout slotLevel1Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel1Layout);
            final TextInputLayout slotLevel2Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel2Layout);
            final TextInputLayout slotLevel3Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel3Layout);
            final TextInputLayout slotLevel4Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel4Layout);
            final TextInputLayout slotLevel5Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel5Layout);
            final TextInputLayout slotLevel6Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel6Layout);
            final TextInputLayout slotLevel7Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel7Layout);
            final TextInputLayout slotLevel8Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel8Layout);
            final TextInputLayout slotLevel9Layout = (TextInputLayout) dialog.findViewById(R.id.slotLevel9Layout);
            final LinearLayout slotLevel1Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel1Boxes);
            final LinearLayout slotLevel2Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel2Boxes);
            final LinearLayout slotLevel3Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel3Boxes);
            final LinearLayout slotLevel4Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel4Boxes);
            final LinearLayout slotLevel5Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel5Boxes);
            final LinearLayout slotLevel6Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel6Boxes);
            final LinearLayout slotLevel7Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel7Boxes);
            final LinearLayout slotLevel8Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel8Boxes);
            final LinearLayout slotLevel9Boxes = (LinearLayout) dialog.findViewById(R.id.slotLevel9Boxes);
            // Both the EditText and its TextInputLayout get the font. The typed number and the
            // floating hint are drawn by different views.
            slotsListView.setTypeface(font);
            slotLevel1Text.setTypeface(font);
            slotLevel2Text.setTypeface(font);
            slotLevel3Text.setTypeface(font);
            slotLevel4Text.setTypeface(font);
            slotLevel5Text.setTypeface(font);
            slotLevel6Text.setTypeface(font);
            slotLevel7Text.setTypeface(font);
            slotLevel8Text.setTypeface(font);
            slotLevel9Text.setTypeface(font);
            slotLevel1Layout.setTypeface(font);
            slotLevel2Layout.setTypeface(font);
            slotLevel3Layout.setTypeface(font);
            slotLevel4Layout.setTypeface(font);
            slotLevel5Layout.setTypeface(font);
            slotLevel6Layout.setTypeface(font);
            slotLevel7Layout.setTypeface(font);
            slotLevel8Layout.setTypeface(font);
            slotLevel9Layout.setTypeface(font);
            // The empty-string concatenation turns each stored int into its decimal text. A total
            // of 0 appears as "0", not as an empty field.
            slotLevel1Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Total() + "");
            slotLevel2Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Total() + "");
            slotLevel3Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Total() + "");
            slotLevel4Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Total() + "");
            slotLevel5Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Total() + "");
            slotLevel6Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Total() + "");
            slotLevel7Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Total() + "");
            slotLevel8Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Total() + "");
            slotLevel9Text.setText(Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Total() + "");

            // The labels come from the Translation object, while the numbers above come from the
            // character. The two are independent.
            slotLevel1Layout.setHint(currT.getSLOT_LEVEL_1());
            slotLevel2Layout.setHint(currT.getSLOT_LEVEL_2());
            slotLevel3Layout.setHint(currT.getSLOT_LEVEL_3());
            slotLevel4Layout.setHint(currT.getSLOT_LEVEL_4());
            slotLevel5Layout.setHint(currT.getSLOT_LEVEL_5());
            slotLevel6Layout.setHint(currT.getSLOT_LEVEL_6());
            slotLevel7Layout.setHint(currT.getSLOT_LEVEL_7());
            slotLevel8Layout.setHint(currT.getSLOT_LEVEL_8());
            slotLevel9Layout.setHint(currT.getSLOT_LEVEL_9());
            // The nine blocks that follow differ only in the level number. A change to one must be
            // made to all nine and to the matching watchers further down, or the levels will start
            // behaving differently.
            try {
                // Clearing first means the row holds only the boxes created here, whatever the
                // layout file placed in the container.
                slotLevel1Boxes.removeAllViews();
                // The loop bound is re-read from the character on every pass. A total of 0 or
                // below draws nothing.
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Total(); i++) {
                    // At most nine boxes are drawn for a level. A larger total is still stored and
                    // still shown in the text field, but only the first nine slots get a box. For
                    // example, a total of 12 draws 9 boxes.
                    if (i < 9) {
                        // The box is final so its own click handler can read the checked state it
                        // has just switched to.
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        // The first "current" boxes start checked and the rest start unchecked.
                        // With a total of 4 and a current of 2, boxes 0 and 1 are checked and
                        // boxes 2 and 3 are not.
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current()) {
                            cB.setChecked(true);
                        }
                        // The handler looks up the character through Memory on every tap, not when
                        // the box is built. A tap always changes whichever character Memory holds
                        // at that moment.
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The used count moves by one in the direction of the box's new
                                // state, whichever box was tapped. The row works as a tally, not
                                // as a flag per slot. Ticking the last of four boxes with a
                                // current of 2 sets current to 3, and the next rebuild shows the
                                // first three boxes checked.
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current() - 1);
                                }
                            }
                        });
                        slotLevel1Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                // Any exception while building this row sets the level's stored total to 0 and
                // leaves the row empty. A failed build therefore changes the character's data, not
                // only the display.
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Total(0);
                slotLevel1Boxes.removeAllViews();
            }
            // Level 2 repeats the level 1 block. It uses the same nine-box cap, the same checked
            // prefix from the current count, and the same reset of the total to 0 on failure.
            try {
                slotLevel2Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current() - 1);
                                }
                            }
                        });
                        slotLevel2Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Total(0);
                slotLevel2Boxes.removeAllViews();
            }
            // Level 3 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel3Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current() - 1);
                                }
                            }
                        });
                        slotLevel3Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Total(0);
                slotLevel3Boxes.removeAllViews();
            }
            // Level 4 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel4Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current() - 1);
                                }
                            }
                        });
                        slotLevel4Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Total(0);
                slotLevel4Boxes.removeAllViews();
            }
            // Level 5 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel5Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current() - 1);
                                }
                            }
                        });
                        slotLevel5Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Total(0);
                slotLevel5Boxes.removeAllViews();
            }
            // Level 6 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel6Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current() - 1);
                                }
                            }
                        });
                        slotLevel6Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Total(0);
                slotLevel6Boxes.removeAllViews();
            }
            // Level 7 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel7Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current() - 1);
                                }
                            }
                        });
                        slotLevel7Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Total(0);
                slotLevel7Boxes.removeAllViews();
            }
            // Level 8 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel8Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current() - 1);
                                }
                            }
                        });
                        slotLevel8Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Total(0);
                slotLevel8Boxes.removeAllViews();
            }
            // Level 9 repeats the level 1 block: nine boxes at most, the first "current" boxes
            // checked, and total 0 with an empty row on failure.
            try {
                slotLevel9Boxes.removeAllViews();
                for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Total(); i++) {
                    if (i < 9) {
                        final CheckBox cB = new CheckBox(getContext());
                        //This hack is to tint the checkbox for API >= 21
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                            cB.setButtonTintList(colorStateList);
                        }
                        if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current()) {
                            cB.setChecked(true);
                        }
                        cB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cB.isChecked()) {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current() + 1);
                                } else {
                                    Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current() - 1);
                                }
                            }
                        });
                        slotLevel9Boxes.addView(cB);
                    }
                }
            } catch (Exception e) {
                Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Total(0);
                slotLevel9Boxes.removeAllViews();
            }
            // The watchers are attached only after the fields were filled above, so that first
            // setText does not fire afterTextChanged. Registering them earlier would parse each
            // field and rebuild each row while the dialog is still being set up.
            slotLevel1Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Integer.parseInt throws on an empty field, on text that is not a whole
                        // number, and on values outside the int range. In those cases the catch
                        // below stores a total of 0 and empties the row, so clearing the field
                        // saves 0, not the previous total. A negative number parses, is stored as
                        // typed, and draws no boxes.
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Total(Integer.parseInt(s.toString()));
                        // Every edit rebuilds the row from nothing. Without clearing first, the
                        // boxes from the previous value would stay and the row would grow with
                        // every keystroke.
                        slotLevel1Boxes.removeAllViews();
                        // The current count is left untouched when the total changes. If current
                        // is above the new total, every drawn box is checked. Lowering the total
                        // from 5 to 2 with a current of 4 shows two checked boxes while current
                        // stays 4.
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                // This uses the same checked-prefix rule as the initial build, so
                                // a rebuild after an edit shows the same state the dialog opened
                                // with.
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            // The click handling matches the initial build. Boxes
                                            // created by a rebuild adjust the same counter.
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel1Current() - 1);
                                        }
                                    }
                                });
                                slotLevel1Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure replaces whatever total was stored before with 0. The
                        // row stays empty until a valid number is typed.
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel1Total(0);
                        slotLevel1Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 2 row without touching the current count.
            slotLevel2Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Total(Integer.parseInt(s.toString()));
                        slotLevel2Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel2Current() - 1);
                                        }
                                    }
                                });
                                slotLevel2Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel2Total(0);
                        slotLevel2Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 3 row without touching the current count.
            slotLevel3Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Total(Integer.parseInt(s.toString()));
                        slotLevel3Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel3Current() - 1);
                                        }
                                    }
                                });
                                slotLevel3Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel3Total(0);
                        slotLevel3Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 4 row without touching the current count.
            slotLevel4Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Total(Integer.parseInt(s.toString()));
                        slotLevel4Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel4Current() - 1);
                                        }
                                    }
                                });
                                slotLevel4Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel4Total(0);
                        slotLevel4Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 5 row without touching the current count.
            slotLevel5Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Total(Integer.parseInt(s.toString()));
                        slotLevel5Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel5Current() - 1);
                                        }
                                    }
                                });
                                slotLevel5Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel5Total(0);
                        slotLevel5Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 6 row without touching the current count.
            slotLevel6Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Total(Integer.parseInt(s.toString()));
                        slotLevel6Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel6Current() - 1);
                                        }
                                    }
                                });
                                slotLevel6Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel6Total(0);
                        slotLevel6Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 7 row without touching the current count.
            slotLevel7Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Total(Integer.parseInt(s.toString()));
                        slotLevel7Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel7Current() - 1);
                                        }
                                    }
                                });
                                slotLevel7Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel7Total(0);
                        slotLevel7Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 8 row without touching the current count.
            slotLevel8Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Total(Integer.parseInt(s.toString()));
                        slotLevel8Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel8Current() - 1);
                                        }
                                    }
                                });
                                slotLevel8Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel8Total(0);
                        slotLevel8Boxes.removeAllViews();
                    }
                }
            });
            // Same as the level 1 watcher. Each edit stores the parsed total, or 0 if it fails to
            // parse, and redraws the level 9 row without touching the current count.
            slotLevel9Text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Total(Integer.parseInt(s.toString()));
                        slotLevel9Boxes.removeAllViews();
                        for (int i = 0; i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Total(); i++) {
                            if (i < 9) {
                                final CheckBox cB = new CheckBox(getContext());
                                //This hack is to tint the checkbox for API >= 21
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.colorGray);
                                    cB.setButtonTintList(colorStateList);
                                }
                                if (i < Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current()) {
                                    cB.setChecked(true);
                                }
                                cB.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (cB.isChecked()) {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current() + 1);
                                        } else {
                                            Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Current(Memory.getInstance().getCurrCharacter().getSpellSlotLevel9Current() - 1);
                                        }
                                    }
                                });
                                slotLevel9Boxes.addView(cB);
                            }
                        }
                    } catch (Exception e) {
                        Memory.getInstance().getCurrCharacter().setSpellSlotLevel9Total(0);
                        slotLevel9Boxes.removeAllViews();
                    }
                }
            });
            // The dialog is shown only after every row and listener is in place. This method
            // registers no dismiss or cancel handling. Every keystroke and tap has already been
            // written to the character in Memory, so closing the dialog keeps all edits.
            dialog.show();

        }

        /**
         * Every level reaches the default branch, so this returns without touching any view.
         */
        public void updateSpellSlots(int level){
            switch (level){
                default:
                    return;
            }
        }

        /**
         * Opens one dialog for a single derived stat, the DialogType code TYPE: passive wisdom,
         * proficiency, inspiration, armor class, initiative, speed, save DC or spell bonus. Any
         * other value shows the dialog with hints but no title and with buttons that do
         * nothing.
         */
        public void showOtherDialog(int TYPE) {
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_other);
            // A transparent window background, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //for dialog screen proportions
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // Copy the existing attributes first so only width and height change. Full width with
            // wrap-content height makes the dialog span the screen horizontally while fitting its
            // content vertically.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // The font is loaded from assets each time the dialog opens.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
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
            // Hints come from the current translation, so the labels follow the selected language.
            valueOtherPointsLayout.setHint(currT.getVALUE());
            bonusOtherPointsLayout.setHint(currT.getBONUS());
            switch (TYPE) {
                case DialogType.PASSIVE_WISDOM:
                    titleOtherView.setText(currT.getPASSIVE_WISDOM());
                    // Both fields are disabled, so the only way to change the bonus is through the
                    // add and remove buttons.
                    valueOtherPointsText.setEnabled(false);
                    bonusOtherPointsText.setEnabled(false);
                    // The value field is filled once when the dialog opens. The buttons refresh
                    // only the bonus field.
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getPassiveWisdomValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus()+"");
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        // Each click fetches the current character from Memory again, so it acts
                        // on whichever character is current at click time.
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setPassiveWisdomBonus(Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus()+1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus()+"");
                            updateAbilities(Skill.WIS);
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setPassiveWisdomBonus(Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus()-1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus()+"");
                            updateAbilities(Skill.WIS);
                        }
                    });
                    break;
                case DialogType.PROFICIENCY:
                    titleOtherView.setText(currT.getPROFICIENCY());
                    bonusOtherPointsText.setEnabled(false);
                    valueOtherPointsLayout.setVisibility(View.GONE);
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyBonus()+"");
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setProficiencyBonus(Memory.getInstance().getCurrCharacter().getProficiencyBonus()+1);
                            // The value is copied from the bonus after the bonus is changed, so
                            // the two stay equal. For example, bonus 2 becomes 3 and value becomes
                            // 3.
                            Memory.getInstance().getCurrCharacter().setProficiencyValue(Memory.getInstance().getCurrCharacter().getProficiencyBonus());
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyBonus()+"");
                            valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyValue()+"");
                            // Proficiency feeds every ability, so all six ability blocks are
                            // refreshed, not just one.
                            updateAbilities(Skill.STR);
                            updateAbilities(Skill.DEX);
                            updateAbilities(Skill.CON);
                            updateAbilities(Skill.WIS);
                            updateAbilities(Skill.INT);
                            updateAbilities(Skill.CHA);
                            // Any exception while rebuilding the spell view is swallowed, so the
                            // proficiency change still sticks when that view cannot be rebuilt.
                            try{
                                initSpells(Memory.getInstance().spellRootView);
                            }catch(Exception e){
                                //nothing to do
                            }

                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setProficiencyBonus(Memory.getInstance().getCurrCharacter().getProficiencyBonus()-1);
                            Memory.getInstance().getCurrCharacter().setProficiencyValue(Memory.getInstance().getCurrCharacter().getProficiencyBonus());
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyBonus()+"");
                            valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getProficiencyValue()+"");
                            updateAbilities(Skill.STR);
                            updateAbilities(Skill.DEX);
                            updateAbilities(Skill.CON);
                            updateAbilities(Skill.WIS);
                            updateAbilities(Skill.INT);
                            updateAbilities(Skill.CHA);
                            try {
                                initSpells(Memory.getInstance().spellRootView);
                            }catch(Exception e){
                                //nothing to do
                            }

                        }
                    });
                    break;
                case DialogType.INSPIRATION:
                    titleOtherView.setText(currT.getINSPIRATION());
                    bonusOtherPointsText.setEnabled(false);
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationBonus()+"");
                    valueOtherPointsLayout.setVisibility(View.GONE);
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setInspirationBonus(Memory.getInstance().getCurrCharacter().getInspirationBonus()+1);
                            // As with proficiency, the value mirrors the bonus after it has been
                            // changed.
                            Memory.getInstance().getCurrCharacter().setInspirationValue(Memory.getInstance().getCurrCharacter().getInspirationBonus());
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationBonus()+"");
                            valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationValue()+"");
                            updateAbilities(Skill.WIS);
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setInspirationBonus(Memory.getInstance().getCurrCharacter().getInspirationBonus()-1);
                            Memory.getInstance().getCurrCharacter().setInspirationValue(Memory.getInstance().getCurrCharacter().getInspirationBonus());
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationBonus()+"");
                            valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInspirationValue()+"");
                            updateAbilities(Skill.WIS);
                        }
                    });
                    break;
                case DialogType.ARMOR_CLASS:
                    titleOtherView.setText(currT.getARMOR_CLASS());
                    valueOtherPointsText.setEnabled(false);
                    bonusOtherPointsText.setEnabled(false);
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getArmorClassValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getArmorClassBonus()+"");
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setArmorClassBonus(Memory.getInstance().getCurrCharacter().getArmorClassBonus()+1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getArmorClassBonus()+"");
                            // Armor class is shown in the fight layout, so that layout is
                            // refreshed instead of the ability blocks.
                            updateFightLayout();
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setArmorClassBonus(Memory.getInstance().getCurrCharacter().getArmorClassBonus()-1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getArmorClassBonus()+"");
                            updateFightLayout();
                        }
                    });
                    break;
                case DialogType.INITIATIVE:
                    titleOtherView.setText(currT.getINITIATIVE());
                    valueOtherPointsText.setEnabled(false);
                    bonusOtherPointsText.setEnabled(false);
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInitiativeValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInitiativeBonus()+"");
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setInitiativeBonus(Memory.getInstance().getCurrCharacter().getInitiativeBonus()+1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInitiativeBonus()+"");
                            updateFightLayout();
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setInitiativeBonus(Memory.getInstance().getCurrCharacter().getInitiativeBonus()-1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getInitiativeBonus()+"");
                            updateFightLayout();
                        }
                    });
                    break;
                case DialogType.SPEED:
                    titleOtherView.setText(currT.getSPEED());
                    valueOtherPointsText.setEnabled(false);
                    bonusOtherPointsText.setEnabled(false);
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpeedValue()+"");
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpeedBonus()+"");
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Speed moves in steps of 0.5, while the other stats move in whole
                            // numbers.
                            Memory.getInstance().getCurrCharacter().setSpeedBonus(Memory.getInstance().getCurrCharacter().getSpeedBonus()+0.5);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpeedBonus()+"");
                            updateFightLayout();
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setSpeedBonus(Memory.getInstance().getCurrCharacter().getSpeedBonus()-0.5);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpeedBonus()+"");
                            updateFightLayout();
                        }
                    });
                    break;
                // Save DC is shown read-only here. The bonus field and both buttons are hidden,
                // and nothing in this dialog writes the value back to the character.
                case DialogType.SAVE_DC:
                    titleOtherView.setText(currT.getSAVE_DC());
                    valueOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSaveDC()+"");
                    bonusOtherPointsLayout.setVisibility(View.GONE);
                    addOtherBonusButton.setVisibility(View.GONE);
                    removeOtherBonusButton.setVisibility(View.GONE);
                    break;
                case DialogType.SPELL_BONUS:
                    titleOtherView.setText(currT.getSPELL_BONUS());
                    valueOtherPointsLayout.setVisibility(View.GONE);
                    bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpellBonus()+"");
                    bonusOtherPointsText.setEnabled(false);
                    // Changing the spell bonus refreshes only this dialog's text. No other layout
                    // is updated.
                    addOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setSpellBonus(Memory.getInstance().getCurrCharacter().getSpellBonus()+1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpellBonus()+"");
                        }
                    });
                    removeOtherBonusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Memory.getInstance().getCurrCharacter().setSpellBonus(Memory.getInstance().getCurrCharacter().getSpellBonus()-1);
                            bonusOtherPointsText.setText(Memory.getInstance().getCurrCharacter().getSpellBonus()+"");
                        }
                    });
                    break;
            }
            dialog.show();
        }

        /**
         * Rebuilds the language rows inside the given dialog from the current character's language
         * list. Each row has a name and a remove button.
         */
        public void loadListLanguages(final Dialog dialog) {

            final ScrollView langsScroll = dialog.findViewById(R.id.langsScroll);
            LinearLayout languagesListLayout = dialog.findViewById(R.id.languagesListLayout);
            // Clearing first lets this method be called again after a removal without duplicating
            // rows.
            languagesListLayout.removeAllViews();
            for (Language auxLang : Memory.getInstance().getCurrCharacter().getLanguages()) {

                CustomTextView langNameView;
                final CustomImageButton langRemoveButton;
                LinearLayout langContainer = new LinearLayout(dialog.getContext());
                langContainer.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams lp100Cont = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // These margins are raw pixels. The button size and padding below are converted
                // from dp.
                lp100Cont.setMargins(0,8,0,8);
                langContainer.setLayoutParams(lp100Cont);
                langContainer.setOrientation(LinearLayout.HORIZONTAL);

                langNameView = new CustomTextView(dialog.getContext());
                LinearLayout.LayoutParams lp70 = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // With zero width, the 70 and 30 weights split the row so the name takes 70% and
                // the button 30%.
                lp70.weight = 70;
                langNameView.setLayoutParams(lp70);
                langNameView.setText(auxLang.getName());
                CustomTextView separatorView = new CustomTextView(dialog.getContext());
                LinearLayout.LayoutParams lp100 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                       2
                );
                lp100.weight = 1;
                separatorView.setLayoutParams(lp100);
                separatorView.setText("");
                separatorView.setBackgroundColor(getResources().getColor(R.color.colorVeryLigthGray));
                langRemoveButton = new CustomImageButton(dialog.getContext());
                LinearLayout.LayoutParams lp30 = new LinearLayout.LayoutParams(
                        0,
                        Utility.dpToPixels(getContext(),48)
                );
                lp30.weight = 30;
                langRemoveButton.setLayoutParams(lp30);
                int paddingV = Utility.dpToPixels(getContext(),8);
                langRemoveButton.setPadding(paddingV,paddingV,paddingV,paddingV);
                langRemoveButton.setBackgroundColor(Color.TRANSPARENT);
                langRemoveButton.setImageResource(R.drawable.red_delete_circle);
                langRemoveButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The button keeps the language name so the click handler can find the entry again
                // when it runs, rather than holding the loop variable.
                langRemoveButton.setCode(auxLang.getName());
                langRemoveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the first language whose name matches the code stored on this
                        // button. With duplicate names, the first match is removed, even if the
                        // tapped row was a later one.
                        int index = -1;
                        for(Language auxL : Memory.getInstance().getCurrCharacter().getLanguages()){
                            index++;
                            if(auxL.getName().equals(langRemoveButton.getCode())){
                                break;
                            }
                        }
                        if(index!=-1) {
                            Memory.getInstance().getCurrCharacter().getLanguages().remove(index);
                            // Rebuilding the whole list after each removal keeps every remaining
                            // button's stored name in step with the character's list.
                            loadListLanguages(dialog);
                        }
                    }
                });

                langContainer.addView(langNameView);
                langContainer.addView(langRemoveButton);
                languagesListLayout.addView(langContainer);
                languagesListLayout.addView(separatorView);

                // with more than three languages the list gets a fixed height and scrolls
                if(Memory.getInstance().getCurrCharacter().getLanguages().size()>3){
                    LinearLayout.LayoutParams lSLP = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            Utility.dpToPixels(getContext(),170)
                    );
                    lSLP.setMargins(Utility.dpToPixels(getContext(),12),0,Utility.dpToPixels(getContext(),12),0);
                    langsScroll.setLayoutParams(lSLP);
                }else{
                    LinearLayout.LayoutParams lSLP = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    lSLP.setMargins(Utility.dpToPixels(getContext(),12),0,Utility.dpToPixels(getContext(),12),0);
                    langsScroll.setLayoutParams(lSLP);


                }

            }
            // Posting defers the scroll until the new rows have been laid out, so it reaches the
            // true bottom, where the last language sits.
            langsScroll.post(new Runnable() {
                public void run() {
                   langsScroll.fullScroll(View.FOCUS_DOWN);
                }
            });

        }

		/**
		 * Rebuilds every row of the level list inside the given dialog from the current
		 * character's levels. It is safe to call again on the same dialog, and the remove buttons
		 * do so after each removal.
		 */
		public void loadListClasses(final Dialog dialog)
		{
			Translation currT = Memory.getInstance().getCurrTranslationObject();

			final ScrollView levelsScroll = (ScrollView) dialog.findViewById(R.id.levelsScroll);
			LinearLayout levListLayout = (LinearLayout) dialog.findViewById(R.id.levelsListLayout);
			// Clearing first keeps a rebuild from appending a second copy of every row.
			levListLayout.removeAllViews();

			// Zero-based index of the row being built. After the loop it equals the number of
			// levels, which the level button shows. With no levels the loop never runs, the button
			// shows 0, and the scroll view keeps whatever layout params it had before.
			int lastCount = 0;
			for (Level auxLevel : Memory.getInstance().getCurrCharacter().getLevels())
			{
				LinearLayout levContainer = new LinearLayout(dialog.getContext());
				levContainer.setVerticalGravity(Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams lp100Cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// setMargins takes raw pixels, so these 8s are not density-scaled, unlike the
				// dpToPixels sizes below.
				lp100Cont.setMargins(0, 8, 0, 8);
				levContainer.setLayoutParams(lp100Cont);
				levContainer.setOrientation(LinearLayout.HORIZONTAL);

				CustomTextView levNumber = new CustomTextView(dialog.getContext());
				// Row widths split by weight 10 / 60 / 30 for number, name and remove button. The
				// 25dp dice icon takes fixed width outside that split.
				LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp10.weight = 10.0F;
				levNumber.setLayoutParams(lp10);
				// Levels are numbered from 1 for display, so index 0 shows "1".
				levNumber.setText("" + (lastCount + 1));

				ImageView hitDiceView = new ImageView(dialog.getContext());
				LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(Utility.dpToPixels(getContext(), 25),
						Utility.dpToPixels(getContext(), 25));
				hitDiceView.setLayoutParams(ivLp);
				hitDiceView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// Only die sizes 4, 6, 8, 10 and 12 have an icon. Any other value leaves the image
				// empty but still takes its 25dp slot.
				switch (auxLevel.getLiveDice())
				{
					case Dice.D4:
						hitDiceView.setImageDrawable(getResources().getDrawable(R.drawable.darkgray_dice_four));
						break;
					case Dice.D6:
						hitDiceView.setImageDrawable(getResources().getDrawable(R.drawable.darkgray_dice_six));
						break;
					case Dice.D8:
						hitDiceView.setImageDrawable(getResources().getDrawable(R.drawable.darkgray_dice_eight));
						break;
					case Dice.D10:
						hitDiceView.setImageDrawable(getResources().getDrawable(R.drawable.darkgray_dice_ten));
						break;
					case Dice.D12:
						hitDiceView.setImageDrawable(getResources().getDrawable(R.drawable.darkgray_dice_twelve));
						break;
					default:
						break;
				}

				CustomTextView levNameView = new CustomTextView(dialog.getContext());
				LinearLayout.LayoutParams lp60 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp60.weight = 60.0F;
				levNameView.setLayoutParams(lp60);
				levNameView.setText(" " + auxLevel.getClassName());

				CustomTextView separatorView = new CustomTextView(dialog.getContext());
				// Height is 2 raw pixels, not dp.
				LinearLayout.LayoutParams lp100 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
				lp100.weight = 1.0F;
				separatorView.setLayoutParams(lp100);
				separatorView.setText("");
				separatorView.setBackgroundColor(getResources().getColor(R.color.colorVeryLigthGray));

				CustomImageButton levRemoveButton = new CustomImageButton(dialog.getContext());
				LinearLayout.LayoutParams lp30 = new LinearLayout.LayoutParams(0, Utility.dpToPixels(getContext(), 48));
				lp30.weight = 30.0F;
				levRemoveButton.setLayoutParams(lp30);
				int paddingV = Utility.dpToPixels(getContext(), 8);
				levRemoveButton.setPadding(paddingV, paddingV, paddingV, paddingV);
				levRemoveButton.setImageResource(R.drawable.red_delete_circle);
				levRemoveButton.setBackgroundColor(Color.TRANSPARENT);
				levRemoveButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
				levRemoveButton.setCode(auxLevel.getClassName());
				// Every row's button removes the last level, whichever row it sits in. That is why
				// only the last row's button is left visible below. Removing then rebuilds the
				// list so numbering, the visible button and the count stay in step.
				levRemoveButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Memory.getInstance().getCurrCharacter().getLevels()
								.remove(Memory.getInstance().getCurrCharacter().getLevels().size() - 1);
						PlaceholderFragment.this.loadListClasses(dialog);
					}
				});

				levContainer.addView(levNumber);
				levContainer.addView(hitDiceView);
				levContainer.addView(levNameView);
				// Only the last level can be removed
				if (lastCount != Memory.getInstance().getCurrCharacter().getLevels().size() - 1)
				{
					// INVISIBLE rather than GONE keeps the empty slot, so names stay aligned with
					// the last row.
					levRemoveButton.setVisibility(View.INVISIBLE);
				}
				levContainer.addView(levRemoveButton);
				levListLayout.addView(levContainer);
				levListLayout.addView(separatorView);

				// Cap the list height once there are more than three levels
				if (Memory.getInstance().getCurrCharacter().getLevels().size() > 3)
				{
					LinearLayout.LayoutParams lSLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							Utility.dpToPixels(getContext(), 170));
					lSLP.setMargins(Utility.dpToPixels(getContext(), 12), 0, Utility.dpToPixels(getContext(), 12), 0);
					levelsScroll.setLayoutParams(lSLP);
				}
				else
				{
					LinearLayout.LayoutParams lSLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lSLP.setMargins(Utility.dpToPixels(getContext(), 12), 0, Utility.dpToPixels(getContext(), 12), 0);
					levelsScroll.setLayoutParams(lSLP);
				}
				lastCount++;
			}

			levelButton.setText(currT.getLEVEL() + " " + lastCount);
			// Posted so the scroll runs after the new rows are laid out. Scrolling right away
			// would use the old content height and might not reach the newest level.
			levelsScroll.post(new Runnable()
			{
				@Override
				public void run()
				{
					levelsScroll.fullScroll(View.FOCUS_DOWN);
				}
			});
		}

		/**
		 * Several views per entry open the same dialog. Ids not listed here do nothing. A switch
		 * on R.id values needs them to be compile-time constants, as they are in an application
		 * module.
		 */
		public void onClick(View v)
		{
			switch (v.getId())
			{
				//----------------------------------------------------------------------------------
				// Basic Attributes
				//----------------------------------------------------------------------------------
				case R.id.hitPointsBar:
				case R.id.hitPointsView:
					showHitPointsDialog();
					break;
				case R.id.speedLayout:
				case R.id.speedView:
					showSpeedsDialog();
					break;
				//----------------------------------------------------------------------------------
				// Ability Scores
				//----------------------------------------------------------------------------------
				case R.id.strButton:
				case R.id.strModButton:
				case R.id.strRibbonButton:
					showSkillDialog(Skill.STR);
					break;
				case R.id.dexButton:
				case R.id.dexModButton:
				case R.id.dexRibbonButton:
					showSkillDialog(Skill.DEX);
					break;
				case R.id.conButton:
				case R.id.conModButton:
				case R.id.conRibbonButton:
					showSkillDialog(Skill.CON);
					break;
				case R.id.intButton:
				case R.id.intModButton:
				case R.id.intRibbonButton:
					showSkillDialog(Skill.INT);
					break;
				case R.id.wisButton:
				case R.id.wisModButton:
				case R.id.wisRibbonButton:
					showSkillDialog(Skill.WIS);
					break;
				case R.id.chaButton:
				case R.id.chaModButton:
				case R.id.chaRibbonButton:
					showSkillDialog(Skill.CHA);
					break;
				//----------------------------------------------------------------------------------
				// Saves & Skills
				//----------------------------------------------------------------------------------
				case R.id.skillValue01View:
				case R.id.skillName01View:
					showAbilityDialog(Ability.STR_SAVING_THROWS);
					break;
				case R.id.skillValue02View:
				case R.id.skillName02View:
					showAbilityDialog(Ability.STR_ATHLETICS);
					break;
				case R.id.skillValue03View:
				case R.id.skillName03View:
					showAbilityDialog(Ability.DEX_SAVING_THROWS);
					break;
				case R.id.skillValue04View:
				case R.id.skillName04View:
					showAbilityDialog(Ability.DEX_ACROBATICS);
					break;
				case R.id.skillValue05View:
				case R.id.skillName05View:
					showAbilityDialog(Ability.DEX_SLEIGHT_OF_HAND);
					break;
				case R.id.skillValue06View:
				case R.id.skillName06View:
					showAbilityDialog(Ability.DEX_STEALTH);
					break;
				case R.id.skillValue07View:
				case R.id.skillName07View:
					showAbilityDialog(Ability.CON_SAVING_THROWS);
					break;
				case R.id.skillValue08View:
				case R.id.skillName08View:
					showAbilityDialog(Ability.INT_SAVING_THROWS);
					break;
				case R.id.skillValue09View:
				case R.id.skillName09View:
					showAbilityDialog(Ability.INT_ARCANA);
					break;
				case R.id.skillValue10View:
				case R.id.skillName10View:
					showAbilityDialog(Ability.INT_HISTORY);
					break;
				case R.id.skillValue11View:
				case R.id.skillName11View:
					showAbilityDialog(Ability.INT_INVESTIGATION);
					break;
				case R.id.skillValue12View:
				case R.id.skillName12View:
					showAbilityDialog(Ability.INT_NATURE);
					break;
				case R.id.skillValue13View:
				case R.id.skillName13View:
					showAbilityDialog(Ability.INT_RELIGION);
					break;
				case R.id.skillValue14View:
				case R.id.skillName14View:
					showAbilityDialog(Ability.WIS_SAVING_THROWS);
					break;
				case R.id.skillValue15View:
				case R.id.skillName15View:
					showAbilityDialog(Ability.WIS_ANIMAL_HANDLING);
					break;
				case R.id.skillValue16View:
				case R.id.skillName16View:
					showAbilityDialog(Ability.WIS_INSIGHT);
					break;
				case R.id.skillValue17View:
				case R.id.skillName17View:
					showAbilityDialog(Ability.WIS_MEDICINE);
					break;
				case R.id.skillValue18View:
				case R.id.skillName18View:
					showAbilityDialog(Ability.WIS_PERCEPTION);
					break;
				case R.id.skillValue19View:
				case R.id.skillName19View:
					showAbilityDialog(Ability.WIS_SURVIVAL);
					break;
				case R.id.skillValue20View:
				case R.id.skillName20View:
					showAbilityDialog(Ability.CHA_SAVING_THROWS);
					break;
				case R.id.skillValue21View:
				case R.id.skillName21View:
					showAbilityDialog(Ability.CHA_DECEPTION);
					break;
				case R.id.skillValue22View:
				case R.id.skillName22View:
					showAbilityDialog(Ability.CHA_INTIMIDATION);
					break;
				case R.id.skillValue23View:
				case R.id.skillName23View:
					showAbilityDialog(Ability.CHA_PERFORMANCE);
					break;
				case R.id.skillValue24View:
				case R.id.skillName24View:
					showAbilityDialog(Ability.CHA_PERSUASION);
					break;
				//----------------------------------------------------------------------------------
				// Others
				//----------------------------------------------------------------------------------
				case R.id.passiveWisdomButton:
				case R.id.passiveWisdomView:
					showOtherDialog(DialogType.PASSIVE_WISDOM);
					break;
				case R.id.proficiencyButton:
				case R.id.proficiencyView:
					showOtherDialog(DialogType.PROFICIENCY);
					break;
				case R.id.inspirationButton:
				case R.id.inspirationView:
					showOtherDialog(DialogType.INSPIRATION);
					break;
				case R.id.armorClassButton:
				case R.id.armorClassView:
					showOtherDialog(DialogType.ARMOR_CLASS);
					break;
				case R.id.initiativeButton:
				case R.id.initiativeView:
					showOtherDialog(DialogType.INITIATIVE);
					break;

				case R.id.spellBonusButton:
				case R.id.spellBonusView:
					showSpellBonusDialog();
					break;
				case R.id.saveDcButton:
				case R.id.saveDcView:
					showSaveDcDialog();
					break;

				case R.id.coinsImageButton:
					showCoinsDialog();
					break;
				case R.id.weightImageButton:
					showWeightsDialog();
					break;
				case R.id.restImageButton:
					showRestDialog();
					break;
				case R.id.deadImageButton:
					showDeathSavesDialog();
					break;
				case R.id.spellSlotImageButton:
					showSpellSlotDialog();
					break;
			}
		}

		/**
		 * Shows an editor for the four speeds. Every keystroke writes straight to the current
		 * character, so closing the dialog keeps all edits and there is no cancel.
		 */
		public void showSpeedsDialog()
		{
			Translation currT = Memory.getInstance().getCurrTranslationObject();

			final Dialog dialog = new Dialog(getActivity());

			dialog.setContentView(R.layout.alert_speeds);
			// A transparent window background leaves only the layout's own background visible.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			// Copies the existing attributes and overrides only the size, so the dialog spans the
			// screen width and wraps its height.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			Window window = dialog.getWindow();
			lp.copyFrom(window.getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);

			// Loaded from assets each time the dialog opens.
			Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

			TextView speedsListView = (TextView) dialog.findViewById(R.id.speedsListView);
			EditText walkText = (EditText) dialog.findViewById(R.id.walkText);
			EditText flyText = (EditText) dialog.findViewById(R.id.flyText);
			EditText swimText = (EditText) dialog.findViewById(R.id.swimText);
			EditText climbText = (EditText) dialog.findViewById(R.id.climbText);
			TextInputLayout walkLayout = (TextInputLayout) dialog.findViewById(R.id.walkLayout);
			TextInputLayout flyLayout = (TextInputLayout) dialog.findViewById(R.id.flyLayout);
			TextInputLayout swimLayout = (TextInputLayout) dialog.findViewById(R.id.swimLayout);
			TextInputLayout climbLayout = (TextInputLayout) dialog.findViewById(R.id.climbLayout);


			speedsListView.setTypeface(font);
			walkText.setTypeface(font);
			flyText.setTypeface(font);
			swimText.setTypeface(font);
			climbText.setTypeface(font);
			walkLayout.setTypeface(font);
			flyLayout.setTypeface(font);
			swimLayout.setTypeface(font);
			climbLayout.setTypeface(font);

			speedsListView.setText(currT.getSPEED());
			walkLayout.setHint(currT.getDISTANCE() + " (" + currT.getWALK() + ")");
			flyLayout.setHint(currT.getDISTANCE() + " (" + currT.getFLY() + ")");
			swimLayout.setHint(currT.getDISTANCE() + " (" + currT.getSWIM() + ")");
			climbLayout.setHint(currT.getDISTANCE() + " (" + currT.getCLIMB() + ")");

			// Fields are filled before the watchers are attached, so the initial values are not
			// written back to the character.
			walkText.setText(Memory.getInstance().getCurrCharacter().getWalkSpeed() + "");
			flyText.setText(Memory.getInstance().getCurrCharacter().getFlySpeed() + "");
			swimText.setText(Memory.getInstance().getCurrCharacter().getSwimSpeed() + "");
			climbText.setText(Memory.getInstance().getCurrCharacter().getClimbSpeed() + "");

			//----------------------------------------------------------------------------------
			// Listeners
			//----------------------------------------------------------------------------------
			walkText.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// A cleared field is stored as "0", so the character never holds an empty
					// speed. Other text is passed on as typed. The same rule applies to all four
					// speed fields.
					if(s.toString().equals(""))
					{
						Memory.getInstance().getCurrCharacter().setWalkSpeed("0");
					}
					else
					{
						Memory.getInstance().getCurrCharacter().setWalkSpeed(s.toString());
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});

			flyText.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					if(s.toString().equals(""))
					{
						Memory.getInstance().getCurrCharacter().setFlySpeed("0");
					}
					else
					{
						Memory.getInstance().getCurrCharacter().setFlySpeed(s.toString());
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});

			swimText.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					if(s.toString().equals(""))
					{
						Memory.getInstance().getCurrCharacter().setSwimSpeed("0");
					}
					else
					{
						Memory.getInstance().getCurrCharacter().setSwimSpeed(s.toString());
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});

			climbText.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					if(s.toString().equals(""))
					{
						Memory.getInstance().getCurrCharacter().setClimbSpeed("0");
					}
					else
					{
						Memory.getInstance().getCurrCharacter().setClimbSpeed(s.toString());
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});

			dialog.show();
		}

        /**
         * Opens the edit dialog for one ability score. SKILL_TYPE indexes the character's skill
         * list, and 0 to 5 map to strength, dexterity, constitution, intelligence, wisdom and
         * charisma. Only the sheet button for that index is written to, so that button and its
         * modifier button must already be assigned.
         */
        public void showSkillDialog(final int SKILL_TYPE){

            final Translation currT = Memory.getInstance().getCurrTranslationObject();

            final Dialog dialog = new Dialog(getActivity());
            // This runs on every close of the dialog. The fight screen is rebuilt only if its root
            // view exists, so that it shows the edited scores.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (Memory.getInstance().fightRootView != null){
                        createFight(Memory.getInstance().fightRootView);
                        updateFightLayout();
                        setTranslationsFight();
                    }
                }
            });
            dialog.setContentView(R.layout.alert_mod_skill);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // The current window attributes are copied first, so only width and height change when
            // they are applied.
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // The font is loaded from assets again each time the dialog opens.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");

            final EditText totalSkillPointsText           = (EditText)    dialog.findViewById(R.id.totalSkillPointsText);
            final EditText modSkillPointsText             = (EditText)    dialog.findViewById(R.id.modSkillPointsText);
            final EditText valueSkillPointsText           = (EditText)    dialog.findViewById(R.id.valueSkillPointsText);
            final EditText bonusSkillPointsText           = (EditText)    dialog.findViewById(R.id.bonusSkillPointsText);
            final TextView titleSkillView          = (TextView)    dialog.findViewById(R.id.titleSkillView);
            TextInputLayout totalSkillPointsLayout  = (TextInputLayout) dialog.findViewById(R.id.totalSkillPointsLayout);
            TextInputLayout modSkillPointsLayout    = (TextInputLayout) dialog.findViewById(R.id.modSkillPointsLayout);
            TextInputLayout valueSkillPointsLayout  = (TextInputLayout) dialog.findViewById(R.id.valueSkillPointsLayout);
            TextInputLayout bonusSkillPointsLayout  = (TextInputLayout) dialog.findViewById(R.id.bonusSkillPointsLayout);
            ImageButton addSkillBonusButton      = (ImageButton)   dialog.findViewById(R.id.addSkillBonusButton);
            ImageButton removeSkillBonusButton   = (ImageButton)   dialog.findViewById(R.id.removeSkillBonusButton);

            totalSkillPointsText.setTypeface(font);
            valueSkillPointsText.setTypeface(font);
            modSkillPointsText.setTypeface(font);
            bonusSkillPointsText.setTypeface(font);
            totalSkillPointsLayout.setTypeface(font);
            valueSkillPointsLayout.setTypeface(font);
            modSkillPointsLayout.setTypeface(font);
            bonusSkillPointsLayout.setTypeface(font);
            titleSkillView.setTypeface(font);

            // This skill is read once, only to fill the fields. The listeners below fetch it again
            // from Memory, so they act on whichever character is current when the event fires.
            Skill currentSkill = Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE);

            totalSkillPointsText.setText(""+currentSkill.getTotal());
            // The modifier comes from the total, not from the raw value.
            modSkillPointsText.setText(""+Utility.getModificator(currentSkill.getTotal()));
            // The fields are filled before the watcher is attached, so this initial text never
            // writes back to the skill.
            valueSkillPointsText.setText(""+currentSkill.getValue());
            bonusSkillPointsText.setText(""+currentSkill.getBonus());

            // The bonus field gets no hint.
            totalSkillPointsLayout.setHint(currT.getTOTAL());
            modSkillPointsLayout.setHint(currT.getMODIFICATOR());
            valueSkillPointsLayout.setHint(currT.getVALUE());

            // Any other index leaves the title empty.
            switch (SKILL_TYPE){
                case Skill.STR: titleSkillView.setText(" "+currT.getSTRENGTH()+" ");break;
                case Skill.DEX: titleSkillView.setText(" "+currT.getDEXTERITY()+" ");break;
                case Skill.CON: titleSkillView.setText(" "+currT.getCONSTITUTION()+" ");break;
                case Skill.INT: titleSkillView.setText(" "+currT.getINTELLIGENCE()+" ");break;
                case Skill.WIS: titleSkillView.setText(" "+currT.getWISDOM()+" ");break;
                case Skill.CHA: titleSkillView.setText(" "+currT.getCHARISMA()+" ");break;
                default: break;
            }

            // Only the value field has a watcher, so setting the total, modifier and bonus text
            // below never loops back here.
            valueSkillPointsText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // An empty field is skipped, so clearing it keeps the previous value in the
                    // skill.
                    if (!s.toString().equals("")){
                        switch (SKILL_TYPE){
                            case Skill.STR:
                                Skill auxSkill = Memory.getInstance().getCurrCharacter().getSkills().get(0);
                                // The model changes on every keystroke, and closing the dialog
                                // does not roll it back.
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                strButton.setText(""+auxSkill.getTotal());
                                strModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                // This runs after setValue, so the dependent abilities are
                                // computed from the new total.
                                updateAbilities(Skill.STR);
                                break;
                            case Skill.DEX:
                                auxSkill = Memory.getInstance().getCurrCharacter().getSkills().get(1);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                dexButton.setText(""+auxSkill.getTotal());
                                dexModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                updateAbilities(Skill.DEX);
                                break;
                            case Skill.CON:
                                auxSkill = Memory.getInstance().getCurrCharacter().getSkills().get(2);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                conButton.setText(""+auxSkill.getTotal());
                                conModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                updateAbilities(Skill.CON);
                                break;
                            case Skill.INT:
                                auxSkill = Memory.getInstance().getCurrCharacter().getSkills().get(3);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                intButton.setText(""+auxSkill.getTotal());
                                intModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                updateAbilities(Skill.INT);
                                break;
                            case Skill.WIS:
                                auxSkill = Memory.getInstance().getCurrCharacter().getSkills().get(4);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                wisButton.setText(""+auxSkill.getTotal());
                                wisModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                updateAbilities(Skill.WIS);
                                break;
                            case Skill.CHA:
                                auxSkill = Memory.getInstance().getCurrCharacter().getSkills().get(5);
                                auxSkill.setValue(Integer.parseInt(s.toString()));
                                totalSkillPointsText.setText(""+auxSkill.getTotal());
                                modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                chaButton.setText(""+auxSkill.getTotal());
                                chaModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));

                                updateAbilities(Skill.CHA);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The bonus field's text is the source, not the stored bonus. For example, "3" becomes
            // 4, and text that does not parse as an integer (such as empty) resets the bonus to 0
            // instead of incrementing.
            addSkillBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int nValue = 0;
                    try{
                        nValue = Integer.parseInt(bonusSkillPointsText.getText().toString());
                        nValue++;
                        bonusSkillPointsText.setText(""+nValue);
                        Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE).setBonus(nValue);

                        // updateAbilities runs after setBonus in both branches, so dependents see
                        // the new bonus.
                        updateAbilities(SKILL_TYPE);
                    } catch (Exception e){
                        // Any parse failure lands here, and the field, the skill and the abilities
                        // are all forced to 0.
                        nValue = 0;
                        bonusSkillPointsText.setText(""+nValue);
                        Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE).setBonus(nValue);

                        updateAbilities(SKILL_TYPE);
                    }

                    // Both branches end here, and the total and modifier are refreshed from the
                    // model in the dialog and on the sheet.
                    Skill auxSkill = Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE);
                    totalSkillPointsText.setText(""+auxSkill.getTotal());
                    modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                    // Each index refreshes only its own pair of sheet buttons.
                    switch (SKILL_TYPE){
                        case Skill.STR:
                            strButton.setText(""+auxSkill.getTotal());
                            strModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case Skill.DEX:
                            dexButton.setText(""+auxSkill.getTotal());
                            dexModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case Skill.CON:
                            conButton.setText(""+auxSkill.getTotal());
                            conModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case Skill.INT:
                            intButton.setText(""+auxSkill.getTotal());
                            intModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case Skill.WIS:
                            wisButton.setText(""+auxSkill.getTotal());
                            wisModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case Skill.CHA:
                            chaButton.setText(""+auxSkill.getTotal());
                            chaModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        default:
                            break;
                    }
                }
            });

            // This mirrors the add button, but with no lower bound: "0" becomes -1, and "-1"
            // parses and goes on to -2. Text that does not parse still resets the bonus to 0.
            removeSkillBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int nValue = 0;
                    try{
                        nValue = Integer.parseInt(bonusSkillPointsText.getText().toString());
                        nValue--;
                        bonusSkillPointsText.setText(""+nValue);
                        Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE).setBonus(nValue);

                        updateAbilities(SKILL_TYPE);
                    } catch (Exception e){
                        nValue = 0;
                        bonusSkillPointsText.setText(""+nValue);
                        Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE).setBonus(nValue);

                        updateAbilities(SKILL_TYPE);
                    }

                    // This reads the skill after the bonus is set, so the total includes the new
                    // bonus.
                    Skill auxSkill = Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE);
                    totalSkillPointsText.setText(""+auxSkill.getTotal());
                    modSkillPointsText.setText(""+Utility.getModificator(auxSkill.getTotal()));

                    switch (SKILL_TYPE){
                        case Skill.STR:
                            strButton.setText(""+auxSkill.getTotal());
                            strModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case Skill.DEX:
                            dexButton.setText(""+auxSkill.getTotal());
                            dexModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case Skill.CON:
                            conButton.setText(""+auxSkill.getTotal());
                            conModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case Skill.INT:
                            intButton.setText(""+auxSkill.getTotal());
                            intModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case Skill.WIS:
                            wisButton.setText(""+auxSkill.getTotal());
                            wisModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        case Skill.CHA:
                            chaButton.setText(""+auxSkill.getTotal());
                            chaModButton.setText(""+Utility.getModificator(auxSkill.getTotal()));
                            break;
                        default:
                            break;
                    }
                }
            });

            // The dialog is shown only after all listeners are attached, so no edit can slip past
            // them.
            dialog.show();
        }



        /**
         * Refreshes only the rows tied to one score, then the passive wisdom, proficiency and
         * inspiration buttons. The shared modifier comes from getSkills() at index SKILL_TYPE, and
         * each row adds its own getAbilities() total to it. A SKILL_TYPE outside 0 to 5 matches no
         * case, so no row changes but the three buttons still update.
         */
        public void updateAbilities(int SKILL_TYPE) {
            int bonus;
            // Read once per call and added only to rows whose proficiency flag is set.
            int proficiencyBonus = Memory.getInstance().getCurrCharacter().getProficiencyBonus();

            // SKILL_TYPE selects the score whose rows are refreshed: 0 STR, 1 DEX, 2 CON, 3 INT, 4 WIS, 5 CHA
            switch (SKILL_TYPE) {


                case Skill.STR:
                    // Row NN always reads getAbilities() index NN-1, so the rows run in one
                    // sequence across the cases: 0 covers rows 01-02, 1 rows 03-06, 2 row 07, 3
                    // rows 08-13, 4 rows 14-19 and 5 rows 20-24. Moving a row to another case
                    // means moving its two views and its index together.
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(0).getTotal());
                    // The symbol and the value are set in the same branch so the filled radio
                    // always matches whether the proficiency bonus was added to the number beside
                    // it.
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(0).isProficiency()) {
                        skillSymbol01ImageView.setImageResource(R.drawable.black_radio_on);
                        // Keeping "" last makes Java add the numbers before turning the result
                        // into text. With a modifier of 2, a row total of 1 and a proficiency
                        // bonus of 3 the row shows "6"; moving "" to the front would show "213"
                        // instead.
                        skillValue01View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(0).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol01ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue01View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(0).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(1).isProficiency()) {
                        skillSymbol02ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue02View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(1).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol02ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue02View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(1).getTotal() + "");
                    }
                    break;

                case Skill.DEX:
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(1).getTotal());
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(2).isProficiency()) {
                        skillSymbol03ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue03View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(2).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol03ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue03View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(2).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(3).isProficiency()) {
                        skillSymbol04ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue04View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(3).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol04ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue04View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(3).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(4).isProficiency()) {
                        skillSymbol05ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue05View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(4).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol05ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue05View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(4).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(5).isProficiency()) {
                        skillSymbol06ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue06View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(5).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol06ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue06View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(5).getTotal() + "");
                    }


                    break;

                case Skill.CON:
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(2).getTotal());
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(6).isProficiency()) {
                        skillSymbol07ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue07View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(6).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol07ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue07View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(6).getTotal() + "");
                    }
                    break;

                case Skill.INT:
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(3).getTotal());
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(7).isProficiency()) {
                        skillSymbol08ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue08View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(7).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol08ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue08View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(7).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(8).isProficiency()) {
                        skillSymbol09ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue09View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(8).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol09ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue09View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(8).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(9).isProficiency()) {
                        skillSymbol10ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue10View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(9).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol10ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue10View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(9).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(10).isProficiency()) {
                        skillSymbol11ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue11View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(10).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol11ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue11View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(10).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(11).isProficiency()) {
                        skillSymbol12ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue12View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(11).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol12ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue12View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(11).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(12).isProficiency()) {
                        skillSymbol13ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue13View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(12).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol13ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue13View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(12).getTotal() + "");
                    }
                    break;

                case Skill.WIS:
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(4).getTotal());
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(13).isProficiency()) {
                        skillSymbol14ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue14View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(13).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol14ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue14View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(13).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(14).isProficiency()) {
                        skillSymbol15ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue15View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(14).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol15ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue15View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(14).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(15).isProficiency()) {
                        skillSymbol16ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue16View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(15).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol16ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue16View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(15).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(16).isProficiency()) {
                        skillSymbol17ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue17View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(16).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol17ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue17View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(16).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(17).isProficiency()) {
                        skillSymbol18ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue18View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(17).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol18ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue18View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(17).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(18).isProficiency()) {
                        skillSymbol19ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue19View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(18).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol19ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue19View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(18).getTotal() + "");
                    }
                    break;

                case Skill.CHA:
                    bonus = Utility.getModificator(Memory.getInstance().getCurrCharacter().getSkills().get(5).getTotal());
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(19).isProficiency()) {
                        skillSymbol20ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue20View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(19).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol20ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue20View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(19).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(20).isProficiency()) {
                        skillSymbol21ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue21View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(20).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol21ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue21View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(20).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(21).isProficiency()) {
                        skillSymbol22ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue22View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(21).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol22ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue22View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(21).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(22).isProficiency()) {
                        skillSymbol23ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue23View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(22).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol23ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue23View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(22).getTotal() + "");
                    }
                    if (Memory.getInstance().getCurrCharacter().getAbilities().get(23).isProficiency()) {
                        skillSymbol24ImageView.setImageResource(R.drawable.black_radio_on);
                        skillValue24View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(23).getTotal() + proficiencyBonus + "");
                    } else {
                        skillSymbol24ImageView.setImageResource(R.drawable.black_radio_off);
                        skillValue24View.setText(bonus + Memory.getInstance().getCurrCharacter().getAbilities().get(23).getTotal() + "");
                    }
                    break;
            }

            // Value and bonus are added before "" is appended, so the button shows one number, for
            // example 12 and 2 give "14".
            passiveWisdomButton.setText(Memory.getInstance().getCurrCharacter().getPassiveWisdomValue() + Memory.getInstance().getCurrCharacter().getPassiveWisdomBonus() + "");
            proficiencyButton.setText(Memory.getInstance().getCurrCharacter().getProficiencyBonus() + "");
            inspirationButton.setText(Memory.getInstance().getCurrCharacter().getInspirationBonus() + "");
        }

        /**
         * Refreshes armour class, initiative and the dead mark from the current character; it
         * reads the character again on each call, so it reflects changes made since the last
         * refresh.
         */
        public void updateFightLayout(){
            // Bonus and value are summed before "" is appended, so 2 and 14 show as "16".
            armorClassButton.setText(Memory.getInstance().getCurrCharacter().getArmorClassBonus() + Memory.getInstance().getCurrCharacter().getArmorClassValue() + "");
            initiativeButton.setText(Memory.getInstance().getCurrCharacter().getInitiativeValue() + Memory.getInstance().getCurrCharacter().getInitiativeBonus() + "");
            // The mark shows only when total hit points are above 0 and both current and temporary
            // hit points are exactly 0. With 12 total, 0 current and 0 temporary it appears; 5
            // temporary points hide it, and a total of 0 keeps it hidden whatever the other two
            // hold.
            if(Memory.getInstance().getCurrCharacter().getTotHitPoints() > 0 && Memory.getInstance().getCurrCharacter().getCurrHitPoints() == 0 && Memory.getInstance().getCurrCharacter().getTempHitPoints()==0){
                deadImageButton.setVisibility(View.VISIBLE);
            }else{
                deadImageButton.setVisibility(View.GONE);
            }
        }

        /**
         * Opens a dialog for one of the 24 saving-throw and skill entries. ABILITY_TYPE indexes
         * the character's abilities list and must be in 0..23; it is grouped by base score as 0-1
         * STR, 2-5 DEX, 6 CON, 7-12 INT, 13-18 WIS, 19-23 CHA, with each group starting at its
         * saving throw.
         */
        public void showAbilityDialog(final int ABILITY_TYPE) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_mod_ability);
            // The transparent background lets the layout's own background show instead of the
            // dialog's default frame.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            final Window window = dialog.getWindow();
            // Copying the current attributes first keeps the dialog's other window settings; only
            // the size is then overridden.
            lp.copyFrom(window.getAttributes());
            // Dialogs are narrower than the screen by default, so the width is set to fill it and
            // the height follows the content.
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comfortaa_bold.ttf");
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            final EditText valueAbilityPointsText = (EditText) dialog.findViewById(R.id.valueAbilityPointsText);
            final EditText bonusAbilityPointsText = (EditText) dialog.findViewById(R.id.bonusAbilityPointsText);
            final EditText tempAbilityPointsText = (EditText) dialog.findViewById(R.id.tempAbilityPointsText);
            TextView titleAbilityView = (TextView) dialog.findViewById(R.id.titleAbilityView);
            final CheckBox proficiencyBox = (CheckBox) dialog.findViewById(R.id.proficiencyBox);
            TextInputLayout valueAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.valueAbilityPointsLayout);
            final TextInputLayout bonusAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.bonusAbilityPointsLayout);
            final TextInputLayout tempAbilityPointsLayout = (TextInputLayout) dialog.findViewById(R.id.tempAbilityPointsLayout);
            final ImageButton addAbilityBonusButton = (ImageButton) dialog.findViewById(R.id.addAbilityBonusButton);
            final ImageButton addAbilityTempButton = (ImageButton) dialog.findViewById(R.id.addAbilityTempButton);
            final ImageButton removeAbilityBonusButton = (ImageButton) dialog.findViewById(R.id.removeAbilityBonusButton);
            final ImageButton removeAbilityTempButton = (ImageButton) dialog.findViewById(R.id.removeAbilityTempButton);

            valueAbilityPointsText.setTypeface(font);
            bonusAbilityPointsText.setTypeface(font);
            tempAbilityPointsText.setTypeface(font);
            titleAbilityView.setTypeface(font);
            valueAbilityPointsLayout.setTypeface(font);
            bonusAbilityPointsLayout.setTypeface(font);
            tempAbilityPointsLayout.setTypeface(font);
            proficiencyBox.setTypeface(font);

            // The title and the value hint depend on ABILITY_TYPE and are set in the switch below;
            // the other labels are the same for every entry.
            proficiencyBox.setText(currT.getPROFICIENCY());
            bonusAbilityPointsLayout.setHint(currT.getBONUS());
            tempAbilityPointsLayout.setHint(currT.getTEMPORARY());

            // Index into the character's skills list for the base score that governs this entry: 0
            // STR, 1 DEX, 2 CON, 3 INT, 4 WIS, 5 CHA.
            int SKILL_TYPE = 0;
            switch (ABILITY_TYPE) {
                // strength
                case 0:
                    // Every saving throw uses the same title, so the hint's score abbreviation is
                    // the only thing that tells them apart, e.g. "<SKILL_VALUE> (STR)".
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getSTR() + ")");
                    SKILL_TYPE = 0;
                    break;
                case 1:
                    titleAbilityView.setText(currT.getATHLETICS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getSTR() + ")");
                    SKILL_TYPE = 0;
                    break;
                // dexterity
                case 2:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getDEX() + ")");
                    SKILL_TYPE = 1;
                    break;
                case 3:
                    titleAbilityView.setText(currT.getACROBATICS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getDEX() + ")");
                    SKILL_TYPE = 1;
                    break;
                case 4:
                    titleAbilityView.setText(currT.getSLEIGHT_OF_HAND());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getDEX() + ")");
                    SKILL_TYPE = 1;
                    break;
                case 5:
                    titleAbilityView.setText(currT.getSTEALTH());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getDEX() + ")");
                    SKILL_TYPE = 1;
                    break;
                // constitution
                case 6:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCON() + ")");
                    SKILL_TYPE = 2;
                    break;
                // intelligence
                case 7:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                case 8:
                    titleAbilityView.setText(currT.getARCANA());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                case 9:
                    titleAbilityView.setText(currT.getHISTORY());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                case 10:
                    titleAbilityView.setText(currT.getINVESTIGATION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                case 11:
                    titleAbilityView.setText(currT.getNATURE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                case 12:
                    titleAbilityView.setText(currT.getRELIGION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getINT() + ")");
                    SKILL_TYPE = 3;
                    break;
                // wisdom
                case 13:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                case 14:
                    titleAbilityView.setText(currT.getANIMAL_HANDLING());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                case 15:
                    titleAbilityView.setText(currT.getINSIGHT());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                case 16:
                    titleAbilityView.setText(currT.getMEDICINE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                case 17:
                    titleAbilityView.setText(currT.getPERCEPTION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                case 18:
                    titleAbilityView.setText(currT.getSURVIVAL());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getWIS() + ")");
                    SKILL_TYPE = 4;
                    break;
                // charisma
                case 19:
                    titleAbilityView.setText(currT.getSAVING_THROWS());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCHA() + ")");
                    SKILL_TYPE = 5;
                    break;
                case 20:
                    titleAbilityView.setText(currT.getDECEPTION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCHA() + ")");
                    SKILL_TYPE = 5;
                    break;
                case 21:
                    titleAbilityView.setText(currT.getINTIMIDATION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCHA() + ")");
                    SKILL_TYPE = 5;
                    break;
                case 22:
                    titleAbilityView.setText(currT.getPERFORMANCE());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCHA() + ")");
                    SKILL_TYPE = 5;
                    break;
                case 23:
                    titleAbilityView.setText(currT.getPERSUASION());
                    valueAbilityPointsLayout.setHint(currT.getSKILL_VALUE() + " (" + currT.getCHA() + ")");
                    SKILL_TYPE = 5;
                    break;
                // An unknown ABILITY_TYPE leaves SKILL_TYPE at 0 and keeps the title and value
                // hint from the layout. The abilities lookup below still uses the raw value.
                default:
                    break;
            }

            // set values
            final Skill currSkill = Memory.getInstance().getCurrCharacter().getSkills().get(SKILL_TYPE);
            final Ability currAbility = Memory.getInstance().getCurrCharacter().getAbilities().get(ABILITY_TYPE);

            // The value field shows the modifier derived from the base score's total, not the
            // total itself, and no listener here writes it back.
            valueAbilityPointsText.setText(Utility.getModificator(currSkill.getTotal())+"");
            bonusAbilityPointsText.setText(currAbility.getBonus()+"");
            tempAbilityPointsText.setText(currAbility.getTemporary()+"");
            // The state is set before the click listener is attached, so this call does not toggle
            // the model.
            proficiencyBox.setChecked(currAbility.isProficiency());

            // Anonymous listeners can only capture effectively final locals, and SKILL_TYPE is
            // reassigned in the switch, so a final copy is needed.
            final int finalSKILL_TYPE = SKILL_TYPE;
            // The four step buttons share one pattern. They read the number from the field rather
            // than from the model, so a value typed by hand is used on the next press. This method
            // attaches no text listener, so typed values reach the model only through these
            // buttons.
            addAbilityBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes are written to currAbility at once; the dialog has no confirm or
                    // cancel step.
                    int bonusValue;
                    try {
                        // Empty text, non-digits, or a number outside int range throw here. In
                        // that case the catch sets 0 instead of stepping, so "+" on an empty field
                        // gives 0, not 1. Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE.
                        bonusValue = Integer.parseInt(bonusAbilityPointsText.getText().toString());
                        bonusValue++;

                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue+"");
                    } catch (Exception e) {
                        // The model and the field are both reset so they stay equal after bad
                        // input.
                        bonusValue = 0;

                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue+"");
                    }
                    // update values
                    updateAbilities(finalSKILL_TYPE);
                }
            });

            removeAbilityBonusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int bonusValue;
                    try {
                        bonusValue = Integer.parseInt(bonusAbilityPointsText.getText().toString());
                        bonusValue--;

                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue+"");
                    } catch (Exception e) {
                        bonusValue = 0;

                        currAbility.setBonus(bonusValue);
                        bonusAbilityPointsText.setText(bonusValue+"");
                    }
                    // update values
                    updateAbilities(finalSKILL_TYPE);
                }
            });

            addAbilityTempButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int bonusValue;
                    try {
                        bonusValue = Integer.parseInt(tempAbilityPointsText.getText().toString());
                        bonusValue++;

                        currAbility.setTemporary(bonusValue);
                        tempAbilityPointsText.setText(bonusValue+"");
                    } catch (Exception e) {
                        bonusValue = 0;

                        currAbility.setTemporary(bonusValue);
                        tempAbilityPointsText.setText(bonusValue+"");
                    }
                    // update values
                    updateAbilities(finalSKILL_TYPE);
                }
            });

            removeAbilityTempButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int bonusValue;
                    try {
                        bonusValue = Integer.parseInt(tempAbilityPointsText.getText().toString());
                        bonusValue--;

                        currAbility.setTemporary(bonusValue);
                        tempAbilityPointsText.setText(bonusValue+"");
                    } catch (Exception e) {
                        bonusValue = 0;

                        currAbility.setTemporary(bonusValue);
                        tempAbilityPointsText.setText(bonusValue+"");
                    }
                    // update values
                    updateAbilities(finalSKILL_TYPE);
                }
            });
            // The dialog is already visible when the proficiency listener is attached. This is
            // harmless because nothing can be clicked until the current call returns to the main
            // thread.
            dialog.show();

            proficiencyBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currAbility.isProficiency())
                        currAbility.setProficiency(false);
                    else
                        currAbility.setProficiency(true);

                    // update values
                    updateAbilities(finalSKILL_TYPE);
                }
            });
        }

    }
}
