package org.renvanor.snowcontrol.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.glfw.GLFW;

public class ClientHooks {
    /**
     * Bound by default to O; players can rebind it.
     */
    private static final KeyBinding OPEN_GUI = new KeyBinding("key.snowcontrol.open_gui", GLFW.GLFW_KEY_O, "key.categories.misc");
    /**
     * Static, so the singleplayer-only warning is shown once per game session, not once per hooks
     * instance.
     */
    private static boolean warnedOnce = false;

    public ClientHooks() {
        ClientRegistry.registerKeyBinding(OPEN_GUI);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent e) {
        Minecraft mc = Minecraft.func_71410_x();
        // No player means no world is loaded yet, so there is nobody to message and nothing to
        // edit.
        if (mc.field_71439_g == null) return;
        // No integrated server means a multiplayer connection; the screen is only opened in
        // singleplayer; only the mod's own key shows the warning.
        if (mc.func_71401_C() == null) {
            if (!warnedOnce && OPEN_GUI.func_151470_d()) {
                mc.field_71439_g.func_146105_b(new StringTextComponent("SnowControl доступен только в одиночной игре."), false);
                warnedOnce = true;
            }
            return;
        }
        // Opens only when no other screen is showing, so the key never replaces an open menu.
        if (OPEN_GUI.func_151470_d() && mc.field_71462_r == null) {
            mc.func_147108_a(new SnowControlScreen());
        }
    }
}
