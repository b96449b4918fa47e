package net.minecraft;

/** Stand-in for Minecraft's screen: the game shows it, types into its entries and closes it. */
public class class_437 {
    private final String title;

    public class_437(String title) {
        this.title = title;
    }

    public void show() {
        System.out.println("screen " + title);
    }

    public void type(String entry, String text) {
        System.out.println("  no entry " + entry);
    }

    /** Closes this screen and gives the screen that is current after it. */
    public class_437 close() {
        return this;
    }
}
