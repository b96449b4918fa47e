package net.minecraft;

import java.util.List;
import java.util.Map;

import net.minecraft.class_10186.class_10189;
import net.minecraft.class_10186.class_10190;

/** Stand-in for Minecraft's equipment assets: a few armour materials and the elytra; an unknown asset has no layers. */
public class class_10201 {
    public class_10186 method_64087(class_5321<class_10394> key) {
        List<class_10189> humanoid = switch (key.id()) {
            case "leather" -> List.of(new class_10189("leather", true, false), new class_10189("leather_overlay", false, false));
            case "chainmail", "iron", "gold", "diamond", "netherite" -> List.of(new class_10189(key.id(), false, false));
            default -> List.of();
        };
        return new class_10186(key.id().equals("elytra") ? Map.of(class_10190.WINGS, List.of(new class_10189("elytra", false, true)))
            : Map.of(class_10190.HUMANOID, humanoid, class_10190.HUMANOID_LEGGINGS, humanoid));
    }
}
