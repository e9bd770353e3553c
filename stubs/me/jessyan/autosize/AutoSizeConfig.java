// Stand-in for AndroidAutoSize's AutoSizeConfig. The library's own start-up (a manifest provider that rescales each
// activity's density from the design size) is not rebuilt, so screens keep the system density.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Width or height as the base of the rescaling, which does not run here. */
    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        return this;
    }
}
