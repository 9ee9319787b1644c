/*
 * Plays each job through the Main host with text commands and checks what it drew, printed to chat
 * and stored. Each test builds a fresh host, whose constructor loads the mod with one
 * gray_concrete rule in the rules file and in RuleManager. The run helper feeds commands in order
 * and keeps only the last frame, and at picks out the texts drawn at one x.
 */
package org.renvanor.snowcontrol;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.renvanor.snowcontrol.client.EditRuleScreen;
import org.renvanor.snowcontrol.client.SnowControlScreen;
import org.renvanor.snowcontrol.config.SnowControlConfig;
import org.renvanor.snowcontrol.rules.SnowRule;
import org.renvanor.snowcontrol.util.RuleManager;

// Each job of JOBS.md, played through the example host as a player would.
class JobsTest {
    /**
     * An instance field, so each test gets a new empty directory and no host sees another test's
     * rules file.
     */
    @TempDir
    Path dir;

    // The texts that a command's frame drew at x: the left list is at 44, the rule list at 247.
    static List<String> at(List<String> out, int x) {
        List<String> texts = new ArrayList<>();
        for (String line : out) {
            // A frame line reads like "  44,60 minecraft:air"; trimming and splitting once keeps
            // the text whole, spaces and all.
            String[] p = line.trim().split(" ", 2);
            // The comma in the prefix stops x=4 from also matching lines drawn at 44.
            if (p[0].startsWith(x + ",")) texts.add(p[1]);
        }
        return texts;
    }

    static List<String> run(Main host, String... commands) {
        // Each command returns its whole frame, so only the last is kept; with no commands the
        // result is an empty list.
        List<String> out = Collections.emptyList();
        for (String c : commands) out = host.command(c);
        return out;
    }

    @Test
    void loadTheMod() throws Exception {
        Main host = new Main(dir.toFile());
        assertEquals(Arrays.asList("minecraft:gray_concrete|20|30"),
                Files.readAllLines(dir.resolve("config/snowcontrol-rules.txt")));
        assertEquals(Arrays.asList(new SnowRule("minecraft:gray_concrete", 20, 30)), RuleManager.getRules());
        assertSame(SnowControlConfig.CLIENT_SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT));
        assertEquals(Arrays.asList("minecraft:gray_concrete|20|30"),
                SnowControlConfig.CLIENT_SPEC.values.get("snowcontrol.block_rules").get());
        KeyBinding open = host.game.keyBindings.get(0);
        assertEquals("key.snowcontrol.open_gui", open.description);
        // 79 is GLFW's key code for O.
        assertEquals(79, open.key);

