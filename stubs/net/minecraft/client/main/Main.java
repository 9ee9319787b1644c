// The example host standing in for the game and Forge: loads the mod, then plays commands from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SnowBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Main {
    // Registered in no sorted order, as a registry's is not.
    private static final String[] BLOCKS = {
        "minecraft:air|Air", "minecraft:stone|Stone", "minecraft:grass_block|Grass Block", "minecraft:dirt|Dirt",
        "minecraft:cobblestone|Cobblestone", "minecraft:oak_planks|Oak Planks", "minecraft:sand|Sand",
        "minecraft:gravel|Gravel", "minecraft:oak_log|Oak Log", "minecraft:glass|Glass",
        "minecraft:white_wool|White Wool", "minecraft:gray_concrete|Gray Concrete", "minecraft:ice|Ice",
        "minecraft:snow|Snow", "minecraft:snow_block|Snow Block", "minecraft:bricks|Bricks"
    };

    static {
        for (String b : BLOCKS) {
            String[] p = b.split("\\|");
            ResourceLocation id = new ResourceLocation(p[0]);
            ForgeRegistries.BLOCKS.register(id, id.toString().equals("minecraft:snow") ? new SnowBlock(p[1]) : new Block(p[1]));
        }
    }

    public final Minecraft game;
    private int mouseX, mouseY;

    // Makes the game, in singleplayer, and loads the mod as Forge does.
    public Main(File gameDir) throws ReflectiveOperationException {
        FMLEnvironment.dist = Dist.CLIENT;
        game = new Minecraft(gameDir);
        command("world single");
        // Forge finds mods by their annotation and fires setup events after building them; this
        // host builds only this one class and fires no setup event.
        Class.forName("org.renvanor.snowcontrol.Snowcontrol").getConstructor().newInstance();
    }

    /**
     * The game's main parses launch options and starts the client. This one takes only an optional
     * game directory, run by default, then treats each line of standard input as a command and
     * prints its output or the error.
     */
    public static void main(String[] args) throws Exception {
        Configurator.setRootLevel(Level.INFO);
        Main host = new Main(new File(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            try {
                for (String shown : host.command(line)) System.out.println(shown);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    // Runs one command, then ticks and renders the open screen; returns what it printed and drew.
    public List<String> command(String line) {
        List<String> out = new ArrayList<>();
        String[] a = line.trim().split(" ");
        Screen screen = game.field_71462_r;
        switch (a[0]) {
            case "key": {
                int key = Integer.parseInt(a[1]);
                if (screen == null) {
                    for (KeyBinding b : game.keyBindings) if (b.key == key) b.setDown(true);
                    MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, 1, 0));
                } else {
                    screen.func_231046_a_(key, 0, 0);
                }
                // A letter key also types its char into the screen open after the press.
                if (key >= 65 && key <= 90 && game.field_71462_r != null) {
                    game.field_71462_r.func_231042_a_(Character.toLowerCase((char) key), 0);
                }
                for (KeyBinding b : game.keyBindings) if (b.key == key) b.setDown(false);
                break;
            }
            case "type":
                for (char c : line.substring(line.indexOf("type") + 5).toCharArray()) {
                    if (game.field_71462_r != null) game.field_71462_r.func_231042_a_(c, 0);
                }
                break;
            case "dclick":
                click(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                // fall through: the second click of the pair
            case "click":
                click(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                break;
            case "scroll":
                mouseX = Integer.parseInt(a[1]);
                mouseY = Integer.parseInt(a[2]);
                if (screen != null) screen.func_231043_a_(mouseX, mouseY, Double.parseDouble(a[3]));
                break;
            case "world":
                game.field_71439_g = a[1].equals("none") ? null : new ClientPlayerEntity();
                game.integratedServer = a[1].equals("single") ? new IntegratedServer() : null;
                break;
            case "snow": {
                int y = Integer.parseInt(a[2]);
                boolean survives = snowSurvives(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[1])), y);
                out.add("snow at y=" + y + " on " + a[1] + ": " + (survives ? "survives" : "blocked"));
                break;
            }
            default:
                throw new IllegalArgumentException("unknown command: " + line);
        }
        screen = game.field_71462_r;
        if (screen != null) {
            // The game ticks an open screen twenty times a second and draws it every frame; here
            // each command gives it one tick and one draw.
            screen.func_231023_e_();
            screen.func_230430_a_(new MatrixStack(), mouseX, mouseY, 0);
            for (String drawn : game.field_71466_p.drawn) out.add("  " + drawn);
        }
        game.field_71466_p.drawn.clear();
        return out;
    }

    private void click(int x, int y) {
        mouseX = x;
        mouseY = y;
        Screen screen = game.field_71462_r;
        if (screen == null) return;
        screen.func_231044_a_(x, y, 0);
        screen.func_231048_c_(x, y, 0);
    }

    // A snow layer at (0, y, 0) on the block below, in air: asks the snow block's canSurvive.
    public static boolean snowSurvives(Block below, int y) {
        Block air = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft:air"));
        BlockPos belowPos = new BlockPos(0, y - 1, 0);
        IWorldReader world = new IWorldReader() {
            public boolean func_175623_d(BlockPos pos) {
                return !pos.equals(belowPos);
            }

            public BlockState func_180495_p(BlockPos pos) {
                return new BlockState(pos.equals(belowPos) ? below : air);
            }
        };
        SnowBlock snow = (SnowBlock) ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft:snow"));
        return canSurvive(snow, new BlockState(snow), world, new BlockPos(0, y, 0));
    }

    // As Mixin weaves it, once: each @Inject handler at HEAD of canSurvive in the client's mixins.
    private static final List<Method> CAN_SURVIVE_AT_HEAD = canSurviveAtHead();

    private static List<Method> canSurviveAtHead() {
        List<Method> handlers = new ArrayList<>();
        try (Reader r = new InputStreamReader(Main.class.getResourceAsStream("/snowcontrol.mixins.json"), StandardCharsets.UTF_8)) {
            JsonObject config = JsonParser.parseReader(r).getAsJsonObject();
            for (String list : new String[] {"mixins", "client"}) {
                if (!config.has(list)) continue;
                for (JsonElement name : config.getAsJsonArray(list)) {
                    Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                    if (!Arrays.asList(mixin.getAnnotation(Mixin.class).value()).contains(SnowBlock.class)) continue;
                    for (Method m : mixin.getDeclaredMethods()) {
                        Inject inject = m.getAnnotation(Inject.class);
                        if (inject == null || !Arrays.asList(inject.method()).contains("canSurvive")
                                || !inject.at()[0].value().equals("HEAD")) continue;
                        m.setAccessible(true);
                        handlers.add(m);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mixin could not be applied", e);
        }
        return handlers;
    }

    // The woven canSurvive: the handlers run first, and a cancelled call's value is the answer.
    public static boolean canSurvive(SnowBlock snow, BlockState state, IWorldReader world, BlockPos pos) {
        for (Method m : CAN_SURVIVE_AT_HEAD) {
            CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>();
            try {
                // Mixin merges the handler into the snow block, so it runs on that block; here
                // each call runs it on a new instance of the mixin class instead.
                Constructor<?> constructor = m.getDeclaringClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                m.invoke(constructor.newInstance(), state, world, pos, cir);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin handler failed: " + m, e);
            }
            if (cir.isCancelled()) return cir.getReturnValue();
        }
        return snow.canSurvive(state, world, pos);
    }
}
