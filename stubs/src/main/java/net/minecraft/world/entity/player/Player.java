package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** Stand-in for Minecraft's Player. */
public class Player {
    private final ItemStack mainHand;
    private final boolean shiftKeyDown;
    private final boolean mayBuild;

    public Player(ItemStack mainHand, boolean shiftKeyDown, boolean mayBuild) {
        this.mainHand = mainHand;
        this.shiftKeyDown = shiftKeyDown;
        this.mayBuild = mayBuild;
    }

    public boolean mayBuild() {
        return mayBuild;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    /** A right-click reaches the block's useItemOn, as in the game. */
    public ItemInteractionResult useItemOn(Level level, BlockPos pos) {
        // Main hand only; a PASS result never reaches useWithoutItem as in the game.
        return level.getBlockState(pos).useItemOn(mainHand, level, this, InteractionHand.MAIN_HAND,
                new BlockHitResult(pos));
    }
}
