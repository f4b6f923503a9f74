/*
 * Shows a DiscRackMenu over the dispenser container texture, moving the title during setup and
 * wrapping the base render with one call before it and one after.
 */
package dev.galretor.customjukeboxdiscs.client.screen;

import dev.galretor.customjukeboxdiscs.content.rack.DiscRackMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public final class DiscRackScreen extends AbstractContainerScreen<DiscRackMenu> {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("textures/gui/container/dispenser.png");

    public DiscRackScreen(DiscRackMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Sets f_97728_ to half the room left in f_97726_ once the width m_92852_ gives for
        // f_96539_ is taken away; 176 and 40 give 68, placing the text mid-way.
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Copies the texture region starting at 0,0, f_97726_ by f_97727_ in size, to f_97735_,
        // f_97736_.
        graphics.m_280218_(BACKGROUND, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ is drawn before the base render and m_280072_ after it, so the latter lands on
        // top of whatever the base render draws.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
