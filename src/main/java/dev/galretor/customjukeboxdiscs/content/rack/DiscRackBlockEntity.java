/*
 * Stores the rack's nine disc slots, exposing them as a Container of one-disc slots and as the
 * provider of the rack's menu. Each content change marks the entity changed. On the server it also
 * sends a block update, so clients receive an update tag that holds only the slot contents.
 * Loading clears every slot before reading, so slots emptied since the last save do not keep stale
 * discs.
 */
package dev.galretor.customjukeboxdiscs.content.rack;

import dev.galretor.customjukeboxdiscs.content.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class DiscRackBlockEntity extends BlockEntity implements Container, MenuProvider {
    private static final int NOTIFY_NEIGHBOURS_AND_CLIENTS = 3;

    /**
     * Fixed at RackSlots.SIZE slots, all starting empty; each index matches the slot number
     * RackSlots.slotAt returns.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(RackSlots.SIZE, ItemStack.f_41583_);

    public DiscRackBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DISC_RACK.get(), pos, state);
    }

    @Override
    public void m_6596_() {
        super.m_6596_();

        // The level is null before the entity is placed. Clients skip this step because only the
        // server sends block data.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), NOTIFY_NEIGHBOURS_AND_CLIENTS);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // Only the slot list goes into the client update tag, which the packet below carries.
        ContainerHelper.m_18973_(tag, items);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Resetting every slot first matters because reading fills only the slots listed in the
        // tag, and empty slots are not written. Without the reset, a disc removed since the last
        // save would stay on the client.
        items.clear();
        ContainerHelper.m_18980_(tag, items);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.customjukeboxdiscs.disc_rack");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return new DiscRackMenu(containerId, inventory, this);
    }

    @Override
    public int m_6643_() {
        return RackSlots.SIZE;
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack removed = ContainerHelper.m_18969_(items, slot, amount);
        // The entity is marked changed only when something came out, so removing from an empty
        // slot sends no update.
        if (!removed.m_41619_()) {
            m_6596_();
        }
        return removed;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        // Takes the whole stack without marking the entity changed.
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        m_6596_();
    }

    @Override
    public int m_6893_() {
        // Each slot holds a single disc.
        return 1;
    }

    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        // A slot accepts a disc only while it is empty.
        return items.get(slot).m_41619_() && DiscRackBlock.isDisc(stack);
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    public void m_6211_() {
        items.clear();
        m_6596_();
    }
}
