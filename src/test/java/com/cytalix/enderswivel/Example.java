/*
 * Runs the mod end to end and prints numbered findings. loadMod registers everything once. place
 * sets a block in a server level and then in the client level wrapped around it. configure
 * sneak-clicks on the client and confirms the channel screen that opens. main chains these steps:
 * it puts a transmitter and the four bearings on channel 3, drives them at 32 rpm, retunes one
 * bearing, assembles the orbital bearing and removes a bearing. The test classes reuse IDS and
 * these helpers.
 */
package com.cytalix.enderswivel;

import com.forsteri.createendertransmission.entry.TransmissionTab;
import com.forsteri.createendertransmission.transmitUtil.TransmitterScreen;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import dev.simulated_team.simulated.util.extra_kinetics.ExtraKinetics;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.gui.ScreenOpener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.registries.RegisterEvent;

/** The start: does the game's part on the stand-ins and prints what the mod does. */
public final class Example {
    /**
     * Order matters: tests index this array, expecting entries 0 and 1 to get Create's mechanical
     * bearing block entity and entries 2 and 3 Simulated's swivel bearing block entity. loadMod
     * uses entry 0 as its sign that registration already ran.
     */
    static final String[] IDS = {"enderswivel:ender_swivel_bearing", "enderswivel:ender_orbital_bearing",
        "enderswivel:ender_simulated_swivel_bearing", "enderswivel:ender_orbital_swivel_bearing"};

    private Example() {
    }

    /** Once a run: constructs the mod on a new mod bus as NeoForge does, then registers blocks, then items. */
    static synchronized void loadMod() {
        // The block registry gives null for the first id until the events below have run, so later
        // calls from other test classes skip everything; synchronized keeps two concurrent callers
        // from both registering.
        if (Registries.BLOCK.get(IDS[0]) == null) {
            IEventBus modBus = BusBuilder.builder().build();
            new EnderSwivel(modBus, new ModContainer());
            modBus.post(new RegisterEvent(Registries.BLOCK));
            modBus.post(new RegisterEvent(Registries.ITEM));
        }
    }

    /** Places the item's block in the client level and its server level; returns the server's block entity. */
    static KineticBlockEntity place(Level client, String itemId, BlockPos pos) {
        return place(client, (BlockItem) Registries.ITEM.get(itemId), pos);
    }

    static KineticBlockEntity place(Level client, BlockItem item, BlockPos pos) {
        // The server level is filled first and its block entity is returned, because confirm and
        // the speed checks act on the server side. The client copy exists because the bearing
        // opens its screen only on a client-side click that finds a kinetic block entity at the
        // position.
        item.place(client.server, pos);
        item.place(client, pos);
        return (KineticBlockEntity) client.server.getBlockEntity(pos);
    }

    /** Sneak-clicks the block on the client and confirms channel and password on the screen that opens. */
    static TransmitterScreen configure(Level client, BlockPos pos, int channel, String password) {
        // Clearing the screen first makes the cast below see only what this click opened; a click
        // that opened nothing leaves null, and confirm then throws NullPointerException.
        ScreenOpener.screen = null;
        new Player(ItemStack.EMPTY, true, true).useItemOn(client, pos);
        ((TransmitterScreen) ScreenOpener.screen).confirm(channel, password);
        return (TransmitterScreen) ScreenOpener.screen;
    }

    /** Places Ender Transmission's energy transmitter, and sets it through its screen. */
    static KineticBlockEntity transmitter(Level client, BlockPos pos, int channel, String password) {
        // The screen is built on the client's block entity because confirm finds the server
        // through getLevel().server, and the inner server level, made with null, has none; the
        // empty stack only fills the icon.
        KineticBlockEntity transmitter = place(client, TransmissionTab.ENERGY_TRANSMITTER, pos);
        new TransmitterScreen((KineticBlockEntity) client.getBlockEntity(pos), ItemStack.EMPTY).confirm(channel, password);
        return transmitter;
    }

    static float speed(KineticBlockEntity blockEntity) {
        // Simulated swivels are read through their ExtraKinetics child; every other block entity
        // reports its own speed.
        return blockEntity instanceof ExtraKinetics extra ? extra.getExtraKinetics().getSpeed() : blockEntity.getSpeed();
    }

    public static void main(String[] args) {
        loadMod();
        System.out.println("1. Registered blocks and items " + Registries.ITEM.keySet());
        List<Object> tab = new ArrayList<>();
        new TransmissionTab.RegistrateDisplayItemsGenerator().accept(new CreativeModeTab.ItemDisplayParameters(), tab::add);
        // Each tab entry is mapped back to its registry id by identity. Ender Transmission's
        // energy transmitter is not in Registries.ITEM, so it gets a label, and anything else
        // unmatched prints as ?.
        System.out.println("2. Ender Transmission's tab: " + tab.stream().map(item -> Registries.ITEM.keySet().stream()
                .filter(id -> Registries.ITEM.get(id) == item).findFirst()
                .orElse(item == TransmissionTab.ENERGY_TRANSMITTER ? "its energy transmitter" : "?")).toList());

        Level client = new Level(new Level(null));
        BlockPos pos = new BlockPos(0, 64, 0);
        KineticBlockEntity transmitter = transmitter(client, pos, 3, "ender");
        List<KineticBlockEntity> bearings = new ArrayList<>();
        for (String id : IDS) {
            // The bearings sit 500 blocks apart along x, at x = 500, 1000, 1500 and 2000, so any
            // link with the transmitter at the origin can only come from the channel.
            pos = pos.offset(new BlockPos(500, 0, 0));
            bearings.add(place(client, id, pos));
            Object icon = configure(client, pos, 3, "ender").icon.getItem();
            System.out.println("3./4./5. " + id + " has a " + client.server.getBlockEntity(pos).getClass().getSimpleName()
                    + "; its screen shows the icon of " + (Registries.ITEM.get(id) == icon ? "itself" : icon));
        }
        client.server.tick();
        transmitter.setGeneratedSpeed(32);
        bearings.forEach(bearing -> System.out.println("6./7./8. Transmitter at 32 rpm: bearing at "
                + bearing.getBlockPos() + " turns at " + speed(bearing)));
        configure(client, bearings.get(0).getBlockPos(), 4, "ender");
        System.out.println("5. The first bearing, moved to channel 4, turns at " + speed(bearings.get(0)));

        MechanicalBearingBlockEntity orbital = (MechanicalBearingBlockEntity) bearings.get(1);
        BlockPos north = orbital.getBlockPos().relative(Direction.NORTH);
        Block plank = new Block(BlockBehaviour.Properties.of());
        client.server.setBlock(north, plank.defaultBlockState());
        client.server.setBlock(north.relative(Direction.NORTH), plank.defaultBlockState());
        // The player may not build, so the click skips the channel screen and gets the bearing's
        // normal handling, here assembly on the server level.
        new Player(ItemStack.EMPTY, false, true).useItemOn(client.server, orbital.getBlockPos());
        System.out.println("9. Orbital bearing at " + orbital.getBlockPos() + " assembled: anchor "
                + orbital.movedContraption.anchor + ", placed at " + orbital.movedContraptionPos + ", blocks at "
                + orbital.movedContraption.getBlocks().keySet());

        client.server.removeBlock(bearings.get(2).getBlockPos());
        System.out.println("10. Removed the bearing at " + bearings.get(2).getBlockPos() + "; the transmitter reaches "
                + transmitter.addPropagationLocations(null, transmitter.getBlockState(), new ArrayList<>()));
    }
}
