// Stand-in for the game's key binding: the host holds it while its key is down.
package net.minecraft.client.settings;

public class KeyBinding {
    public final String description;
    public final int key;
    private boolean down;

    /**
     * The category is ignored here, unlike the game, which groups bindings by it.
     */
    public KeyBinding(String description, int key, String category) {
        this.description = description;
        this.key = key;
    }

    public boolean func_151470_d() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
