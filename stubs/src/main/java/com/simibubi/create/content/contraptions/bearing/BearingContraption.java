package com.simibubi.create.content.contraptions.bearing;

import com.simibubi.create.content.contraptions.*;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;

/** Stand-in for Create's BearingContraption: the structure in front of a bearing. */
public class BearingContraption extends Contraption {
    private final Direction facing;
    private BlockPos bearingPos;

    /**
     * isWindmill is ignored, so assemble never throws for too few sails as Create's windmill
     * bearing does.
     */
    public BearingContraption(boolean isWindmill, Direction facing) {
        this.facing = facing;
    }

    @Override
    public boolean assemble(Level level, BlockPos pos) throws AssemblyException {
        bearingPos = pos;
        if (!searchMovedStructure(level, pos.relative(facing), null)) {
            return false;
        }
        startMoving(level);
        expandBoundsAroundAxis(facing.getAxis());
        return !getBlocks().isEmpty();
    }

    @Override
    protected boolean isAnchoringBlockAt(BlockPos pos) {
        return pos.equals(bearingPos);
    }
}
