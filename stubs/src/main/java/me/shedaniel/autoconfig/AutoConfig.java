/*
 * Unlike Cloth Config, whose getConfigScreen builds a graphical settings screen, this stub's
 * screen prints the fields as JSON, sets a field from typed text parsed by Gson, and saves on
 * close.
 */
package me.shedaniel.autoconfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

import net.minecraft.class_437;

/** Stand-in for Cloth Config's AutoConfig: registers configs, hands out their holders and builds their config screens. */
public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(configClass.getAnnotation(Config.class), configClass));
        // Registering a class again replaces its holder here, whereas Cloth Config refuses a
        // second registration.
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        ConfigHolder<T> holder = (ConfigHolder<T>) HOLDERS.get(configClass);
        if (holder == null) {
            throw new IllegalStateException(configClass.getName() + " is not registered");
        }
        return holder;
    }

    public static <T extends ConfigData> Supplier<class_437> getConfigScreen(Class<T> configClass, class_437 parent) {
        return () -> new ConfigScreen(getConfigHolder(configClass), parent);
    }

    /** Lists a config's fields with their values, takes a typed value for a field when it parses as the field's type, and saves when closed. */
    private static final class ConfigScreen extends class_437 {
        private static final Gson GSON = new Gson();
        private final ConfigHolder<?> holder;
        private final class_437 parent;

        ConfigScreen(ConfigHolder<?> holder, class_437 parent) {
            super(holder.getConfig().getClass().getAnnotation(Config.class).name());
            this.holder = holder;
            this.parent = parent;
        }

        @Override
        public void show() {
            super.show();
            for (Map.Entry<String, JsonElement> entry : GSON.toJsonTree(holder.getConfig()).getAsJsonObject().entrySet()) {
                System.out.println("  " + entry.getKey() + " = " + entry.getValue());
            }
        }

        @Override
        public void type(String entry, String text) {
            try {
                Field field = holder.getConfig().getClass().getField(entry);
                // Gson would read any word as a boolean, so only true and false are let through.
                boolean word = field.getType() == boolean.class && !text.matches("true|false");
                field.set(holder.getConfig(), word ? null : GSON.fromJson(text, field.getType()));
                System.out.println("  " + entry + " = " + field.get(holder.getConfig()));
            } catch (ReflectiveOperationException | RuntimeException e) {
                System.out.println("  refused " + entry + "=" + text);
            }
        }

        @Override
        public class_437 close() {
            holder.save();
            return parent;
        }
    }
}
