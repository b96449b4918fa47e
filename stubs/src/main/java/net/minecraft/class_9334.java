package net.minecraft;

/** Stand-in for Minecraft's data component types: the trim component. */
public class class_9334 {
    public static final String field_49607 = "minecraft:trim";
}
