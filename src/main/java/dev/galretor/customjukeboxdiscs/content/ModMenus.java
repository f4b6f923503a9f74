/*
 * Registers the three menu types of the mod under the customjukeboxdiscs namespace. Each factory
 * builds its menu on the receiving side from the extra data that was written when the menu was
 * opened.
 */
package dev.galretor.customjukeboxdiscs.content;

import dev.galretor.customjukeboxdiscs.content.rack.DiscRackMenu;
import dev.galretor.customjukeboxdiscs.content.writer.DiscWriterMenu;
import dev.galretor.customjukeboxdiscs.forge.DeferredRegister;
import dev.galretor.customjukeboxdiscs.modern.PlayerMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> REGISTRAR = DeferredRegister.create(Registries.f_256798_, "customjukeboxdiscs");
    public static final RegistryObject<MenuType<DiscWriterMenu>> DISC_WRITER = REGISTRAR.register("disc_writer",
            () -> IForgeMenuType.create(DiscWriterMenu::new));
    public static final RegistryObject<MenuType<DiscRackMenu>> DISC_RACK = REGISTRAR.register("disc_rack",
            () -> IForgeMenuType.create(DiscRackMenu::new));
    /**
     * The opener must write the device id, then the position, then the portable flag, in that
     * order. The factory reads a UUID, a BlockPos and a boolean straight into PlayerMenu's
     * constructor.
     */
    public static final RegistryObject<MenuType<PlayerMenu>> MUSIC_PLAYER = REGISTRAR.register("music_player",
            () -> IForgeMenuType.create((id, inventory, buffer) -> new PlayerMenu(id, buffer.m_130259_(), buffer.m_130135_(), buffer.readBoolean())));
}
