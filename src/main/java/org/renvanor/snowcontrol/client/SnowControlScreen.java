/*
 * Main rule editor. The block list on the left shows every registered block id, filtered by the
 * search box; clicking a row adds a rule for that block with the range 0..255. The rule list on
 * the right shows a working copy of the rules. Clicking a row's cross deletes the rule, and a
 * double click opens EditRuleScreen, whose callback replaces the rule. Each render pass records
 * where each row was drawn, and click handling tests against those records. The working copy
 * reaches RuleManager only when this screen closes, through a save to config followed by a reload.
 */
package org.renvanor.snowcontrol.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

import org.renvanor.snowcontrol.client.render.BlockIconRenderer;
import org.renvanor.snowcontrol.rules.SnowRule;
import org.renvanor.snowcontrol.util.RuleManager;

public class SnowControlScreen extends Screen {
    private final BlockIconRenderer iconRenderer = new BlockIconRenderer();

    // layout
    private TextFieldWidget searchField;
    /**
     * Derived from the screen size in the setup method; render, click and scroll handling all read
     * these values.
     */
    private int leftX, rightX, listTop, listHeight;
    private int leftWidth, rightWidth;

    // data sets
    private final List<SnowRule> workingRules = new ArrayList<>();   // editable copy
    /**
     * Every registered block id, sorted without regard to case.
     */
    private final List<String> leftBlocksAll = new ArrayList<>();
    /**
     * The ids from leftBlocksAll that contain the search text, in the same order.
     */
    private final List<String> leftBlocksFiltered = new ArrayList<>();

    // scroll offsets
    private int leftScroll = 0;
    private int rightScroll = 0;

    // hit-detection rows
    private static class RowHit {
        /**
         * Each hit record fills only one of blockId and rule, depending on which list the row
         * belongs to.
         */
        String blockId; // for left list
        SnowRule rule;  // for right list
        int x, y, w, h;
        /**
         * Bounds of the delete cross; these are set only for rows in the right list.
         */
        int crossX, crossY, crossW, crossH;
    }
    /**
     * Cleared and refilled on every frame, so only rows that are currently visible can be clicked.
     */
    private final List<RowHit> leftHits = new ArrayList<>();
    private final List<RowHit> rightHits = new ArrayList<>();

    /**
     * Set when the screen is made, so the key that opened it is not typed into the search box; a
     * return from the edit screen does not set it again. Only the next key event is dropped,
     * whether it is a char or a key press.
     */
    private boolean suppressNextKey = true;
    /**
     * Time of the last left click on any rule row. A click on one row followed quickly by a click
     * on another still counts as a double click on the second row.
     */
    private long lastClickMs = 0L;

    public SnowControlScreen() {
        super(new TranslationTextComponent("gui.snowcontrol.title"));
        // Only this copy is edited; RuleManager keeps its rules until the screen closes.
        workingRules.addAll(RuleManager.getRules()); // start with live rules
        sortRules();
    }

    // Helper: true only in singleplayer with no other screen open
    public static boolean canOpen(Minecraft mc) {
        return mc != null && mc.func_71401_C() != null && mc.field_71462_r == null;
    }

    /**
     * Worked layout for a screen 400 by 240: leftX 20, rightX 210, both lists 170 wide, and a list
     * height of 160, which gives 8 rows of 20 pixels.
     */
    @Override
    protected void func_231160_c_() {
        int padding = 20;
        this.leftX = padding;
        this.rightX = this.field_230708_k_ / 2 + 10;
        this.listTop = 50;
        this.leftWidth = this.field_230708_k_ / 2 - (padding + 10);
        this.rightWidth = this.field_230708_k_ / 2 - (padding + 10);
        this.listHeight = this.field_230709_l_ - this.listTop - 30;

        this.searchField = new TextFieldWidget(this.field_230712_o_, this.leftX, 20, this.leftWidth, 20,
                new TranslationTextComponent("gui.snowcontrol.search"));
        this.searchField.func_146180_a("");
        this.searchField.func_212954_a(this::rebuildLeftFilter); // triggers on text change
        // The search box is registered and focused so that typing goes into it at once;
        // suppressNextKey keeps the key that opened the screen out of it.
        this.func_230481_d_(this.searchField);
        this.func_212928_a(this.searchField);
        this.func_231035_a_(this.searchField);

        // Build left blocks list (by id strings)
        this.leftBlocksAll.clear();
        // The list is cleared first because this runs every time the screen is set up, including
        // on return from the edit screen; without the clear, every block would be listed again.
        for (ResourceLocation rl : ForgeRegistries.BLOCKS.getKeys()) {
            leftBlocksAll.add(rl.toString());
        }
        leftBlocksAll.sort(String::compareToIgnoreCase);
        rebuildLeftFilter("");
    }

