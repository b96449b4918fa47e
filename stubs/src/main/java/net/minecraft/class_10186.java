package net.minecraft;

import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's equipment client info: an asset's layers for each layer type. */
public record class_10186(Map<class_10190, List<class_10189>> layers) {
    public List<class_10189> method_63996(class_10190 type) {
        return layers.getOrDefault(type, List.of());
    }

    /** A layer: its texture, whether it takes the dye, and whether it uses the wearer's texture (comp_3173). */
    public record class_10189(String texture, boolean dyeable, boolean comp_3173) {
    }

    public enum class_10190 {
        HUMANOID, HUMANOID_LEGGINGS, WINGS
    }
}
