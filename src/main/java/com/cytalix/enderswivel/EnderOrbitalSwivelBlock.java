/*
 * A block type that passes its properties unchanged to the simulated ender swivel block it
 * extends.
 */
package com.cytalix.enderswivel;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class EnderOrbitalSwivelBlock extends EnderSimulatedSwivelBlock {
    public EnderOrbitalSwivelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
