// Stand-in for the game's GUI drawing helpers.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public class AbstractGui {
    // A filled rectangle: there is no renderer here, so it draws nothing.
    public static void func_238467_a_(MatrixStack stack, int x1, int y1, int x2, int y2, int colour) {
    }

    // Text centred on x, taking 6 px a character.
    public static void func_238471_a_(MatrixStack stack, FontRenderer font, String text, int x, int y, int colour) {
        font.func_238421_b_(stack, text, x - text.length() * 3, y, colour);
    }
}
