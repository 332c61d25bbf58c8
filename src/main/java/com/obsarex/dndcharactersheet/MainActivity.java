/*
 * Builds the launcher screen of a character-sheet app: a two-page pager whose home page lists
 * saved characters and whose settings page holds language, tutorial, feedback and social links.
 * onCreate first parses every translation's JSON assets into the Memory singleton, then wires the
 * pager and tabs, prepares the ad objects, and waits for the add button. Creating a character goes
 * through a name dialog, possibly an ad, and then newCharacter, which writes the sheet file,
 * records its id in preferences and opens SheetActivity. Memory is shared state across all of
 * this: it holds the translations, the current character, the ad instances, nCharacters,
 * nSheetOpened and the home root view.
 */
package com.obsarex.dndcharactersheet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import customs.CustomButton;
import customs.CustomTextView;

import datastructure.JsonParser;
import datastructure.Memory;
import datastructure.Translation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the add button and as a rewarded-video listener. It keeps the
 * AdColony interstitial it was last given so the create flow can show it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener
{
    /**
     * AdColony zone used both in configure and in every interstitial request, so the two must stay
     * the same string.
     */
    String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    /**
     * AdColony application identifier; it is passed only to AdColony.configure in onCreate.
     */
    String APP_ID = "YOUR_ADCOLONY_APP_ID";

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    View homeRootView, settingsRootView;
    ScrollView charactersListScroll;
    Button newCharacterButton;
    TextInputLayout newCharacterNameLayout;
    EditText newCharacterNameText;
    /**
     * Latest AdColony interstitial handed to the listener's onRequestFilled. When it is null, the
     * create flow falls back to the rewarded video and then to no ad.
     */
    private AdColonyInterstitial ad;
    /**
     * Callback object reused by every interstitial request made from onResume. It is assigned at
     * the end of onCreate, before any onResume runs.
     */
    private AdColonyInterstitialListener listener;
    /**
     * Request options built once in onCreate. They ask AdColony to show a confirmation dialog
     * before a rewarded view and a results dialog after it.
     */
    private AdColonyAdOptions adOptions;


    /**
     * All translations are loaded before any view is built. The fragments and the add dialog read
     * labels from Memory.getCurrTranslationObject(), so this loading has to happen first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The "_translations" asset lists the available translations. Each listed code then names
        // its own per-topic assets.
        String fileName = "_translations";

        // One try block wraps the whole loop, so the first missing or malformed asset throws a
        // JSONException that skips every remaining file and translation. The screen is still built
        // afterwards, using whatever has been parsed so far.
        try {
            // The index is parsed first because parseAllTranslations fills the list that the loop
            // below iterates over.
            JSONObject resObj = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
            Memory.getInstance().parseAllTranslations(resObj);
            // For each listed translation, seventeen assets are loaded by prefixing the code to a
            // fixed suffix. For example, code "en" yields "en_translation", "en_races",
            // "en_spells", and so on. fileName is reused for every asset and only holds the name
            // of the most recent one.
            for(Translation t : Memory.getInstance().getTranslations())
            {
                fileName = t.getCode()+"_translation";
                JSONObject translation = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_alignments";
                JSONObject alignments = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_races";
                JSONObject races = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_subraces";
                JSONObject subraces = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_spells";
                JSONObject spells = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_skills";
                JSONObject skills = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_types";
                JSONObject types = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_sizes";
                JSONObject sizes = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_classes";
                JSONObject classes = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_languages";
                JSONObject languages = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_sexs";
                JSONObject sexs = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_weapons";
                JSONObject weapons = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_armors";
                JSONObject armors = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_munitions";
                JSONObject munitions = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_feats";
                JSONObject feats = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_conditions";
                JSONObject conditions = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));
                fileName = t.getCode()+"_backgrounds";
                JSONObject backgrounds = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, fileName));

                // The object is fetched back from Memory by its code, so the parsers fill whatever
                // instance Memory returns for that code.
                Translation currT = Memory.getInstance().getTranslationByCode(t.getCode());

                // The parsers run in a different order from the loads above; for example, spells,
                // skills and types are parsed before races and subraces. Any dependency between
                // parsers is decided inside JsonParser, so keep this order when adding a new
                // topic.
                JsonParser.parseTranslation(currT, translation);
                JsonParser.parseAlignments(currT, alignments);
                JsonParser.parseSpells(currT, spells);
                JsonParser.parseSkills(currT, skills);
                JsonParser.parseTypes(currT, types);
                JsonParser.parseRaces(currT, races);
                JsonParser.parseSubRaces(currT, subraces);
                JsonParser.parseSizes(currT, sizes);
                JsonParser.parseClasses(currT, classes);
                JsonParser.parseLanguages(currT, languages);
                JsonParser.parseSexs(currT, sexs);
                JsonParser.parseWeapons(currT, weapons);
                JsonParser.parseMunitions(currT, munitions);
                JsonParser.parseFeats(currT, feats);
                JsonParser.parseArmors(currT, armors);
                JsonParser.parseConditions(currT, conditions);
                JsonParser.parseBackgrounds(currT, backgrounds);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fullscreen is requested after setContentView, and it hides the status bar for this
        // activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The adapter creates one fragment per page from the fragment manager. Pages 0 and 1
        // become section numbers 1 and 2.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // With two pages and a limit of 2, neither page is torn down while the other is visible.
        // The home fragment's views, including those cached in Memory, therefore persist while the
        // user is on settings.
        mViewPager.setOffscreenPageLimit(2);
        // This listener is registered before the tab sync listener below, so on a page change it
        // runs before the TabLayout updates its selection.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {}

            @Override
            public void onPageSelected(int position)
            {
                // Returning to the home page replaces the first tab with a freshly inflated
                // account-icon tab and assigns the same adapter to the pager again. Only position
                // 0 triggers this; selecting settings does nothing here.
                if(position==0)
                {
                    TabLayout tabLayout = findViewById(R.id.tabs);
                    tabLayout.removeTabAt(0);
                    View viewHome = getLayoutInflater().inflate(R.layout.tab_model, null);
                    ImageView iVHome = (ImageView) viewHome.findViewById(R.id.icon);
                    iVHome.setImageResource(R.drawable.white_account);
                    tabLayout.addTab(tabLayout.newTab().setCustomView(viewHome),0);
                    mViewPager.setAdapter(mSectionsPagerAdapter);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {}
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        // These two listeners keep the pager and tabs in sync in both directions: swiping moves
        // the tab indicator, and tapping a tab changes the page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Tabs carry no text. Each one is the tab_model layout with only its icon set, added in
        // page order: account for home, then settings.
        View viewHome = getLayoutInflater().inflate(R.layout.tab_model, null);
        ImageView iVHome = (ImageView) viewHome.findViewById(R.id.icon);
        iVHome.setImageResource(R.drawable.white_account);
        tabLayout.addTab(tabLayout.newTab().setCustomView(viewHome));

        View viewSettings = getLayoutInflater().inflate(R.layout.tab_model, null);
        ImageView iVSettings = (ImageView) viewSettings.findViewById(R.id.icon);
        iVSettings.setImageResource(R.drawable.white_settings);
        tabLayout.addTab(tabLayout.newTab().setCustomView(viewSettings));

        // The floating button is routed to this activity's onClick, whose R.id.fab case opens the
        // new-character dialog.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(this);

        charactersListScroll = (ScrollView) findViewById(R.id.charactersListScroll);

        // The rewarded video instance is stored in Memory and loaded right away, so the create
        // flow can check isLoaded() when the user confirms a name.
        Memory.getInstance().mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        Memory.getInstance().mRewardedVideoAd.setRewardedVideoAdListener(this);
        Memory.getInstance().mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());

        // The anonymous listener acts only on completion: it sets nSheetOpened to 0 and creates
        // the character named in the dialog. Its other callbacks are empty.
        Memory.getInstance().mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {}

            @Override
            public void onRewardedVideoAdOpened() {}

            @Override
            public void onRewardedVideoStarted() {}

            @Override
            public void onRewardedVideoAdClosed() {}

            @Override
            public void onRewarded(RewardItem rewardItem) {}

            @Override
            public void onRewardedVideoAdLeftApplication() {}

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {}

            @Override
            public void onRewardedVideoCompleted() {
                Memory.getInstance().nSheetOpened = 0;
                newCharacter();}
        });

        // Two interstitials are created, loaded and kept in Memory. Each one's onAdClosed starts a
        // new load, so after a show a fresh ad is requested for the next use.
        Memory.getInstance().diceRollerInterstitialAd = new InterstitialAd(this);
        Memory.getInstance().diceRollerInterstitialAd.setAdUnitId("YOUR_DICE_ROLLER_INTERSTITIAL_AD_UNIT_ID");
        Memory.getInstance().diceRollerInterstitialAd.loadAd(new AdRequest.Builder().build());
        Memory.getInstance().diceRollerInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdFailedToLoad(int errorCode) {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdClosed() {Memory.getInstance().diceRollerInterstitialAd.loadAd(new AdRequest.Builder().build());}
        });

        Memory.getInstance().every3InterstitialAd = new InterstitialAd(this);
        Memory.getInstance().every3InterstitialAd.setAdUnitId("YOUR_EVERY3_INTERSTITIAL_AD_UNIT_ID");
        Memory.getInstance().every3InterstitialAd.loadAd(new AdRequest.Builder().build());
        Memory.getInstance().every3InterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdFailedToLoad(int errorCode) {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdClosed() {Memory.getInstance().every3InterstitialAd.loadAd(new AdRequest.Builder().build());}
        });

        // AdColony must be configured before requestInterstitial is called, and that first happens
        // in onResume after onCreate returns.
        AdColony.configure(this, APP_ID, ZONE_ID);
        adOptions = new AdColonyAdOptions().enableConfirmationDialog(true).enableResultsDialog(true);
        // A completed AdColony reward does the same as the rewarded video's completion: it sets
        // nSheetOpened to 0 and creates the character.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                Memory.getInstance().nSheetOpened = 0;
                newCharacter();}});
        // onRequestFilled stores the ready ad for the create flow. onExpiring asks for a
        // replacement using the same listener, so the stored ad is overwritten when the new one is
        // filled.
        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial)
            {ad = adColonyInterstitial;}

            @Override
            public void onRequestNotFilled(AdColonyZone zone)
            {}

            @Override
            public void onOpened(AdColonyInterstitial ad)
            {}

            @Override
            public void onExpiring(AdColonyInterstitial adColonyInterstitial)
            {
                // Inside the anonymous class, this refers to the listener itself, so the
                // replacement request reports back to the same callbacks.
                AdColony.requestInterstitial(ZONE_ID,this,adOptions);
            }
        };
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A new interstitial is requested on each resume when none is held or the held one has
        // expired. A still-valid ad is kept, which avoids duplicate requests.
        if(ad == null || ad.isExpired())
            AdColony.requestInterstitial(ZONE_ID, listener, adOptions);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The settings menu item is consumed without any action. All other items go to the default
        // handling.
        int id = item.getItemId();
        if (id == R.id.action_settings)
            return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.fab:
                // The translation is read when the dialog opens, so the hint and button text
                // follow the language chosen at that moment.
                final Translation currT = Memory.getInstance().getCurrTranslationObject();
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.alert_add_character);
                // The transparent window background lets the layout's own background and shape
                // show. The copied attributes are then widened to full screen width while keeping
                // the height at the content's size.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

                // These views are stored in activity fields rather than locals because
                // newCharacter runs later, possibly from an ad callback, and reads the name from
                // newCharacterNameText.
                newCharacterNameLayout = (TextInputLayout)dialog.findViewById(R.id.newCharacterNameLayout);
                newCharacterNameText = (EditText)dialog.findViewById(R.id.newCharacterNameText);
                newCharacterButton = (Button) dialog.findViewById(R.id.newCharacterButton);
                Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/comfortaa_bold.ttf");
                newCharacterNameLayout.setTypeface(typeface);
                newCharacterNameText.setTypeface(typeface);
                newCharacterButton.setTypeface(typeface);
                newCharacterNameLayout.setHint(currT.getCHARACTERS_NAME());
                newCharacterButton.setText(currT.getCONFIRM());
                newCharacterButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Only an exactly empty name is rejected. A name made of spaces passes,
                        // and newCharacter then turns each space into an underscore in the id.
                        if(newCharacterNameText.getText().toString().equals(""))
                            Toast.makeText(v.getContext(),"Character's Name cannot be empty!", Toast.LENGTH_SHORT).show();
                        else
                        {
                            // The first character, when nCharacters is 0, is created with no ad.
                            // After that, the order is: a held AdColony interstitial, then a
                            // loaded rewarded video, then direct creation with nSheetOpened set to
                            // 1. When an ad is shown, the character is created only by that ad's
                            // reward or completion callback.
                            if(Memory.getInstance().nCharacters != 0)
                            {
                                if(ad != null)
                                    ad.show();
                                else
                                {
                                    if(Memory.getInstance().mRewardedVideoAd.isLoaded())
                                        Memory.getInstance().mRewardedVideoAd.show();
                                    else
                                    {
                                        Memory.getInstance().nSheetOpened = 1;
                                        newCharacter();
                                    }
                                }
                            }
                            else
                                newCharacter();
                            // The dialog is dismissed right after an ad is shown or creation
                            // starts. The name stays readable because newCharacterNameText is
                            // still referenced by the activity field.
                            dialog.dismiss();
                        }
                    }
                });
                // Display dialog
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Requires the add dialog to have been opened first, since it reads newCharacterNameText. The
     * id is the name with spaces replaced by underscores, plus an underscore and the
     * yyyy_MM_dd_HH_mm_ss time; for example "Red Fox" becomes "Red_Fox_" followed by that
     * timestamp. Two characters with the same name created within the same second would get the
     * same id.
     */
    public void newCharacter()
    {
        Intent myIntent = new Intent(MainActivity.this, SheetActivity.class);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String currentDateAndTime = sdf.format(new Date());
        // The new character is built with the current translation code, becomes the current
        // character in Memory, and is written to its JSON file before SheetActivity starts. The
        // sheet screen can therefore find it both in memory and on disk.
        datastructure.Character newCharacter = new datastructure.Character(Memory.getInstance().getCurrTranslation());
        newCharacter.setName(newCharacterNameText.getText().toString());
        newCharacter.setId(newCharacterNameText.getText().toString().replace(" ","_") + "_" + currentDateAndTime);
        Memory.getInstance().setCurrCharacter(newCharacter);
        JsonParser.writeJson(MainActivity.this, newCharacter);
        // The FILES preference is a running list of ids, each followed by the "<#>" delimiter. The
        // new id is appended to whatever loadPreference returns for that key.
        Memory.getInstance().savePreference(MainActivity.this,"FILES",Memory.getInstance().loadPreference(MainActivity.this,"FILES")+newCharacter.getId()+"<#>");
        startActivity(myIntent);

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // After the sheet activity is started, a "CreateSheet" analytics event is logged with a
        // single string parameter under the same name.
        bundle.putString("CreateSheet", "0.9b");
        mFirebaseAnalytics.logEvent("CreateSheet", bundle);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * The fragment manager passed in is the activity's support manager, which owns both page
         * fragments.
         */
        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * Page positions start at 0 but section numbers start at 1. Position 0 becomes section 1
         * (home) and position 1 becomes section 2 (settings).
         */
        @Override
        public Fragment getItem(int position)
        {
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * This count must match the sections handled in onCreateView. Section numbers other than 1
         * and 2 would show the 404 layout.
         */
        @Override
        public int getCount()
        {
            // Show 2 total pages.
            return 2;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener
    {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * These view references are set only in the branch for this fragment's own section, so in
         * the settings fragment the home views stay null, and the reverse. onResume relies on
         * verticalCharacterLayout being non-null to recognise the home fragment.
         */
        ProgressBar sheetLoaderBar;
        LinearLayout verticalCharacterLayout;
        RelativeLayout sheetLoaderLayout;
        TextView yourCharText;
        ImageButton langImageButton, facebookImageButton, instagramImageButton, gplusImageButton, twitterImageButton;
        Button tutorialButton, feedbackButton;
        TextView langView, tutorialView, feedbackView, appnameView, appversionView;

        /**
         * Returns a new instance of this fragment for the given section number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber)
        {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View rootView;

            // The home branch publishes its root view through Memory.homeRootView, which onResume
            // later rebuilds from. Its list-building code matches onResume's, so changes to row
            // layout need to be made in both.
            if(getArguments().getInt(ARG_SECTION_NUMBER) == 1)
            {
                rootView = inflater.inflate(R.layout.fragment_home, container, false);
                Memory.getInstance().homeRootView = rootView;
                verticalCharacterLayout = (LinearLayout) rootView.findViewById(R.id.verticalCharacterLayout);
                yourCharText = (TextView) rootView.findViewById(R.id.yourCharacterText);

                sheetLoaderBar = (ProgressBar)rootView.findViewById(R.id.sheetLoaderBar);
                sheetLoaderLayout = (RelativeLayout) rootView.findViewById(R.id.sheetLoaderLayout);
                sheetLoaderLayout.setVisibility(View.GONE);
                sheetLoaderBar.setVisibility(View.GONE);

                // The bold font is loaded from the assets folder and applied to the heading before
                // the translated text is set.
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/comfortaa_bold.ttf");
                yourCharText.setTypeface(tf);
                // The parent of the cache directory is the app's data directory, so appDir points
                // at its "files" folder. Every entry there is treated as a possible character
                // file.
                File cache = rootView.getContext().getCacheDir();
                File appDir = new File(cache.getParent() + "/files");
                if (appDir.exists())
                {
                    String[] children = appDir.list();
                    Translation currT = Memory.getInstance().getCurrTranslationObject();
                    // Each file is parsed on its own. A JSONException only skips that file, and a
                    // null from readJson adds no row. Only files that yield a row increase
                    // Memory.nCharacters, which the add flow uses to decide whether to show an ad.
                    for(String auxFile : children)
                    {
                        try
                        {
                            final JSONObject jO;
                            JSONObject resObj = JsonParser.readJson(rootView.getContext(), auxFile);
                            if (resObj != null)
                            {
                                // Only the "general" object is kept. Its "name" labels the row,
                                // and its "id" is read later, when the View button is pressed.
                                jO = resObj.getJSONObject("general");
                                LinearLayout characterLayout = new LinearLayout(rootView.getContext());
                                characterLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                characterLayout.setOrientation(LinearLayout.HORIZONTAL);

                                // Both widths are 0 with weights 70 and 30, so the name takes 70%
                                // and the button 30% of the row's width left over after the
                                // 12-pixel margins. The separator is a full-width view one pixel
                                // tall.
                                LinearLayout.LayoutParams lP70 = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
                                lP70.weight = 70;
                                lP70.setMargins(12,12,12,12);
                                LinearLayout.LayoutParams lP30 = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
                                lP30.weight = 30;
                                lP30.setMargins(12,12,12,12);
                                LinearLayout.LayoutParams lP1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);

                                CustomTextView characterName = new CustomTextView(rootView.getContext());
                                characterName.setLayoutParams(lP70);
                                characterName.setText(jO.getString("name"));

                                final CustomButton viewButton = new CustomButton(rootView.getContext());
                                viewButton.setLayoutParams(lP30);
                                viewButton.setText(currT.getVIEW());
                                final int sdk = Build.VERSION.SDK_INT;
                                // setBackground exists only from API 16 (Jelly Bean), so older
                                // devices use the deprecated setBackgroundDrawable with the same
                                // drawable.
                                if(sdk < Build.VERSION_CODES.JELLY_BEAN)
                                    viewButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.azure_button_background));
                                else
                                    viewButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.azure_button_background));
                                viewButton.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // The loading overlay is shown first, and the sheet is
                                        // opened on the main thread one second later. This gives
                                        // the spinner time to be drawn before loadCharacterById
                                        // runs.
                                        sheetLoaderBar.setVisibility(View.VISIBLE);
                                        sheetLoaderLayout.setVisibility(View.VISIBLE);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                try
                                                {
                                                    Intent myIntent = new Intent(getContext(), SheetActivity.class);
                                                    // The character is loaded into Memory before
                                                    // SheetActivity starts, so the sheet opens on that
                                                    // character. If the id cannot be read, the exception
                                                    // is printed and nothing is opened, which leaves the
                                                    // overlay visible.
                                                    Memory.getInstance().loadCharacterById(getContext(),jO.getString("id"));
                                                    // Obtain the FirebaseAnalytics instance.
                                                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("OpenSheet", "0.9b");
                                                    mFirebaseAnalytics.logEvent("OpenSheet", bundle);
                                                    startActivity(myIntent);
                                                }
                                                catch (JSONException e) {e.printStackTrace();}
                                            }
                                        }, 1000);
                                    }
                                });

                                TextView separator = new TextView(rootView.getContext());
                                separator.setLayoutParams(lP1);
                                separator.setBackgroundColor(getResources().getColor(R.color.colorVeryLigthGray));

                                characterLayout.addView(characterName);
                                characterLayout.addView(viewButton);
                                // Each character adds two children to the list: the row and then
                                // its separator.
                                verticalCharacterLayout.addView(characterLayout);
                                verticalCharacterLayout.addView(separator);
                                Memory.getInstance().nCharacters++;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                // Header text is applied after the list is built. It uses the translation that is
                // current at creation time.
                setFragmentHomeTranslation();
            }
            else if(getArguments().getInt(ARG_SECTION_NUMBER) == 2)
            {
                //settingsView
                rootView = inflater.inflate(R.layout.fragment_settings, container, false);
                // The settings branch wires all seven buttons to this fragment's onClick, then
                // applies the bold font and the current translation's labels.
                langImageButton = (ImageButton) rootView.findViewById(R.id.langImageButton);
                facebookImageButton = (ImageButton) rootView.findViewById(R.id.facebookImageButton);
                instagramImageButton = (ImageButton) rootView.findViewById(R.id.instagramImageButton);
                gplusImageButton = (ImageButton) rootView.findViewById(R.id.gplusImageButton);
                twitterImageButton = (ImageButton) rootView.findViewById(R.id.twitterImageButton);
                tutorialButton = (Button) rootView.findViewById(R.id.tutorialButton);
                feedbackButton = (Button) rootView.findViewById(R.id.feedbackButton);
                langView = (TextView) rootView.findViewById(R.id.languageView);
                tutorialView = (TextView) rootView.findViewById(R.id.tutorialView);
                feedbackView = (TextView) rootView.findViewById(R.id.feedbackView);
                appnameView = (TextView) rootView.findViewById(R.id.appnameView);
                appversionView = (TextView) rootView.findViewById(R.id.appversionView);

                tutorialButton.setOnClickListener(this);
                langImageButton.setOnClickListener(this);
                feedbackButton.setOnClickListener(this);
                facebookImageButton.setOnClickListener(this);
                instagramImageButton.setOnClickListener(this);
                gplusImageButton.setOnClickListener(this);
                twitterImageButton.setOnClickListener(this);

                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/comfortaa_bold.ttf");
                tutorialButton.setTypeface(tf);
                feedbackButton.setTypeface(tf);
                langView.setTypeface(tf);
                tutorialView.setTypeface(tf);
                feedbackView.setTypeface(tf);
                appnameView.setTypeface(tf);
                appversionView.setTypeface(tf);
                setFragmentSettingsTranslation();
            }
            else
            {
                // This branch is reached only for a section number other than 1 and 2.
                rootView = inflater.inflate(R.layout.fragment_404, container, false);
            }
            return rootView;
        }

        @Override
        public void onResume()
        {
            super.onResume();
            // Memory.homeRootView can be set by the home fragment while another fragment resumes.
            // The verticalCharacterLayout check limits the rebuild to the fragment that built the
            // home list.
            if(Memory.getInstance().homeRootView != null && verticalCharacterLayout != null)
            {
                // Old rows are removed before the directory is read again; otherwise every resume
                // would append a second copy of each row. Unlike onCreateView, this path does not
                // count characters.
                verticalCharacterLayout.removeAllViews();
                // The list and loader views are looked up again from the shared home root view, so
                // this fragment draws into the view Memory holds.
                View rootView = Memory.getInstance().homeRootView;
                verticalCharacterLayout = (LinearLayout) rootView.findViewById(R.id.verticalCharacterLayout);
                yourCharText = (TextView) rootView.findViewById(R.id.yourCharacterText);

                sheetLoaderBar = (ProgressBar) rootView.findViewById(R.id.sheetLoaderBar);
                sheetLoaderLayout = (RelativeLayout) rootView.findViewById(R.id.sheetLoaderLayout);
                sheetLoaderLayout.setVisibility(View.GONE);
                sheetLoaderBar.setVisibility(View.GONE);

                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/comfortaa_bold.ttf");
                yourCharText.setTypeface(tf);
                File cache = rootView.getContext().getCacheDir();
                File appDir = new File(cache.getParent() + "/files");
                if (appDir.exists())
                {
                    String[] children = appDir.list();
                    Translation currT = Memory.getInstance().getCurrTranslationObject();
                    for(String auxFile : children)
                    {
                        try
                        {
                            final JSONObject jO;
                            JSONObject resObj = JsonParser.readJson(rootView.getContext(), auxFile);
                            if (resObj != null)
                            {
                                jO = resObj.getJSONObject("general");
                                LinearLayout characterLayout = new LinearLayout(rootView.getContext());
                                characterLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                characterLayout.setOrientation(LinearLayout.HORIZONTAL);

                                LinearLayout.LayoutParams lP70 = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
                                lP70.weight = 70;
                                lP70.setMargins(12,12,12,12);
                                LinearLayout.LayoutParams lP30 = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
                                lP30.weight = 30;
                                lP30.setMargins(12,12,12,12);
                                LinearLayout.LayoutParams lP1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);

                                CustomTextView characterName = new CustomTextView(rootView.getContext());
                                characterName.setLayoutParams(lP70);
                                characterName.setText(jO.getString("name"));

                                final CustomButton viewButton = new CustomButton(rootView.getContext());
                                viewButton.setLayoutParams(lP30);
                                viewButton.setText(currT.getVIEW());
                                final int sdk = Build.VERSION.SDK_INT;
                                if(sdk < Build.VERSION_CODES.JELLY_BEAN)
                                    viewButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.azure_button_background));
                                else
                                    viewButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.azure_button_background));
                                viewButton.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        sheetLoaderBar.setVisibility(View.VISIBLE);
                                        sheetLoaderLayout.setVisibility(View.VISIBLE);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                try
                                                {
                                                    Intent myIntent = new Intent(getContext(), SheetActivity.class);
                                                    Memory.getInstance().loadCharacterById(getContext(),jO.getString("id"));
                                                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("OpenSheet", "0.9b");
                                                    mFirebaseAnalytics.logEvent("OpenSheet", bundle);
                                                    startActivity(myIntent);
                                                }
                                                catch (JSONException e) {e.printStackTrace();}
                                            }
                                        }, 1000);
                                    }
                                });

                                TextView separator = new TextView(rootView.getContext());
                                separator.setLayoutParams(lP1);
                                separator.setBackgroundColor(getResources().getColor(R.color.colorVeryLigthGray));

                                characterLayout.addView(characterName);
                                characterLayout.addView(viewButton);
                                verticalCharacterLayout.addView(characterLayout);
                                verticalCharacterLayout.addView(separator);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                // Calling this here refreshes the home heading on resume, picking up a language
                // change made on the settings page.
                setFragmentHomeTranslation();
            }
        }

        /**
         * Handles only the settings page's buttons. The web links open in a Custom Tab with the
         * app's primary color as the toolbar color, and feedback opens the store listing for this
         * package through a market: URI.
         */
        @Override
        public void onClick(View v)
        {
            Intent intent;

            switch (v.getId())
            {
                case R.id.tutorialButton:
                    String url = "https://tutorial.example";
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(getContext(), Uri.parse(url));
                    break;

                case R.id.feedbackButton:
                    // The market: scheme is handled by an installed store app. On a device without
                    // one, startActivity has no activity to start.
                    intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.obsarex.dndcharactersheet"));
                    startActivity(intent);
                    break;

                case R.id.langImageButton:
                    // Language changes open a dialog. The dialog updates this page directly, while
                    // the home heading updates on its next resume.
                    changeLanguageDialog();
                    break;

                case R.id.facebookImageButton:
                    String urlFacebook = "http://links.example/facebook";
                    CustomTabsIntent.Builder builderFacebook = new CustomTabsIntent.Builder();
                    builderFacebook.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                    CustomTabsIntent customTabsIntentFacebook = builderFacebook.build();
                    customTabsIntentFacebook.launchUrl(getContext(), Uri.parse(urlFacebook));
                    break;

                case R.id.instagramImageButton:
                    String urlInstagram = "http://links.example/instagram";
                    CustomTabsIntent.Builder builderInstagram = new CustomTabsIntent.Builder();
                    builderInstagram.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                    CustomTabsIntent customTabsIntentInstagram = builderInstagram.build();
                    customTabsIntentInstagram.launchUrl(getContext(), Uri.parse(urlInstagram));
                    break;

                case R.id.gplusImageButton:
                    String urlGplus = "http://links.example/gplus";
                    CustomTabsIntent.Builder builderGplus = new CustomTabsIntent.Builder();
                    builderGplus.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                    CustomTabsIntent customTabsIntentGplus = builderGplus.build();
                    customTabsIntentGplus.launchUrl(getContext(), Uri.parse(urlGplus));
                    break;

                case R.id.twitterImageButton:
                    String urlTwitter = "http://links.example/twitter";
                    CustomTabsIntent.Builder builderTwitter = new CustomTabsIntent.Builder();
                    builderTwitter.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                    CustomTabsIntent customTabsIntentTwitter = builderTwitter.build();
                    customTabsIntentTwitter.launchUrl(getContext(), Uri.parse(urlTwitter));
                    break;

                default:
                    break;
            }
        }

        public void setFragmentHomeTranslation()
        {
            // Reads the current translation each time it is called, so calling it after a language
            // switch updates the heading.
            final Translation currT = Memory.getInstance().getCurrTranslationObject();
            yourCharText.setText(currT.getYOUR_CHARACTERS());
        }

        public void setFragmentSettingsTranslation()
        {
            // Sets each settings label from the current translation, then picks the flag from the
            // translation code. "it" shows the Italian flag, and "en" or any other code shows the
            // English flag.
            Translation currT = Memory.getInstance().getCurrTranslationObject();
            langView.setText(currT.getLANGUAGE());
            tutorialButton.setText(currT.getSTART());
            feedbackButton.setText(currT.getTELL_US());
            tutorialView.setText(currT.getTUTORIAL());
            feedbackView.setText(currT.getFEEDBACK());
            switch(Memory.getInstance().getCurrTranslation())
            {
                case "en":
                    langImageButton.setImageDrawable(getResources().getDrawable(R.drawable.flag_en));
                    break;
                case "it":
                    langImageButton.setImageDrawable(getResources().getDrawable(R.drawable.flag_it));
                    break;
                default:
                    langImageButton.setImageDrawable(getResources().getDrawable(R.drawable.flag_en));
                    break;
            }
        }

        public void changeLanguageDialog()
        {
            // The dialog is built from getActivity(), so the fragment must be attached when the
            // language button is tapped. The window is made transparent and full-width, like the
            // add-character dialog.
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.alert_change_language);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"fonts/comfortaa_bold.ttf");

            // Four language rows are shown, but only Italian and English change anything. Spanish
            // and French only show a toast.
            LinearLayout italianLinearLayout = (LinearLayout)dialog.findViewById(R.id.italianLinearLayout);
            LinearLayout englishLinearLayout = (LinearLayout)dialog.findViewById(R.id.englishLinearLayout);
            LinearLayout spanishLinearLayout = (LinearLayout)dialog.findViewById(R.id.spanishLinearLayout);
            LinearLayout frenchLinearLayout = (LinearLayout)dialog.findViewById(R.id.frenchLinearLayout);

            final TextView itaTextView = (TextView)dialog.findViewById(R.id.itaLanguageView);
            TextView engTextView = (TextView)dialog.findViewById(R.id.engLanguageView);
            TextView espTextView = (TextView)dialog.findViewById(R.id.espLanguageView);
            TextView fraTextView = (TextView)dialog.findViewById(R.id.fraLanguageView);

            ImageButton itaButton = (ImageButton) dialog.findViewById(R.id.itaLanguageImageButton);
            ImageButton engButton = (ImageButton) dialog.findViewById(R.id.engLanguageImageButton);
            ImageButton espButton = (ImageButton) dialog.findViewById(R.id.espLanguageImageButton);
            ImageButton fraButton = (ImageButton) dialog.findViewById(R.id.fraLanguageImageButton);

            itaTextView.setTypeface(font);
            engTextView.setTypeface(font);
            espTextView.setTypeface(font);
            fraTextView.setTypeface(font);

            italianLinearLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Switching to Italian updates Memory first, so that
                    // setFragmentSettingsTranslation reads the new labels. The code is then saved
                    // under "lang" in MY_PREFERENCES; apply() writes asynchronously, and the
                    // dialog closes without waiting for the write.
                    Memory.getInstance().setCurrTranslation("it");
                    setFragmentSettingsTranslation();
                    SharedPreferences prefs = getContext().getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("lang","it");
                    editor.apply();
                    dialog.dismiss();
                }
            });

            englishLinearLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The English choice repeats the Italian steps with the code "en".
                    Memory.getInstance().setCurrTranslation("en");
                    setFragmentSettingsTranslation();
                    SharedPreferences prefs = getContext().getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("lang","en");
                    editor.apply();
                    dialog.dismiss();
                }
            });

            spanishLinearLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Toast.makeText(getContext(),"Available soon!",Toast.LENGTH_SHORT).show();
                }
            });

            frenchLinearLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Toast.makeText(getContext(),"Available soon!",Toast.LENGTH_SHORT).show();
                }
            });
            dialog.show();
        }
    }


    /**
     * These methods are the activity's own RewardedVideoAdListener implementation. All except
     * onRewardedVideoCompleted are empty.
     */
    @Override
    public void onRewardedVideoAdLoaded()
    {}

    @Override
    public void onRewardedVideoAdOpened()
    {}

    @Override
    public void onRewardedVideoStarted()
    {}

    @Override
    public void onRewardedVideoAdClosed()
    {}

    @Override
    public void onRewarded(RewardItem rewardItem)
    {}

    @Override
    public void onRewardedVideoAdLeftApplication()
    {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    {}

    /**
     * Creates the character without changing nSheetOpened, unlike the anonymous listener in
     * onCreate, which sets it to 0 first.
     */
    @Override
    public void onRewardedVideoCompleted()
    {newCharacter();}
}
