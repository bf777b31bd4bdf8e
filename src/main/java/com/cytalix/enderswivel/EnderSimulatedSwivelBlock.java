/*
 * Subclasses the simulated swivel bearing block without adding behaviour, handing the given block
 * properties straight to the parent constructor.
 */
package com.cytalix.enderswivel;

import dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class EnderSimulatedSwivelBlock extends SwivelBearingBlock {
    public EnderSimulatedSwivelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
