package net.minecraft;

/** Stand-in for Minecraft's render layer: it is built from its parent. */
public abstract class class_3887<T, M> {
    protected class_3887(class_3883<T, M> parent) {
    }
}
