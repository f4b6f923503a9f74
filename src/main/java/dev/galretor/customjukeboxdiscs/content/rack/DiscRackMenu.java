/*
 * Builds the rack's slot grid followed by the player's inventory, and moves stacks between the two
 * on shift-click. On the client the rack is found through the position sent with the open request;
 * on the server the container is passed in directly. Both constructors add slots in the same
 * order, so slot indices match on each side.
 */
package dev.galretor.customjukeboxdiscs.content.rack;

import dev.galretor.customjukeboxdiscs.content.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Slots 0-8 are the rack (one disc each, from the rack's stack limit), 9-35 the player's main
 * inventory and 36-44 the hotbar.
 */
public final class DiscRackMenu extends AbstractContainerMenu {
    private final Container rack;

    public DiscRackMenu(int containerId, Inventory inventory, FriendlyByteBuf data) {
        // Looks up the block entity at the position read from the buffer, in the opening player's
        // level. That block entity must be a Container, or the cast throws.
        this(containerId, inventory, (Container) inventory.f_35978_.m_9236_().m_7702_(data.m_130135_()));
    }

    public DiscRackMenu(int containerId, Inventory inventory, Container rack) {
        super(ModMenus.DISC_RACK.get(), containerId);
        this.rack = rack;
        // Checks that the rack has at least RackSlots.SIZE slots before any slot is added.
        m_38869_(rack, RackSlots.SIZE);
        for (int slot = 0; slot < RackSlots.SIZE; slot++) {
            // Rack slots sit on an 18-pixel grid starting at x 62, y 17, and accept only stacks
            // that pass DiscRackBlock.isDisc.
            m_38897_(new Slot(rack, slot, 62 + RackSlots.column(slot) * 18, 17 + RackSlots.row(slot) * 18) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return DiscRackBlock.isDisc(stack);
                }
            });
        }
        for (int slot = 0; slot < 36; slot++) {
            // Menu slots 0-26 map to inventory indices 9-35, and slots 27-35 map to indices 0-8.
            // For example, slot 27 becomes inventory index 0, drawn at x 8, y 142 in the hotbar
            // row.
            m_38897_(new Slot(inventory, (slot + 9) % 36, 8 + slot % 9 * 18, slot < 27 ? 84 + slot / 9 * 18 : 142));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        ItemStack original = slot.m_7993_();
        ItemStack copy = original.m_41777_();
        // Rack slots move to the inventory, filling from the hotbar end; discs from the inventory
        // go into the first empty rack slot.
        boolean moved = index < RackSlots.SIZE
                ? m_38903_(original, RackSlots.SIZE, RackSlots.SIZE + 36, true)
                : DiscRackBlock.isDisc(original) && m_38903_(original, 0, RackSlots.SIZE, false);
        // When nothing moved, the empty stack tells the caller to stop repeating the shift-click.
        // Otherwise the slot is marked changed and the copy taken before the move is returned.
        if (!moved) {
            return ItemStack.f_41583_;
        }
        slot.m_6654_();
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return rack.m_6542_(player);
    }
}
