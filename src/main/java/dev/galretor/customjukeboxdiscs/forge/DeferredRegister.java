package dev.galretor.customjukeboxdiscs.forge;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegistryObject;

public class DeferredRegister<T> {
    private final net.minecraftforge.registries.DeferredRegister<T> delegate;

    /**
     * Private, so instances come only from create or the Items and Blocks subclasses. The delegate
     * is built once here and holds every entry added through this wrapper.
     */
    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) {
        delegate = net.minecraftforge.registries.DeferredRegister.create(key, namespace);
    }

    /**
     * Wraps Forge's deferred register so registrations are declared now as suppliers and built
     * later, once register(IEventBus) has hooked the delegate into the event bus. Items and Blocks
     * fix the registry key for their element type. They add helpers that close over factory
     * functions and property objects, and each helper funnels into register(path, factory), which
     * hands the supplier straight to the delegate.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    public <V extends T> RegistryObject<V> register(String path, Supplier<V> factory) {
        return delegate.register(path, factory);
    }

    /**
     * Must be called with the mod event bus before registration runs. Otherwise the suppliers are
     * never invoked and the returned RegistryObjects stay unfilled.
     */
    public void register(IEventBus bus) {
        delegate.register(bus);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public static final class Items extends DeferredRegister<Item> {
        private Items(String namespace) {
            super(Registries.f_256913_, namespace);
        }

        public RegistryObject<Item> registerSimpleItem(String path, Item.Properties itemProperties) {
            return register(path, () -> new Item(itemProperties));
        }

        /**
         * The same Item.Properties instance is captured and passed to factory when the supplier
         * runs, not at this call.
         */
        public <I extends Item> RegistryObject<I> registerItem(String path, Function<Item.Properties, I> factory,
                                                                Item.Properties itemProperties) {
            return register(path, () -> factory.apply(itemProperties));
        }

        /**
         * block.get() sits inside the supplier, so the block is resolved only when item
         * registration runs. The item's path is taken from the block's id through m_135815_().
         */
        public RegistryObject<BlockItem> registerSimpleBlockItem(RegistryObject<Block> block) {
            return register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
        }
    }

    public static final class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) {
            super(Registries.f_256747_, namespace);
        }

        public <B extends Block> RegistryObject<B> registerBlock(String path, Function<BlockBehaviour.Properties, B> factory,
                                                                  BlockBehaviour.Properties blockProperties) {
            return register(path, () -> factory.apply(blockProperties));
        }
    }
}
