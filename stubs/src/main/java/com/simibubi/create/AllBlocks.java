package com.simibubi.create;

import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Stand-in for Create's blocks: its own mechanical bearing. */
public final class AllBlocks {
    public static final MechanicalBearingBlock MECHANICAL_BEARING =
            new MechanicalBearingBlock(BlockBehaviour.Properties.of());

    private AllBlocks() {
    }
}
