package net.minecraft;

/** Stand-in for Minecraft's equipment asset; only its type is used. */
public class class_10394 {
}
