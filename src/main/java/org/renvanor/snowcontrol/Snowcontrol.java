package org.renvanor.snowcontrol;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.renvanor.snowcontrol.client.ClientHooks;
import org.renvanor.snowcontrol.config.SnowControlConfig;
import org.renvanor.snowcontrol.util.RuleManager;

@Mod(Snowcontrol.MODID)
public class Snowcontrol {
    public static final String MODID = "snowcontrol";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public Snowcontrol() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SnowControlConfig.CLIENT_SPEC);
        // Rules are loaded right after the client config spec is registered, so RuleManager reads
        // from that spec before any screen can edit or save it.
        RuleManager.reloadFromConfig();

        FMLJavaModLoadingContext.get().getModEventBus();
        // Registered on the Forge game bus, where ClientHooks' key input handler is subscribed; only
        // on the client, as a dedicated server has no key bindings to load.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(new ClientHooks()); // Client-only hooks
        }

        LOGGER.info("[SnowControl] Initialized");
    }
}
