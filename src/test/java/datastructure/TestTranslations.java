package datastructure;

import android.content.Context;

import org.json.JSONObject;

/**
 * Loads the bundled languages into Memory the way the app's start does, again on each call.
 */
final class TestTranslations {

    static void load(Context context) throws Exception {
        Memory memory = Memory.getInstance();
        memory.parseAllTranslations(new JSONObject(memory.loadJSONFromAsset(context, "_translations")));
        for (Translation each : memory.getTranslations()) {
            Translation t = memory.getTranslationByCode(each.getCode());
            JsonParser.parseTranslation(t, asset(context, t, "translation"));
            JsonParser.parseAlignments(t, asset(context, t, "alignments"));
            JsonParser.parseSpells(t, asset(context, t, "spells"));
            JsonParser.parseSkills(t, asset(context, t, "skills"));
            JsonParser.parseTypes(t, asset(context, t, "types"));
            JsonParser.parseRaces(t, asset(context, t, "races"));
            JsonParser.parseSubRaces(t, asset(context, t, "subraces"));
            JsonParser.parseSizes(t, asset(context, t, "sizes"));
            JsonParser.parseClasses(t, asset(context, t, "classes"));
            JsonParser.parseLanguages(t, asset(context, t, "languages"));
            JsonParser.parseSexs(t, asset(context, t, "sexs"));
            JsonParser.parseWeapons(t, asset(context, t, "weapons"));
            JsonParser.parseMunitions(t, asset(context, t, "munitions"));
            JsonParser.parseFeats(t, asset(context, t, "feats"));
            JsonParser.parseArmors(t, asset(context, t, "armors"));
            JsonParser.parseConditions(t, asset(context, t, "conditions"));
            JsonParser.parseBackgrounds(t, asset(context, t, "backgrounds"));
        }
    }

    private static JSONObject asset(Context context, Translation t, String kind) throws Exception {
        return new JSONObject(Memory.getInstance().loadJSONFromAsset(context, t.getCode() + "_" + kind));
    }
}
