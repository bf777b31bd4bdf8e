package com.forsteri.createendertransmission.transmitUtil;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Ender Transmission's channel and password screen. Confirming applies the values to
 * the server's block entity at the same position, as that mod does for its transmitters.
 */
public class TransmitterScreen extends Screen {
    public final KineticBlockEntity blockEntity;
    public final ItemStack icon;

    public TransmitterScreen(KineticBlockEntity blockEntity, ItemStack icon) {
        this.blockEntity = blockEntity;
        this.icon = icon;
    }

    public void confirm(int channel, String password) {
        Level server = blockEntity.getLevel().server;
        if (server.getBlockEntity(blockEntity.getBlockPos()) instanceof ITransmitter transmitter) {
            transmitter.reloadSettings();
            ITransmitter.SETTINGS.put(transmitter, new ITransmitter.Settings(channel, password));
            transmitter.afterReload();
        }
    }
}
