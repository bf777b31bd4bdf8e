package com.simibubi.create;

import net.minecraft.world.item.*;

/** Stand-in for Create's items: its wrench. */
public final class AllItems {
    public static final ItemEntry WRENCH = new ItemEntry(new Item(new Item.Properties()));

    private AllItems() {
    }

    /** As Create's item entries: the item, and whether a stack holds it. */
    public record ItemEntry(Item get) {
        public boolean isIn(ItemStack stack) {
            return stack.getItem() == get;
        }
    }
}
