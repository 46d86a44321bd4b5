// Stand-in for the host's text Component (Minecraft): literal text with an optional colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private ChatFormatting style;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    /**
     * Replaces the stored colour; Minecraft's withStyle merges the format into the existing style.
     */
    public Component withStyle(ChatFormatting format) {
        this.style = format;
        return this;
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return style == null ? text : text + " [" + style.name().toLowerCase() + "]";
    }
}
