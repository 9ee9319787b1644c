/*
 * Checks the rule details that the job tests rest on: inclusive ranges, reading the rules file,
 * unusable bound text in the edit screen, and snow being left to the game's own check. It reuses
 * run and at from JobsTest.
 */
package org.renvanor.snowcontrol;

import static org.junit.jupiter.api.Assertions.*;
import static org.renvanor.snowcontrol.JobsTest.at;
import static org.renvanor.snowcontrol.JobsTest.run;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.block.BlockState;
import net.minecraft.block.SnowBlock;
import net.minecraft.client.main.Main;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.renvanor.snowcontrol.rules.SnowRule;
import org.renvanor.snowcontrol.util.RuleManager;

// The rules that the jobs rest on.
class RulesTest {
    @TempDir
    Path dir;

    @Test
    void ruleRangeIsInclusiveAndReversedRangeNeverMatches() {
        SnowRule rule = new SnowRule("minecraft:stone", 20, 30);
        assertTrue(rule.matches("minecraft:stone", 20));
        assertTrue(rule.matches("minecraft:stone", 30));
        assertFalse(rule.matches("minecraft:stone", 19));
        assertFalse(rule.matches("minecraft:stone", 31));
        // The id must match whole, namespace included.
        assertFalse(rule.matches("stone", 25));
        // When min is above max, nothing matches, so the bounds are not swapped on construction.
        assertFalse(new SnowRule("minecraft:stone", 30, 20).matches("minecraft:stone", 25));
    }

    @Test
    void rulesFileSkipsCommentsBlankLinesAndWrongBars() throws Exception {
        // Building the host leaves a config folder, so the file can be written in place.
        new Main(dir.toFile());
        Files.write(dir.resolve("config/snowcontrol-rules.txt"), Arrays.asList("# comment", "", "  ",
                "minecraft:stone|1|2", "minecraft:dirt|3", "minecraft:sand|1|2|3", " minecraft:ice | 5 | 6 "));
        // Only lines of exactly three bar-separated parts stay, each part trimmed, in file order.
        RuleManager.reloadFromConfig();
        assertEquals(Arrays.asList(new SnowRule("minecraft:stone", 1, 2), new SnowRule("minecraft:ice", 5, 6)),
                RuleManager.getRules());
    }

    @Test
    void editKeepsABoundForEmptyOrNonNumericText() throws Exception {
        Main host = new Main(dir.toFile());
        // The min field is emptied and the max field gets 'x' after '30'; Save keeps 20 and 30.
        assertEquals(Arrays.asList("Gray Concrete", "[20..30]"), at(run(host, "key 79", "dclick 250 60",
                "click 110 100", "key 259", "key 259", "click 230 100", "type x", "click 120 130"), 247));
    }

    @Test
    void snowOutsideAnAirBlockIsLeftToTheGame() throws Exception {
        new Main(dir.toFile());
        SnowBlock snow = (SnowBlock) ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft:snow"));
        BlockState concrete = new BlockState(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft:gray_concrete")));
        // Every position is concrete and answers false to func_175623_d, so the snow block's own
        // check lets the snow stand. The assertion also needs the mod not to block it, even though
        // the gray_concrete rule covers y=21.
        IWorldReader solid = new IWorldReader() {
            public boolean func_175623_d(BlockPos pos) {
                return false;
            }

            public BlockState func_180495_p(BlockPos pos) {
                return concrete;
            }
        };
        assertTrue(Main.canSurvive(snow, new BlockState(snow), solid, new BlockPos(0, 21, 0)));
    }
}
