/*
 * Tests that rotation passes between ender bearings and Ender Transmission's energy transmitters
 * by channel and password, whatever the distance. The helpers place blocks on the shared client
 * and server levels along y 64 and configure them through the sneak-click screen, as a player
 * would; speeds are read on the server's block entities. The last test reads EnderSwivelNetwork's
 * private BEARINGS map to check when positions leave it.
 */
package com.cytalix.enderswivel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WirelessRotationTest {
    private final Level client = new Level(new Level(null));

    @BeforeAll
    static void load() {
        Example.loadMod();
    }

    private KineticBlockEntity bearing(int kind, int x, int channel, String password) {
        KineticBlockEntity bearing = Example.place(client, Example.IDS[kind], new BlockPos(x, 64, 0));
        Example.configure(client, bearing.getBlockPos(), channel, password);
        return bearing;
    }

    private KineticBlockEntity transmitter(int x, int channel, String password) {
        return Example.transmitter(client, new BlockPos(x, 64, 0), channel, password);
    }

    @Test
    void bearingsWithTheSameChannelAndPasswordTurnTogetherAtAnyDistance() {
        KineticBlockEntity driver = bearing(0, 0, 0, "");
        KineticBlockEntity partner = bearing(1, 100_000, 0, "");
        client.server.setBlock(new BlockPos(40, 64, 0), AllBlocks.MECHANICAL_BEARING.defaultBlockState());
        // Each stranger differs from the driver in one thing: the password, the channel, being
        // Create's plain bearing, or sitting unconfigured on a separate pair of levels.
        List<KineticBlockEntity> strangers = List.of(bearing(0, 20, 0, "other"), bearing(1, 30, 2, ""),
                (KineticBlockEntity) client.server.getBlockEntity(new BlockPos(40, 64, 0)),
                Example.place(new Level(new Level(null)), Example.IDS[1], new BlockPos(50, 64, 0)));
        driver.setGeneratedSpeed(-24);
        assertEquals(-24, partner.getSpeed());
        strangers.forEach(stranger -> assertEquals(0, stranger.getSpeed()));
    }

    @Test
    void transmittersAndBearingsDriveEachOther() {
        KineticBlockEntity transmitter = transmitter(0, 3, "pw");
        KineticBlockEntity bearing = bearing(0, 500, 3, "pw");
        transmitter.setGeneratedSpeed(16);
        assertEquals(16, bearing.getSpeed());
        transmitter.setGeneratedSpeed(0);
        bearing.setGeneratedSpeed(12);
        assertEquals(12, transmitter.getSpeed());
    }

    @Test
    void aChannelOutsideTheEnergyNetworkStillLinksBearings() {
        // Channel 99 lies past the 16 channels of EnergyNetwork.ENERGY, whose add skips any
        // channel outside 0 to 15, yet the bearings still link.
        KineticBlockEntity partner = bearing(1, 100, 99, "far");
        bearing(0, 0, 99, "far").setGeneratedSpeed(8);
        assertEquals(8, partner.getSpeed());
    }

    @Test
    void simulatedSwivelsTurnThroughTheirExtraKineticsChild() {
        List<KineticBlockEntity> drivers = List.of(transmitter(0, 0, ""), bearing(0, 100, 0, ""));
        // Both swivels keep their default settings, which the checks below expect to match the
        // drivers' channel 0 and empty password.
        List<KineticBlockEntity> swivels = List.of(Example.place(client, Example.IDS[2], new BlockPos(200, 64, 0)),
                Example.place(client, Example.IDS[3], new BlockPos(300, 64, 0)));
        client.server.tick();
        for (KineticBlockEntity driver : drivers) {
            driver.setGeneratedSpeed(6);
            swivels.forEach(swivel -> assertEquals(6, Example.speed(swivel)));
            // Each driver is stopped again so the next one starts from rest.
            driver.setGeneratedSpeed(0);
        }
        Example.configure(client, swivels.get(0).getBlockPos(), 4, "");
        drivers.get(0).setGeneratedSpeed(6);
        assertEquals(0, Example.speed(swivels.get(0)));
    }

    @Test
    void confirmingNewSettingsLeavesAndRejoinsTheNetwork() {
        KineticBlockEntity driver = bearing(0, 0, 1, "pw");
        KineticBlockEntity partner = bearing(1, 100, 1, "pw");
        driver.setGeneratedSpeed(10);
        Example.configure(client, partner.getBlockPos(), 2, "pw");
        assertEquals(0, partner.getSpeed());
        Example.configure(client, partner.getBlockPos(), 1, "pw");
        // On rejoining, the partner picks up the driver's 10 without the driver's speed being set
        // again.
        assertEquals(10, partner.getSpeed());
    }

    @Test
    @SuppressWarnings("unchecked")
    void removedBearingsLeaveTheRegistry() throws ReflectiveOperationException {
        KineticBlockEntity driver = bearing(0, 0, 0, "");
        KineticBlockEntity removed = bearing(1, 100, 0, "");
        KineticBlockEntity vanished = bearing(1, 200, 0, "");
        driver.setGeneratedSpeed(10);
        // Removing the block takes that position out of the map at once. removeBlockEntity only
        // drops the block entity, so that position stays until the propagation lookup below finds
        // nothing there and prunes it, which also leaves the driver with no partners.
        client.server.removeBlock(removed.getBlockPos());
        client.server.removeBlockEntity(vanished.getBlockPos());
        Field field = EnderSwivelNetwork.class.getDeclaredField("BEARINGS");
        field.setAccessible(true);
        // Positions are kept per level and keyed by the server level, where the block entities
        // live.
        Set<BlockPos> registered = ((Map<Level, Set<BlockPos>>) field.get(null)).get(client.server);
        assertFalse(registered.contains(removed.getBlockPos()));
        assertTrue(registered.contains(vanished.getBlockPos()));
        assertEquals(List.of(), driver.addPropagationLocations(null, driver.getBlockState(), new ArrayList<>()));
        assertFalse(registered.contains(vanished.getBlockPos()));
    }
}
