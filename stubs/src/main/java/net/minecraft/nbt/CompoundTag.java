// Stand-in for the game: only what this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named typed values (int, long, boolean, string). A missing key reads as 0, false or "". */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    /** Host-only: a string value (the mod writes none; the saved-data file reader may). */
    public void putString(String key, String value) { values.put(key, value); }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public boolean m_128471_(String key) {
        Object v = values.get(key);
        if (v instanceof Boolean b) return b;
        return v instanceof Number n && n.longValue() != 0;
    }

    /** Whether the key holds a value. */
    public boolean m_128441_(String key) { return values.containsKey(key); }

    /** Host-only: every key and its typed value, in insertion order (read-only view). */
    public Map<String, Object> entries() { return java.util.Collections.unmodifiableMap(values); }

    @Override
    public String toString() { return values.toString(); }
}
