// Stand-in for Epic Fight's BattleModeGui.
package yesman.epicfight.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

public class BattleModeGui {
    private float slidingProgression;

    public float getSlidingProgression() {
        return slidingProgression;
    }

    public Font getFont() {
        return Minecraft.m_91087_().f_91062_;
    }
}
