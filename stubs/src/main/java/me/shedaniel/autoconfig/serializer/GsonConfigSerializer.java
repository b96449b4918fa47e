package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/** Stand-in for Cloth Config's AutoConfig: a config as config/NAME.json under the game dir, with Gson; the defaults when the file is absent. */
public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path file;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        // Relative to the working directory, where Cloth Config resolves the file in Fabric
        // Loader's config directory.
        this.file = Path.of("config", definition.name() + ".json");
        this.configClass = configClass;
    }

    @Override
    public void serialize(T config) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, GSON.toJson(config));
    }

    @Override
    public T deserialize() throws IOException {
        if (Files.exists(file)) {
            return GSON.fromJson(Files.readString(file), configClass);
        }
        try {
            return configClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
