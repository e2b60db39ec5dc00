// Stand-in for Minecraft's Cow.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Cow extends Mob {
    public Cow(EntityType<Cow> type, Level level) {
        super(type, level);
    }

    @Override
    protected double baseMaxHealth() {
        return 10;
    }
}
