// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;
import stubhost.game.*;
public class MultiPlayerGameMode {
  public void m_105208_(int id, int button) {
    // Unlike Minecraft, the server side here skips the spectator and still-valid checks before
    // clicking the menu button.
    Game.current().toServer(() -> { var p = Game.current().player(); if (p.f_36096_.f_38840_ == id && p.f_36096_.m_6366_(p, button)) p.f_36096_.m_38946_(); });
  }
}
