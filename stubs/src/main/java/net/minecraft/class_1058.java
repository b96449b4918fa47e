package net.minecraft;

/** Stand-in for Minecraft's atlas sprite: draws through it name the sprite. */
public record class_1058(class_2960 id) {
    public class_4588 method_24108(class_4588 consumer) {
        return new class_4588(consumer.target + " " + id, consumer.foil);
    }
}
