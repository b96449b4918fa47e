package me.shedaniel.autoconfig.serializer;

import java.io.IOException;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/** Stand-in for Cloth Config's AutoConfig: reads and writes a config. */
public interface ConfigSerializer<T extends ConfigData> {
    /**
     * Reading and writing fail with IOException here, where Cloth Config's serializer throws its
     * own SerializationException.
     */
    void serialize(T config) throws IOException;

    T deserialize() throws IOException;

    @FunctionalInterface
    interface Factory<T extends ConfigData> {
        ConfigSerializer<T> create(Config definition, Class<T> configClass);
    }
}
