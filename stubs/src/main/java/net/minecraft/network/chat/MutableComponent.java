// Stand-in for Minecraft's MutableComponent. No language is loaded, so a translatable one reads as its key.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public final String text;
    public final boolean translatable;
    public final List<ChatFormatting> formatting = new ArrayList<>();
    MutableComponent(String text, boolean translatable) { this.text = text; this.translatable = translatable; }
    public MutableComponent m_130940_(ChatFormatting format) { formatting.add(format); return this; }
    public String getString() { return text; }
    public String toString() { return text; }
}
