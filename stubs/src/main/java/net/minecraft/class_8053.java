package net.minecraft;

/** Stand-in for Minecraft's armour trim: a material and a pattern, and the sprites of the armour layer. */
public record class_8053(String material, class_6880<class_8056> comp_3180) {
    public class_6880<class_8056> method_48424() {
        return comp_3180;
    }

    public class_2960 method_48434(class_6880<class_1741> armour) {
        return sprite("_leggings");
    }

    public class_2960 method_48436(class_6880<class_1741> armour) {
        return sprite("");
    }

    private class_2960 sprite(String layer) {
        return new class_2960("trims/models/armor/" + comp_3180.comp_349().id() + layer + "_" + material);
    }
}
