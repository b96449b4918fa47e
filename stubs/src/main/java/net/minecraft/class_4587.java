package net.minecraft;

/** Stand-in for Minecraft's pose stack; only its type is used. */
public class class_4587 {
}
