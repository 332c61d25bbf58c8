/*
 * Acts as a process-wide singleton holding the loaded characters, the current character, the
 * translation list, settings, dice history, and the UI views and ad objects that callers assign.
 * It also wraps app storage: string preferences in the "CHARACTERS" preference file, JSON assets
 * under contents/, deletion from the app's files directory, and loading a character from a JSON
 * file. Translation lookups return null until parseAllTranslations has filled the list.
 * getTotExPointsToNextLevel depends on a current character having been set first, for example by
 * loadCharacterById.
 */
package datastructure;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Memory {

    /**
     * Created lazily by getInstance; it stays null until the first call.
     */
    private static Memory mInstance = null;

    private ArrayList<Character> characters;
    private Character currCharacter;
    private ArrayList<Translation> translations;
    private String currTranslation;
    /**
     * Public UI handles are assigned and read directly by callers; Memory never sets them itself.
     */
    public ViewPager vP;
    /**
     * Starts at 0 and changes only through setCompanionIndex.
     */
    private int companionIndex = 0;
    public ViewPager vPCompanion;

    /**
     * The ad objects and root views are stored here only so different screens can reach the same
     * instances.
     */
    public RewardedVideoAd mRewardedVideoAd;
    public InterstitialAd diceRollerInterstitialAd;
    public InterstitialAd every3InterstitialAd;
    public View homeRootView;
    public View rollRootView;
    public View spellRootView;
    public View itemRootView;
    public View fightRootView;
    public View historyRootView;
    public View savedRootView;
    public View generalCompanionRootView;
    public View skillsCompanionRootView;
    /**
     * Public counters start at 0 and are incremented by callers; nothing here resets them.
     */
    public int nSheetOpened = 0;
    public int nDiceRolled = 0;
    public int nCharacters = 0;

    //Settings
    private Settings settings;

    //Roller
    private ArrayList<Dice> history;

    /**
     * The private constructor forces every caller through getInstance, so all callers share one
     * set of lists and one Settings object.
     */
    private Memory() {
        this.characters = new ArrayList<>();
        this.currTranslation = "";
        this.translations = new ArrayList<>();
        this.settings = new Settings();
        this.history = new ArrayList<>();
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static Memory getInstance(){
        if (mInstance == null){
            mInstance = new Memory();
        }
        return mInstance;
    }

    //<editor-fold desc="Gestione opzioni">
    public void savePreference(Context context, String tag, String value){
        // Writes to the private "CHARACTERS" preference file, the same file that loadPreference
        // reads, so any tag saved here can be read back there.
        SharedPreferences sharedPref = context.getSharedPreferences("CHARACTERS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(tag, value);
        editor.apply();
        editor.commit();
    }

    public String loadPreference(Context context, String tag){
        SharedPreferences sharedPref = context.getSharedPreferences("CHARACTERS", Context.MODE_PRIVATE);
        // A tag that was never saved comes back as "" rather than null.
        String returnString = sharedPref.getString(tag, "");
        return returnString;
    }
    //</editor-fold>

    //<editor-fold desc="Gestione file">
    public void removeFile(Context context, String name){
        // Builds the path as the parent of the cache directory plus "/files/" plus name. A missing
        // file is ignored, and the boolean from delete is not checked.
        File file = context.getCacheDir();
        File file2 = new File(file.getParent() + "/files/" + name);
        if (file2.exists()){
            file2.delete();
        }
    }
    //</editor-fold>

    //<editor-fold desc="Gestione json">
    public String loadJSONFromAsset(Context context, String filename) {
        String json = null;
        try {
            // Assets are opened at "contents/" plus filename plus ".json"; filename "x" opens
            // contents/x.json.
            InputStream is = context.getAssets().open("contents/" + filename + ".json");
            // The buffer is sized from available() and filled by one read call before the bytes
            // are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // On IOException the trace is printed and null is returned, so callers must handle
            // null.
            return null;
        }
        return json;
    }
    //</editor-fold>

    //<editor-fold desc="Gestione traduzioni">
    public Translation getTranslationByCode(String code){
        // Scans the list in order and returns the first entry whose code matches; it returns null
        // when none matches or the list is empty.
        Iterator<Translation> iterator = this.translations.iterator();
        while (iterator.hasNext()){
            Translation translation = iterator.next();
            if (translation.getCode().equals(code)){
                return translation;
            }
        }
        return null;
    }

    /**
     * Expects an object with a "Translations" array whose entries hold string fields Id, Name and
     * Code, with Id parsed to an int. Entries are appended, so calling this twice duplicates the
     * list. A JSONException stops the loop but keeps the entries already added, while a
     * non-numeric Id throws NumberFormatException, which this catch does not handle.
     */
    public void parseAllTranslations(JSONObject allTranslations){
        try {
            JSONArray translations = allTranslations.getJSONArray("Translations");
            for (int i = 0; i < translations.length(); i++){
                JSONObject auxLang = translations.getJSONObject(i);
                Translation translationToAdd = new Translation();
                translationToAdd.setId(Integer.parseInt(auxLang.getString("Id")));
                translationToAdd.setName(auxLang.getString("Name"));
                translationToAdd.setCode(auxLang.getString("Code"));
                this.translations.add(translationToAdd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold desc="Calcoli">
    public int getTotExPointsToNextLevel(){
        int exPointsToNextInt;
        int exPointsInt = Integer.parseInt(getCurrCharacter().getExperiencePoints());

        // Each lower bound is one below the previous band's upper limit, so the bands from 0 to
        // 354999 join with no gaps or overlaps.
        if (exPointsInt > -1 && exPointsInt < 300){
            exPointsToNextInt = 300;
        }else if (exPointsInt > 299 && exPointsInt < 900){
            exPointsToNextInt = 900;
        }else if (exPointsInt > 899 && exPointsInt < 2700){
            exPointsToNextInt = 2700;
        }else if (exPointsInt > 2699 && exPointsInt < 6500){
            exPointsToNextInt = 6500;
        }else if (exPointsInt > 6499 && exPointsInt < 14000){
            exPointsToNextInt = 14000;
        }else if (exPointsInt > 13999 && exPointsInt < 23000){
            exPointsToNextInt = 23000;
        }else if (exPointsInt > 22999 && exPointsInt < 34000){
            exPointsToNextInt = 34000;
        }else if (exPointsInt > 33999 && exPointsInt < 48000){
            exPointsToNextInt = 48000;
        }else if (exPointsInt > 47999 && exPointsInt < 64000){
            exPointsToNextInt = 64000;
        }else if (exPointsInt > 63999 && exPointsInt < 85000){
            exPointsToNextInt = 85000;
        }else if (exPointsInt > 84999 && exPointsInt < 100000){
            exPointsToNextInt = 100000;
        }else if (exPointsInt > 99999 && exPointsInt < 120000){
            exPointsToNextInt = 120000;
        }else if (exPointsInt > 119999 && exPointsInt < 140000){
            exPointsToNextInt = 140000;
        }else if (exPointsInt > 139999 && exPointsInt < 165000){
            exPointsToNextInt = 165000;
        }else if (exPointsInt > 164999 && exPointsInt < 195000){
            exPointsToNextInt = 195000;
        }else if (exPointsInt > 194999 && exPointsInt < 225000){
            exPointsToNextInt = 225000;
        }else if (exPointsInt > 224999 && exPointsInt < 265000){
            exPointsToNextInt = 265000;
        }else if (exPointsInt > 264999 && exPointsInt < 305000){
            exPointsToNextInt = 305000;
        }else if (exPointsInt > 304999 && exPointsInt < 355000){
            exPointsToNextInt = 355000;
        }else {
            // Negative totals and totals of 355000 or more both return 0.
            exPointsToNextInt = 0;
        }

        return exPointsToNextInt;
    }
    //</editor-fold>

    //<editor-fold desc="Gestione personaggi">
    public void loadCharacterById(Context context, String fileId){
        // Reads the file fileId + ".json" through JsonParser.readJson, decodes it with
        // JsonParser.jsonDecode, and replaces the current character with the result.
        this.currCharacter = JsonParser.jsonDecode(
                context,
                JsonParser.readJson(
                        context,
                        fileId + ".json"
                ));
    }
    //</editor-fold>

    //<editor-fold desc="Getter and setter">
    public ArrayList<Character> getCharacters() {
        // Returns the live list, not a copy.
        return characters;
    }

    public Settings getSettings() {
        return settings;
    }

    public Character getCurrCharacter() {
        return currCharacter;
    }

    public ArrayList<Translation> getTranslations() {
        return translations;
    }

    /**
     * An empty currTranslation falls back to code "en". The result is still null if no loaded
     * translation has that code.
     */
    public Translation getCurrTranslationObject(){
        Translation translation = currTranslation.equals("")
                ? getTranslationByCode("en")
                : getTranslationByCode(currTranslation);
        return translation;
    }

    /**
     * Applies the same "en" fallback as getCurrTranslationObject but returns the code string, so
     * it is never "" even when no language has been chosen.
     */
    public String getCurrTranslation() {
        String translation = currTranslation.equals("")
                ? "en"
                : currTranslation;
        return translation;
    }

    public int getCompanionIndex() {
        return companionIndex;
    }

    public void setCompanionIndex(int companionIndex) {
        this.companionIndex = companionIndex;
    }

    public void setCharacters(ArrayList<Character> characters) {
        this.characters = characters;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setCurrCharacter(Character currCharacter) {
        this.currCharacter = currCharacter;
    }

    public void setTranslations(ArrayList<Translation> translations) {
        this.translations = translations;
    }

    public void setCurrTranslation(String currTranslation) {
        this.currTranslation = currTranslation;
    }

    public ArrayList<Dice> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<Dice> history) {
        this.history = history;
    }
    //</editor-fold>

}
