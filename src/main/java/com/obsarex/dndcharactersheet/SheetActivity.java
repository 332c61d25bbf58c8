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
import datastructure.Weapon;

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
            Weapon auxW = (Weapon) Memory.getInstance().getCurrCharacter().getWeapons().get(posWeapon);
            nameWeaponAutoComplete.setText(auxW.getName().toString());
            damageWeaponText.setText(auxW.getDamage().toString());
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

                    if(finalIsNew) {
                        Weapon auxWeapon = new Weapon();
                        // A new weapon's id is looked up from the typed name, so a free-typed name
                        // may not match a listed weapon.
                        auxWeapon.setId(Utility.getWeaponIdByName(nameWeaponAutoComplete.getText().toString()));
                        auxWeapon.setName(nameWeaponAutoComplete.getText().toString());
                        auxWeapon.setDamageType(damageTypeWeaponText.getText().toString());
                        // The weight text must be accepted by Double.parseDouble, e.g. "2.5", or
                        // this throws. Weights shown for existing weapons come from getWeight() +
                        // "", e.g. "3.0", which parses.
                        auxWeapon.setWeight(Double.parseDouble(weightWeaponText.getText().toString()));
                        auxWeapon.setRange(rangeWeaponText.getText().toString());
                        auxWeapon.setDamage(damageWeaponText.getText().toString());
                        Memory.getInstance().getCurrCharacter().getWeapons().add(auxWeapon);
                    }
                    else{
                        Weapon auxWeapon = (Weapon) Memory.getInstance().getCurrCharacter().getWeapons().get(posWeapon);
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
                    damageWeaponText.setText(selectedWeapon.getDamage().toString());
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
}
