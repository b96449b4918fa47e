/*
 * Takes over the renderLayers step of equipment rendering by cancelling the original at its head
 * and drawing the work itself. It first draws the layers listed for the given key and layer type,
 * then draws the stack's trim with a color chosen from RainbowTrimsConfig. The trim is hidden,
 * cycled through hues over time, left untinted, or given a fixed custom color. Shadowed fields
 * supply the layer lists and the texture and sprite lookups, and ReflectionUtils builds the lookup
 * keys.
 */
package net.mivolin.rainbowtrims.mixin;

import java.awt.Color;
import java.util.List;
import java.util.function.Function;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_10186;
import net.minecraft.class_10197;
import net.minecraft.class_10201;
import net.minecraft.class_10394;
import net.minecraft.class_1058;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_5321;
import net.minecraft.class_8053;
import net.minecraft.class_918;
import net.minecraft.class_9282;
import net.minecraft.class_9334;
import net.mivolin.rainbowtrims.RainbowTrimsConfig;
import net.mivolin.rainbowtrims.utils.ReflectionUtils;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10197.class)
public abstract class EquipmentLayerRendererMixin {
    @Shadow @Final private class_10201 field_54179;

    @Shadow @Final private Function<class_10197.class_10198, class_2960> field_54180;

    @Shadow private static int method_64076(class_10186.class_10189 layer, int color) {
        return 0;
    }

    @Shadow @Final private Function<class_10197.class_10199, class_1058> field_54181;
    /**
     * Read once when the class initializes, so the AutoConfig registration in onInitializeClient
     * must already have happened by the time rendering first loads this class.
     */
    @Unique
    private static final RainbowTrimsConfig config = AutoConfig.getConfigHolder(RainbowTrimsConfig.class).getConfig();

    // Replaces the vanilla layer rendering entirely
    @Inject(method = "renderLayers(Lnet/minecraft/client/resources/model/EquipmentClientInfo$LayerType;Lnet/minecraft/resources/ResourceKey;Lnet/minecraft/client/model/Model;Lnet/minecraft/world/item/ItemStack;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/resources/ResourceLocation;)V", at = @At("HEAD"), cancellable = true)
    public void render(class_10186.class_10190 type, class_5321<class_10394> key, class_3879 model, class_1799 stack, class_4587 poseStack, class_4597 bufferSource, int light, class_2960 texture, @NotNull CallbackInfo info) {
        // Cancelling at HEAD skips the whole original body, so each early return below also means
        // nothing further is drawn.
        info.cancel();
        List<class_10186.class_10189> layers = field_54179.method_64087(key).method_63996(type);
        // With no layers, the trim is skipped as well.
        if (layers.isEmpty()) {
            return;
        }

        int color = stack.method_31573(class_3489.field_48803) ? class_9282.method_57470(stack, 0) : 0;
        boolean hasFoil = stack.method_7958();

        for (class_10186.class_10189 layer : layers) {
            try {
                int finalColor = method_64076(layer, color);
                // A zero result skips this layer entirely.
                if (finalColor == 0) {
                    continue;
                }
                // Layers whose flag is set use the texture argument when one is passed; otherwise
                // the id comes from the shadowed lookup, keyed by type and layer.
                class_2960 id = layer.comp_3173() && texture != null ? texture : field_54180.apply(ReflectionUtils.createLayerTextureKey(type, layer));
                class_4588 vertexConsumer = class_918.method_27952(bufferSource, class_1921.method_25448(id), hasFoil);
                model.method_62100(poseStack, vertexConsumer, light, class_4608.field_21444, finalColor);
                // Foil is applied to the first drawn layer only.
                hasFoil = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        class_8053 trim = (class_8053) stack.method_58694(class_9334.field_49607);
        if (trim == null) {
            return;
        }

        try {
            class_1058 textureAtlasSprite = field_54181.apply(ReflectionUtils.createTrimSpriteKey(trim, type, key));
            class_4588 trimConsumer = textureAtlasSprite.method_24108(bufferSource.getBuffer(class_4722.method_48480(trim.comp_3180().comp_349().comp_1905())));
            float alpha = config.hideTrims ? 0.0F : 1.0F;
            // This returns after the sprite lookup, so no part of the trim is drawn.
            if (config.hideTrims) return;
            if (config.showAnimation) {
                int rainbow = getEffectColor();
                // HSBtoRGB puts 0xFF in the top byte, so the masks keep only RGB and OR alpha 255
                // back in; hue 0 gives 0xFFFF0000.
                model.method_62100(poseStack, trimConsumer, light, class_4608.field_21444, (rainbow >> 16   & 0xFF) << 16 | (rainbow >> 8  & 0xFF) << 8 | (rainbow & 0xFF) | ((int) (alpha * 255)) << 24);
            } else {
                if (!config.useCustomColor) {
                    model.method_60879(poseStack, trimConsumer, light, class_4608.field_21444);
                } else {
                    model.method_62100(poseStack, trimConsumer, light, class_4608.field_21444, config.customColorRed * 255 << 16 | config.customColorGreen * 255 << 8 | config.customColorBlue * 255 | (int)alpha * 255 << 24);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Unique
    private static int getEffectColor() {
        // The hue is the millisecond clock modulo 7000 divided by animationSpeed, and HSBtoRGB
        // uses only its fractional part. With animationSpeed 7000, a time of 3500 gives hue 0.5
        // (cyan), and the cycle repeats every 7 seconds.
        return Color.HSBtoRGB(((float) (System.currentTimeMillis() % 7000) / config.animationSpeed), 1.0f, 1.0f);
    }
}
