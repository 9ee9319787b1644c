/*
 * Draws a block as an item icon at a screen position. The block id is looked up in the Forge block
 * registry and turned into its item form, and a fixed placeholder stack is drawn whenever that
 * gives nothing. Both list widgets create one of these to draw their row icons.
 */
package org.renvanor.snowcontrol.client.render;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockIconRenderer {
    private final ItemRenderer itemRenderer = Minecraft.func_71410_x().func_175599_af();

    public void renderBlockIcon(MatrixStack stack, int x, int y, ResourceLocation blockId) {
        ItemStack icon = guessItemStack(blockId);
        // An empty stack comes back for an unregistered id, a block with no item, or any exception
        // during lookup, so the placeholder keeps every row from having a blank icon.
        if (icon.func_190926_b()) {
            icon = new ItemStack(Items.field_151126_ay); // placeholder
        }
        itemRenderer.func_180450_b(icon, x, y);
        itemRenderer.func_175030_a(Minecraft.func_71410_x().field_71466_p, icon, x, y);
    }

    private ItemStack guessItemStack(ResourceLocation blockId) {
        try {
            // Checking membership first makes an unknown id give an empty stack rather than
            // whatever the registry hands back for a missing key.
            if (!ForgeRegistries.BLOCKS.containsKey(blockId)) return ItemStack.field_190927_a; // EMPTY
            Block block = ForgeRegistries.BLOCKS.getValue(blockId);
            Item item = Item.func_150898_a(block);
            if (item != null) return new ItemStack(item);
        } catch (Exception ignored) {}
        return ItemStack.field_190927_a;
    }
}
