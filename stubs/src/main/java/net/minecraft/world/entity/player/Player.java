package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Stand-in for Minecraft's Player: what it holds, whether it sneaks and may build, and its
 * right-click on a block.
 */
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

    /**
     * A right-click with the main hand reaches the clicked block's useItemOn, as in the game.
     */
    public ItemInteractionResult useItemOn(Level level, BlockPos pos) {
        return level.getBlockState(pos).useItemOn(mainHand, level, this, InteractionHand.MAIN_HAND,
                new BlockHitResult(pos));
    }
}
