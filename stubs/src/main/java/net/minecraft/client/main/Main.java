/*
 * Drives the mod's config screens and armour rendering from command-line arguments. Each Mod Menu
 * entrypoint's config screen opens with the current screen as parent, gets every --name=value
 * option typed in, and its closed result becomes the next parent. Each other argument becomes an
 * item stack, which is printed and then drawn by the armour layer's trim draw or by the equipment
 * renderer, both built on one shared atlas and model.
 */
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_10186;
import net.minecraft.class_10197;
import net.minecraft.class_1059;
import net.minecraft.class_1309;
import net.minecraft.class_1741;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5321;
import net.minecraft.class_572;
import net.minecraft.class_6880;
import net.minecraft.class_8053;
import net.minecraft.class_8056;
import net.minecraft.class_9282;
import net.minecraft.class_9334;
import net.minecraft.class_970;

/**
 * Stand-in for the Minecraft client, the host's part and no more. Arguments: the renderer
 * (armor-layer or equipment), options to type into the Mod Menu config screens (--name=value),
 * and the pieces worn (SLOT:ASSET[:dye=RRGGBB][:foil][:trim=PATTERN/MATERIAL[/decal]]).
 */
public class Main {
    private static final int LIGHT = 0xF000F0;

    public static void main(String[] args) throws Exception {
        // matches needs the whole string, so the first argument must be exactly armor-layer or
        // equipment.
        if (args.length == 0 || !args[0].matches("armor-layer|equipment")) {
            throw new IllegalArgumentException("usage: armor-layer|equipment [--option=value ...] [SLOT:ASSET[:dye=RRGGBB][:foil][:trim=PATTERN/MATERIAL[/decal]] ...]");
        }
        class_437 screen = new class_437("title");
        for (ModMenuApi menu : Launcher.entrypoints("modmenu", ModMenuApi.class)) {
            class_437 config = menu.getModConfigScreenFactory().create(screen);
            if (config != null) {
                config.show();
                for (String arg : args) {
                    if (arg.startsWith("--")) {
                        // The split limit of 2 keeps later '=' in the value, so --a=b=c types
                        // "b=c" into a; --a alone types "".
                        String[] option = arg.substring(2).split("=", 2);
                        config.type(option[0], option.length > 1 ? option[1] : "");
                    }
                }
                // A factory that gives null leaves screen unchanged, so the next entrypoint gets
                // the same parent.
                screen = config.close();
            }
        }
        screen.show();

        class_1059 atlas = new class_1059();
        class_970<class_1309, class_572<class_1309>> armorLayer = new class_970<>(null, atlas);
        class_10197 equipment = new class_10197(atlas);
        class_572<class_1309> model = new class_572<>();
        for (int i = 1; i < args.length; i++) {
            if (args[i].startsWith("--")) {
                continue;
            }
            // A piece needs at least SLOT:ASSET, since parts[1] is read unchecked.
            String[] parts = args[i].split(":");
            class_1799 stack = new class_1799();
            // Only the asset name leather gets this tag; a dye part does not add it.
            if (parts[1].equals("leather")) {
                stack.tags.add(class_3489.field_48803);
            }
            for (int j = 2; j < parts.length; j++) {
                String[] part = parts[j].split("=", 2);
                switch (part[0]) {
                    case "foil" -> stack.foil = true;
                    case "dye" -> stack.components.put(class_9282.class, Integer.parseInt(part[1], 16));
                    case "trim" -> {
                        // "sentry/gold/decal" gives pattern sentry, material gold, and decal true,
                        // as any third segment does.
                        String[] trim = part[1].split("/");
                        stack.components.put(class_9334.field_49607, new class_8053(trim[1], new class_6880<>(new class_8056(trim[0], trim.length > 2))));
                    }
                    default -> throw new IllegalArgumentException("unknown part of a piece: " + parts[j]);
                }
            }
            System.out.println("piece " + args[i]);
            boolean legs = parts[0].equals("legs");
            // A piece with no trim part gives null here, and in armor-layer mode it then draws
            // nothing.
            class_8053 trim = (class_8053) stack.method_58694(class_9334.field_49607);
            if (!args[0].equals("equipment")) {
                if (trim != null) {
                    armorLayer.renderTrim(new class_6880<>(new class_1741()), new class_4587(), new class_4597(), LIGHT, trim, model, legs);
                }
            } else {
                // Slot legs uses HUMANOID_LEGGINGS, wings uses WINGS, and any other slot uses
                // HUMANOID.
                class_10186.class_10190 type = legs ? class_10186.class_10190.HUMANOID_LEGGINGS : parts[0].equals("wings") ? class_10186.class_10190.WINGS : class_10186.class_10190.HUMANOID;
                // The asset name becomes the resource key id, and each piece gets a fresh pose and
                // buffer source.
                equipment.renderLayers(type, new class_5321<>(parts[1]), model, stack, new class_4587(), new class_4597(), LIGHT, new class_2960("textures/entity/player/cape.png"));
            }
        }
    }
}
