package net.minecraft;

/** Stand-in for Minecraft's render type, known by its name. */
public record class_1921(String name) {
    public static class_1921 method_25448(class_2960 texture) {
        return new class_1921("armor_cutout_no_cull " + texture);
    }
}
