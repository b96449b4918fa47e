package net.minecraft;

/** Stand-in for Minecraft's armour material; only its type is used. */
public class class_1741 {
}
