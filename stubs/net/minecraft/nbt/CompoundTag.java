// Stand-in for the host's CompoundTag (Minecraft): numeric tags by key; a missing key reads 0 and
// getInt / getDouble read any numeric tag.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Holds only numbers, unlike Minecraft's CompoundTag, which also stores strings, lists and nested
 * compounds.
 */
public class CompoundTag {
    private final Map<String, Number> tags = new TreeMap<>();

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public int getInt(String key) {
        Number value = tags.get(key);
        return value == null ? 0 : (int) Math.floor(value.doubleValue());
    }

    public double getDouble(String key) {
        Number value = tags.get(key);
        return value == null ? 0 : value.doubleValue();
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putLong(String key, long value) {
        tags.put(key, value);
    }

    public void putDouble(String key, double value) {
        tags.put(key, value);
    }

    @Override
    public String toString() {
        return tags.entrySet().stream()
                .map(e -> e.getKey() + ": " + e.getValue() + (e.getValue() instanceof Long ? "L" : e.getValue() instanceof Double ? "d" : ""))
                .collect(Collectors.joining(", ", "{", "}"));
    }
}
