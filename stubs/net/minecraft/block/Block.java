// Stand-in for the game's block type: only its display name.
package net.minecraft.block;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class Block {
    private final String name;

    public Block(String name) {
        this.name = name;
    }

    public ITextComponent func_235333_g_() {
        return new StringTextComponent(name);
    }
}
