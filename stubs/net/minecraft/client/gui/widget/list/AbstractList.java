// Stand-in for the game's scrolling list widget: only what the two list widgets call and override.
package net.minecraft.client.gui.widget.list;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IGuiEventListener;

public abstract class AbstractList<E extends AbstractList.AbstractListEntry<E>> {
    private final List<E> entries = new ArrayList<>();

    /**
     * Unlike the game's list, this stub drops all its arguments, keeps no size or scroll, and
     * never draws or clicks its entries.
     */
    public AbstractList(Minecraft game, int width, int height, int top, int bottom, int itemHeight) {
    }

    public void func_244605_b(boolean renderTopAndBottom) {
    }

    public void func_230943_a_(boolean renderHeader) {
    }

    protected void func_230963_j_() {
        entries.clear();
    }

    protected int func_230513_b_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public int func_230968_n_() {
        return 0;
    }

    public int func_230949_c_() {
        return 0;
    }

    protected int func_230952_d_() {
        return 0;
    }

    protected void func_230433_a_(MatrixStack stack) {
    }

    public abstract static class AbstractListEntry<E extends AbstractListEntry<E>> implements IGuiEventListener {
        public abstract void func_230432_a_(MatrixStack stack, int index, int top, int left, int width, int height,
                int mouseX, int mouseY, boolean hovered, float delta);
    }
}