    /**
     * Matching is a substring test that ignores case, so "SNOW" keeps every id that contains
     * "snow". An empty or null filter keeps all ids.
     */
    private void rebuildLeftFilter(String filter) {
        String f = filter == null ? "" : filter.toLowerCase(Locale.ROOT);
        leftBlocksFiltered.clear();
        for (String id : leftBlocksAll) {
            if (f.isEmpty() || id.toLowerCase(Locale.ROOT).contains(f)) {
                leftBlocksFiltered.add(id);
            }
        }
        // The scroll position is reset because the old offset may point past the end of the new,
        // shorter list.
        leftScroll = 0;
    }

    /**
     * Rules are ordered by block id, then minY, then maxY. Every add, delete or edit calls this
     * method, so the right list also jumps back to the top.
     */
    private void sortRules() {
        workingRules.sort(Comparator
                .comparing((SnowRule r) -> r.blockId)
                .thenComparingInt(r -> r.minY)
                .thenComparingInt(r -> r.maxY));
        rightScroll = 0;
    }

    @Override
    public void func_230446_a_(MatrixStack stack) {
        // No background
    }

    @Override
    public void func_231165_f_(int vOffset) {
        // No background
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        // super.render is not called
        int translucentBg = 0x88000000; // semi-transparent black
        this.func_238467_a_(stack, 0, 0, this.field_230708_k_, this.field_230709_l_, translucentBg);

        this.func_238471_a_(stack, this.field_230712_o_, new TranslationTextComponent("gui.snowcontrol.title").getString(), this.field_230708_k_ / 2, 8, 0xFFFFFF);

        this.field_230712_o_.func_238421_b_(stack, new TranslationTextComponent("gui.snowcontrol.blocks").getString(), leftX, 36, 0xCCCCCC);
        this.field_230712_o_.func_238421_b_(stack, new TranslationTextComponent("gui.snowcontrol.filters").getString(), rightX, 36, 0xCCCCCC);

        this.searchField.func_230430_a_(stack, mouseX, mouseY, partialTicks);

        // Left list
        renderLeftList(stack, mouseX, mouseY);
        // Right list
        renderRightList(stack, mouseX, mouseY);
    }

    private void renderLeftList(MatrixStack stack, int mouseX, int mouseY) {
        leftHits.clear();
        int rowH = 20;
        int maxRows = Math.max(0, listHeight / rowH);
        int total = leftBlocksFiltered.size();
        // The offset is clamped here because the filter or the screen size may have changed since
        // the last frame; with 5 ids and 8 rows, the maximum offset is max(0, -3) = 0.
        leftScroll = Math.max(0, Math.min(leftScroll, Math.max(0, total - maxRows)));

        int startIdx = leftScroll;
        int endIdx = Math.min(total, startIdx + maxRows);

        int y = listTop;
        for (int i = startIdx; i < endIdx; i++) {
            String id = leftBlocksFiltered.get(i);
            boolean hovered = inside(mouseX, mouseY, leftX, y, leftWidth, rowH);
            int bg = hovered ? 0x22000000 : 0x12000000;
            this.func_238467_a_(stack, leftX, y, leftX + leftWidth, y + rowH, bg);

            try {
                // Any failure while drawing the icon is ignored, so that row shows no icon and the
                // rest of the list still draws.
                iconRenderer.renderBlockIcon(stack, leftX + 2, y + 2, new ResourceLocation(id));
            } catch (Exception ignored) {}
            this.field_230712_o_.func_238421_b_(stack, id, leftX + 24, y + 6, hovered ? 0xFFFFFF : 0xA0A0A0);

            RowHit hit = new RowHit();
            hit.blockId = id;
            hit.x = leftX; hit.y = y; hit.w = leftWidth; hit.h = rowH;
            leftHits.add(hit);
            y += rowH;
        }
    }

