// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.inventory.*;
public class MenuScreens {
  public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> { U m_96214_(T menu, net.minecraft.world.entity.player.Inventory inv, Component title); }
  public static final Map<MenuType<?>, ScreenConstructor> SCREENS = new HashMap<>();
  public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> t, ScreenConstructor<M, U> f) { SCREENS.put(t, f); }
  public static void create(MenuType<?> t, AbstractContainerMenu menu, Component title) {
    var mc = net.minecraft.client.Minecraft.m_91087_();
    mc.f_91074_.f_36096_ = menu;
    // An unregistered type throws here; Minecraft only logs a warning.
    mc.m_91152_(SCREENS.get(t).m_96214_(menu, mc.f_91074_.m_150109_(), title));
  }
}
