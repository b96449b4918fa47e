package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.main.Main;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader: applies the mixins that each fabric.mod.json on the class path names,
 * with the real Mixin, to the game's and the mods' classes as it loads them, calls the mods' client
 * entrypoints, then runs the game. The working directory is the game dir.
 */
public class Launcher extends ClassLoader {
    private static final List<String> LOADED_HERE = List.of("net.minecraft.", "net.mivolin.", "me.shedaniel.", "com.terraformersmc.", "net.fabricmc.api.", Launcher.class.getName());
    private final IMixinTransformer transformer;

    private Launcher(IMixinTransformer transformer) {
        super(Launcher.class.getClassLoader());
        this.transformer = transformer;
    }

    public static void main(String[] args) throws Throwable {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : mods()) {
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                // Each entry must be a plain string; Fabric Loader also accepts an object naming
                // the config and its environment.
                Mixins.addConfiguration(config.getAsString());
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        Launcher loader = new Launcher(MixinService.transformerFactory.createTransformer());
        try {
            loader.loadClass(Launcher.class.getName()).getMethod("run", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Runs in this loader: calls the client entrypoints, then the game. */
    public static void run(String[] args) throws Exception {
        // Only client entrypoints run here; Fabric Loader runs the main entrypoints before the
        // client ones.
        for (ClientModInitializer mod : entrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        Main.main(args);
    }

    /** The entrypoints of the given key that the mods declare, made in this loader. */
    public static <T> List<T> entrypoints(String key, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        for (JsonObject mod : mods()) {
            // A mod without an entrypoints object throws here, where Fabric Loader treats it as
            // having none; each name must be a class with a public no-argument constructor.
            JsonArray names = mod.getAsJsonObject("entrypoints").getAsJsonArray(key);
            for (JsonElement name : names == null ? new JsonArray() : names) {
                found.add(type.cast(Class.forName(name.getAsString(), true, Launcher.class.getClassLoader()).getConstructor().newInstance()));
            }
        }
        return found;
    }

    private static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        return mods;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null && LOADED_HERE.stream().anyMatch(name::startsWith)) {
                try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in != null) {
                        byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                        loaded = defineClass(name, bytes, 0, bytes.length);
                    }
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
            return loaded != null ? loaded : super.loadClass(name, resolve);
        }
    }
}
