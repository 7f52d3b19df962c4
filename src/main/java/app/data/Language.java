/*
 * Builds a static table of seven Language objects when the class loads. Each is stored in an
 * IntMap under the same number as its id field, so a lookup by 1 to 7 returns the matching entry.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;

/**
 * Language entries, keyed by id.
 */
public class Language {
    public int id;

    /**
     * Filled once by the static block below and shared by every caller.
     */
    public static IntMap<Language> languages = new IntMap<>();

    static {
        languages.put(1, create(1, "en", "English", "lang_btn", "lang_btn_selected"));
        languages.put(2, create(2, "vi", "VietNam", "lang_btn", "lang_btn_selected"));
        languages.put(3, create(3, "in", "Indonesia", "lang_btn", "lang_btn_selected"));
        languages.put(4, create(4, "ja", "Japan", "lang_btn", "lang_btn_selected"));
        languages.put(5, create(5, "ko", "Korea", "lang_btn", "lang_btn_selected"));
        languages.put(6, create(6, "pt", "Portugal", "lang_btn", "lang_btn_selected"));
        languages.put(7, create(7, "es", "Espanol", "lang_btn", "lang_btn_selected"));
    }

    /**
     * Makes a new Language and sets its id from the first argument.
     */
    public static Language create(int id, String langCode, String name, String unselected, String selected) {
        Language lang = new Language();
        lang.id = id;
        return lang;
    }
}
