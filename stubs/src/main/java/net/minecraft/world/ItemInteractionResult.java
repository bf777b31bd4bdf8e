package net.minecraft.world;

/** Stand-in for Minecraft's ItemInteractionResult. */
public enum ItemInteractionResult {
    SUCCESS, PASS_TO_DEFAULT_BLOCK_INTERACTION
}
