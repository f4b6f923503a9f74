/*
 * Holds the disc writer's single slot and turns a blank disc into a programmed one. A caller reads
 * inputFingerprint and later passes it back to writeDisc. writeDisc goes ahead only if
 * DiscWriterTransaction accepts the current fingerprint, the single-blank-disc check and the
 * track. A write replaces the blank with a new programmed disc that carries the track, the blank's
 * volume and a random variant.
 */
package dev.galretor.customjukeboxdiscs.content.writer;

import dev.galretor.customjukeboxdiscs.content.ModBlockEntities;
import dev.galretor.customjukeboxdiscs.content.ModDataComponents;
import dev.galretor.customjukeboxdiscs.content.ModItems;
import dev.galretor.customjukeboxdiscs.content.disc.DiscVariant;
import dev.galretor.customjukeboxdiscs.content.disc.TrackReference;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class DiscWriterBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * A single slot, index 0, starting empty.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(1, ItemStack.f_41583_);

    public DiscWriterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DISC_WRITER.get(), pos, state);
    }

    /**
     * Summarises the slot's item, tag and count so a caller can tell whether the input changed
     * between reading it and asking for a write.
     */
    public long inputFingerprint() {
        ItemStack stack = items.get(0);
        // Computed in long so multiplying the int hash by 31 cannot overflow. For hash h and count
        // 1 the result is h * 31 + 1. The same item id, tag and count give the same value on
        // client and server (an Item's own hash differs between the two JVMs of a dedicated server).
        return Objects.hash(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()), stack.m_41783_()) * 31L + stack.m_41613_();
    }

    public boolean writeDisc(long expectedFingerprint, TrackReference track) {
        ItemStack input = items.get(0);
        // The transaction is built from the fingerprint the caller saw earlier; canComplete
        // receives the fingerprint taken now, the blank-disc check and the track, and decides.
        DiscWriterTransaction transaction = new DiscWriterTransaction(expectedFingerprint);
        // True only for a stack of exactly one blank disc, so two blanks or a programmed disc pass
        // false.
        if (!transaction.canComplete(inputFingerprint(),
                input.m_150930_(ModItems.BLANK_DISC.get()) && input.m_41613_() == 1,
                track)) {
            return false;
        }

        // Builds a new stack rather than editing the input; of the input's data, only the volume
        // copied below carries over.
        ItemStack output = new ItemStack(ModItems.PROGRAMMED_DISC.get());
        ModDataComponents.set(output, ModDataComponents.TRACK_REFERENCE, track);
        ModDataComponents.set(output, ModDataComponents.DISC_VOLUME,
                ModDataComponents.getOrDefault(input, ModDataComponents.DISC_VOLUME, 100));
        ModDataComponents.set(output, ModDataComponents.DISC_VARIANT,
                DiscVariant.random(f_58857_ == null ? RandomSource.m_216327_() : f_58857_.m_213780_()));
        // Replacing slot 0 consumes the blank, and marking the entity changed afterwards flags it
        // for saving.
        items.set(0, output);
        m_6596_();
        return true;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        ContainerHelper.m_18980_(tag, items);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.customjukeboxdiscs.disc_writer");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return new DiscWriterMenu(containerId, inventory, this);
    }

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public boolean m_7983_() {
        return items.get(0).m_41619_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // Removes up to the given amount from the slot without marking the entity changed.
        return ContainerHelper.m_18969_(items, slot, amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        // Relies on the Container default check of the player's distance from this block entity.
        return Container.m_272074_(this, player);
    }

    @Override
    public void m_6211_() {
        items.clear();
        m_6596_();
    }

}
