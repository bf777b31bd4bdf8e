/*
 * Client-side helper that opens the channel and password screen for a bearing, picking the
 * screen's icon item from the bearing block the entity belongs to.
 */
package com.cytalix.enderswivel;

import com.forsteri.createendertransmission.transmitUtil.TransmitterScreen;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.createmod.catnip.gui.ScreenOpener;
import net.minecraft.world.item.ItemStack;

public final class EnderSwivelClient {
    private EnderSwivelClient() {
    }

    public static void openChannelScreen(KineticBlockEntity kineticBlockEntity) {
        // Order matters: the orbital simulated check comes first because isEnderSimulatedSwivel is
        // also true for the orbital swivel block, and anything not matched falls back to the plain
        // swivel bearing item.
        var icon = new ItemStack(
                EnderSwivelNetwork.isOrbitalSimulatedSwivel(kineticBlockEntity)
                        ? EnderSwivelRegistry.ENDER_ORBITAL_SWIVEL_BEARING_ITEM.get()
                        : EnderSwivelNetwork.isEnderSimulatedSwivel(kineticBlockEntity)
                        ? EnderSwivelRegistry.ENDER_SIMULATED_SWIVEL_BEARING_ITEM.get()
                        : EnderSwivelNetwork.isOrbital(kineticBlockEntity)
                        ? EnderSwivelRegistry.ENDER_ORBITAL_BEARING_ITEM.get()
                        : EnderSwivelRegistry.ENDER_SWIVEL_BEARING_ITEM.get());
        ScreenOpener.open(new TransmitterScreen(kineticBlockEntity, icon));
    }
}