        // On a dedicated server the client-only hooks and key are left out.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new Snowcontrol();
        FMLEnvironment.dist = Dist.CLIENT;
        assertEquals(1, host.game.keyBindings.size());
    }

    @Test
    void openTheScreen() throws Exception {
        Main host = new Main(dir.toFile());
        // With no player, pressing O opens nothing.
        run(host, "world none", "key 79");
        assertNull(host.game.field_71462_r);

        PrintStream console = System.out;
        ByteArrayOutputStream chat = new ByteArrayOutputStream();
        // Chat goes to standard output in this host, so it is captured here and restored in
        // finally even when a command throws.
        System.setOut(new PrintStream(chat, true));
        try {
            run(host, "world multi", "key 79", "key 79");
        } finally {
            System.setOut(console);
        }
        assertNull(host.game.field_71462_r);
        // Two presses, one message: the whole captured text is compared.
        assertEquals("[chat] SnowControl доступен только в одиночной игре." + System.lineSeparator(), chat.toString());

        // The 12-letter title, centred on 213 (427 / 2) at 6 px a letter, starts at 213 - 36 =
        // 177.
        List<String> out = run(host, "world single", "key 79");
        assertTrue(host.game.field_71462_r instanceof SnowControlScreen);
        assertEquals(Arrays.asList("Snow Control"), at(out, 177));
    }

    @Test
    void findABlock() throws Exception {
        Main host = new Main(dir.toFile());
        // The ids come sorted, though the host registers its blocks unsorted, and eight rows show.
        List<String> rows = at(run(host, "key 79"), 44);
        assertEquals(Arrays.asList("minecraft:air", "minecraft:bricks", "minecraft:cobblestone", "minecraft:dirt",
                "minecraft:glass", "minecraft:grass_block", "minecraft:gravel", "minecraft:gray_concrete"), rows);
        // The net result is one step of -1, which leaves the list one row down, so bricks leads
        // instead of air.
        rows = at(run(host, "scroll 30 60 -1", "scroll 30 60 -1", "scroll 30 60 1"), 44);
        assertEquals("minecraft:bricks", rows.get(0));

        // 'sNOW' still finds both snow ids, so the search ignores case.
        List<String> out = run(host, "key 83", "type NOW");
        assertEquals(Arrays.asList("sNOW"), at(out, 24)); // the O that opened the screen is not typed
        assertEquals(Arrays.asList("minecraft:snow", "minecraft:snow_block"), at(out, 44));
    }

    @Test
    void addARule() throws Exception {
        Main host = new Main(dir.toFile());
        // Clicking the first left row adds air with the full 0..255 range; each rule draws its
        // name, then its bounds.
        List<String> out = run(host, "key 79", "click 30 60");
        assertEquals(Arrays.asList("Air", "[0..255]", "Gray Concrete", "[20..30]"), at(out, 247));
    }

    @Test
    void deleteARule() throws Exception {
        Main host = new Main(dir.toFile());
        List<String> out = run(host, "key 79", "click 395 60");
        assertEquals(Collections.emptyList(), at(out, 247));
    }

    @Test
    void editARule() throws Exception {
        Main host = new Main(dir.toFile());
        List<String> out = run(host, "key 79", "dclick 250 60");
        assertTrue(host.game.field_71462_r instanceof EditRuleScreen);
        assertEquals(Arrays.asList("Edit rule", "Gray Concrete", "20", "30", "Save", "Cancel"),
                out.stream().map(l -> l.trim().split(" ", 2)[1]).collect(java.util.stream.Collectors.toList()));

        // The min field at x=110 loses '20' to two Backspaces and gets ' 40 ', and the max field
        // at 230 gets '25'. Save at (120, 130) then shows [25..40], so the spaces are trimmed and
        // the reversed bounds swapped.
        out = run(host, "click 110 100", "key 259", "key 259", "type  40 ",
                "click 230 100", "key 259", "key 259", "type 25", "click 120 130");
        assertTrue(host.game.field_71462_r instanceof SnowControlScreen);
        assertEquals(Arrays.asList("Gray Concrete", "[25..40]"), at(out, 247));
        // Save on the edit screen changes only the screen's list; RuleManager keeps 20..30 until
        // the list itself is saved.
        assertEquals(Arrays.asList(new SnowRule("minecraft:gray_concrete", 20, 30)), RuleManager.getRules());

        // Cancel, then Escape, return with the list's unsaved change kept.
        for (String close : new String[] {"click 230 130", "key 256"}) {
            // The '9' typed into the min field is dropped.
            out = run(host, "dclick 250 60", "click 110 100", "type 9", close);
            assertTrue(host.game.field_71462_r instanceof SnowControlScreen);
            assertEquals(Arrays.asList("Gray Concrete", "[25..40]"), at(out, 247));
        }
    }

    @Test
    void saveTheRules() throws Exception {
        Main host = new Main(dir.toFile());
        // An edit in between: the first Escape after it still closes the screen.
        run(host, "key 79", "click 30 60", "dclick 250 80", "click 120 130", "key 256");
        assertNull(host.game.field_71462_r);
        // Rules are written in the list's order, one id|min|max line each.
        assertEquals(Arrays.asList("minecraft:air|0|255", "minecraft:gray_concrete|20|30"),
                Files.readAllLines(dir.resolve("config/snowcontrol-rules.txt")));
        assertEquals(Arrays.asList(new SnowRule("minecraft:air", 0, 255), new SnowRule("minecraft:gray_concrete", 20, 30)),
                RuleManager.getRules());
    }

    @Test
    void stopSnow() throws Exception {
        Main host = new Main(dir.toFile());
        // Snow at y=21 over concrete falls within the rule's 20..30, so it is blocked.
        assertEquals(Arrays.asList("snow at y=21 on minecraft:gray_concrete: blocked"),
                host.command("snow minecraft:gray_concrete 21"));
        assertEquals(Arrays.asList("snow at y=21 on minecraft:stone: survives"), host.command("snow minecraft:stone 21"));
        // Without an integrated server, the same rule no longer blocks snow.
        run(host, "world multi");
        assertEquals(Arrays.asList("snow at y=21 on minecraft:gray_concrete: survives"),
                host.command("snow minecraft:gray_concrete 21"));
    }
}
