package net.mivolin.rainbowtrims;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = "rainbow_trim")
public class RainbowTrimsConfig implements ConfigData {
    /**
     * When false, trims render with their normal untinted colour instead of cycling through hues.
     */
    public boolean showAnimation = true;
}
