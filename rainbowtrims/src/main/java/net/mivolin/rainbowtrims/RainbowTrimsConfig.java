package net.mivolin.rainbowtrims;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * Saved under the name rainbow_trim, which the test reads back as config/rainbow_trim.json.
 */
@Config(name = "rainbow_trim")
public class RainbowTrimsConfig implements ConfigData {
    /**
     * When false, trims render with their normal untinted colour instead of cycling through hues.
     */
    public boolean showAnimation = true;
    /**
     * When true, no trim is drawn at all.
     */
    public boolean hideTrims = false;
    /**
     * Divides the 7000 ms window into the hue; 7000 gives one full cycle every 7 seconds.
     */
    public int animationSpeed = 7000;
    /**
     * When true and the animation is off, trims take the custom colour below.
     */
    public boolean useCustomColor = false;
    /**
     * The custom colour's channels: 1 is a full channel, 0 none.
     */
    public int customColorRed;
    /**
     * Green and blue default to 0 like red, so a custom colour with nothing set is black.
     */
    public int customColorGreen;
    public int customColorBlue;
}
