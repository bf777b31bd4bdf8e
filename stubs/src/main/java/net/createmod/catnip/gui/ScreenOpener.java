package net.createmod.catnip.gui;

/** Stand-in for Catnip's ScreenOpener. */
public final class ScreenOpener {
    /** The screen the client shows, or null. */
    public static Object screen;

    private ScreenOpener() {
    }

    public static void open(Object screen) {
        ScreenOpener.screen = screen;
    }
}
