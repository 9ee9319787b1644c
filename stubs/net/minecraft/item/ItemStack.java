// Stand-in for the game's item stack.
package net.minecraft.item;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Only a null item is empty here; the game also treats air and a zero count as empty.
     */
    public boolean func_190926_b() {
        return item == null;
    }
}
