package com.forsteri.createendertransmission.entry;

import com.forsteri.createendertransmission.blocks.energyTransmitter.EnergyTransmitterBlockEntity;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

/**
 * Stand-in for Ender Transmission's creative tab: its generator lists that mod's own items.
 */
public class TransmissionTab {
    public static final BlockItem ENERGY_TRANSMITTER =
            new BlockItem(EnergyTransmitterBlockEntity.BLOCK, new Item.Properties());

    public static class RegistrateDisplayItemsGenerator {
        public void accept(CreativeModeTab.ItemDisplayParameters params, CreativeModeTab.Output output) {
            output.accept(ENERGY_TRANSMITTER);
        }
    }
}
