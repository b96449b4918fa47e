/*
 * Each overload draws through method_62100; floats become one packed ARGB colour.
 */
package net.minecraft;

/** Stand-in for Minecraft's humanoid model: it draws as a model does. */
public class class_572<T> extends class_3879 {
    public void method_2828(class_4587 pose, class_4588 consumer, int light, int overlay, int color) {
        method_62100(pose, consumer, light, overlay, color);
    }

    public void method_2828(class_4587 pose, class_4588 consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        method_62100(pose, consumer, light, overlay, (int) (alpha * 255) << 24 | (int) (red * 255) << 16 | (int) (green * 255) << 8 | (int) (blue * 255));
    }
}
