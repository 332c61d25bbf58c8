package datastructure;

import android.content.Context;

/**
 * Rules and look-ups shared by the screens. Catalog look-ups use the current translation, so a
 * name matches only in the language it is shown in.
 */
public class Utility {

    public static int dpToPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The ability modifier of a score, rounded down: 10 and 11 give 0, 9 gives -1, 16 gives 3.
     */
    public static int getModificator(int score) {
        return Math.floorDiv(score - 10, 2);
    }

    public static int getWeaponIdByName(String name) {
        return indexOf(current().getWeaponsArray(), name);
    }

    public static int getArmorIdByName(String name) {
        return indexOf(current().getArmorsArray(), name);
    }

    public static int getFeatIdByName(String name) {
        return indexOf(current().getFeatsArray(), name);
    }

    public static int getSpellIdByName(String name) {
        return indexOf(current().getSpellsArray(), name);
    }

    public static int getLanguageIdByName(String name) {
        return indexOf(current().getLanguagesArray(), name);
    }

    /**
     * There is no item catalog, so every item is free-typed: -1.
     */
    public static int getItemIdByName(String name) {
        return -1;
    }

    /**
     * There is no action catalog, so every action is free-typed: -1.
     */
    public static int getActionIdByName(String name) {
        return -1;
    }

    public static Race getRaceObjectByName(String name) {
        for (Race race : current().getRaces()) {
            if (race.getName().equals(name)) {
                return race;
            }
        }
        return null;
    }

    public static SubRace getSubRaceObjectByName(String name) {
        for (SubRace subRace : current().getSubRaces()) {
            if (subRace.getName().equals(name)) {
                return subRace;
            }
        }
        return null;
    }

    private static Translation current() {
        return Memory.getInstance().getCurrTranslationObject();
    }

    /**
     * The position of name in names, or -1 when it is not there.
     */
    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
