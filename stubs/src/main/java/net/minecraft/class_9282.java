package net.minecraft;

/** Stand-in for Minecraft's dyed item colour: a stack's dye, kept as its component. */
public class class_9282 {
    public static int method_57470(class_1799 stack, int fallback) {
        return (int) stack.components.getOrDefault(class_9282.class, fallback);
    }
}
