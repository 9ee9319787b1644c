/*
 * Edits the Y range of one rule while keeping its block id. The two text fields start with the
 * original's minY and maxY. Save parses both fields, puts them in order, builds a new SnowRule for
 * the same block and passes it to the onSave callback before showing the parent again. Cancel and
 * Escape show the parent without calling the callback. The original rule object is only read,
 * never changed.
 */
package org.renvanor.snowcontrol.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.function.Consumer;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

import org.renvanor.snowcontrol.rules.SnowRule;

public class EditRuleScreen extends Screen {
    private final Screen parent;
    private final SnowRule original;
    /**
     * Called once per Save click, before the parent is shown again, so the parent's list already
     * holds the new rule when it is displayed.
     */
    private final Consumer<SnowRule> onSave;

    private TextFieldWidget minYField;
    private TextFieldWidget maxYField;

    public EditRuleScreen(Screen parent, SnowRule original, Consumer<SnowRule> onSave) {
        super(new TranslationTextComponent("gui.snowcontrol.edit_rule"));
        this.parent = parent;
        this.original = original;
        this.onSave = onSave;
    }

    /**
     * Runs each time the screen is set up, so the fields are rebuilt and any typed text goes back
     * to the original values.
     */
    @Override
    protected void func_231160_c_() {
        int centerX = this.field_230708_k_ / 2;
        int y = this.field_230709_l_ / 2 - 30;

        // Worked layout for a width of 400: centerX is 200, min spans x 90..190 and max spans x
        // 210..310, with the buttons 30 pixels below.
        minYField = new TextFieldWidget(this.field_230712_o_, centerX - 110, y, 100, 20, new TranslationTextComponent("gui.snowcontrol.min_y"));
        minYField.func_146180_a(String.valueOf(original.minY));
        // The fields are added as children so they take input, and render draws them directly.
        this.field_230705_e_.add(minYField);

        maxYField = new TextFieldWidget(this.field_230712_o_, centerX + 10, y, 100, 20, new TranslationTextComponent("gui.snowcontrol.max_y"));
        maxYField.func_146180_a(String.valueOf(original.maxY));
        this.field_230705_e_.add(maxYField);

        this.func_230480_a_(new Button(centerX - 110, y + 30, 100, 20, new TranslationTextComponent("gui.snowcontrol.save"), b -> {
            // Text that does not parse keeps the rule's current bound, so "abc" in the min field
            // leaves minY unchanged.
            int minY = parse(minYField.func_146179_b(), original.minY);
            int maxY = parse(maxYField.func_146179_b(), original.maxY);
            // A reversed range is swapped rather than rejected, so min "300" and max "64" save as
            // 64..300.
            if (minY > maxY) { int t = minY; minY = maxY; maxY = t; }
            onSave.accept(new SnowRule(original.blockId, minY, maxY));
            field_230706_i_.func_147108_a(parent);
        }));

        this.func_230480_a_(new Button(centerX + 10, y + 30, 100, 20, new TranslationTextComponent("gui.snowcontrol.cancel"), b -> {
            field_230706_i_.func_147108_a(parent);
        }));
    }

    /**
     * Surrounding spaces are trimmed, so " 64 " gives 64. Empty text, non-numbers and values
     * outside the int range all fall back to def.
     */
    private int parse(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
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
        ITextComponent title = new TranslationTextComponent("gui.snowcontrol.edit_rule");
        this.func_238471_a_(stack, this.field_230712_o_, title.getString(), this.field_230708_k_ / 2, this.field_230709_l_ / 2 - 60, 0xFFFFFF);

        // Show human-readable block name
        try {
            // An id that is not in the block registry is shown as the raw id. An id that cannot be
            // parsed throws, and the name line is skipped.
            ResourceLocation rl = new ResourceLocation(original.blockId);
            String name = ForgeRegistries.BLOCKS.containsKey(rl)
                    ? ForgeRegistries.BLOCKS.getValue(rl).func_235333_g_().getString()
                    : original.blockId;
            this.func_238471_a_(stack, this.field_230712_o_, name, this.field_230708_k_ / 2, this.field_230709_l_ / 2 - 44, 0xA0A0A0);
        } catch (Exception ignored) {}

        minYField.func_230430_a_(stack, mouseX, mouseY, partialTicks);
        maxYField.func_230430_a_(stack, mouseX, mouseY, partialTicks);
        // The base render is called last so the Save and Cancel buttons draw on top of the fields.
        super.func_230430_a_(stack, mouseX, mouseY, partialTicks);
    }

    // Escape returns to the list as Cancel does, so its unsaved changes are kept.
    @Override
    public void func_231175_as__() {
        field_230706_i_.func_147108_a(parent);
    }

    // Game keeps running while this screen is open
    @Override
    public boolean func_231177_au__() { return false; }
}
