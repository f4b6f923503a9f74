// Stand-in for Minecraft's AbstractWidget: rendering draws its text.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean f_93623_ = true, f_93624_ = true;
    public int x, y, f_93618_, f_93619_;
    private Component message;
    public Tooltip tooltip;
    protected AbstractWidget(int x, int y, int w, int h, Component m) { this.x = x; this.y = y; f_93618_ = w; f_93619_ = h; message = m; }
    public void m_93666_(Component m) { message = m; }
    public Component m_6035_() { return message; }
    public void setHeight(int h) { f_93619_ = h; }
    public void m_257544_(Tooltip t) { tooltip = t; }
    public String text() { return message.getString(); }
    public void m_88315_(net.minecraft.client.gui.GuiGraphics g, int mx, int my, float pt) { if (f_93624_) g.m_280056_(Minecraft.m_91087_().f_91062_, text(), x, y, -1, true); }
}
