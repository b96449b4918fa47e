package net.minecraft;

import java.util.function.Function;

/** Stand-in for Minecraft's equipment layer renderer: the assets, the texture of a layer, the trim sprites and the colour of a layer. */
public class class_10197 {
    private final class_10201 field_54179 = new class_10201();
    private final Function<class_10198, class_2960> field_54180 = key -> new class_2960("textures/entity/equipment/" + key.type().name().toLowerCase() + "/" + key.layer().texture() + ".png");
    private final Function<class_10199, class_1058> field_54181;

    public class_10197(class_1059 atlas) {
        field_54181 = key -> atlas.method_4608(new class_2960("trims/entity/" + key.type().name().toLowerCase() + "/" + key.trim().comp_3180().comp_349().id() + "_" + key.trim().material()));
    }

    /** A dyeable layer takes the dye, opaque, and has no colour (0) without one; any other layer is white. */
    private static int method_64076(class_10186.class_10189 layer, int dye) {
        return !layer.dyeable() ? -1 : dye == 0 ? 0 : 0xFF000000 | dye;
    }

    public void renderLayers(class_10186.class_10190 type, class_5321<class_10394> key, class_3879 model, class_1799 stack, class_4587 pose, class_4597 buffers, int light, class_2960 texture) {
        // The game's own layer and trim draws are not rebuilt: the mod replaces them whole.
    }

    public record class_10198(class_10186.class_10190 type, class_10186.class_10189 layer) {
    }

    public record class_10199(class_8053 trim, class_10186.class_10190 type, class_5321<class_10394> key) {
    }
}
