package net.minecraft;

/** Stand-in for Minecraft's sheets: the render type of armour trims. */
public class class_4722 {
    public static class_1921 method_48480(boolean decal) {
        return new class_1921(decal ? "armor_decal_trims" : "armor_trims");
    }
}
