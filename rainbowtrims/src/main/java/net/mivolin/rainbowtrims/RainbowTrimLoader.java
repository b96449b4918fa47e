/*
 * Client entry point that registers RainbowTrimsConfig with AutoConfig, stored through Gson, and
 * gives Mod Menu a factory for AutoConfig's screen for that config.
 */
package net.mivolin.rainbowtrims;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;

import org.jetbrains.annotations.NotNull;

public class RainbowTrimLoader implements ClientModInitializer, ModMenuApi {
    @Override
    public void onInitializeClient() {
        AutoConfig.register(RainbowTrimsConfig.class, GsonConfigSerializer::new);
    }

    @Override
    public @NotNull ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The screen is built on each call, with the screen that opened it as its parent.
        return parent -> AutoConfig.getConfigScreen(RainbowTrimsConfig.class, parent).get();
    }
}
