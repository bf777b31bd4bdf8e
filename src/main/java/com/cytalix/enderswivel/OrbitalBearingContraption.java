/*
 * A bearing contraption that turns its structure around a given pivot position instead of the
 * usual anchor. assemble records the pivot, searches the structure from the block beside it, then
 * sets the anchor to the pivot before moving. addBlock swaps the anchor to the pivot for the
 * duration of the parent call, so every added block is handled against the pivot even while the
 * anchor is still unset.
 */
package com.cytalix.enderswivel;

import com.simibubi.create.content.contraptions.AssemblyException;
import com.simibubi.create.content.contraptions.bearing.BearingContraption;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.apache.commons.lang3.tuple.Pair;

public final class OrbitalBearingContraption extends BearingContraption {
    private final Direction axisDirection;
    private BlockPos pivot;

    public OrbitalBearingContraption(Direction axisDirection) {
        super(false, axisDirection);
        this.axisDirection = axisDirection;
    }

    public boolean assemble(Level level, BlockPos pivot) throws AssemblyException {
        this.pivot = pivot;
        // The search starts one block off the pivot in attachmentDirection, and a failed search
        // ends assembly with false.
        if (!searchMovedStructure(level, pivot.relative(attachmentDirection(axisDirection)), null)) {
            return false;
        }
        anchor = pivot;
        startMoving(level);
        expandBoundsAroundAxis(axisDirection.getAxis());
        // Assembly also reports false when the search collected no blocks.
        return !getBlocks().isEmpty();
    }

    @Override
    public void addBlock(Level level, BlockPos pos, Pair<StructureTemplate.StructureBlockInfo, BlockEntity> blockInfoPair) {
        // The finally block restores the previous anchor even if the parent throws.
        BlockPos originalAnchor = anchor;
        anchor = pivot;
        try {
            super.addBlock(level, pos, blockInfoPair);
        } finally {
            anchor = originalAnchor;
        }
    }

    @Override
    protected boolean isAnchoringBlockAt(BlockPos pos) {
        // Only the pivot counts as the anchoring block.
        return pos.equals(pivot);
    }

    /**
     * For a vertical axis the structure is searched to the north; for a horizontal axis it is the
     * clockwise neighbour of the axis direction, e.g. EAST for NORTH.
     */
    private static Direction attachmentDirection(Direction axisDirection) {
        return axisDirection.getAxis() == Direction.Axis.Y
                ? Direction.NORTH
                : axisDirection.getClockWise();
    }

}
