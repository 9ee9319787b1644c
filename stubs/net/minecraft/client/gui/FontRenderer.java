// Stand-in for the game's font: records each string with its position, so the host can print what a screen shows.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<>();

    public int func_238421_b_(MatrixStack stack, String text, float x, float y, int colour) {
        if (!text.isEmpty()) drawn.add((int) x + "," + (int) y + " " + text);
        // Every char is 6 px wide here; the game's font varies.
        return (int) x + text.length() * 6;
    }
}
