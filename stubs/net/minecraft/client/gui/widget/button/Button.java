// Stand-in for the game's button: a left click inside presses it.
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public class Button extends Widget {
    private final IPressable onPress;

    public Button(int x, int y, int width, int height, ITextComponent message, IPressable onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (button != 0 || !inside(mouseX, mouseY)) return false;
        // The game's button also plays a click sound and ignores clicks while inactive or hidden.
        onPress.onPress(this);
        return true;
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        func_238471_a_(stack, Minecraft.func_71410_x().field_71466_p, message.getString(),
                x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    public interface IPressable {
        void onPress(Button button);
    }
}
