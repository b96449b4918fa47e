package net.minecraft;

/** Stand-in for Minecraft's buffer source: the plain buffer of a render type. */
public class class_4597 {
    public class_4588 getBuffer(class_1921 type) {
        return new class_4588(type.name(), "");
    }
}
