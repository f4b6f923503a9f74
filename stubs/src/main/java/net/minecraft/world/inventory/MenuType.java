// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;
import net.minecraft.network.*;
import net.minecraft.world.entity.player.*;
import net.minecraftforge.network.*;
public class MenuType<T extends AbstractContainerMenu> {
  private final MenuSupplier<T> constructor;
  public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }
  public T create(int id, Inventory inventory, FriendlyByteBuf data) { return constructor instanceof IContainerFactory<T> f ? f.create(id, inventory, data) : constructor.m_39994_(id, inventory); }
  public interface MenuSupplier<T extends AbstractContainerMenu> { T m_39994_(int id, Inventory inventory); }
}
