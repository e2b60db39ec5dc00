// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public int airTicks;
    public boolean creative;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    /**
     * Messages are dropped; Minecraft shows them.
     */
    public void m_5661_(Component message, boolean actionBar) {
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_7500_() {
        return creative;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_("Player");
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (airTicks > 0) airTicks--;
    }
}
