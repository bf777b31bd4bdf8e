/*
 * Unit tests for the mod's registration, creative tab entries, block entity types and sneak-click
 * channel screen, each run on a fresh client level whose server level holds the placed blocks.
 * Registration happens once for the class through Example.loadMod, since the registries are
 * shared. The last test compares each ender bearing with Create's or Simulated's own bearing,
 * clicked by the same player.
 */
package com.cytalix.enderswivel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.forsteri.createendertransmission.blocks.energyTransmitter.EnergyTransmitterBlockEntity;
import com.forsteri.createendertransmission.entry.TransmissionTab;
import com.forsteri.createendertransmission.transmitUtil.TransmitterScreen;
import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;

import dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.gui.ScreenOpener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModTest {
    /**
     * JUnit builds a new instance for each test, so every test starts on empty levels and
     * positions may repeat across tests.
     */
    private final Level client = new Level(new Level(null));

    @BeforeAll
    static void load() {
        Example.loadMod();
    }

    @Test
    void registersFourBearingsWhoseItemsPlaceThem() {
        List<Block> blocks = List.of(EnderSwivelRegistry.ENDER_SWIVEL_BEARING.get(),
                EnderSwivelRegistry.ENDER_ORBITAL_BEARING.get(), EnderSwivelRegistry.ENDER_SIMULATED_SWIVEL_BEARING.get(),
                EnderSwivelRegistry.ENDER_ORBITAL_SWIVEL_BEARING.get());
        List<Item> items = List.of(EnderSwivelRegistry.ENDER_SWIVEL_BEARING_ITEM.get(),
                EnderSwivelRegistry.ENDER_ORBITAL_BEARING_ITEM.get(),
                EnderSwivelRegistry.ENDER_SIMULATED_SWIVEL_BEARING_ITEM.get(),
                EnderSwivelRegistry.ENDER_ORBITAL_SWIVEL_BEARING_ITEM.get());
        for (int i = 0; i < 4; i++) {
            assertSame(blocks.get(i), Registries.BLOCK.get(Example.IDS[i]));
            assertSame(items.get(i), Registries.ITEM.get(Example.IDS[i]));
            assertSame(blocks.get(i), Example.place(client, Example.IDS[i], new BlockPos(i, 0, 0)).getBlockState().getBlock());
        }
    }

    @Test
    void transmissionTabListsItsOwnEntriesThenTheFourBearings() {
        // The expected order is the energy transmitter, then the four bearings in IDS order. Each
        // entry the tab sends must be the current head; an extra entry throws on the emptied list,
        // and the final check catches entries that were never sent.
        List<Object> entries = new ArrayList<>(List.of(TransmissionTab.ENERGY_TRANSMITTER));
        for (String id : Example.IDS) {
            entries.add(Registries.ITEM.get(id));
        }
        new TransmissionTab.RegistrateDisplayItemsGenerator().accept(new CreativeModeTab.ItemDisplayParameters(),
                item -> assertSame(entries.remove(0), item));
        assertEquals(List.of(), entries);
    }

    @Test
    void bearingsGetTheBlockEntityOfTheirKind() {
        // Indices 0 and 1 expect Create's mechanical bearing block entity and 2 and 3 Simulated's
        // swivel one; getClass is compared exactly, so a subclass would fail.
        List<Class<?>> kinds = List.of(MechanicalBearingBlockEntity.class, MechanicalBearingBlockEntity.class,
                SwivelBearingBlockEntity.class, SwivelBearingBlockEntity.class);
        for (int i = 0; i < 4; i++) {
            assertEquals(kinds.get(i), Example.place(client, Example.IDS[i], new BlockPos(i, 0, 0)).getClass());
        }
    }

    @Test
    void typesStillRefuseBlocksTheyDoNotList() {
        // The ender blocks get their kind's type, as the previous test shows. These checks confirm
        // that each type still turns away a block of the other kind, and that Create's own bearing
        // is still accepted.
        BlockState simulated = EnderSwivelRegistry.ENDER_SIMULATED_SWIVEL_BEARING.get().defaultBlockState();
        assertFalse(SwivelBearingBlockEntity.TYPE.isValid(EnderSwivelRegistry.ENDER_SWIVEL_BEARING.get().defaultBlockState()));
        assertFalse(AllBlockEntityTypes.MECHANICAL_BEARING.get().isValid(simulated));
        assertFalse(EnergyTransmitterBlockEntity.TYPE.isValid(simulated));
        assertTrue(AllBlockEntityTypes.MECHANICAL_BEARING.get().isValid(AllBlocks.MECHANICAL_BEARING.defaultBlockState()));
    }

    @Test
    void sneakClickOpensTheChannelScreenOnTheClientWithTheBearingsIcon() {
        Player sneaking = new Player(ItemStack.EMPTY, true, true);
        for (int i = 0; i < 4; i++) {
            BlockPos pos = new BlockPos(i, 0, 0);
            Example.place(client, Example.IDS[i], pos);
            ScreenOpener.screen = null;
            // On the server the click succeeds but opens nothing; only the client-side call below
            // opens the screen, whose icon must be the bearing's own item.
            assertEquals(ItemInteractionResult.SUCCESS, sneaking.useItemOn(client.server, pos));
            assertNull(ScreenOpener.screen);
            assertEquals(ItemInteractionResult.SUCCESS, sneaking.useItemOn(client, pos));
            assertSame(Registries.ITEM.get(Example.IDS[i]), ((TransmitterScreen) ScreenOpener.screen).icon.getItem());
        }
    }

    @Test
    void wrenchPlainClickOrNoRightToBuildGetTheBearingsNormalHandling() {
        // Each player trips one condition that sends useItemOn to the bearing's normal handling:
        // holding a wrench, having no right to build, or clicking without sneaking.
        List<Player> players = List.of(new Player(new ItemStack(AllItems.WRENCH.get()), true, true),
                new Player(ItemStack.EMPTY, false, true), new Player(ItemStack.EMPTY, true, false));
        // Plain counterparts: Create's mechanical bearing for ids 0 and 1 and Simulated's swivel
        // bearing block for ids 2 and 3, placed five blocks higher so they stay apart from the
        // ender bearings.
        Block[] plain = {AllBlocks.MECHANICAL_BEARING, AllBlocks.MECHANICAL_BEARING,
            SwivelBearingBlockEntity.BLOCK, SwivelBearingBlockEntity.BLOCK};
        for (int i = 0; i < 4; i++) {
            BlockPos pos = new BlockPos(i, 0, 0);
            BlockPos plainPos = new BlockPos(i, 5, 0);
            Example.place(client, Example.IDS[i], pos);
            client.setBlock(plainPos, plain[i].defaultBlockState());
            for (Player player : players) {
                ScreenOpener.screen = null;
                // Getting the same result as the plain bearing with the same player, and opening
                // no screen, shows that the click went through the bearing's normal handling.
                assertEquals(player.useItemOn(client, plainPos), player.useItemOn(client, pos));
                assertNull(ScreenOpener.screen);
            }
        }
    }
}
