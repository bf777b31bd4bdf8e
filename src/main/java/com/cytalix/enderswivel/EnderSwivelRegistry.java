/*
 * Declares the mod's four bearing blocks and a block item for each through deferred registers,
 * then attaches both registers to the mod event bus. The holders are filled only when registration
 * runs, so calling get on them earlier fails. Each item supplier calls get on its block holder,
 * which depends on the block registry being filled before the item registry.
 */
package com.cytalix.enderswivel;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EnderSwivelRegistry {
    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, EnderSwivel.MOD_ID);
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, EnderSwivel.MOD_ID);

    /**
     * The plain swivel and orbital bearings share the EnderSwivelBearingBlock class and identical
     * properties, so EnderSwivelNetwork tells them apart only by comparing against these holders.
     */
    public static final DeferredHolder<Block, EnderSwivelBearingBlock> ENDER_SWIVEL_BEARING =
            BLOCKS.register("ender_swivel_bearing", () -> new EnderSwivelBearingBlock(
                    BlockBehaviour.Properties.of().strength(3.0F).noOcclusion()));
    public static final DeferredHolder<Item, BlockItem> ENDER_SWIVEL_BEARING_ITEM =
            ITEMS.register("ender_swivel_bearing", () -> new BlockItem(
                    ENDER_SWIVEL_BEARING.get(), new Item.Properties()));
    public static final DeferredHolder<Block, EnderSwivelBearingBlock> ENDER_ORBITAL_BEARING =
            BLOCKS.register("ender_orbital_bearing", () -> new EnderSwivelBearingBlock(
                    BlockBehaviour.Properties.of().strength(3.0F).noOcclusion()));
    public static final DeferredHolder<Item, BlockItem> ENDER_ORBITAL_BEARING_ITEM =
            ITEMS.register("ender_orbital_bearing", () -> new BlockItem(
                    ENDER_ORBITAL_BEARING.get(), new Item.Properties()));
    /**
     * Every block here uses strength 3.0 and noOcclusion, so neighbouring faces are not culled
     * against it.
     */
    public static final DeferredHolder<Block, EnderSimulatedSwivelBlock> ENDER_SIMULATED_SWIVEL_BEARING =
            BLOCKS.register("ender_simulated_swivel_bearing", () -> new EnderSimulatedSwivelBlock(
                    BlockBehaviour.Properties.of().strength(3.0F).noOcclusion()));
    public static final DeferredHolder<Item, BlockItem> ENDER_SIMULATED_SWIVEL_BEARING_ITEM =
            ITEMS.register("ender_simulated_swivel_bearing", () -> new BlockItem(
                    ENDER_SIMULATED_SWIVEL_BEARING.get(), new Item.Properties()));
    public static final DeferredHolder<Block, EnderOrbitalSwivelBlock> ENDER_ORBITAL_SWIVEL_BEARING =
            BLOCKS.register("ender_orbital_swivel_bearing", () -> new EnderOrbitalSwivelBlock(
                    BlockBehaviour.Properties.of().strength(3.0F).noOcclusion()));
    public static final DeferredHolder<Item, BlockItem> ENDER_ORBITAL_SWIVEL_BEARING_ITEM =
            ITEMS.register("ender_orbital_swivel_bearing", () -> new BlockItem(
                    ENDER_ORBITAL_SWIVEL_BEARING.get(), new Item.Properties()));

    private EnderSwivelRegistry() {
    }

    /**
     * Called from the mod constructor with the mod event bus; blocks are attached before items.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
    }
}
