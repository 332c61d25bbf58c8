/*
 * Loads every bundled translation's reference data from JSON assets into the Memory singleton,
 * then can import a character sheet handed to the app. A "_translations" asset registers the
 * translations first. Then, for each registered code, seventeen assets named code plus a suffix
 * are read and each one is passed to the matching JsonParser method along with the Translation
 * that Memory holds for that code. After loading, a VIEW intent with a content URI is read in full
 * through getBytes and decoded into a Character. That Character is passed to JsonParser.writeJson,
 * and the flow moves on to MainActivity.
 */
package com.obsarex.dndcharactersheet;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import datastructure.JsonParser;
import datastructure.Memory;
import datastructure.Translation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Load5thExtensionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load5th_extension);

        // These are declared once outside the loop and reassigned for each translation; each
        // object is used only within the iteration that loaded it.
        JSONObject autoTranslation;
        JSONObject currTranslation;
        JSONObject alignments;
        JSONObject races;
        JSONObject subraces;
        JSONObject spells;
        JSONObject skills;
        JSONObject sizes;
        JSONObject types;
        JSONObject classes;
        JSONObject languages;
        JSONObject sexs;
        JSONObject weapons;
        JSONObject armors;
        JSONObject munitions;
        JSONObject backgrounds;
        JSONObject conditions;
        JSONObject feats;


        try {
            // This must come first, because getTranslations, which the loop below walks, is filled
            // by parseAllTranslations.
            autoTranslation = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, "_translations"));
            Memory.getInstance().parseAllTranslations(autoTranslation);

            // For a code such as "en", the assets read are "en_translation", "en_alignments",
            // "en_races" and so on through "en_backgrounds".
            for(Translation t : Memory.getInstance().getTranslations()){
                currTranslation = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_translation"));
                alignments = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_alignments"));
                races = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_races"));
                subraces = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_subraces"));
                spells = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_spells"));
                skills = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_skills"));
                types = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_types"));
                sizes = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_sizes"));
                classes = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_classes"));
                languages = new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_languages"));
                sexs= new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_sexs"));
                weapons= new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_weapons"));
                armors= new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_armors"));
                munitions= new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_munitions"));
                feats= new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_feats"));
                conditions= new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_conditions"));
                backgrounds= new JSONObject(Memory.getInstance().loadJSONFromAsset(this, t.getCode()+"_backgrounds"));

                // Parse results are attached to the Translation object Memory returns for this
                // code, so the object is looked up again by code rather than using the loop
                // variable.
                Translation currT = Memory.getInstance().getTranslationByCode(t.getCode());
                JsonParser.parseTranslation(currT, currTranslation);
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

        try{
            Intent intent = getIntent();
            String action = intent.getAction();
            // Any exception while importing is caught and printed, shown in a toast, and this
            // activity closes.
            if(action.compareTo(Intent.ACTION_VIEW) == 0){
                String scheme = intent.getScheme();
                if(scheme.compareTo(ContentResolver.SCHEME_CONTENT) == 0){
                    Uri uri = intent.getData();
                    InputStream iStream = getContentResolver().openInputStream(uri);
                    // new String(byte[]) uses the platform default charset, which on Android is
                    // UTF-8.
                    String res = new String(getBytes(iStream));
                    iStream.close();
                    JSONObject jOSheet = new JSONObject(res);
                    // The application context is used for decoding and writing so neither call
                    // holds a reference to this activity.
                    datastructure.Character auxCharacter = JsonParser.jsonDecode(getApplicationContext(), jOSheet);
                    JsonParser.writeJson(getApplicationContext(), auxCharacter);
                    Intent myIntent = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(myIntent);
                    // Finishing here keeps the import screen out of the back stack once
                    // MainActivity is showing.
                    finish();

                } else if(scheme.compareTo(ContentResolver.SCHEME_FILE) == 0){
                } else if(scheme.compareTo("http") == 0){
                } else if(scheme.compareTo("ftp") == 0){
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            // The toast uses the application context because this activity finishes right after
            // showing it.
            Toast.makeText(getApplicationContext(), "Sheet cannot be loaded!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and appends only the len bytes each read
     * returned, so a short last read adds no stale buffer bytes. For example, 2500 bytes arrive as
     * 1024, 1024 and 452. The stream is left open; the caller closes it.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }
}
