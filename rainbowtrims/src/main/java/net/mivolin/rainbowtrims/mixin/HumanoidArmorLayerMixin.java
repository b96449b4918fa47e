/*
 * Replaces how class_970 draws armor trims with a version that tints trims according to a config
 * setting. The injection at the head of renderTrim cancels the original call. It then either draws
 * nothing, or draws the trim sprite through model.method_2828 with one packed ARGB tint: a
 * time-driven rainbow hue, a configured RGB colour, or -1 for no tint. The config object is read
 * once into a static field and consulted on every trim render.
 */
package net.mivolin.rainbowtrims.mixin;

import java.awt.Color;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1309;
import net.minecraft.class_1741;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_572;
import net.minecraft.class_6880;
import net.minecraft.class_8053;
import net.minecraft.class_918;
import net.minecraft.class_970;
import net.mivolin.rainbowtrims.RainbowTrimsConfig;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_970.class)
public abstract class HumanoidArmorLayerMixin<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {

    /**
     * Shadowed from the target so the trim sprite can be looked up through method_4608, the same
     * way the target does.
     */
    @Shadow @Final private class_1059 field_42074;

    /**
     * Exists to satisfy the superclass constructor and passes the parent straight to super.
     */
    public HumanoidArmorLayerMixin(class_3883<T, M> renderLayerParent) {
        super(renderLayerParent);
    }

    /**
     * Fetched once at class initialization; every render reads its flags through this single
     * reference.
     */
    @Unique
    private static final RainbowTrimsConfig config = AutoConfig.getConfigHolder(RainbowTrimsConfig.class).getConfig();

    @Inject(method = "renderTrim", at = @At("HEAD"), cancellable = true)
    public void renderInjection(
        class_6880<class_1741> material,
        class_4587 matrices,
        class_4597 vertexConsumers,
        int light,
        class_8053 trim,
        A model,
        boolean leggings,
        @NotNull CallbackInfo ci
    ) {
        // Cancelling first means the target's own trim drawing never runs, so the early return
        // below leaves the trim undrawn.
        ci.cancel();

        if (config.hideTrims) return;

        // see what textures are being used
        class_1058 sprite = this.field_42074
            .method_4608(leggings ? trim.method_48434(material) : trim.method_48436(material));

        // The earlier return leaves hideTrims false here, so opacity is 1 and alpha works out to
        // 255.
        float opacity = config.hideTrims ? 0 : 1;

        // showAnimation is checked first, so it wins over useCustomColor when both are set; only
        // this branch gets its buffer from class_918.method_29711 instead of getBuffer.
        if (config.showAnimation) {
            // get rgb value for dynamic magic
            // by running our custom rgb function
            class_4588 vertexConsumer = sprite
                .method_24108(
                    class_918.method_29711(
                        vertexConsumers,
                        class_4722.method_48480(trim.method_48424().comp_349().comp_1905()),
                        true, false
                    )
                );


            int effectColor = getEffectColor();
            // multiply alpha by opacity, default is 1.0F
            int alpha = (int) (255 * opacity);
            // Only the RGB bits of the hue colour are kept and then repacked with the computed
            // alpha, e.g. 0xFFFF0000 gives pr 255, pg 0, pb 0.
            int pr = effectColor >> 16 & 0xFF;
            int pg = effectColor >> 8 & 0xFF;
            int pb = effectColor & 0xFF;

            model.method_2828(
                matrices,
                vertexConsumer,
                light, class_4608.field_21444,
                pr << 16 | pg << 8 | pb | (alpha << 24)
            );
        }
        else if (config.useCustomColor) {
            class_4588 vertexConsumer = sprite
                .method_24108(
                    vertexConsumers.getBuffer(
                        class_4722.method_48480(trim.method_48424().comp_349().comp_1905()) // Normal renderer
                    )
                );

            // Each float channel is scaled by 255 and truncated, so 0.5 becomes 127.
            model.method_2828(
                matrices,
                vertexConsumer,
                light, class_4608.field_21444,
                (((int) (opacity * 255) << 24) | ((int) (config.customColorRed * 255) << 16) | ((int) (config.customColorGreen * 255) << 8)| ((int) (config.customColorBlue * 255)))
            );
        }
        else {
            class_4588 vertexConsumer = sprite
                .method_24108(
                    vertexConsumers.getBuffer(
                        class_4722.method_48480(trim.method_48424().comp_349().comp_1905()) // Normal renderer
                    )
                );

            // -1 sets every bit of the packed ARGB colour, giving opaque white, so the sprite is
            // drawn untinted.
            model.method_2828(
                matrices,
                vertexConsumer,
                light, class_4608.field_21444,
                -1
            );
        }
    }

    // hue cycles over a 7 second window, scaled by the configured speed
    @Unique
    private static int getEffectColor() {
        // The millisecond remainder is 0..6999 and HSBtoRGB uses only the fractional part of the
        // hue. So an animationSpeed of 7000 sweeps the hue once every 7 seconds, while 1000 sweeps
        // it seven times.
        return Color.HSBtoRGB((System.currentTimeMillis()) % 7000 / (float)config.animationSpeed, 1.0f, 1.0f);
    }

}
