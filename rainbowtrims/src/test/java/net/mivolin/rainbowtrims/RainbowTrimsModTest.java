/*
 * Each test launches the program in a child JVM through start and gets back its console output. It
 * then narrows that output with pieces to the piece and draw lines, or reads the saved JSON with
 * config, and assertHue checks an animated colour. The temp dir is the child's working directory,
 * so the config file one run writes is read back by a later start in the same test.
 */
package net.mivolin.rainbowtrims;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod as a user does: the stand-in launcher's main, in a fresh game dir, one process a
 * start; reads what it prints and the saved config.
 */
class RainbowTrimsModTest {
    /**
     * Reused piece argument; every test that draws it expects its trim sprite to end in
     * coast_gold.
     */
    private static final String TRIMMED = "feet:iron:trim=coast/gold";

    /**
     * JUnit makes a new directory for each test, so every test starts with no config file.
     */
    @TempDir
    Path game;

    private String start(String... args) throws Exception {
        // Same java binary and class path as the test, with Launcher as the main class, so every
        // start is a fresh process with its own loader and mixins.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Launcher"));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).directory(game.toFile()).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe; with
        // stderr merged, stack traces land here too.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero exit fails the test with the child's whole output as the message.
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    private String config() throws Exception {
        return Files.readString(game.resolve("config/rainbow_trim.json"));
    }

    private static List<String> pieces(String output) {
        // Drops screen and config lines, keeping only what was worn and drawn.
        return output.lines().filter(line -> line.startsWith("piece ") || line.startsWith("draw ")).toList();
    }

    /** A hue at full saturation and brightness: opaque, one channel full and one empty. */
    private static void assertHue(String draw) {
        // The fourth space-separated token is the colour in eight hex digits; parseUnsignedInt
        // accepts values above 7FFFFFFF such as FFFF00FF.
        int color = Integer.parseUnsignedInt(draw.split(" ")[3], 16);
        int red = color >> 16 & 0xFF, green = color >> 8 & 0xFF, blue = color & 0xFF;
        // Example FFFF00FF: alpha FF, red FF, green 00, blue FF, so max is FF and min is 00 and it
        // passes; FFFFFFFF fails because its min is FF.
        assertTrue(color >>> 24 == 0xFF && Math.max(red, Math.max(green, blue)) == 0xFF && Math.min(red, Math.min(green, blue)) == 0, draw);
    }

    @Test
    void startWritesTheDefaultsThenReadsTheEditedFile() throws Exception {
        start("armor-layer");
        String defaults = config();
        assertTrue(defaults.contains("\"showAnimation\": true") && defaults.contains("\"hideTrims\": false") && defaults.contains("\"animationSpeed\": 7000"), defaults);

        // Flipping hideTrims in the file proves the second run reads it rather than rewriting the
        // defaults.
        Files.writeString(game.resolve("config/rainbow_trim.json"), defaults.replace("\"hideTrims\": false", "\"hideTrims\": true"));
        String output = start("armor-layer", TRIMMED);
        assertTrue(output.contains("  hideTrims = true"), output);
        // A hidden trim leaves the piece line with no draw after it, since iron here has its layer
        // but the armor-layer path draws only trims.
        assertEquals(List.of("piece " + TRIMMED), pieces(output));
    }

    @Test
    void configScreenSavesParsedValuesForTheSameRunAndRefusesTheRest() throws Exception {
        // fast is not a number and maybe is neither true nor false, so both are expected to be
        // refused.
        String output = start("armor-layer", "--showAnimation=false", "--useCustomColor=true", "--customColorRed=1", "--customColorBlue=1",
            "--animationSpeed=fast", "--hideTrims=maybe", TRIMMED);
        // The screen prints the loaded values before any typing, so showAnimation is still true at
        // that point.
        assertTrue(output.startsWith("screen rainbow_trim\n  showAnimation = true\n"), output);
        assertTrue(output.contains("  refused animationSpeed=fast\n  refused hideTrims=maybe\nscreen title\n"), output);
        // Red 1 and blue 1 with green left at 0 give the opaque colour FFFF00FF.
        assertEquals(List.of("piece " + TRIMMED, "draw armor_trims trims/models/armor/coast_gold FFFF00FF"), pieces(output));
        String saved = config();
        // Accepted values are saved on close; the refused entries keep their defaults of 7000 and
        // false.
        assertTrue(saved.contains("\"useCustomColor\": true") && saved.contains("\"animationSpeed\": 7000") && saved.contains("\"hideTrims\": false"), saved);
    }

    @Test
    void armorLayerCyclesHuesWithoutGlintOrDrawsPlainWhite() throws Exception {
        // Each piece is followed by one draw, so the two trim draws sit at indexes 1 and 3.
        List<String> hue = pieces(start("armor-layer", "legs:iron:trim=coast/gold", TRIMMED));
        // The pattern ends at the eight hex digits, so any glint suffix after the colour would
        // fail the match.
        assertTrue(hue.get(1).matches("draw armor_trims trims/models/armor/coast_leggings_gold \\p{XDigit}{8}"), hue.get(1));
        assertTrue(hue.get(3).matches("draw armor_trims trims/models/armor/coast_gold \\p{XDigit}{8}"), hue.get(3));
        assertHue(hue.get(1));
        assertHue(hue.get(3));

        assertEquals(List.of("piece " + TRIMMED, "draw armor_trims trims/models/armor/coast_gold FFFFFFFF"),
            pieces(start("armor-layer", "--showAnimation=false", TRIMMED)));
    }

    @Test
    void equipmentDrawsEachColouredLayerWithFoilOnTheFirstThenTheTrim() throws Exception {
        // The dyeable leather layer without a dye gets colour 0 and is skipped, so the leggings
        // draw only the overlay, which takes the foil as the first drawn layer, and then the trim.
        // The dyed chest draws leather in FF3366FF with foil, then the overlay without it. The
        // elytra draws the wearer's cape, and an unknown material draws nothing, trim included.
        assertEquals(List.of(
            "piece legs:leather:foil:trim=coast/gold",
            "draw armor_cutout_no_cull textures/entity/equipment/humanoid_leggings/leather_overlay.png FFFFFFFF foil",
            "draw armor_trims trims/entity/humanoid_leggings/coast_gold FFFFFFFF",
            "piece chest:leather:dye=3366FF:foil",
            "draw armor_cutout_no_cull textures/entity/equipment/humanoid/leather.png FF3366FF foil",
            "draw armor_cutout_no_cull textures/entity/equipment/humanoid/leather_overlay.png FFFFFFFF",
            "piece wings:elytra",
            "draw armor_cutout_no_cull textures/entity/player/cape.png FFFFFFFF",
            "piece head:unknown:trim=coast/gold"),
            pieces(start("equipment", "--showAnimation=false", "legs:leather:foil:trim=coast/gold", "chest:leather:dye=3366FF:foil",
                "wings:elytra", "head:unknown:trim=coast/gold")));
    }

    @Test
    void equipmentTrimCyclesHuesTakesTheCustomColourOrHides() throws Exception {
        String layer = "draw armor_cutout_no_cull textures/entity/equipment/humanoid/iron.png FFFFFFFF";
        // Index 2 is the trim, after the piece line and the iron layer.
        List<String> hue = pieces(start("equipment", TRIMMED));
        assertTrue(hue.get(2).matches("draw armor_trims trims/entity/humanoid/coast_gold \\p{XDigit}{8}"), hue.get(2));
        assertHue(hue.get(2));

        // Green 1 alone gives the opaque FF00FF00.
        assertEquals(List.of("piece " + TRIMMED, layer, "draw armor_trims trims/entity/humanoid/coast_gold FF00FF00"),
            pieces(start("equipment", "--showAnimation=false", "--useCustomColor=true", "--customColorGreen=1", TRIMMED)));
        // hideTrims drops only the trim draw; the armour layer is still drawn.
        assertEquals(List.of("piece " + TRIMMED, layer), pieces(start("equipment", "--hideTrims=true", TRIMMED)));
    }
}
