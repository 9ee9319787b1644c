// Stand-in for the game's item list: the snowball only.
package net.minecraft.item;

public class Items {
    public static final Item field_151126_ay = new Item();
}
