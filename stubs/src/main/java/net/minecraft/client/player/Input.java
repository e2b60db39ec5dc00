// Stand-in for Minecraft's movement Input: reads the movement keys on tick.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;

public class Input {
    public boolean f_108568_, f_108569_, f_108570_, f_108571_;

    /**
     * Both arguments are ignored; Minecraft's keyboard input also reads jump and sneak and slows
     * movement when sneaking.
     */
    public void m_214106_(boolean sneaking, float sneakSpeed) {
        Minecraft mc = Minecraft.m_91087_();
        f_108568_ = mc.keyUp.m_90857_();
        f_108569_ = mc.keyDown.m_90857_();
        f_108570_ = mc.keyLeft.m_90857_();
        f_108571_ = mc.keyRight.m_90857_();
    }
}
