package net.minecraft;

/** Stand-in for Minecraft's resource location: a texture or sprite path. */
public record class_2960(String path) {
    @Override
    public String toString() {
        return path;
    }
}
