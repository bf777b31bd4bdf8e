package com.cytalix.enderswivel;

import com.forsteri.createendertransmission.blocks.energyTransmitter.EnergyTransmitterBlockEntity;
import com.forsteri.createendertransmission.entry.TransmissionTab;
import com.forsteri.createendertransmission.transmitUtil.TransmitterScreen;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import dev.simulated_team.simulated.util.extra_kinetics.ExtraKinetics;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.gui.ScreenOpener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The start: does the game's part on the stand-ins and prints what the mod does at each step.
 * Run it under the Mixin host (see README).
 */
public final class Example {
    static final String[] IDS = {"enderswivel:ender_swivel_bearing", "enderswivel:ender_orbital_bearing",
        "enderswivel:ender_simulated_swivel_bearing", "enderswivel:ender_orbital_swivel_bearing"};

    private Example() {
    }

    /**
     * Constructs the mod with a new mod bus, as NeoForge does, then fires the registry events,
     * blocks before items.
     */
    static void loadMod() {
        IEventBus modBus = BusBuilder.builder().build();
        new EnderSwivel(modBus, new ModContainer());
        modBus.post(new RegisterEvent(Registries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM));
    }

    /**
     * Places the item's block in the server level and in the client level showing it; returns
     * the server's block entity.
     */
    static KineticBlockEntity place(Level client, String itemId, BlockPos pos) {
        BlockItem item = (BlockItem) Registries.ITEM.get(itemId);
        item.place(client.server, pos);
        item.place(client, pos);
        return (KineticBlockEntity) client.server.getBlockEntity(pos);
    }

    /**
     * Sneak-clicks the block on the client and confirms the channel and password on the screen.
     */
    static TransmitterScreen configure(Level client, BlockPos pos, int channel, String password) {
        ScreenOpener.screen = null;
        new Player(ItemStack.EMPTY, true, true).useItemOn(client, pos);
        TransmitterScreen screen = (TransmitterScreen) ScreenOpener.screen;
        screen.confirm(channel, password);
        return screen;
    }

    static String name(ItemLike item) {
        return Registries.ITEM.keySet().stream().filter(id -> Registries.ITEM.get(id) == item).findFirst()
                .orElse(item == TransmissionTab.ENERGY_TRANSMITTER ? "(Ender Transmission) energy_transmitter" : "?");
    }

    static float speed(KineticBlockEntity blockEntity) {
        return blockEntity instanceof ExtraKinetics extra ? extra.getExtraKinetics().getSpeed() : blockEntity.getSpeed();
    }

    public static void main(String[] args) {
        loadMod();
        System.out.println("1. Loaded. Blocks: " + Registries.BLOCK.keySet() + "; items: " + Registries.ITEM.keySet());

        List<String> tab = new ArrayList<>();
        new TransmissionTab.RegistrateDisplayItemsGenerator()
                .accept(new CreativeModeTab.ItemDisplayParameters(), item -> tab.add(name(item)));
        System.out.println("2. Ender Transmission tab: " + tab);

        Level server = new Level(null);
        Level client = new Level(server);
        BlockPos transmitterPos = new BlockPos(0, 64, 0);
        TransmissionTab.ENERGY_TRANSMITTER.place(server, transmitterPos);
        TransmissionTab.ENERGY_TRANSMITTER.place(client, transmitterPos);
        KineticBlockEntity transmitter = (KineticBlockEntity) server.getBlockEntity(transmitterPos);
        new TransmitterScreen((KineticBlockEntity) client.getBlockEntity(transmitterPos),
                new ItemStack(TransmissionTab.ENERGY_TRANSMITTER)).confirm(3, "ender");
        List<KineticBlockEntity> bearings = new ArrayList<>();
        for (int i = 0; i < IDS.length; i++) {
            BlockPos pos = new BlockPos(500 * (i + 1), 64, -300 * i);
            bearings.add(place(client, IDS[i], pos));
            System.out.println("3. Placed " + IDS[i] + " at " + pos + ": block entity "
                    + bearings.get(i).getClass().getSimpleName());
            TransmitterScreen screen = configure(client, pos, 3, "ender");
            System.out.println("4./5. Sneak-click opened the channel screen with icon " + name(screen.icon.getItem())
                    + "; confirmed channel 3, password \"ender\"");
        }
        server.tick();

        transmitter.setGeneratedSpeed(32);
        for (int i = 0; i < IDS.length; i++) {
            System.out.println("6./7./8. Transmitter at 32 rpm -> " + IDS[i] + " turns at " + speed(bearings.get(i)));
        }
        configure(client, bearings.get(0).getBlockPos(), 4, "ender");
        System.out.println("5. " + IDS[0] + " moved to channel 4: speed " + speed(bearings.get(0)));

        BlockPos orbitalPos = bearings.get(1).getBlockPos();
        Block plank = new Block(BlockBehaviour.Properties.of());
        server.setBlock(orbitalPos.offset(new BlockPos(0, 0, -1)), plank.defaultBlockState());
        server.setBlock(orbitalPos.offset(new BlockPos(0, 0, -2)), plank.defaultBlockState());
        new Player(ItemStack.EMPTY, false, true).useItemOn(server, orbitalPos);
        MechanicalBearingBlockEntity orbital = (MechanicalBearingBlockEntity) bearings.get(1);
        System.out.println("9. Orbital bearing at " + orbitalPos + " assembled: anchor " + orbital.movedContraption.anchor
                + ", contraption at " + orbital.movedContraptionPos + ", blocks at offsets "
                + orbital.movedContraption.getBlocks().keySet() + "; bearing still there: "
                + (server.getBlockState(orbitalPos) != null));

        BlockPos removed = bearings.get(2).getBlockPos();
        server.removeBlock(removed);
        transmitter.setGeneratedSpeed(64);
        System.out.println("10. Removed " + IDS[2] + "; transmitter at 64 rpm reaches "
                + transmitter.addPropagationLocations(null, transmitter.getBlockState(), new ArrayList<>())
                + "; orbital swivel turns at " + speed(bearings.get(3)));
    }
}
