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
 * Slots 0-8 are the rack (one disc each, laid out like a dispenser), 9-35 the player's main
 * inventory and 36-44 the hotbar.
 */
public final class DiscRackMenu extends AbstractContainerMenu {
    private final Container rack;

    public DiscRackMenu(int containerId, Inventory inventory, FriendlyByteBuf data) {
        this(containerId, inventory, (Container) inventory.f_35978_.m_9236_().m_7702_(data.m_130135_()));
    }

    public DiscRackMenu(int containerId, Inventory inventory, Container rack) {
        super(ModMenus.DISC_RACK.get(), containerId);
        this.rack = rack;
        m_38869_(rack, RackSlots.SIZE);
        rack.m_5856_(inventory.f_35978_);
        for (int slot = 0; slot < RackSlots.SIZE; slot++) {
            m_38897_(new Slot(rack, slot, 62 + RackSlots.column(slot) * 18, 17 + RackSlots.row(slot) * 18) {
                // One disc per slot comes from the rack's own stack limit.
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return DiscRackBlock.isDisc(stack);
                }
            });
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            m_38897_(new Slot(inventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack original = slot.m_7993_();
        ItemStack copy = original.m_41777_();
        // Rack slots move to the inventory, filling from the hotbar end; discs from the inventory
        // go into the first empty rack slot.
        boolean moved = index < RackSlots.SIZE
                ? m_38903_(original, RackSlots.SIZE, RackSlots.SIZE + 36, true)
                : DiscRackBlock.isDisc(original) && m_38903_(original, 0, RackSlots.SIZE, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        if (original.m_41619_()) {
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return rack.m_6542_(player);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        rack.m_5785_(player);
    }
}