    private void renderRightList(MatrixStack stack, int mouseX, int mouseY) {
        rightHits.clear();
        int rowH = 20;
        int maxRows = Math.max(0, listHeight / rowH);
        int total = workingRules.size();
        rightScroll = Math.max(0, Math.min(rightScroll, Math.max(0, total - maxRows)));

        int startIdx = rightScroll;
        int endIdx = Math.min(total, startIdx + maxRows);

        int y = listTop;
        for (int i = startIdx; i < endIdx; i++) {
            SnowRule r = workingRules.get(i);

            boolean hovered = inside(mouseX, mouseY, rightX, y, rightWidth, rowH);
            int bg = hovered ? 0x22000000 : 0x12000000;
            this.func_238467_a_(stack, rightX, y, rightX + rightWidth, y + rowH, bg);

            // Icon and human-readable name
            String name = displayName(r.blockId);
            // An id that cannot be parsed as a resource location throws here, so the row shows no
            // icon but keeps its name and range.
            try {
                ResourceLocation rl = new ResourceLocation(r.blockId);
                iconRenderer.renderBlockIcon(stack, rightX + 2, y + 2, rl);
            } catch (Exception ignored) {}

            // Right text: name + [min..max]
            this.field_230712_o_.func_238421_b_(stack, name, rightX + 24, y + 4, 0xFFFFFF);
            this.field_230712_o_.func_238421_b_(stack, "[" + r.minY + ".." + r.maxY + "]", rightX + 24, y + 12, 0xA0E0A0);

            // Delete cross
            int crossX = rightX + rightWidth - 20;
            int crossY = y + 3;
            boolean crossHover = inside(mouseX, mouseY, crossX, crossY, 14, 14);
            int crossColor = crossHover ? 0xFFFF6060 : 0xFFAA4040;
            this.func_238467_a_(stack, crossX, crossY, crossX + 14, crossY + 14, 0x66000000);
            this.field_230712_o_.func_238421_b_(stack, "x", crossX + 4, crossY + 2, crossColor);

            RowHit hit = new RowHit();
            hit.rule = r;
            hit.x = rightX; hit.y = y; hit.w = rightWidth; hit.h = rowH;
            hit.crossX = crossX; hit.crossY = crossY; hit.crossW = 14; hit.crossH = 14;
            rightHits.add(hit);

            y += rowH;
        }
    }

