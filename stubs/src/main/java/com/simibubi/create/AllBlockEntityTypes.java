package com.simibubi.create;

import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import java.util.function.Supplier;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Stand-in for Create's block entity types, each reached through get(). */
public final class AllBlockEntityTypes {
    private static final BlockEntityType<MechanicalBearingBlockEntity> MECHANICAL_BEARING_TYPE =
            new BlockEntityType<>(MechanicalBearingBlockEntity::new, AllBlocks.MECHANICAL_BEARING);
    public static final Supplier<BlockEntityType<MechanicalBearingBlockEntity>> MECHANICAL_BEARING =
            () -> MECHANICAL_BEARING_TYPE;

    private AllBlockEntityTypes() {
    }
}
