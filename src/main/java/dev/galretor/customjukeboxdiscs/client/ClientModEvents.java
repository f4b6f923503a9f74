/*
 * Client-only setup on the mod event bus. It registers the menu screens, the playback key, the
 * disc rack block entity renderer and a variant model property for programmed discs, plus
 * headphone renderers when Curios is present. Most of the work runs through enqueueWork, so it
 * happens on the main thread after the setup event. The upload handler is installed in the same
 * queued task as the screens.
 */
package dev.galretor.customjukeboxdiscs.client;

import dev.galretor.customjukeboxdiscs.client.render.DiscRackRenderer;
import dev.galretor.customjukeboxdiscs.client.screen.DiscRackScreen;
import dev.galretor.customjukeboxdiscs.client.screen.DiscWriterScreen;
import dev.galretor.customjukeboxdiscs.client.screen.MusicPlayerScreen;
import dev.galretor.customjukeboxdiscs.client.transfer.ClientUploadManager;
import dev.galretor.customjukeboxdiscs.content.ModBlockEntities;
import dev.galretor.customjukeboxdiscs.content.ModDataComponents;
import dev.galretor.customjukeboxdiscs.content.ModItems;
import dev.galretor.customjukeboxdiscs.content.ModMenus;
import dev.galretor.customjukeboxdiscs.content.disc.DiscVariant;
import dev.galretor.customjukeboxdiscs.network.ModPayloads;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "customjukeboxdiscs", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void setupCurios(FMLClientSetupEvent event) {
        // The Curios renderer class implements a Curios interface, so it is only touched when that
        // mod is loaded.
        if (ModList.get().isLoaded("curios")) {
            event.enqueueWork(CuriosHeadphoneRenderer::register);
        }
    }

    @SubscribeEvent
    public static void registerScreens(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Hooks the client upload manager into payload handling before the screen factories
            // are registered.
            ModPayloads.installClientHandler(ClientUploadManager.INSTANCE);
            // Each menu type gets a factory that builds its screen from the menu, player inventory
            // and title.
            MenuScreens.m_96206_(
                ModMenus.DISC_WRITER.get(),
                (menu, inventory, title) -> new DiscWriterScreen(menu, inventory, title)
            );
            MenuScreens.m_96206_(
                ModMenus.DISC_RACK.get(),
                (menu, inventory, title) -> new DiscRackScreen(menu, inventory, title)
            );
            MenuScreens.m_96206_(
                ModMenus.MUSIC_PLAYER.get(),
                (menu, inventory, title) -> new MusicPlayerScreen(menu, inventory, title)
            );
        });
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // The key mapping object lives in ClientGameEvents and only needs registering here.
        event.register(ClientGameEvents.TOGGLE_PLAYBACK);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.DISC_RACK.get(), DiscRackRenderer::new);
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Model overrides can read the customjukeboxdiscs:variant property. A disc with no variant
        // component reads 0, and any stored value passes through DiscVariant.clamp first.
        event.enqueueWork(() -> ItemProperties.register(
            ModItems.PROGRAMMED_DISC.get(),
            new ResourceLocation("customjukeboxdiscs", "variant"),
            (stack, level, entity, seed) -> DiscVariant.clamp(
                ModDataComponents.getOrDefault(stack, ModDataComponents.DISC_VARIANT, 0)
            )
        ));
    }
}
