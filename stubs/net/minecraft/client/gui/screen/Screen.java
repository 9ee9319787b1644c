// Stand-in for the game's screen: children take the input, buttons are drawn, Escape closes it.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public class Screen extends AbstractGui implements IGuiEventListener {
    protected final ITextComponent title;
    protected Minecraft field_230706_i_;
    protected int field_230708_k_;
    protected int field_230709_l_;
    protected FontRenderer field_230712_o_;
    protected final List<IGuiEventListener> field_230705_e_ = new ArrayList<>();
    private final List<Widget> buttons = new ArrayList<>();
    private IGuiEventListener focused;

    protected Screen(ITextComponent title) {
        this.title = title;
    }

    public void func_231158_b_(Minecraft game, int width, int height) {
        this.field_230706_i_ = game;
        this.field_230712_o_ = game.field_71466_p;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        field_230705_e_.clear();
        buttons.clear();
        focused = null;
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    protected <T extends Widget> T func_230480_a_(T button) {
        buttons.add(button);
        field_230705_e_.add(button);
        return button;
    }

    protected <T extends IGuiEventListener> T func_230481_d_(T child) {
        field_230705_e_.add(child);
        return child;
    }

    public void func_231035_a_(IGuiEventListener child) {
        focused = child;
    }

    public void func_212928_a(IGuiEventListener child) {
        func_231035_a_(child);
        if (child instanceof Widget) ((Widget) child).func_230996_d_(true);
    }

    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        for (Widget button : buttons) {
            button.func_230430_a_(stack, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * The game's screen also starts a drag on a left click and passes releases and scrolls to the
     * child under the mouse; this stub does none of these.
     */
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (IGuiEventListener child : field_230705_e_) {
            if (child.func_231044_a_(mouseX, mouseY, button)) {
                func_231035_a_(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean func_231042_a_(char codePoint, int modifiers) {
        return focused != null && focused.func_231042_a_(codePoint, modifiers);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // Escape closes here without the game's check of whether the screen allows it, and Tab
        // moves no focus.
        if (keyCode == 256) { // Escape
            func_231175_as__();
            return true;
        }
        return focused != null && focused.func_231046_a_(keyCode, scanCode, modifiers);
    }

    public void func_231175_as__() {
        field_230706_i_.func_147108_a(null);
    }

    public void func_231023_e_() {
    }

    public boolean func_231177_au__() {
        return true;
    }

    public void func_230446_a_(MatrixStack stack) {
    }

    public void func_231165_f_(int vOffset) {
    }
}
