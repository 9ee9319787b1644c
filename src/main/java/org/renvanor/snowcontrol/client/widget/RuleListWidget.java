/*
 * Shows a scrollable list of snow rules, sorted by block id, then minY, then maxY. Each row shows
 * the block icon, a display name, the Y range and a small cross box. A left click on the cross
 * hands the rule to onDelete. Two left clicks on the row within 350 ms hand it to onEdit. The
 * widget never changes its rules itself: setRules copies the given list and rebuilds every entry.
 */
package org.renvanor.snowcontrol.client.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.widget.list.AbstractList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

import org.renvanor.snowcontrol.client.render.BlockIconRenderer;
import org.renvanor.snowcontrol.rules.SnowRule;

public class RuleListWidget extends AbstractList<RuleListWidget.Entry> {
    private final Minecraft mc;
    private final BlockIconRenderer iconRenderer = new BlockIconRenderer();
    public int x0, y0, x1, y1;

    /**
     * A private copy, so sorting never reorders the caller's list.
     */
    private final List<SnowRule> rules = new ArrayList<>();
    private Consumer<SnowRule> onDelete = r -> {};
    private Consumer<SnowRule> onEdit = r -> {};

    public RuleListWidget(Minecraft mc, int width, int height, int top, int bottom, int itemHeight) {
        super(mc, width, height, top, bottom, itemHeight);
        this.mc = mc;
        this.func_244605_b(false);
        this.func_230943_a_(false);
    }

    public void setRules(List<SnowRule> list) {
        rules.clear();
        rules.addAll(list);
        // Rules with the same block id are ordered by range: "minecraft:stone|5|9" comes before
        // "minecraft:stone|10|12" because 5 < 10, and ties on minY fall to maxY.
        rules.sort(Comparator.comparing((SnowRule r) -> r.blockId).thenComparingInt(r -> r.minY).thenComparingInt(r -> r.maxY));
        refresh();
    }

    public void setOnDelete(Consumer<SnowRule> onDelete) { this.onDelete = onDelete; }
    public void setOnEdit(Consumer<SnowRule> onEdit) { this.onEdit = onEdit; }

    /**
     * Entries are recreated, so each row's double-click timer starts over after every setRules.
     */
    private void refresh() {
        this.func_230963_j_(); // clearEntries
        for (SnowRule r : rules) {
            this.func_230513_b_(new Entry(r)); // addEntry
        }
    }

    @Override public int func_230968_n_() { return x0; }
    @Override public int func_230949_c_() { return Math.max(0, x1 - x0); }
    @Override protected int func_230952_d_() { return x1 - 6; }

    @Override protected void func_230433_a_(MatrixStack stack) { }

    public class Entry extends AbstractListEntry<Entry> {
        private final SnowRule rule;
        private final ResourceLocation rl;
        private int lastLeft, lastTop, lastWidth, lastHeight;
        /**
         * Starts at zero, so the first click is always far more than 350 ms after it and never
         * counts as a double click.
         */
        private long lastClickTimeMs = 0L;
        private boolean invalidId = false;

        public Entry(SnowRule rule) {
            this.rule = rule;
            ResourceLocation id;
            try {
                // An id the ResourceLocation constructor rejects is drawn with a stone icon, but
                // its own text is still shown as the name.
                id = new ResourceLocation(rule.blockId);
            } catch (Exception e) {
                id = new ResourceLocation("minecraft", "stone");
                invalidId = true;
            }
            this.rl = id;
        }

        @Override
        public void func_230432_a_(MatrixStack stack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float delta) {
            lastLeft = left;
            lastTop = top;
            lastWidth = width;
            lastHeight = height;
            iconRenderer.renderBlockIcon(stack, left + 4, top + 4, rl);

            // Unregistered ids show the raw id, because there is no block to take a name from; an
            // invalid id shows its own text, not the name of the stone that stands in for its icon.
            String name = invalidId ? rule.blockId : ForgeRegistries.BLOCKS.containsKey(rl) ? ForgeRegistries.BLOCKS.getValue(rl).func_235333_g_().getString() : rl.toString(); // getName
            mc.field_71466_p.func_238421_b_(stack, name, left + 26, top + 4, 0xFFFFFF);
            // A rule with minY 20 and maxY 30 shows as "[20..30]" on a second line, 10 pixels
            // below the name.
            mc.field_71466_p.func_238421_b_(stack, "[" + rule.minY + ".." + rule.maxY + "]", left + 26, top + 14, 0xA0E0A0);

            // The cross is a 14 by 14 box whose right edge sits 6 pixels inside the row, since 20
            // - 14 = 6.
            int crossX = left + width - 20;
            int crossY = top + 4;
            boolean over = isOver(mouseX, mouseY, crossX, crossY, 14, 14);
            drawCross(stack, crossX, crossY, over);
        }

        // mouseClicked: the cross deletes the rule, a double click edits it
        @Override
        public boolean func_231044_a_(double mouseX, double mouseY, int button) {
            // This must use the same offsets as the render method, or clicks would miss the drawn
            // cross.
            int crossX = lastLeft + lastWidth - 20;
            int crossY = lastTop + 4;
            // The cross lies inside the row rectangle, so it is tested first; a click on it
            // deletes the rule and never counts toward a double click.
            if (button == 0 && isOver(mouseX, mouseY, crossX, crossY, 14, 14)) {
                onDelete.accept(rule);
                mc.field_71439_g.func_146105_b(new StringTextComponent("Removed: " + rule.blockId), false);
                return true;
            }
            if (button == 0 && isOver(mouseX, mouseY, lastLeft, lastTop, lastWidth, lastHeight)) {
                long now = System.currentTimeMillis();
                // For clicks at 1000 ms and 1300 ms the gap is 300 < 350, so the rule is edited;
                // at 1000 ms and 1400 ms it is not. The time is stored after every click, so a
                // third quick click edits again.
                if (now - lastClickTimeMs < 350) {
                    onEdit.accept(rule);
                }
                lastClickTimeMs = now;
                // A single click is consumed even when it does not lead to an edit.
                return true;
            }
            return false;
        }

        private boolean isOver(double mx, double my, int x, int y, int w, int h) {
            return mx >= x && mx <= x + w && my >= y && my <= y + h;
        }

        private void drawCross(MatrixStack stack, int x, int y, boolean hover) {
            int color = hover ? 0xFFFF6060 : 0xFFAA4040;
            // The box is filled with translucent black (alpha 0x66) behind the "x".
            AbstractGui.func_238467_a_(stack, x, y, x + 14, y + 14, 0x66000000);
            mc.field_71466_p.func_238421_b_(stack, "x", x + 4, y + 3, color);
        }
    }
}
