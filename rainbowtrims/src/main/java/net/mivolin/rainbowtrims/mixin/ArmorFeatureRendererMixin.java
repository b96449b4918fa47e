/*
 * Takes over the trim drawing of the mixed-in class: it hooks the start of renderTrim, cancels it
 * and draws the trim model itself. If config.showAnimation is set, the vertex buffer comes from
 * class_918.method_29711 and the model is tinted with a colour that changes over time. Otherwise
 * the buffer comes straight from vertexConsumers.getBuffer and the tint is white. Both methods
 * share one config object, which is fetched when the class initialises.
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
public abstract class ArmorFeatureRendererMixin<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    @Shadow @Final private class_1059 field_42074;
    /**
     * The holder's config is fetched once during class initialisation, so each later read of
     * showAnimation or animationSpeed goes through this same object.
     */
    @Unique private static final RainbowTrimsConfig config = AutoConfig.getConfigHolder(RainbowTrimsConfig.class).getConfig();

    public ArmorFeatureRendererMixin(class_3883<T, M> context) {
        super(context);
    }

    // Replaces the vanilla trim rendering entirely
    @Inject(method = "renderTrim", at = @At(value = "HEAD"), cancellable = true)
    public void renderInjection(class_6880<class_1741> armorMaterial, class_4587 matrices, class_4597 vertexConsumers, int light, class_8053 trim, A model, boolean leggings, @NotNull CallbackInfo ci) {
        // Cancelling before branching means the original body never runs, whichever branch
        // follows.
        ci.cancel();
        if (config.showAnimation) {
            // The leggings flag chooses which of the trim's two sprite ids gets looked up.
            class_1058 sprite = this.field_42074.method_4608(leggings ? trim.method_48434(armorMaterial) : trim.method_48436(armorMaterial));
            class_4588 vertexConsumer = sprite.method_24108(class_918.method_29711(vertexConsumers, class_4722.method_48480(trim.method_48424().comp_349().comp_1905()), true, false));
            // This is recomputed on every call, so the tint follows the clock frame by frame.
            int effect = getEffectColor();
            // This unpacks the ARGB int, e.g. 0xFFFF8000 gives red 1.0, green 128/255 ≈ 0.502 and
            // blue 0, and the alpha is always 1.0.
            model.method_2828(matrices, vertexConsumer, light, class_4608.field_21444, ((effect >> 16) & 255) / 255.0F, ((effect >> 8) & 255) / 255.0F, (effect & 255) / 255.0F, 1.0f);
        } else {
            class_1058 sprite = this.field_42074.method_4608(leggings ? trim.method_48434(armorMaterial) : trim.method_48436(armorMaterial));
            class_4588 vertexConsumer = sprite.method_24108(vertexConsumers.getBuffer(class_4722.method_48480(trim.method_48424().comp_349().comp_1905())));
            // Passing 1.0 for all four channels applies no tint.
            model.method_2828(matrices, vertexConsumer, light, class_4608.field_21444, 1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    // Hue cycles with the current time, scaled by the configured animationSpeed
    @Unique private static int getEffectColor() {
        // Hue is (millis mod 7000) / animationSpeed; HSBtoRGB uses only its fractional part, so e.g.
        // animationSpeed 7000 gives one full cycle every 7 seconds, while smaller values cycle several
        // times per 7000 ms window and may jump at the wrap.
        return Color.HSBtoRGB((float) (System.currentTimeMillis() % 7000L) / config.animationSpeed, 1f, 1f);
    }
}
