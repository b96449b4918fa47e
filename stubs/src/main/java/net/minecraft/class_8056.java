package net.minecraft;

/** Stand-in for Minecraft's trim pattern: its id, and whether it is a decal (comp_1905). */
public record class_8056(String id, boolean comp_1905) {
}
