/*
 * Shows a scrollable list of every registered block id, each row with the block icon and the id
 * text. A case-insensitive substring filter can narrow the list. Each filter change rebuilds the
 * rows from the registry. A left click on a row passes the id string to the onAdd callback and
 * posts a chat message. The owning screen sets the public x0 and x1 bounds, and row placement and
 * the scrollbar are worked out from them.
 */
package org.renvanor.snowcontrol.client.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.list.AbstractList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

import org.renvanor.snowcontrol.client.render.BlockIconRenderer;

public class BlockListWidget extends AbstractList<BlockListWidget.Entry> {
    private final Minecraft mc;
    /**
     * Starts as a no-op, so clicks before setOnAdd is called do nothing instead of failing.
     */
    private Consumer<String> onAdd = s -> {};
    /**
     * Kept lower-cased, and an empty string means no filtering.
     */
    private String filter = "";
    /**
     * Set from outside. Only x0 and x1 are read in this class.
     */
    public int x0, y0, x1, y1;

    private final BlockIconRenderer iconRenderer = new BlockIconRenderer();

    public BlockListWidget(Minecraft mc, int width, int height, int top, int bottom, int itemHeight) {
        super(mc, width, height, top, bottom, itemHeight);
        this.mc = mc;
        this.func_244605_b(false);
        this.func_230943_a_(false);
        // Field initializers have already run, so the filter is empty here and the first build
        // lists every registered block.
        refresh();
    }

    public void setOnAdd(Consumer<String> onAdd) { this.onAdd = onAdd; }
    /**
     * Null counts as no filter. Lower-casing here and lower-casing each id in refresh make the
     * match case-insensitive, so "Stone" matches "minecraft:stone".
     */
    public void setFilter(String filter) { this.filter = filter == null ? "" : filter.toLowerCase(); refresh(); }

    private void refresh() {
        this.func_230963_j_(); // clearEntries
        for (ResourceLocation rl : ForgeRegistries.BLOCKS.getKeys()) {
            String s = rl.toString();
            // The match is against the full "namespace:path" text, so the filter "minecraft:"
            // keeps every block in that namespace.
            if (!filter.isEmpty() && !s.toLowerCase().contains(filter)) continue;
            this.func_230513_b_(new Entry(rl));
        }
    }

    @Override public int func_230968_n_() { return x0; } // getRowLeft
    /**
     * Clamped so a right bound left of x0 gives zero width instead of a negative one.
     */
    @Override public int func_230949_c_() { return Math.max(0, x1 - x0); } // getRowWidth
    @Override protected int func_230952_d_() { return x1 - 6; } // getScrollbarPosition

    /**
     * Left empty so no list background is painted behind the rows.
     */
    @Override protected void func_230433_a_(MatrixStack stack) { } // renderBackground

    public class Entry extends AbstractListEntry<Entry> {
        private final ResourceLocation blockId;
        private int lastLeft, lastTop, lastWidth, lastHeight;
        public Entry(ResourceLocation blockId) { this.blockId = blockId; }

        @Override
        public void func_230432_a_(MatrixStack stack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float delta) {
            // The row's rectangle is saved because the click handler gets no geometry. Before the
            // first render it is all zeros, so clicks miss.
            lastLeft = left;
            lastTop = top;
            lastWidth = width;
            lastHeight = height;
            iconRenderer.renderBlockIcon(stack, left + 4, top + 4, blockId);
            mc.field_71466_p.func_238421_b_(stack, blockId.toString(), left + 26, top + 8, hovered ? 0xFFFFFF : 0xA0A0A0); // drawString
        }

        // mouseClicked
        @Override
        public boolean func_231044_a_(double mouseX, double mouseY, int button) {
            // Only the left button counts, and the test uses the rectangle from the last render,
            // edges included.
            if (button == 0 && isOver(mouseX, mouseY, lastLeft, lastTop, lastWidth, lastHeight)) {
                onAdd.accept(blockId.toString());
                mc.field_71439_g.func_146105_b(new StringTextComponent(blockId + " added"), false);
                return true;
            }
            return false;
        }

        private boolean isOver(double mx, double my, int x, int y, int w, int h) {
            return mx >= x && mx <= x + w && my >= y && my <= y + h;
        }
    }
}
