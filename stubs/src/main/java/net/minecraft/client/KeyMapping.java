// Stand-in for Minecraft's KeyMapping: held or not, as the console's key verb sets it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    public final String name;
    public final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int code, String category) {
        this.name = name;
        this.defaultKey = this.key = type.getOrCreate(code);
    }

    public boolean m_90857_() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /**
     * Translates the raw key name; Minecraft shows the key's display name instead.
     */
    public Component m_90863_() {
        return Component.m_237115_(key.name());
    }
}
