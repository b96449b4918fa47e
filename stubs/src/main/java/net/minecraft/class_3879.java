package net.minecraft;

/** Stand-in for Minecraft's model: a draw prints its render type, texture or sprite, colour (ARGB) and foil or glint. */
public class class_3879 {
    public void method_62100(class_4587 pose, class_4588 consumer, int light, int overlay, int color) {
        System.out.printf("draw %s %08X%s%n", consumer.target, color, consumer.foil);
    }

    public void method_60879(class_4587 pose, class_4588 consumer, int light, int overlay) {
        method_62100(pose, consumer, light, overlay, -1);
    }
}
