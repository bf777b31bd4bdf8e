package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.kinetics.KineticNetwork;
import dev.simulated_team.simulated.util.extra_kinetics.ExtraKinetics;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Create's KineticBlockEntity. Rotation enters where the host sets a generated speed
 * and reaches each propagation location (with its extra kinetics) that the sender connects to, at
 * speed times propagateRotationTo; 0 is no link. No shafts or gears.
 */
public class KineticBlockEntity extends BlockEntity {
    private float speed;
    private float generatedSpeed;
    private KineticBlockEntity source;
    private KineticNetwork network;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void initialize() {
        attachKinetics();
    }

    /**
     * Does nothing; Create's tick also counts down to revalidate kinetics and runs effects.
     */
    @Override
    public void tick() {
    }

    @Override
    public void remove() {
        stop();
    }

    public List<BlockPos> addPropagationLocations(IRotate block, BlockState state, List<BlockPos> neighbours) {
        return neighbours;
    }

    public boolean isCustomConnection(KineticBlockEntity other, BlockState state, BlockState otherState) {
        return false;
    }

    public float propagateRotationTo(KineticBlockEntity target, BlockState stateFrom, BlockState stateTo,
                                     BlockPos diff, boolean connectedViaAxes, boolean connectedViaCogs) {
        return 0;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean hasNetwork() {
        return network != null;
    }

    public KineticNetwork getOrCreateNetwork() {
        if (network == null) {
            join(null, speed, new KineticNetwork());
        }
        return network;
    }

    /** The host's motor; 0 stops it. */
    public void setGeneratedSpeed(float speed) {
        stop();
        generatedSpeed = speed;
        attachKinetics();
    }

    /** Takes speed from its motor or the first turning block entity that connects, and drives on. */
    public void attachKinetics() {
        if (generatedSpeed != 0) {
            join(null, generatedSpeed, new KineticNetwork());
        } else {
            // Create's propagator compares every connected turning neighbour and breaks the block
            // on a speed conflict; here the first with a nonzero ratio wins.
            for (KineticBlockEntity neighbour : reachable()) {
                float ratio = neighbour.hasNetwork() ? neighbour.ratioTo(this) : 0;
                if (ratio != 0 && neighbour.speed != 0) {
                    join(neighbour, neighbour.speed * ratio, neighbour.network);
                    break;
                }
            }
        }
        if (hasNetwork()) {
            spread();
        }
    }

    /** Takes away the rotation that flowed through this block entity. */
    public void detachKinetics() {
        if (network == null) {
            return;
        }
        for (KineticBlockEntity member : network.members()) {
            if (member.source == this) {
                network.remove(member);
                member.detachKinetics();
                member.removeSource();
            }
        }
    }

    public void removeSource() {
        source = null;
        speed = 0;
        network = null;
    }

    private void stop() {
        if (hasNetwork()) {
            network.remove(this);
        }
        detachKinetics();
        removeSource();
    }

    private void join(KineticBlockEntity source, float speed, KineticNetwork network) {
        this.source = source;
        this.speed = speed;
        this.network = network;
        network.add(this);
    }

    private void spread() {
        for (KineticBlockEntity target : reachable()) {
            // A target that already turns is skipped, not checked for a conflicting speed as in
            // Create.
            float ratio = target.hasNetwork() ? 0 : ratioTo(target);
            if (ratio != 0) {
                target.join(this, speed * ratio, network);
                target.spread();
            }
        }
    }

    private float ratioTo(KineticBlockEntity target) {
        BlockState from = getBlockState();
        BlockState to = target.getBlockState();
        // Both connection flags are passed as false, since no axis or cog test is made here.
        return isCustomConnection(target, from, to)
                ? propagateRotationTo(target, from, to, target.getBlockPos().subtract(getBlockPos()), false, false)
                : 0;
    }

    private List<KineticBlockEntity> reachable() {
        List<KineticBlockEntity> result = new ArrayList<>();
        BlockState state = getBlockState();
        IRotate block = state.getBlock() instanceof IRotate rotate ? rotate : null;
        for (BlockPos pos : addPropagationLocations(block, state, new ArrayList<>())) {
            if (level.getBlockEntity(pos) instanceof KineticBlockEntity kinetic && !kinetic.isRemoved()) {
                result.add(kinetic);
                if (kinetic instanceof ExtraKinetics extraKinetics) {
                    result.add(extraKinetics.getExtraKinetics());
                }
            }
        }
        return result;
    }
}
