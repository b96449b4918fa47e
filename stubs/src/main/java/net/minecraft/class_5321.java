package net.minecraft;

/** Stand-in for Minecraft's resource key, known by its id. */
public record class_5321<T>(String id) {
}
