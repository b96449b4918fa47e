/*
 * Registers the Rainbow Trims config class with AutoConfig at client start, stored through Gson,
 * and gives Mod Menu a factory that builds the AutoConfig screen for that class.
 */
package net.mivolin.rainbowtrims;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;

public class RainbowTrimsMod implements ClientModInitializer, ModMenuApi {
    @Override
    @SuppressWarnings("UnstableApiUsage")
    public void onInitializeClient() {
        AutoConfig.register(RainbowTrimsConfig.class, GsonConfigSerializer::new);
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Relies on the registration done in onInitializeClient, which must run before this screen
        // is opened.
        return screen -> AutoConfig.getConfigScreen(RainbowTrimsConfig.class, screen).get();
    }
}
