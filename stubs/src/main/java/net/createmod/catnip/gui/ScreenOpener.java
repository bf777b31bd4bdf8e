package net.createmod.catnip.gui;

import net.minecraft.client.gui.screens.Screen;

/**
 * Stand-in for Catnip's ScreenOpener: the screen the client shows.
 */
public final class ScreenOpener {
    /**
     * The open screen, or null.
     */
    public static Screen screen;

    private ScreenOpener() {
    }

    public static void open(Screen screen) {
        ScreenOpener.screen = screen;
    }
}
