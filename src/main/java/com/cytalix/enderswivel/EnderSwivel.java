/*
 * Mod entry point: the loader builds it with the mod event bus, which goes to the registry so the
 * deferred blocks and items are registered.
 */
package com.cytalix.enderswivel;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(EnderSwivel.MOD_ID)
public final class EnderSwivel {
    public static final String MOD_ID = "enderswivel";

    public EnderSwivel(IEventBus modEventBus, ModContainer modContainer) {
        EnderSwivelRegistry.register(modEventBus);
    }
}