    /**
     * Returns the registry's display name, or the raw id if the id is not registered or cannot be
     * parsed.
     */
    private String displayName(String blockId) {
        try {
            ResourceLocation rl = new ResourceLocation(blockId);
            if (!ForgeRegistries.BLOCKS.containsKey(rl)) return blockId;
            return ForgeRegistries.BLOCKS.getValue(rl).func_235333_g_().getString();
        } catch (Exception e) {
            return blockId;
        }
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Double click handling for right list (edit rule)
        if (button == 0) {
            // click on cross?
            for (RowHit hit : rightHits) {
                // The cross lies inside its row, so it is tested first; otherwise a click on the
                // cross would count as a row click.
                if (inside(mouseX, mouseY, hit.crossX, hit.crossY, hit.crossW, hit.crossH)) {
                    // The rule is removed by equality, so when identical rules exist, one of them
                    // is removed.
                    workingRules.remove(hit.rule);
                    sortRules();
                    return true;
                }
                if (inside(mouseX, mouseY, hit.x, hit.y, hit.w, hit.h)) {
                    long now = System.currentTimeMillis();
                    // Two clicks within 350 ms open the editor; for example, clicks at 1000 and
                    // 1200 ms are 200 ms apart. A single click does nothing but record its time.
                    if (now - lastClickMs < 350) { // double-click
                        // open edit screen
                        this.field_230706_i_.func_147108_a(new EditRuleScreen(this, hit.rule, updated -> {
                            // replace
                            int idx = workingRules.indexOf(hit.rule);
                            // If no equal rule is left in the list, nothing is replaced and the
                            // list is only sorted.
                            if (idx >= 0) {
                                workingRules.set(idx, updated);
                            }
                            sortRules();
                        }));
                    }
                    lastClickMs = now;
                    return true;
                }
            }
        }

        // left click to add rule
        if (button == 0) {
            // Reached only when a left click hits no rule row.
            for (RowHit hit : leftHits) {
                if (inside(mouseX, mouseY, hit.x, hit.y, hit.w, hit.h)) {
                    // add new default rule 0..255
                    workingRules.add(new SnowRule(hit.blockId, 0, 255));
                    sortRules();
                    return true;
                }
            }
        }

        // text field
        if (this.searchField.func_231044_a_(mouseX, mouseY, button)) {
            // A click outside both lists goes to the search box, which takes focus again if it
            // reports the click as handled.
            this.func_231035_a_(this.searchField); return true;
        }
        return false;
    }

    @Override
    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        // Button releases are reported as unhandled and are not passed on to the base screen.
        return false;
    }

    @Override
    public boolean func_231043_a_(double mouseX, double mouseY, double delta) {
        // wheel over lists
        int rowH = 20;
        int maxRows = Math.max(0, listHeight / rowH);
        if (inside(mouseX, mouseY, leftX, listTop, leftWidth, listHeight)) {
            int total = leftBlocksFiltered.size();
            int maxScroll = Math.max(0, total - maxRows);
            // Each wheel event moves the list by exactly one row, whatever its size; a positive
            // delta moves toward the top. With 100 ids and 8 rows, the offset stays between 0 and
            // 92.
            leftScroll = clamp(leftScroll - (int)Math.signum(delta), 0, maxScroll);
            return true;
        }
        if (inside(mouseX, mouseY, rightX, listTop, rightWidth, listHeight)) {
            int total = workingRules.size();
            int maxScroll = Math.max(0, total - maxRows);
            rightScroll = clamp(rightScroll - (int)Math.signum(delta), 0, maxScroll);
            return true;
        }
        return false;
    }

    @Override
    public void func_231023_e_() {
        super.func_231023_e_();
        // Passes the tick on to the search box so its own per-tick state keeps updating.
        this.searchField.func_146178_a();
    }

    @Override
    public boolean func_231042_a_(char codePoint, int modifiers) {
        // Both this method and the key-press method share the flag, so only the first key event of
        // either kind is dropped.
        if (suppressNextKey) {
            suppressNextKey = false;
            return false;
        }
        if (this.searchField.func_231042_a_(codePoint, modifiers)) return true;
        return super.func_231042_a_(codePoint, modifiers);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (suppressNextKey) {
            suppressNextKey = false;
            return false;
        }
        if (this.searchField.func_231046_a_(keyCode, scanCode, modifiers)) return true;
        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    @Override
    public void func_231175_as__() {
        // Save working rules to config then reload into RuleManager
        RuleManager.saveToConfig(workingRules);
        // The rules are reloaded after saving so that RuleManager's live rules match what was just
        // written.
        RuleManager.reloadFromConfig();
        super.func_231175_as__();
    }

    private boolean inside(double mx, double my, int x, int y, int w, int h) {
        // The bounds include both edges, so a 20-pixel row covers 21 pixel rows. The shared edge
        // between two rows goes to whichever row comes first in the hit list.
        return mx >= x && mx <= (x + w) && my >= y && my <= (y + h);
    }

    private int clamp(int v, int lo, int hi) {
        // If hi were below lo the result would be lo; the callers always pass a hi of 0 or more.
        return Math.max(lo, Math.min(hi, v));
    }

    // Game keeps running while this screen is open
    @Override
    public boolean func_231177_au__() { return false; }
}
