package com.forsteri.createendertransmission.transmitUtil;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Ender Transmission's screen; confirm applies to the server's block entity. */
public class TransmitterScreen {
    public final KineticBlockEntity blockEntity;
    public final ItemStack icon;

    public TransmitterScreen(KineticBlockEntity blockEntity, ItemStack icon) {
        this.blockEntity = blockEntity;
        this.icon = icon;
    }

    /**
     * In the game a client level holds no server level; settings reach the server by packet.
     */
    public void confirm(int channel, String password) {
        Level server = blockEntity.getLevel().server;
        if (server.getBlockEntity(blockEntity.getBlockPos()) instanceof ITransmitter transmitter) {
            transmitter.reloadSettings();
            ITransmitter.SETTINGS.put(transmitter, new ITransmitter.Settings(channel, password));
            transmitter.afterReload();
        }
    }
}
