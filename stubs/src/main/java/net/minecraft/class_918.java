package net.minecraft;

/** Stand-in for Minecraft's item renderer: the buffers that put foil or glint on a draw. */
public class class_918 {
    public static class_4588 method_29711(class_4597 buffers, class_1921 type, boolean armour, boolean glint) {
        return glint ? new class_4588(type.name(), " glint") : buffers.getBuffer(type);
    }

    public static class_4588 method_27952(class_4597 buffers, class_1921 type, boolean foil) {
        return foil ? new class_4588(type.name(), " foil") : buffers.getBuffer(type);
    }
}
