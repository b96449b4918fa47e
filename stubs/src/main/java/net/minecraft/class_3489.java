package net.minecraft;

/** Stand-in for Minecraft's item tags: the dyeable tag. */
public class class_3489 {
    public static final String field_48803 = "minecraft:dyeable";
}
