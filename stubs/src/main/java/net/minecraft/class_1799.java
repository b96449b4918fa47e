package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's item stack: its tags, its foil and its data components. */
public class class_1799 {
    public final Set<Object> tags = new HashSet<>();
    public final Map<Object, Object> components = new HashMap<>();
    public boolean foil;

    public boolean method_31573(Object tag) {
        return tags.contains(tag);
    }

    /**
     * Set directly here; Minecraft derives glint from the stack's components.
     */
    public boolean method_7958() {
        return foil;
    }

    public Object method_58694(Object component) {
        return components.get(component);
    }

    public Object method_57824(Object component) {
        return components.get(component);
    }
}
