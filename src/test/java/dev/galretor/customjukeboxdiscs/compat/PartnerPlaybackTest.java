package dev.galretor.customjukeboxdiscs.compat;

import static org.junit.jupiter.api.Assertions.*;

import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.compat.sophisticated.SophisticatedIntegration;
import dev.galretor.customjukeboxdiscs.content.*;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;
import dev.galretor.customjukeboxdiscs.network.payload.*;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import dev.galretor.customjukeboxdiscs.modern.ModernNetwork;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox.DiscHandlerRegistry;
import net.p3pp3rf1y.sophisticatedcore.upgrades.jukebox.StorageJukebox;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import stubhost.game.Game;

@ExtendWith(InGame.class)
class PartnerPlaybackTest {
    static final TrackReference TRACK = new TrackReference("d".repeat(64), "Loop", 500);

    static <T> List<T> got(ServerPlayer player, Class<T> type) { return player.received.stream().filter(type::isInstance).map(type::cast).toList(); }

    static ItemStack disc() {
        ItemStack disc = new ItemStack(ModItems.PROGRAMMED_DISC.get());
        ModDataComponents.set(disc, ModDataComponents.TRACK_REFERENCE, TRACK);
        return disc;
    }

    @Test
    void backpackJukeboxPlaysUntilStoppedOrFinished() {
        Game game = Game.start();
        // The integration is installed at mod load only when Sophisticated Core was present then.
        if (DiscHandlerRegistry.getHandlers().stream().noneMatch(h -> h.toString().equals("CustomJukeboxDiscsHandler"))) SophisticatedIntegration.install(MinecraftForge.EVENT_BUS);
        ServerPlayer wearer = game.join("Wearer");
        ServerLevel level = game.server().m_129783_();
        StorageJukebox backpack = new StorageJukebox();
        wearer.m_6034_(5, 64, 5);
        assertTrue(backpack.play(level, wearer.m_20182_(), wearer.m_19879_(), disc()));
        game.tick(1);
        PlaybackAnchor anchor = PlaybackAnchor.onEntity(wearer.m_19879_());
        assertEquals(List.of(new JukeboxPlay(anchor, TRACK, 50)), got(wearer, JukeboxPlay.class));
        backpack.stop(level, wearer.m_20182_());
        assertEquals(List.of(new JukeboxStop(anchor)), got(wearer, JukeboxStop.class));
        // Played again, it stops by itself at the track's end (10 ticks).
        backpack.play(level, wearer.m_20182_(), wearer.m_19879_(), disc());
        game.tick(9);
        assertEquals(1, got(wearer, JukeboxStop.class).size());
        game.tick(2);
        assertEquals(2, got(wearer, JukeboxStop.class).size());
    }

    @Test
    void jukeboxOnAContraptionPlaysWhereItIsUntilItIsGone() {
        System.setProperty("host.mods", "create");
        try {
            Game game = Game.start();
            ServerPlayer near = game.join("Near");
            near.m_6034_(10, 64, 5);
            ServerLevel level = game.server().m_129783_();
            AbstractContraptionEntity train = new AbstractContraptionEntity(level);
            train.m_6034_(10, 64, 0);
            level.m_7967_(train);
            CompoundTag jukebox = new CompoundTag();
            jukebox.m_128379_("IsPlaying", true);
            jukebox.m_128365_("RecordItem", disc().m_41739_(new CompoundTag()));
            jukebox.m_128356_("TickCount", 4);
            train.getContraption().getBlocks().put(BlockPos.f_121853_, new StructureTemplate.StructureBlockInfo(BlockPos.f_121853_, Blocks.f_50131_.m_49966_(), jukebox));
            game.tick(1);
            JukeboxPlay play = got(near, JukeboxPlay.class).get(0);
            assertEquals(PlaybackAnchor.Kind.DEVICE, play.anchor().kind());
            assertEquals(200, play.elapsedMillis());
            train.m_6034_(20, 64, 0);
            game.tick(1);
            List<ModernNetwork.Position> moves = got(near, ModernNetwork.Position.class);
            assertEquals(20.5, moves.get(moves.size() - 1).pose().x());
            train.m_146870_();
            game.tick(2);
            assertEquals(List.of(new JukeboxStop(play.anchor())), got(near, JukeboxStop.class));
        } finally {
            System.clearProperty("host.mods");
        }
    }
}
