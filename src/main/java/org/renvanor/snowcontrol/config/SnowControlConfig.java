/*
 * Builds the client config spec, which holds one list of snow rules under the "snowcontrol"
 * section, each written as "namespace:block|minY|maxY". The static initializer runs the builder,
 * and the ClientConfig constructor assigns BLOCK_RULES as a side effect, so that field is set only
 * once this class is initialized. saveClient writes the spec and logs a failure instead of
 * throwing.
 */
package org.renvanor.snowcontrol.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.renvanor.snowcontrol.Snowcontrol;

public class SnowControlConfig {

    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final ClientConfig CLIENT;

    /**
     * Not final, because it is assigned from inside the ClientConfig constructor rather than here.
     */
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> BLOCK_RULES;

    static {
        Pair<ClientConfig, ForgeConfigSpec> pair =
                new ForgeConfigSpec.Builder().configure(ClientConfig::new);
        CLIENT = pair.getLeft();
        CLIENT_SPEC = pair.getRight();
    }

    public static class ClientConfig {
        ClientConfig(ForgeConfigSpec.Builder builder) {
            builder.push("snowcontrol");
            BLOCK_RULES = builder
                    .comment("Rules to prevent snow. Format: namespace:block|minY|maxY",
                             "Example: minecraft:gray_concrete|20|30",
                             "Add multiple lines for multiple rules.")
                    .defineList("block_rules", Arrays.asList("minecraft:gray_concrete|20|30"),
                            o -> {
                                if (!(o instanceof String)) return false;
                                String s = (String) o;
                                // Only the presence of ':' and '|' is checked, so an entry like
                                // "a:b|x" passes; the numbers are not validated here.
                                return s.contains(":") && s.contains("|");
                            });
            builder.pop();
            Snowcontrol.LOGGER.info("[SnowControl] Client config initialized.");
        }
    }

    public static void saveClient() {
        try {
            CLIENT_SPEC.save();
            Snowcontrol.LOGGER.info("[SnowControl] Client config saved.");
        } catch (Throwable t) {
            Snowcontrol.LOGGER.warn("[SnowControl] Failed to save client config: " + t.getMessage());
        }
    }
}
