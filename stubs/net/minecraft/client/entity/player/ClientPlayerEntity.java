// Stand-in for the game's local player: chat lines go to standard output.
package net.minecraft.client.entity.player;

import net.minecraft.util.text.ITextComponent;

public class ClientPlayerEntity {
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        // actionBar is ignored, unlike the game.
        System.out.println("[chat] " + message.getString());
    }
}
