package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's StructureTemplate: only its record of one block. */
public class StructureTemplate {
    public record StructureBlockInfo(BlockPos pos, BlockState state) {
    }
}
