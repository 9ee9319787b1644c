// Stand-in for the game's item type: the item form of a block.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

public class Item {
    private static final Map<Block, Item> BLOCK_ITEMS = new HashMap<>();

    public static Item func_150898_a(Block block) {
        // Every block gets an item here, made on first call.
        return BLOCK_ITEMS.computeIfAbsent(block, b -> new Item());
    }
}
