package com.forsteri.createendertransmission.blocks.energyTransmitter;

import com.forsteri.createendertransmission.transmitUtil.ITransmitter;
import com.simibubi.create.content.kinetics.base.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.*;

/** Stand-in for Ender Transmission's energy transmitter, its block and type; filed in EnergyNetwork.ENERGY. */
public class EnergyTransmitterBlockEntity extends KineticBlockEntity implements ITransmitter {
    public static final Block BLOCK = new Block(BlockBehaviour.Properties.of()) {
        @Override
        public BlockEntityType<?> getBlockEntityType() {
            return TYPE;
        }
    };
    public static final BlockEntityType<EnergyTransmitterBlockEntity> TYPE =
            new BlockEntityType<>(EnergyTransmitterBlockEntity::new, BLOCK);

    public EnergyTransmitterBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void initialize() {
        EnergyNetwork.ENERGY.add(this);
        super.initialize();
    }

    @Override
    public void remove() {
        EnergyNetwork.ENERGY.remove(this);
        super.remove();
    }

    @Override
    public void reloadSettings() {
        EnergyNetwork.ENERGY.remove(this);
    }

    @Override
    public void afterReload() {
        EnergyNetwork.ENERGY.add(this);
    }

    /**
     * These overrides only call KineticBlockEntity's own code, so in this stub transmitters on one
     * channel and password pass no rotation to each other, unlike the mod, which links them
     * wirelessly.
     */
    @Override
    public List<BlockPos> addPropagationLocations(IRotate block, BlockState state, List<BlockPos> neighbours) {
        return super.addPropagationLocations(block, state, neighbours);
    }

    @Override
    public boolean isCustomConnection(KineticBlockEntity other, BlockState state, BlockState otherState) {
        return super.isCustomConnection(other, state, otherState);
    }

    @Override
    public float propagateRotationTo(KineticBlockEntity target, BlockState stateFrom, BlockState stateTo,
                                     BlockPos diff, boolean connectedViaAxes, boolean connectedViaCogs) {
        return super.propagateRotationTo(target, stateFrom, stateTo, diff, connectedViaAxes, connectedViaCogs);
    }
}
