/*
 * Registers eighteen virus encyclopedia entries in a static IntMap when the class loads. Each
 * entry is keyed by the same number as its id field. Callers look an entry up by id and read its
 * name, info text, tip, icon name and unlock cost from plain public fields.
 */
package app.data;

import com.badlogic.gdx.utils.IntMap;

/**
 * Pedia (virus encyclopedia) entry — information about a virus enemy type
 * including unlock cost and description text.
 */
public class VirusEntry {
    public int id;
    public String name;
    public String info;        // Description text
    public String tip;         // Tip string
    public String iconName;    // Icon texture name
    /**
     * Rises by 5 per id, from 5 at id 1 to 60 at id 12, then stays at 60 through id 18.
     */
    public int unlockCost;     // Cost to unlock the pedia entry

    /**
     * Holds keys 1 to 18 only, so IntMap.get returns null for any other id.
     */
    public static IntMap<VirusEntry> entries = new IntMap<>();

    static {
        // The name, info and tip strings for ids 1 to 9 end in a trailing space, so "Virus 1 " has
        // the same eight characters as "Virus 10". Code that compares or trims these strings must
        // allow for the space.
        entries.put(1, create(1, "Virus 1 ", "infor virus 1 ", "tip virus 1 ", "pedia_ic_virus", 5, true));
        entries.put(2, create(2, "Virus 2 ", "infor virus 2 ", "tip virus 2 ", "pedia_ic_virus", 10, true));
        entries.put(3, create(3, "Virus 3 ", "infor virus 3 ", "tip virus 3 ", "pedia_ic_virus", 15, true));
        entries.put(4, create(4, "Virus 4 ", "infor virus 4 ", "tip virus 4 ", "pedia_ic_virus", 20, true));
        entries.put(5, create(5, "Virus 5 ", "infor virus 5 ", "tip virus 5 ", "pedia_ic_virus", 25, true));
        entries.put(6, create(6, "Virus 6 ", "infor virus 6 ", "tip virus 6 ", "pedia_ic_virus", 30, true));
        entries.put(7, create(7, "Virus 7 ", "infor virus 7 ", "tip virus 7 ", "pedia_ic_virus", 35, true));
        entries.put(8, create(8, "Virus 8 ", "infor virus 8 ", "tip virus 8 ", "pedia_ic_virus", 40, true));
        entries.put(9, create(9, "Virus 9 ", "infor virus 9 ", "tip virus 9 ", "pedia_ic_virus", 45, true));
        entries.put(10, create(10, "Virus 10", "infor virus 10", "tip virus 10", "pedia_ic_virus", 50, false));
        entries.put(11, create(11, "Virus 11", "infor virus 11", "tip virus 11", "pedia_ic_virus", 55, false));
        entries.put(12, create(12, "Virus 12", "infor virus 12", "tip virus 12", "pedia_ic_virus", 60, false));
        entries.put(13, create(13, "Virus 13", "infor virus 13", "tip virus 13", "pedia_ic_virus", 60, false));
        entries.put(14, create(14, "Virus 14", "infor virus 14", "tip virus 14", "pedia_ic_virus", 60, false));
        entries.put(15, create(15, "Virus 15", "infor virus 15", "tip virus 15", "pedia_ic_virus", 60, false));
        entries.put(16, create(16, "Virus 16", "infor virus 16", "tip virus 16", "pedia_ic_virus", 60, false));
        entries.put(17, create(17, "Virus 17", "infor virus 17", "tip virus 17", "pedia_ic_virus", 60, false));
        entries.put(18, create(18, "Virus 18", "infor virus 18", "tip virus 18", "pedia_ic_virus", 60, false));
    }

    /**
     * Copies id, name, info, tip, icon name and unlock cost into a new entry.
     */
    public static VirusEntry create(int id, String name, String info, String tip, String iconName, int unlockCost, boolean currencyIsCoin) {
        VirusEntry entry = new VirusEntry();
        entry.id = id;
        entry.name = name;
        entry.info = info;
        entry.tip = tip;
        entry.iconName = iconName;
        entry.unlockCost = unlockCost;
        return entry;
    }
}
