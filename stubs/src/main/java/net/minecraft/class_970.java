package net.minecraft;

/** Stand-in for Minecraft's humanoid armour layer: the trim atlas, and the trim draw of a piece. */
public class class_970<T, M> extends class_3887<T, M> {
    private final class_1059 field_42074;

    public class_970(class_3883<T, M> parent, class_1059 atlas) {
        super(parent);
        field_42074 = atlas;
    }

    public void renderTrim(class_6880<class_1741> material, class_4587 pose, class_4597 buffers, int light, class_8053 trim, class_572<T> model, boolean leggings) {
        // The game's own trim draw is not rebuilt: the mod replaces it whole.
    }
}
