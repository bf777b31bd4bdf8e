package com.simibubi.create.content.contraptions.bearing;

import com.simibubi.create.content.contraptions.AssemblyException;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Create's mechanical bearing block entity. */
public class MechanicalBearingBlockEntity extends KineticBlockEntity {
    public BearingContraption movedContraption;
    public BlockPos movedContraptionPos;

    public MechanicalBearingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void assemble() {
        Direction facing = getBlockState().getFacing();
        if (level.getBlockState(worldPosition.relative(facing)) == null) {
            return;
        }
        BearingContraption contraption = new BearingContraption(false, facing);
        try {
            if (!contraption.assemble(level, worldPosition)) {
                return;
            }
        } catch (AssemblyException e) {
            // Create stores this as lastException for display; here it is dropped.
            return;
        }
        contraption.removeBlocksFromWorld(level);
        // Unlike Create, no contraption entity is spawned or marked running.
        attach(contraption);
    }

    public void attach(BearingContraption contraption) {
        movedContraption = contraption;
        movedContraptionPos = worldPosition.relative(getBlockState().getFacing());
    }
}
