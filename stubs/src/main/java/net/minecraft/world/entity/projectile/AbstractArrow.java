// Stand-in for Minecraft's AbstractArrow: damage on hit, sticking in the ground, despawn and pickup.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.Console;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    public boolean inGround;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        setOwner(shooter);
        Vec3 eye = shooter.getEyePosition();
        setPos(eye.f_82479_, eye.f_82480_ - 0.1, eye.f_82481_);
    }

    public double m_36789_() {
        return baseDamage;
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    /**
     * The pierce level is ignored here, so an arrow stops at the first entity it hits; Minecraft
     * lets it pass through that many.
     */
    public void m_36767_(byte pierceLevel) {
    }

    protected boolean m_142470_(Player player) {
        return true;
    }

    protected abstract ItemStack m_7941_();

    protected void m_6901_() {
        if (++life >= 1200) m_146870_();
    }

    protected SoundEvent m_7239_() {
        return SoundEvents.ARROW_HIT;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        int damage = Mth.m_14165_(Mth.m_14008_(deltaMovement.length() * baseDamage, 0, Integer.MAX_VALUE));
        if (target.m_6469_(m_269291_().m_269418_(this, m_19749_()), damage)) m_146870_();
        else deltaMovement = deltaMovement.m_82490_(-0.1);
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        inGround = true;
        deltaMovement = Vec3.ZERO;
        m_5496_(m_7239_(), 1.0F, 1.0F);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        if (!inGround) {
            super.m_8119_();
            return;
        }
        m_6901_();
        for (Entity e : level.getEntities(this, m_20191_().inflate(1))) {
            if (e instanceof Player player && !m_213877_() && m_142470_(player)) {
                // Pickup only prints the item and discards the arrow, so nothing reaches the
                // player's inventory as it does in Minecraft.
                Console.print("[pickup] " + m_7941_());
                m_146870_();
            }
        }
    }
}
