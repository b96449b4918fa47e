/*
 * Replaces the target's equipment render method at its head. It draws each layer that has a
 * non-zero dye color itself, then draws any trim in a color chosen from RainbowTrimsConfig.
 * Shadowed fields supply the layer lookup, the texture and trim-sprite functions, and the target's
 * dye helper. With showAnimation on, the trim hue cycles over time through getEffectColor;
 * hideTrims skips the trim, and useCustomColor tints it with fixed config channels.
 */
package net.mivolin.rainbowtrims.mixin;

import java.awt.Color;
import java.util.Iterator;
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
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10197.class)
public abstract class EquipmentRendererMixin {
	@Shadow
	@Final
	private class_10201 field_54179;

	@Shadow
	@Final
	private Function<class_10197.class_10198, class_2960> field_54180;
	@Shadow
	@Final
	private Function<class_10197.class_10199, class_1058> field_54181;
	/**
	 * Mixin links this stub to the target's real method at runtime, so the stub body that returns
	 * 0 is never what callers get.
	 */
	@Shadow private static int method_64076(class_10186.class_10189 layer, int color) {
		return 0;
	}

	/**
	 * Read once when the mixin class initializes; every render call reads flags from this same
	 * object.
	 */
	@Unique
	private static final RainbowTrimsConfig config = AutoConfig.getConfigHolder(RainbowTrimsConfig.class).getConfig();

	@Inject(
		method = {"render(Lnet/minecraft/client/render/entity/equipment/EquipmentModel$LayerType;Lnet/minecraft/registry/RegistryKey;Lnet/minecraft/client/model/Model;Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;ILnet/minecraft/util/Identifier;)V"},
		at = {@At("HEAD")}, cancellable = true
	)
	public void render(class_10186.class_10190 type, class_5321<class_10394> key, class_3879 model, class_1799 item, class_4587 stack, class_4597 provider, int light, @Nullable class_2960 identifier, @NotNull CallbackInfo info) {
		// Cancelling at the head means the target's own body never runs, so all drawing below must
		// reproduce it.
		info.cancel();
		List<class_10186.class_10189> list = this.field_54179.method_64087(key).method_63996(type);
		if (!list.isEmpty()) {
			// Items outside the tag get color 0, which the dye helper receives as its base color.
			int color = item.method_31573(class_3489.field_48803) ? class_9282.method_57470(item, 0) : 0;
			boolean glint = item.method_7958();
			Iterator<class_10186.class_10189> iterator = list.iterator();

			// Runs exactly once: the inner loop drains the iterator, and the trim step then
			// returns or breaks.
			while(true) {
				class_10186.class_10189 layerEntry;
				while(iterator.hasNext()) {
					layerEntry = iterator.next();

					try {
						int dye = method_64076(layerEntry, color);
						// A dye of 0 means the layer is skipped entirely.
						if (dye != 0) {
							class_2960 textureKey = layerEntry.comp_3173() && identifier != null ? identifier : this.field_54180.apply(ReflectionUtils.createLayerTextureKey(type, layerEntry));
							class_4588 consumer = class_918.method_27952(provider, class_1921.method_25448(textureKey), glint);
							model.method_62100(stack, consumer, light, class_4608.field_21444, dye);
							// Only the first layer actually drawn gets the glint.
							glint = false;
						}
					} catch (Exception exception) {
						// A failing layer is logged, and the loop goes on to the next one.
						System.out.println("Unable to render!");
						exception.printStackTrace();
					}
				}

				class_8053 trim = (class_8053)item.method_57824(class_9334.field_49607);
				if (trim != null) {
					try {
						class_1058 sprite = this.field_54181.apply(ReflectionUtils.createTrimSpriteKey(trim, type, key));
						class_4588 consumer = sprite.method_24108(provider.getBuffer(class_4722.method_48480(trim.comp_3180().comp_349().comp_1905())));
						float alpha = config.hideTrims ? 0 : 1;
						if (config.hideTrims) {
							// Exits the outer loop with nothing drawn; the method then ends.
							break;
						}
						else if (config.showAnimation) {
							// Because hideTrims breaks above, alpha is always 1 here, so the top
							// byte becomes 0xFF.
							int effect = getEffectColor();

							// Pack the animated RGB with the alpha into ARGB
							model.method_62100(stack, consumer, light, class_4608.field_21444, ((effect >> 16) & 0xFF) << 16 | ((effect >> 8) & 0xFF) << 8 | (effect & 0xFF) | (int) (alpha * 255) << 24);
						} else if (!config.useCustomColor) {
							model.method_60879(stack, consumer, light, class_4608.field_21444);
						} else {
							// A channel value of 1 yields 255 in its byte, so red=1, green=0,
							// blue=0 packs to 0xFFFF0000.
							model.method_62100(stack, consumer, light, class_4608.field_21444, config.customColorRed * 255 << 16 | config.customColorGreen * 255 << 8 | config.customColorBlue * 255 | (int) alpha * 255 << 24);
						}
					} catch (Exception exception) {
						System.out.println("Unable to render!");
						exception.printStackTrace();
					}
				}

				return;
			}
		}
	}

	@Unique
	private static int getEffectColor() {
		// HSBtoRGB uses only the fractional part of the hue, so with animationSpeed 7000 the hue
		// sweeps once every 7 seconds. With 3500 it sweeps twice.
		return Color.HSBtoRGB((float) (System.currentTimeMillis() % 7000) / config.animationSpeed, 1, 1);
	}
}
