/*
 * Mod entry point that does all its setup in the constructor. The block, item, block entity and
 * menu registrars are attached to the mod event bus. Payloads are then registered, and the modern
 * and server runtimes are installed. The Sophisticated integration is installed only when that mod
 * is present.
 */
package dev.galretor.customjukeboxdiscs;

import dev.galretor.customjukeboxdiscs.compat.sophisticated.SophisticatedIntegration;
import dev.galretor.customjukeboxdiscs.config.ServerConfig;
import dev.galretor.customjukeboxdiscs.content.*;
import dev.galretor.customjukeboxdiscs.modern.ModernRuntime;
import dev.galretor.customjukeboxdiscs.network.ModPayloads;
import dev.galretor.customjukeboxdiscs.server.ServerRuntime;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(CustomJukeboxDiscs.MOD_ID)
public final class CustomJukeboxDiscs {
    public static final String MOD_ID = "customjukeboxdiscs";

    public CustomJukeboxDiscs() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.REGISTRAR.register(modBus);
        ModItems.REGISTRAR.register(modBus);
        ModBlockEntities.REGISTRAR.register(modBus);
        ModMenus.REGISTRAR.register(modBus);
        ModPayloads.register();
        ModernRuntime.install(modBus, MinecraftForge.EVENT_BUS);
        ServerRuntime.install(MinecraftForge.EVENT_BUS);
        if (ModList.get().isLoaded(SophisticatedIntegration.MOD_ID)) SophisticatedIntegration.install(MinecraftForge.EVENT_BUS);
        // ServerConfig.load runs on every ServerStartingEvent, so edits to the file take effect at
        // the next server start; until then its getters return the field initializers.
        MinecraftForge.EVENT_BUS.addListener((ServerStartingEvent event) -> ServerConfig.INSTANCE.load());
    }
}
