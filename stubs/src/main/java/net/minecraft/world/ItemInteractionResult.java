package net.minecraft.world;

/**
 * Stand-in for Minecraft's ItemInteractionResult: the click is consumed, or goes on to the
 * block's default handling.
 */
public enum ItemInteractionResult {
    SUCCESS, PASS_TO_DEFAULT_BLOCK_INTERACTION
}
