// Stand-in for the game's one-line text box: typed chars go in while it has focus.
package net.minecraft.client.gui.widget;

import java.util.function.Consumer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

public class TextFieldWidget extends Widget {
    private final FontRenderer font;
    private String text = "";
    private Consumer<String> responder;

    public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, ITextComponent message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void func_146180_a(String text) {
        this.text = text;
        if (responder != null) responder.accept(text);
    }

    public String func_146179_b() {
        return text;
    }

    public void func_212954_a(Consumer<String> responder) {
        this.responder = responder;
    }

    public void func_146178_a() {
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        focused = button == 0 && inside(mouseX, mouseY);
        return focused;
    }

    @Override
    public boolean func_231042_a_(char codePoint, int modifiers) {
        if (!focused) return false;
        // The game inserts at the cursor, drops disallowed characters and stops at a 32-character
        // limit; this stub appends every char.
        func_146180_a(text + codePoint);
        return true;
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (!focused || keyCode != 259) return false; // Backspace
        if (!text.isEmpty()) func_146180_a(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        font.func_238421_b_(stack, text, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
