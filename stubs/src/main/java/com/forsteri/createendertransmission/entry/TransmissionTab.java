package com.forsteri.createendertransmission.entry;

import com.forsteri.createendertransmission.blocks.energyTransmitter.EnergyTransmitterBlockEntity;
import net.minecraft.world.item.*;

/** Stand-in for Ender Transmission's creative tab. */
public class TransmissionTab {
    public static final BlockItem ENERGY_TRANSMITTER =
            new BlockItem(EnergyTransmitterBlockEntity.BLOCK, new Item.Properties());

    public static class RegistrateDisplayItemsGenerator {
        public void accept(CreativeModeTab.ItemDisplayParameters params, CreativeModeTab.Output output) {
            output.accept(ENERGY_TRANSMITTER);
        }
    }
}
