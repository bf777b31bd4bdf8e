package net.minecraft.core;

import java.util.*;

/** Stand-in for Minecraft's Registry. */
public class Registry<T> {
    private final Map<String, T> entries = new LinkedHashMap<>();

    /**
     * Ids are plain strings, not Minecraft's ResourceLocation.
     */
    public <V extends T> V register(String id, V value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        return value;
    }

    public T get(String id) {
        return entries.get(id);
    }

    public Set<String> keySet() {
        return entries.keySet();
    }
}
