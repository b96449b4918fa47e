package net.minecraft;

/** Stand-in for Minecraft's holder of a value. */
public record class_6880<T>(T comp_349) {
}
