// Stand-in for the game's GUI widget: a box with a label.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui implements IGuiEventListener {
    protected final int x, y, width, height;
    protected final ITextComponent message;
    protected boolean focused;

    public Widget(int x, int y, int width, int height, ITextComponent message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void func_230996_d_(boolean focused) {
        this.focused = focused;
    }

    protected boolean inside(double mouseX, double mouseY) {
        // The game's check also needs the widget to be active and visible; this one tests only the
        // bounds.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks);
}
