package net.minecraft;

/** Stand-in for Minecraft's vertex consumer: where a draw goes, by render type and texture or sprite, and its foil or glint. */
public class class_4588 {
    final String target;
    final String foil;

    class_4588(String target, String foil) {
        this.target = target;
        this.foil = foil;
    }
}
