/*
 * Creates instances of class_10197's nested records class_10198 and class_10199 from the given
 * values by calling their declared constructor through reflection, so callers need no access to
 * those constructors.
 */
package net.mivolin.rainbowtrims.utils;

import java.lang.reflect.Constructor;

import net.minecraft.class_10186;
import net.minecraft.class_10197;
import net.minecraft.class_10394;
import net.minecraft.class_5321;
import net.minecraft.class_8053;

/**
 * Builds the equipment renderer's key records through their declared constructors.
 */
public final class ReflectionUtils {
    public static class_10197.class_10198 createLayerTextureKey(class_10186.class_10190 type, class_10186.class_10189 layer) throws ReflectiveOperationException {
        return construct(class_10197.class_10198.class, type, layer);
    }

    public static class_10197.class_10199 createTrimSpriteKey(class_8053 trim, class_10186.class_10190 type, class_5321<class_10394> key) throws ReflectiveOperationException {
        return construct(class_10197.class_10199.class, trim, type, key);
    }

    private static <T> T construct(Class<T> type, Object... arguments) throws ReflectiveOperationException {
        // Takes index 0 of getDeclaredConstructors, whose order Java does not fix, so the record
        // must have one constructor taking the arguments in this order; a wrong count or type
        // throws IllegalArgumentException.
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        return type.cast(constructor.newInstance(arguments));
    }
}
