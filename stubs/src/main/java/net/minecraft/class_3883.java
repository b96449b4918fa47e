package net.minecraft;

/** Stand-in for Minecraft's render layer parent; only its type is used. */
public interface class_3883<T, M> {
}
