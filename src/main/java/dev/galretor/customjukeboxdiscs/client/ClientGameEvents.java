/*
 * Client game-event handlers. At the END phase of each client tick, ClientPlayback ticks, and
 * presses of a toggle key flip a shared playback flag, tell the server and stop local sounds when
 * the flag turns off. Logging out resets the flag to on and clears ClientPlayback and
 * ClientUploadManager. A GUI overlay draws a "Headphones on" label unless ClientConfig hides it or
 * the HeadphoneEquipment check comes back empty.
 */
package dev.galretor.customjukeboxdiscs.client;

import dev.galretor.customjukeboxdiscs.client.audio.ClientPlayback;
import dev.galretor.customjukeboxdiscs.client.transfer.ClientUploadManager;
import dev.galretor.customjukeboxdiscs.config.ClientConfig;
import dev.galretor.customjukeboxdiscs.forge.PacketDistributor;
import dev.galretor.customjukeboxdiscs.modern.HeadphoneEquipment;
import dev.galretor.customjukeboxdiscs.network.payload.PlaybackPreference;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "customjukeboxdiscs", value = Dist.CLIENT)
public final class ClientGameEvents {
    public static final KeyMapping TOGGLE_PLAYBACK = new KeyMapping("key.customjukeboxdiscs.toggle_playback", 74, "key.categories.customjukeboxdiscs");
    private static boolean playback = true;

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        ClientPlayback.INSTANCE.tick();
        Minecraft minecraft = Minecraft.m_91087_();
        // Each pass of the loop toggles once, so an even number of passes in one tick leaves the
        // flag where it was; passes while f_91074_ is null change nothing.
        while (TOGGLE_PLAYBACK.m_90859_()) {
            if (minecraft.f_91074_ == null) continue;
            playback = !playback;
            // The server stops sending tracks while off; what already plays stops here.
            PacketDistributor.sendToServer(new PlaybackPreference(playback));
            if (!playback) ClientPlayback.INSTANCE.stopAll();
            minecraft.f_91074_.m_5661_(Component.m_237113_("Music playback: " + (playback ? "on" : "off")), true);
        }
    }

    /** A new server starts with playback on and nothing playing or kept. */
    @SubscribeEvent
    public static void loggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        playback = true;
        ClientPlayback.INSTANCE.stopAll();
        ClientUploadManager.INSTANCE.clear();
    }

    @SubscribeEvent
    public static void hud(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // This runs every frame, but ClientConfig.headphoneIndicator only rereads its file when
        // the config path changes, so the check is cached otherwise.
        if (minecraft.f_91074_ == null || !ClientConfig.INSTANCE.headphoneIndicator() || HeadphoneEquipment.find(minecraft.f_91074_).m_41619_()) return;
        event.getGuiGraphics().m_280056_(minecraft.f_91062_, "Headphones on", 4, 4, 0xFF48D6BC, true);
    }
}
