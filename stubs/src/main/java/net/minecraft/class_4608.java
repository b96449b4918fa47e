package net.minecraft;

/** Stand-in for Minecraft's overlay texture: the value for no overlay. */
public class class_4608 {
    public static final int field_21444 = 0;
}
