// Stand-in for the game's integrated server: its presence means singleplayer.
package net.minecraft.server.integrated;

public class IntegratedServer {
}
