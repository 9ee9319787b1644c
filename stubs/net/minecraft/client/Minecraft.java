// Stand-in for the game client: its directory, player, server, open screen and key bindings.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.server.integrated.IntegratedServer;

public class Minecraft {
    private static Minecraft instance;
    public final File field_71412_D;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final List<KeyBinding> keyBindings = new ArrayList<>();
    public ClientPlayerEntity field_71439_g;
    public IntegratedServer integratedServer;
    public Screen field_71462_r;
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public Minecraft(File gameDir) {
        this.field_71412_D = gameDir;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public IntegratedServer func_71401_C() {
        return integratedServer;
    }

    // Shows a screen at the GUI size, 427 x 240; null closes the open one.
    public void func_147108_a(Screen screen) {
        // Unlike the game, this stub never notifies the old screen, nor opens the main menu on
        // null with no world.
        field_71462_r = screen;
        if (screen != null) screen.func_231158_b_(this, 427, 240);
    }

    public ItemRenderer func_175599_af() {
        return itemRenderer;
    }
}
