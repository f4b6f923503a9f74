// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public interface OnPress { void m_93750_(Button b); }
    private final OnPress onPress;
    protected Button(int x, int y, int w, int h, Component m, OnPress p) { super(x, y, w, h, m); onPress = p; }
    public static Builder m_253074_(Component m, OnPress p) { return new Builder(m, p); }
    public void m_5691_() { onPress.m_93750_(this); }

    public static class Builder {
        private final Component m; private final OnPress p; private int x, y, w = 150, h = 20;
        Builder(Component m, OnPress p) { this.m = m; this.p = p; }
        public Builder m_252987_(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
        public Button m_253136_() { return new Button(x, y, w, h, m, p); }
    }
}
