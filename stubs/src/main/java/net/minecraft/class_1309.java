package net.minecraft;

/** Stand-in for Minecraft's living entity, the wearer; only its type is used. */
public class class_1309 {
}
