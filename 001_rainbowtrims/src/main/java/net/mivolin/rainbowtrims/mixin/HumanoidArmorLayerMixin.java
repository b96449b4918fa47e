/*
 * Takes over the targeted renderTrim: injected at its head, it draws the trim itself and then
 * cancels the original. When the config's showAnimation is set, the vertices get a tint from
 * getEffectColor, which reads the wall clock, so the hue shifts from frame to frame. Otherwise the
 * tint is white, which leaves the texture as it is. Both branches resolve the sprite and render
 * type the same way.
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
import net.minecraft.class_8053;
import net.minecraft.class_8056;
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
     * Read once when the class initializes, so the AutoConfig registration in the loader must
     * already have run.
     */
    @Unique private static final RainbowTrimsConfig config = AutoConfig.getConfigHolder(RainbowTrimsConfig.class).getConfig();
    @Shadow @Final private class_1059 field_42074;

    public HumanoidArmorLayerMixin(class_3883<T, M> parent) {
        super(parent);
    }

    @Inject(at = @At("HEAD"), method = "renderTrim", cancellable = true)
    public void renderTrim(class_1741 material, class_4587 stack, class_4597 source, int light, @NotNull class_8053 trim, @NotNull A model, boolean inner, @NotNull CallbackInfo info) {
        if (config.showAnimation) {
            // The inner flag picks which of the trim's two texture lookups is used.
            class_1058 sprite = this.field_42074.method_4608(inner ? trim.method_48434(material) : trim.method_48436(material));
            // With glint false this is the plain buffer of the trim atlas render type, as in the
            // other branch.
            class_4588 consumer = sprite.method_24108(class_918.method_29711(source, class_4722.method_48480(((class_8056) trim.method_48424().comp_349()).comp_1905()), true, false));

            // Worked example: 3500 ms into the cycle gives hue 0.5, which converts to 0xFF00FFFF,
            // so r is 0 and g and b are 1.
            int effect = getEffectColor();
            // The shifts and masks drop the alpha byte and scale each channel from 0–255 to 0–1
            // for the tint.
            float r = ((effect >> 16) & 0xFF) / 255f;
            float g = ((effect >> 8) & 0xFF) / 255f;
            float b = (effect & 0xFF) / 255f;

            model.method_2828(stack, consumer, light, class_4608.field_21444, r, g, b, 1.0F);
        } else {
            class_1058 sprite = this.field_42074.method_4608(inner ? trim.method_48434(material) : trim.method_48436(material));
            class_4588 consumer = sprite.method_24108(source.getBuffer(class_4722.method_48480(((class_8056) trim.method_48424().comp_349()).comp_1905())));
            model.method_2828(stack, consumer, light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        // Cancelling skips the original body, which would otherwise draw the trim a second time.
        info.cancel();
    }

    // Cycles through the full hue range every 7 seconds
    @Unique
    private static int getEffectColor() {
        return Color.HSBtoRGB(System.currentTimeMillis() % 7000L / 7000.0F, 1.0F, 1.0F);
    }
}
