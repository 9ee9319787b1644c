/*
 * Keeps the active snow rules in one static list and loads them from a pipe-separated text file in
 * a config folder. It can also write a given list back to that file. shouldBlockSnow turns a block
 * into its registry id and checks it against the loaded rules. Until reloadFromConfig or setRules
 * runs, the list is empty and no snow is blocked. saveToConfig only writes the file and leaves the
 * active list unchanged.
 */
package org.renvanor.snowcontrol.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.renvanor.snowcontrol.Snowcontrol;
import org.renvanor.snowcontrol.rules.SnowRule;

public class RuleManager {

    /**
     * Read by shouldBlockSnow and replaced as a whole by setRules.
     */
    private static final List<SnowRule> RULES = new ArrayList<>();

    // <минекрафт>/config/snowcontrol-rules.txt
    private static Path rulesFile() {
        // The file sits in a config folder under the directory this client object returns, so it
        // needs the client instance.
        Path cfg = Minecraft.func_71410_x().field_71412_D.toPath().resolve("config");
        return cfg.resolve("snowcontrol-rules.txt");
    }

    public static void setRules(List<SnowRule> newRules) {
        // Copies the entries, so later changes to the caller's list do not reach the active rules.
        RULES.clear();
        RULES.addAll(newRules);
    }

    public static List<SnowRule> getRules() {
        // Read-only view of the live list, so it shows later setRules changes too.
        return Collections.unmodifiableList(RULES);
    }

    /** Чтение формата строк: minecraft:gray_concrete|20|30 */
    public static void reloadFromConfig() {
        List<SnowRule> list = new ArrayList<>();
        Path file = rulesFile();
        try {
            // On first run one example rule is written and then read back, so the load yields 1
            // rule.
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                // пример по умолчанию
                try (BufferedWriter w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                    w.write("minecraft:gray_concrete|20|30");
                    w.newLine();
                }
            }
            try (BufferedReader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                String line;
                while ((line = r.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    // The pipe is escaped because split takes a regex. "a|20|30|" still gives 3
                    // parts, because trailing empties are dropped, while "a||20|30" gives 4 and is
                    // skipped.
                    String[] p = line.split("\\|");
                    if (p.length != 3) {
                        Snowcontrol.LOGGER.warn("[SnowControl] Bad rule format: " + line);
                        continue;
                    }
                    String id = p[0].trim();
                    // A non-number throws here and ends the whole read, not just this line.
                    int min = Integer.parseInt(p[1].trim());
                    int max = Integer.parseInt(p[2].trim());
                    list.add(new SnowRule(id, min, max));
                }
            }
        } catch (Exception e) {
            // After any failure, the rules parsed before it are still applied below.
            Snowcontrol.LOGGER.warn("[SnowControl] Failed to read rules: " + e.getMessage());
        }
        setRules(list);
        Snowcontrol.LOGGER.info("[SnowControl] Rules loaded: " + RULES.size());
    }

    /** Запись в формат строк */
    public static void saveToConfig(List<SnowRule> list) {
        Path file = rulesFile();
        try {
            Files.createDirectories(file.getParent());
            // The existing file is overwritten, so comment lines in it are lost.
            try (BufferedWriter w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                for (SnowRule r : list) {
                    w.write(r.blockId + "|" + r.minY + "|" + r.maxY);
                    w.newLine();
                }
            }
            Snowcontrol.LOGGER.info("[SnowControl] Rules saved: " + list.size());
        } catch (Exception e) {
            Snowcontrol.LOGGER.warn("[SnowControl] Failed to save rules: " + e.getMessage());
        }
    }

    public static boolean shouldBlockSnow(Block blockBelow, int y) {
        if (blockBelow == null) return false;
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(blockBelow);
        if (id == null) return false;
        // Ids compare as exact strings like "minecraft:gray_concrete", so rules must include the
        // namespace.
        String s = id.toString();
        for (SnowRule r : RULES) {
            if (r.matches(s, y)) return true;
        }
        return false;
    }
}
