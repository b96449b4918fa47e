package net.minecraft;

/** Stand-in for Minecraft's texture atlas: it hands out the sprite of a texture id. */
public class class_1059 {
    public class_1058 method_4608(class_2960 id) {
        return new class_1058(id);
    }
}
