package datastructure;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes character sheets, and fills a Translation from the bundled assets.
 *
 * A sheet is kept as "<id>.json" in the app's files directory. Its plain values (texts, numbers,
 * flags) stand in "general", keyed by their field names; each list, and the dice roller, stands
 * beside "general" under its field name, its entries keyed by their own field names.
 */
public class JsonParser {

    /**
     * The parsed file of that name in the app's files directory, or null when it is missing, is
     * not a file or holds no JSON object.
     */
    public static JSONObject readJson(Context context, String fileName) {
        try (InputStream in = new FileInputStream(new File(context.getFilesDir(), fileName))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * Writes the whole sheet to "<id>.json", replacing what was there. A failure is printed and
     * the file is left as it was written.
     */
    public static void writeJson(Context context, Character character) {
        try (FileOutputStream out = context.openFileOutput(character.getId() + ".json", Context.MODE_PRIVATE)) {
            JSONObject file = new JSONObject();
            JSONObject general = new JSONObject();
            for (Field field : fields(Character.class)) {
                boolean beside = List.class.isAssignableFrom(field.getType()) || field.getType() == Dice.class;
                (beside ? file : general).put(field.getName(), toJson(field.get(character)));
            }
            file.put("general", general);
            out.write(file.toString().getBytes("UTF-8"));
        } catch (IOException | JSONException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The sheet a file holds, built on a new Character so that whatever the file lacks keeps its
     * starting value. A sheet kept in another language than the current one is translated into
     * it. Null when the object is null or not a sheet.
     */
    public static Character jsonDecode(Context context, JSONObject jsonObject) {
        try {
            JSONObject general = jsonObject.getJSONObject("general");
            String current = Memory.getInstance().getCurrTranslation();
            Character character = new Character(general.optString("lang", current));
            for (Field field : fields(Character.class)) {
                JSONObject from = jsonObject.has(field.getName()) ? jsonObject : general;
                if (from.has(field.getName())) {
                    field.set(character, read(from.get(field.getName()), field.getType(), field.getGenericType()));
                }
            }
            if (!character.getLang().equals(current)) {
                character.translateCharacter(context, character.getLang(), current);
            }
            return character;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The labels: one flat object, each key the name of its getter without "get".
     */
    public static void parseTranslation(Translation t, JSONObject o) throws JSONException {
        HashMap<String, String> labels = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            labels.put(key, o.getString(key));
        }
        t.setLabels(labels);
    }

    public static void parseAlignments(Translation t, JSONObject o) throws JSONException {
        t.setAlignmentsArray(names(o.getJSONArray("Alignments")));
    }

    public static void parseSkills(Translation t, JSONObject o) throws JSONException {
        t.setSkillsArray(names(o.getJSONArray("Skills")));
    }

    public static void parseTypes(Translation t, JSONObject o) throws JSONException {
        t.setTypesArray(names(o.getJSONArray("Types")));
    }

    public static void parseSizes(Translation t, JSONObject o) throws JSONException {
        t.setSizesArray(names(o.getJSONArray("Sizes")));
    }

    public static void parseSexs(Translation t, JSONObject o) throws JSONException {
        t.setSexArray(names(o.getJSONArray("Sexs")));
    }

    public static void parseSpells(Translation t, JSONObject o) throws JSONException {
        t.setSpells(catalog(o.getJSONArray("Spells"), Spell.class));
    }

    public static void parseRaces(Translation t, JSONObject o) throws JSONException {
        t.setRaces(catalog(o.getJSONArray("Races"), Race.class));
    }

    public static void parseSubRaces(Translation t, JSONObject o) throws JSONException {
        t.setSubRaces(catalog(o.getJSONArray("SubRaces"), SubRace.class));
    }

    public static void parseClasses(Translation t, JSONObject o) throws JSONException {
        t.setClasses(catalog(o.getJSONArray("Classes"), Class.class));
    }

    public static void parseLanguages(Translation t, JSONObject o) throws JSONException {
        t.setLanguages(catalog(o.getJSONArray("Languages"), Language.class));
    }

    public static void parseWeapons(Translation t, JSONObject o) throws JSONException {
        t.setWeapons(catalog(o.getJSONArray("Weapons"), Weapon.class));
    }

    public static void parseMunitions(Translation t, JSONObject o) throws JSONException {
        t.setMunitions(catalog(o.getJSONArray("Munitions"), Munition.class));
    }

    public static void parseFeats(Translation t, JSONObject o) throws JSONException {
        t.setFeats(catalog(o.getJSONArray("Feats"), Feat.class));
    }

    public static void parseArmors(Translation t, JSONObject o) throws JSONException {
        t.setArmors(catalog(o.getJSONArray("Armors"), Armor.class));
    }

    public static void parseConditions(Translation t, JSONObject o) throws JSONException {
        t.setConditions(catalog(o.getJSONArray("Conditions"), Condition.class));
    }

    public static void parseBackgrounds(Translation t, JSONObject o) throws JSONException {
        t.setBackgrounds(catalog(o.getJSONArray("Backgrounds"), Background.class));
    }

    private static String[] names(JSONArray array) throws JSONException {
        String[] names = new String[array.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = array.getString(i);
        }
        return names;
    }

    /**
     * The entries in file order, each filled by field name; an entry's id is its position.
     */
    private static <T> ArrayList<T> catalog(JSONArray array, java.lang.Class<T> type) throws JSONException {
        ArrayList<T> entries = new ArrayList<>();
        Field id = null;
        for (Field field : fields(type)) {
            if (field.getName().equals("id")) {
                id = field;
            }
        }
        try {
            for (int i = 0; i < array.length(); i++) {
                T entry = type.getDeclaredConstructor().newInstance();
                fill(entry, array.getJSONObject(i));
                if (id != null) {
                    id.setInt(entry, i);
                }
                entries.add(entry);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return entries;
    }

    /**
     * The instance fields of a class, opened for reading and writing.
     */
    private static ArrayList<Field> fields(java.lang.Class<?> type) {
        ArrayList<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object toJson(Object value) throws JSONException, IllegalAccessException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object entry : (List<?>) value) {
                array.put(toJson(entry));
            }
            return array;
        }
        JSONObject object = new JSONObject();
        for (Field field : fields(value.getClass())) {
            object.put(field.getName(), toJson(field.get(value)));
        }
        return object;
    }

    private static void fill(Object target, JSONObject json) throws JSONException, ReflectiveOperationException {
        for (Field field : fields(target.getClass())) {
            if (json.has(field.getName())) {
                field.set(target, read(json.get(field.getName()), field.getType(), field.getGenericType()));
            }
        }
    }

    /**
     * A JSON value as the given field type: a number, flag or text, a list of them or of
     * objects, or an object filled by field name.
     */
    private static Object read(Object value, java.lang.Class<?> type, Type generic)
            throws JSONException, ReflectiveOperationException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        }
        if (type == double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        }
        if (type == boolean.class) {
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == ArrayList.class) {
            java.lang.Class<?> entryType = (java.lang.Class<?>) ((ParameterizedType) generic).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            ArrayList<Object> entries = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                entries.add(read(array.get(i), entryType, entryType));
            }
            return entries;
        }
        Object object = type.getDeclaredConstructor().newInstance();
        fill(object, (JSONObject) value);
        return object;
    }
}
