/*
 * Drives the disc rack, the music player block, config loading and the headphones through a
 * started game host, and checks only what a player, a client screen, dropped items or saved files
 * show. The static helpers are shared with other test classes. AT is the one block every scenario
 * works on. click aims a hit inside that block. join gives each player the same starting
 * coordinates. drops and comparator read results back from the level.
 */
package dev.galretor.customjukeboxdiscs.content;

import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.galretor.customjukeboxdiscs.InGame;
import dev.galretor.customjukeboxdiscs.client.screen.MusicPlayerScreen;
import dev.galretor.customjukeboxdiscs.config.ServerConfig;
import dev.galretor.customjukeboxdiscs.content.rack.*;
import dev.galretor.customjukeboxdiscs.modern.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.extension.ExtendWith;
import stubhost.game.Game;

@ExtendWith(InGame.class)
public class ContentTest {
    public static final BlockPos AT = new BlockPos(0, 64, 0);
    /**
     * Offsets are inside the block: x and z run from 0 to 1 across it and y is added to 64, so
     * click(UP, 0.5, 1, 0.5) hits the top centre of AT.
     */
    public static BlockHitResult click(Direction face, double x, double y, double z) { return new BlockHitResult(new Vec3(x, 64 + y, z), face, AT, false); }
    public static ServerPlayer join(Game game, String name) { ServerPlayer player = game.join(name); player.m_6034_(0.5, 64, 2.5); return player; }
    /**
     * Gathers the stack of every item entity in the level, so a count of 3 means three separate
     * item entities, whatever their stack sizes.
     */
    public static List<ItemStack> drops(ServerLevel level) { return level.entities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).m_32055_()).toList(); }
    static int comparator(ServerLevel level) { return ModBlocks.DISC_RACK.get().m_6782_(level.m_8055_(AT), level, AT); }
    static List<Object> settings() { return List.of(ServerConfig.INSTANCE.personalLibrary(), ServerConfig.INSTANCE.jukeboxDefaultRange(), ServerConfig.INSTANCE.jukeboxRedstoneRangeMultiplier()); }

    @Test
    void rackStoresTakesOpensAndDropsDiscs() {
        Game game = Game.start(); ServerPlayer player = join(game, "Dev"); ServerLevel level = game.server().m_129783_();
        level.m_46597_(AT, ModBlocks.DISC_RACK.get().m_49966_());
        DiscRackBlockEntity rack = (DiscRackBlockEntity) level.m_7702_(AT);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BLANK_DISC.get(), 5));
        // Facing north, x 0.9 and y 0.9 is the viewer's top left: slot 0.
        player.useItemOn(click(NORTH, 0.9, 0.9, 0));
        // One click stores a single disc: the hand goes from 5 to 4 and slot 0 holds 1.
        assertEquals(List.of(1, 4), List.of(rack.m_8020_(0).m_41613_(), player.m_21205_().m_41613_()));
        // The four remaining discs go into inventory slot 1 and the m_20260_ flag is set; with it,
        // the same click yields a DiscRackMenu, which the cast below needs.
        player.m_150109_().m_6836_(1, player.m_21205_().m_278832_()); player.m_20260_(true);
        player.useItemOn(click(NORTH, 0.9, 0.9, 0));
        DiscRackMenu menu = (DiscRackMenu) player.f_36096_;
        // Menu slot 37 is expected to map to inventory slot 1, which the quick-move empties. The
        // readings 8, 6 and 5 that follow come as the stored discs drop from five to four to
        // three.
        menu.m_150399_(37, 0, ClickType.QUICK_MOVE, player);
        assertEquals(List.of(true, 8), List.of(player.m_150109_().m_8020_(1).m_41619_(), comparator(level)));
        menu.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        assertEquals(6, comparator(level));
        player.m_6915_(); player.m_20260_(false);
        // The top middle (x 0.5) targets slot 1, so this click takes that disc out and the reading
        // falls from 6 to 5.
        player.useItemOn(click(NORTH, 0.5, 0.9, 0));
        assertEquals(List.of(true, 5), List.of(rack.m_8020_(1).m_41619_(), comparator(level)));
        // Breaking the rack leaves the three discs still stored as three item entities.
        level.m_46961_(AT, false);
        assertEquals(3, drops(level).size());
    }

    @Test
    void musicPlayerOpensWithinEightBlocksAndDropsItsItem() {
        Game game = Game.start(); ServerPlayer player = join(game, "Dev");
        ItemStack held = new ItemStack(ModItems.MUSIC_PLAYER.get()); UUID id = PortablePlayerItem.identity(held);
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        player.useItemOn(click(UP, 0.5, 0, 0.5));
        // The first click places the held player at AT, as the block entity read below shows, and
        // the second, on top of the placed block, opens it; the tick lets the client screen
        // appear.
        player.useItemOn(click(UP, 0.5, 1, 0.5)); game.tick(1);
        assertEquals(List.of(id, id), List.of(((PlayerBlockEntity) game.server().m_129783_().m_7702_(AT)).id(), ((PlayerMenu) player.f_36096_).device));
        assertInstanceOf(MusicPlayerScreen.class, game.client().f_91080_);
        // At z 9 the player is beyond the eight-block reach, and one tick closes the screen.
        player.m_6034_(0.5, 64, 9); game.tick(1);
        assertNull(game.client().f_91080_);
        // Back in reach, a protection mod's veto of the click still refuses it.
        boolean[] veto = {true};
        MinecraftForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickBlock event) -> event.setCanceled(veto[0]));
        player.m_6034_(0.5, 64, 2.5); player.useItemOn(click(UP, 0.5, 1, 0.5)); game.tick(1); veto[0] = false;
        assertNull(game.client().f_91080_);
        game.server().m_129783_().m_46961_(AT, false);
        // The dropped item still carries the identity as a string, so it survives placing, use and
        // breaking.
        assertEquals(id.toString(), ModDataComponents.get(drops(game.server().m_129783_()).get(0), ModDataComponents.PLAYER_ID));
    }

    @Test
    void configsComeFromTheConfigFolder() throws Exception {
        Game game = Game.start(); Path config = game.dir().resolve("config");
        assertEquals(List.of(false, 64, 16), settings());
        // The unparseable multiplier "lots" is expected to leave 16 in place, while the two valid
        // keys take effect after the restart.
        Files.writeString(config.resolve("customjukeboxdiscs-server.properties"), "personalLibrary=true\njukeboxDefaultRange=32\njukeboxRedstoneRangeMultiplier=lots\n");
        game.restartServer();
        assertEquals(List.of(true, 32, 16), settings());
        // Sneak-use of headphones toggles the client's indicator setting, which is saved.
        ServerPlayer player = join(game, "Dev");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HEADPHONES.get())); player.m_20260_(true);
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals("Headphone indicator: off", game.client().f_91074_.messages.get(0).getString());
        assertTrue(Files.readString(config.resolve("customjukeboxdiscs-client.properties")).contains("headphoneIndicator=false"));
    }
}
