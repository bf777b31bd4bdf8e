package dev.simulated_team.simulated.content.blocks.swivel_bearing;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import dev.simulated_team.simulated.util.extra_kinetics.ExtraKinetics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.*;

/** Stand-in for Simulated's swivel bearing block entity, its block and type. */
public class SwivelBearingBlockEntity extends KineticBlockEntity implements ExtraKinetics {
    public static final SwivelBearingBlock BLOCK = new SwivelBearingBlock(BlockBehaviour.Properties.of());
    public static final BlockEntityType<SwivelBearingBlockEntity> TYPE =
            new BlockEntityType<>(SwivelBearingBlockEntity::new, BLOCK);

    private final Child child;

    public SwivelBearingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        child = new Child(type, pos, state);
    }

    @Override
    public KineticBlockEntity getExtraKinetics() {
        return child;
    }

    @Override
    public void setLevel(Level level) {
        super.setLevel(level);
        child.setLevel(level);
    }

    @Override
    public void tick() {
        super.tick();
        child.tick();
    }

    @Override
    public void remove() {
        super.remove();
        child.remove();
    }

    public class Child extends KineticBlockEntity implements ExtraKinetics.ExtraKineticsBlockEntity {
        Child(BlockEntityType<?> type, BlockPos pos, BlockState state) {
            super(type, pos, state);
        }

        @Override
        public KineticBlockEntity getParentBlockEntity() {
            return SwivelBearingBlockEntity.this;
        }
    }
}
