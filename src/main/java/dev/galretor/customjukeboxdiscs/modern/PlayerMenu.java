/*
 * Binds an open music player screen to a device id, a position and a portable flag. The menu has
 * no slots, so shift-click always returns the empty stack, and whether it stays open is decided by
 * ModernRuntime.canControl.
 */
package dev.galretor.customjukeboxdiscs.modern;

import dev.galretor.customjukeboxdiscs.content.ModMenus;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/** Slotless; the view fields live on the server and reach the screen in the JSON updates. */
public final class PlayerMenu extends AbstractContainerMenu {
    public final UUID device; public final BlockPos pos; public final boolean portable;
    /**
     * Per-menu browsing state, starting at scope all and page 0, with empty list, search and
     * message.
     */
    public String scope="all", list="", search="", message=""; public int page;
    public PlayerMenu(int containerId, UUID device, BlockPos pos, boolean portable){super(ModMenus.MUSIC_PLAYER.get(),containerId);this.device=device;this.pos=pos;this.portable=portable;}
    @Override public ItemStack m_7648_(Player player, int index){return ItemStack.f_41583_;}
    @Override public boolean m_6875_(Player player){return ModernRuntime.canControl(player,this);}
}
