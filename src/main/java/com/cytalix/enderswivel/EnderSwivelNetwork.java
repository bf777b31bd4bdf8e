/*
 * Tracks ender bearings per level and works out which transmitters share a channel link with a
 * given bearing. On the server, register adds a bearing's position to a level-keyed set and
 * unregister drops it; matchingEndpoints merges that set with the energy transmitter network's
 * channel map and filters both through matches. A simulated swivel keeps its kinetics on an
 * extra-kinetics child, so transmitterOwner maps such a child back to its parent for channel data,
 * while kineticEndpoint maps the parent to the child for kinetic work. beforeSettingsChange and
 * afterSettingsChange bracket a channel or password edit, detaching and reattaching kinetics
 * around it.
 */
package com.cytalix.enderswivel;

import com.forsteri.createendertransmission.blocks.energyTransmitter.EnergyNetwork;
import com.forsteri.createendertransmission.blocks.energyTransmitter.EnergyTransmitterBlockEntity;
import com.forsteri.createendertransmission.transmitUtil.ITransmitter;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import dev.simulated_team.simulated.util.extra_kinetics.ExtraKinetics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class EnderSwivelNetwork {
    /**
     * Weakly keyed by level, so an unloaded level can be collected without explicit cleanup; the
     * synchronized wrapper guards single calls, and the compound read-then-modify steps below also
     * lock on the map itself.
     */
    private static final Map<Level, Set<BlockPos>> BEARINGS =
            Collections.synchronizedMap(new WeakHashMap<>());

    private EnderSwivelNetwork() {
    }

    /**
     * True for any of the four ender bearing blocks: the plain swivel and orbital bearings by
     * direct block comparison, the two simulated variants through isEnderSimulatedSwivel.
     */
    public static boolean isEnderSwivel(KineticBlockEntity kineticBlockEntity) {
        return kineticBlockEntity != null
                && (kineticBlockEntity.getBlockState().getBlock() == EnderSwivelRegistry.ENDER_SWIVEL_BEARING.get()
                || kineticBlockEntity.getBlockState().getBlock() == EnderSwivelRegistry.ENDER_ORBITAL_BEARING.get()
                || isEnderSimulatedSwivel(kineticBlockEntity));
    }

    /**
     * Covers both simulated variants, including the orbital swivel, so callers that need to tell
     * them apart must test isOrbitalSimulatedSwivel first.
     */
    public static boolean isEnderSimulatedSwivel(KineticBlockEntity kineticBlockEntity) {
        return kineticBlockEntity != null
                && (kineticBlockEntity.getBlockState().getBlock() == EnderSwivelRegistry.ENDER_SIMULATED_SWIVEL_BEARING.get()
                || kineticBlockEntity.getBlockState().getBlock() == EnderSwivelRegistry.ENDER_ORBITAL_SWIVEL_BEARING.get());
    }

    public static boolean isOrbitalSimulatedSwivel(KineticBlockEntity kineticBlockEntity) {
        return kineticBlockEntity != null
                && kineticBlockEntity.getBlockState().getBlock() == EnderSwivelRegistry.ENDER_ORBITAL_SWIVEL_BEARING.get();
    }

    /**
     * Maps an extra-kinetics child to its parent first, so the child of a simulated swivel also
     * counts as an ender swivel endpoint.
     */
    public static boolean isEnderSwivelEndpoint(KineticBlockEntity kineticBlockEntity) {
        return isEnderSwivel(transmitterOwner(kineticBlockEntity));
    }

    /**
     * Matches only the non-simulated orbital bearing; the orbital swivel block is reported by
     * isOrbitalSimulatedSwivel instead.
     */
    public static boolean isOrbital(KineticBlockEntity kineticBlockEntity) {
        return kineticBlockEntity != null
                && kineticBlockEntity.getBlockState().getBlock() == EnderSwivelRegistry.ENDER_ORBITAL_BEARING.get();
    }

    public static void register(KineticBlockEntity kineticBlockEntity) {
        Level level = kineticBlockEntity.getLevel();
        // Only server-side ender bearings are tracked; client copies and other kinetic entities
        // are ignored.
        if (level == null || level.isClientSide || !isEnderSwivel(kineticBlockEntity)) {
            return;
        }
        synchronized (BEARINGS) {
            BEARINGS.computeIfAbsent(level, ignored -> new HashSet<>()).add(kineticBlockEntity.getBlockPos());
        }
    }

    /**
     * Does not check the block type, so calling it for an entity that was never registered just
     * finds nothing to remove.
     */
    public static void unregister(KineticBlockEntity kineticBlockEntity) {
        Level level = kineticBlockEntity.getLevel();
        if (level == null) {
            return;
        }
        synchronized (BEARINGS) {
            Set<BlockPos> positions = BEARINGS.get(level);
            if (positions == null) {
                return;
            }
            positions.remove(kineticBlockEntity.getBlockPos());
            // Dropping an emptied set means a level keeps no entry once its last bearing is gone.
            if (positions.isEmpty()) {
                BEARINGS.remove(level);
            }
        }
    }

    /**
     * Both sides are first mapped to their transmitter owner, so a simulated swivel's child and
     * its parent resolve to the same entity and never match each other. A pair matches only when
     * both owners share one non-null level, both are transmitters that are either energy
     * transmitters or ender bearings, and their channel numbers and passwords are equal.
     */
    public static boolean matches(KineticBlockEntity a, KineticBlockEntity b) {
        KineticBlockEntity ownerA = transmitterOwner(a);
        KineticBlockEntity ownerB = transmitterOwner(b);
        if (ownerA == null || ownerB == null || ownerA == ownerB || ownerA.getLevel() == null
                || ownerA.getLevel() != ownerB.getLevel()
                || !(ownerA instanceof ITransmitter transmitterA)
                || !(ownerB instanceof ITransmitter transmitterB)) {
            return false;
        }
        if (!(ownerA instanceof EnergyTransmitterBlockEntity) && !isEnderSwivel(ownerA)) {
            return false;
        }
        if (!(ownerB instanceof EnergyTransmitterBlockEntity) && !isEnderSwivel(ownerB)) {
            return false;
        }
        return transmitterA.getChannel() == transmitterB.getChannel()
                && transmitterA.getPassword().equals(transmitterB.getPassword());
    }

    /**
     * Adds the kinetic position of each matching endpoint, so a simulated swivel contributes its
     * extra-kinetics child's position; the position of from itself and any position already in
     * result are skipped, so result gains no duplicates.
     */
    public static void appendMatchingPositions(KineticBlockEntity from, List<BlockPos> result) {
        for (KineticBlockEntity other : matchingEndpoints(from)) {
            BlockPos otherPos = kineticEndpoint(other).getBlockPos();
            if (!otherPos.equals(from.getBlockPos()) && !result.contains(otherPos)) {
                result.add(otherPos);
            }
        }
    }

    /**
     * Gathers candidates from two sources: energy transmitters listed under the owner's channel
     * and password in the shared energy network, and tracked ender bearings in the same level.
     * Returns an empty list when the owner is not a transmitter or has no level.
     */
    private static List<KineticBlockEntity> matchingEndpoints(KineticBlockEntity from) {
        List<KineticBlockEntity> result = new ArrayList<>();
        KineticBlockEntity owner = transmitterOwner(from);
        if (!(owner instanceof ITransmitter transmitter) || owner.getLevel() == null) {
            return result;
        }

        int channel = transmitter.getChannel();
        // Guards against a channel outside the network's channel list, e.g. -1 or a value equal to
        // its size, before indexing it.
        if (channel >= 0 && channel < EnergyNetwork.ENERGY.channels.size()) {
            Map<String, List<KineticBlockEntity>> channelMap = EnergyNetwork.ENERGY.channels.get(channel);
            List<KineticBlockEntity> transmitters = channelMap.get(transmitter.getPassword());
            if (transmitters != null) {
                // Iterates over a copy, so changes to the network's list during the loop cannot
                // disturb iteration.
                for (KineticBlockEntity candidate : new ArrayList<>(transmitters)) {
                    if (candidate instanceof EnergyTransmitterBlockEntity && !candidate.isRemoved()
                            && matches(owner, candidate)) {
                        result.add(candidate);
                    }
                }
            }
        }

        Level level = owner.getLevel();
        List<BlockPos> bearingPositions;
        synchronized (BEARINGS) {
            Set<BlockPos> positions = BEARINGS.get(level);
            // Positions are copied under the lock so the loop below can query the level and prune
            // the set without holding the lock across getBlockEntity.
            bearingPositions = positions == null ? List.of() : new ArrayList<>(positions);
        }
        for (BlockPos pos : bearingPositions) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity instanceof KineticBlockEntity kinetic && !kinetic.isRemoved()
                    && isEnderSwivel(kinetic) && matches(owner, kinetic)) {
                result.add(kinetic);
            } else if (blockEntity == null || blockEntity.isRemoved()) {
                synchronized (BEARINGS) {
                    Set<BlockPos> positions = BEARINGS.get(level);
                    if (positions != null) {
                        positions.remove(pos);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Runs before a channel or password edit: stops tracking the bearing, then takes its kinetic
     * endpoint out of its kinetic network, detaches it and clears its source so it is no longer
     * linked under the old settings. unregister comes before the level check because it handles a
     * null level itself.
     */
    public static void beforeSettingsChange(KineticBlockEntity kineticBlockEntity) {
        unregister(kineticBlockEntity);
        if (kineticBlockEntity.getLevel() == null) {
            return;
        }
        KineticBlockEntity endpoint = kineticEndpoint(kineticBlockEntity);
        if (endpoint.hasNetwork()) {
            endpoint.getOrCreateNetwork().remove(endpoint);
        }
        endpoint.detachKinetics();
        endpoint.removeSource();
    }

    /**
     * Counterpart to beforeSettingsChange: registers the bearing again under the new settings and
     * reattaches its kinetic endpoint so it can link again.
     */
    public static void afterSettingsChange(KineticBlockEntity kineticBlockEntity) {
        if (kineticBlockEntity.getLevel() == null) {
            return;
        }
        register(kineticBlockEntity);
        kineticEndpoint(kineticBlockEntity).attachKinetics();
    }

    /**
     * For a simulated swivel that carries extra kinetics, kinetic work happens on that extra
     * entity; every other entity is its own endpoint.
     */
    private static KineticBlockEntity kineticEndpoint(KineticBlockEntity kineticBlockEntity) {
        if (isEnderSimulatedSwivel(kineticBlockEntity)
                && kineticBlockEntity instanceof ExtraKinetics extraKinetics) {
            return extraKinetics.getExtraKinetics();
        }
        return kineticBlockEntity;
    }

    /**
     * Inverse of kineticEndpoint: an extra-kinetics child whose parent is a simulated ender swivel
     * is replaced by that parent, which holds the channel and password; anything else is returned
     * unchanged, null included.
     */
    private static KineticBlockEntity transmitterOwner(KineticBlockEntity kineticBlockEntity) {
        if (kineticBlockEntity instanceof ExtraKinetics.ExtraKineticsBlockEntity extraKineticsBlockEntity) {
            KineticBlockEntity parent = extraKineticsBlockEntity.getParentBlockEntity();
            if (isEnderSimulatedSwivel(parent)) {
                return parent;
            }
        }
        return kineticBlockEntity;
    }
}
