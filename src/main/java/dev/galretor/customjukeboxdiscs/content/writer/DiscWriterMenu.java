/*
 * Builds the disc writer's menu: one disc slot backed by the writer container, followed by the
 * player's 36 inventory slots. The client builds it from a buffer holding the block position, and
 * the server builds it from the block entity directly. The container is opened in the constructor
 * and closed when the menu is removed. A menu button click carries a volume from 0 to 100, which
 * is written onto the held disc.
 */
package dev.galretor.customjukeboxdiscs.content.writer;

import dev.galretor.customjukeboxdiscs.content.ModDataComponents;
import dev.galretor.customjukeboxdiscs.content.ModItems;
import dev.galretor.customjukeboxdiscs.content.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class DiscWriterMenu extends AbstractContainerMenu {
    private final Container writer;

    public DiscWriterMenu(int containerId, Inventory inventory, FriendlyByteBuf data) {
        // Reads the position written when the server opened the screen and takes the block entity
        // at that position in the player's level.
        this(containerId, inventory,
                (DiscWriterBlockEntity) inventory.f_35978_.m_9236_().m_7702_(data.m_130135_()));
    }

    public DiscWriterMenu(int containerId, Inventory inventory, Container writer) {
        super(ModMenus.DISC_WRITER.get(), containerId);
        this.writer = writer;
        // Checks that the container has at least one slot before the menu uses slot 0.
        m_38869_(writer, 1);
        writer.m_5856_(inventory.f_35978_);

        // Menu index 0, which accepts only discs and holds one at a time.
        m_38897_(new Slot(writer, 0, 167, 25) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return acceptsDisc(stack);
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });

        addPlayerInventory(inventory);
    }

    private void addPlayerInventory(Inventory inventory) {
        // Menu indices 1 to 27 map to main inventory slots 9 to 35, in three rows of nine starting
        // at y 172.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 172 + row * 18));
            }
        }
        // Menu indices 28 to 36 map to hotbar slots 0 to 8.
        for (int column = 0; column < 9; column++) {
            m_38897_(new Slot(inventory, column, 8 + column * 18, 230));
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
        // Shift-clicking the disc slot moves its contents into menu indices 1 to 36, since the end
        // bound 37 is exclusive, filling from the last index backward.
        if (index == 0) {
            if (!m_38903_(original, 1, 37, true)) {
                return ItemStack.f_41583_;
            }
        } else if (!acceptsDisc(original) || !m_38903_(original, 0, 1, false)) {
            return ItemStack.f_41583_;
        }

        // An emptied slot is set empty explicitly; otherwise it is only marked changed.
        if (original.m_41619_()) {
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // Returning the copy taken before the move reports that something moved; an empty return
        // means nothing did.
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return writer.m_6542_(player);
    }

    private static boolean acceptsDisc(ItemStack stack) {
        return stack.m_150930_(ModItems.BLANK_DISC.get()) || stack.m_150930_(ModItems.PROGRAMMED_DISC.get());
    }

    public int discVolume() {
        // Reads the disc's stored volume, 100 if none is set, clamped to 0 to 100.
        return Mth.m_14045_(
                ModDataComponents.getOrDefault(writer.m_8020_(0), ModDataComponents.DISC_VOLUME, 100), 0, 100);
    }

    @Override
    public boolean m_6366_(Player player, int volume) {
        ItemStack stack = writer.m_8020_(0);
        // The button id is used as the volume. The click is refused if the player can no longer
        // use the writer, the id is outside 0 to 100, or the slot does not hold exactly one disc.
        if (!m_6875_(player) || volume < 0 || volume > 100
                || !acceptsDisc(stack) || stack.m_41613_() != 1) {
            return false;
        }

        // Edits the stack in the slot in place, then marks the writer changed and sends the menu's
        // changes to the client.
        ModDataComponents.set(stack, ModDataComponents.DISC_VOLUME, volume);
        writer.m_6596_();
        m_38946_();
        return true;
    }

    public long inputFingerprint() {
        // Returns 0 when the menu wraps a container other than the writer block entity.
        return writer instanceof DiscWriterBlockEntity blockEntity ? blockEntity.inputFingerprint() : 0L;
    }

    public Container writer() {
        return writer;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Pairs with the open call in the constructor.
        writer.m_5785_(player);
    }
}
