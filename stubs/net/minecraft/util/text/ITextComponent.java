// Stand-in for the game's text component.
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();
}
