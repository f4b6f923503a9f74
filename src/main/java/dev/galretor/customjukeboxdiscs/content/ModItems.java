/*
 * Registers the mod's items on a deferred register: a blank disc, the programmed disc, the music
 * player block item, six headphone variants, and block items for the disc writer and disc rack.
 * The block items reach their blocks through ModBlocks' RegistryObjects.
 */
package dev.galretor.customjukeboxdiscs.content;

import dev.galretor.customjukeboxdiscs.forge.DeferredRegister;
import dev.galretor.customjukeboxdiscs.modern.HeadphonesItem;
import dev.galretor.customjukeboxdiscs.modern.MusicPlayerBlockItem;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister.Items REGISTRAR = DeferredRegister.createItems("customjukeboxdiscs");
    public static final RegistryObject<Item> BLANK_DISC = REGISTRAR.registerSimpleItem("blank_disc", new Item.Properties());
    // A RecordItem so the vanilla jukebox takes it; its own sound is a short page turn.
    public static final RegistryObject<RecordItem> PROGRAMMED_DISC = REGISTRAR.registerItem("programmed_disc",
            properties -> new RecordItem(15, SoundEvents.f_11713_, properties, 20), new Item.Properties().m_41487_(1));
    /**
     * The block is fetched inside the supplier, so ModBlocks.MUSIC_PLAYER must already be
     * registered when this item is created.
     */
    public static final RegistryObject<MusicPlayerBlockItem> MUSIC_PLAYER = REGISTRAR.register("music_player",
            () -> new MusicPlayerBlockItem(ModBlocks.MUSIC_PLAYER.get(), new Item.Properties()));
    public static final RegistryObject<HeadphonesItem> HEADPHONES = headphones("headphones");
    public static final RegistryObject<HeadphonesItem> HEADPHONES_WHITE = headphones("headphones_white");
    public static final RegistryObject<HeadphonesItem> HEADPHONES_RETRO = headphones("headphones_retro");
    public static final RegistryObject<HeadphonesItem> HEADPHONES_CAT_PINK = headphones("headphones_cat_pink");
    public static final RegistryObject<HeadphonesItem> HEADPHONES_CAT_PURPLE = headphones("headphones_cat_purple");
    public static final RegistryObject<HeadphonesItem> HEADPHONES_RABBIT = headphones("headphones_rabbit");
    public static final RegistryObject<BlockItem> DISC_WRITER = REGISTRAR.registerSimpleBlockItem(ModBlocks.DISC_WRITER);
    public static final RegistryObject<BlockItem> DISC_RACK = REGISTRAR.registerSimpleBlockItem(ModBlocks.DISC_RACK);

    /**
     * The variants differ only by registry path; all use HeadphonesItem with the same properties.
     */
    private static RegistryObject<HeadphonesItem> headphones(String path) {
        return REGISTRAR.registerItem(path, HeadphonesItem::new, new Item.Properties().m_41487_(1));
    }
}
