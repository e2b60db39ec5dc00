/*
 * Spawns BLOOD_BLADE trail particles linked to a source entity's id. spawnRandomSlash draws random
 * angles and a random ratio for each slash and passes them to spawn, which builds the options for
 * that slash.
 */
package net.evvavo.ef_awaken.particle;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.evvavo.ef_awaken.particle.blade.EFACustomBladeTrailsOptions;

public class ParticleSlashPresets {
    private static void spawn(Level level, LivingEntity entityFrom, Vec3 pos,
                              float trianglePerTickZ,
                              float quadPerTickZ,
                              float yaw, float pitch, float roll) {
        EFACustomBladeTrailsOptions option = new EFACustomBladeTrailsOptions(
                EFAParticles.BLOOD_BLADE.get(),
                entityFrom.m_19879_(),
                new Vec3(0, 1D, 0),
                trianglePerTickZ,
                quadPerTickZ,
                yaw,
                pitch,
                roll
        );

        // A server level gets the options through m_8767_ with the arguments 1, 0, 0, 0, 0, while
        // any other level adds them locally through m_7106_ with three zeros.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(option,
                    pos.f_82479_,
                    pos.f_82480_,
                    pos.f_82481_,
                    1, 0, 0, 0, 0);
        } else {
            level.m_7106_(option,
                    pos.f_82479_,
                    pos.f_82480_,
                    pos.f_82481_,
                    0, 0, 0);
        }
    }


    public static void spawnRandomSlash(Level pLevel,
                                        LivingEntity entityFrom,
                                        Vec3 pos,
                                        float ratio,
                                        float ratioExRange,
                                        float quadPerTickZScale,
                                        int count) {
        // A count of zero or less spawns nothing.
        for (int i = 0; i < count; i++) {
            // Each angle is the random draw scaled by 360 and shifted by -180, so a draw of 0.25
            // gives -90.
            float randomYaw = pLevel.m_213780_().m_188501_() * 360 - 180;
            float randomPitch = pLevel.m_213780_().m_188501_() * 360 - 180;
            float randomRoll = pLevel.m_213780_().m_188501_() * 360 - 180;
            // The ratio is the draw times ratioExRange plus ratio, and the quad value is that
            // ratio times quadPerTickZScale. For example, ratio 1, range 0.5, draw 0.4 and scale 2
            // give 1.2 and 2.4.
            float randomRatio = (pLevel.m_213780_().m_188501_() * ratioExRange + ratio);

            spawn(pLevel, entityFrom, pos, randomRatio, randomRatio * quadPerTickZScale , randomYaw, randomPitch,
                    randomRoll  );
        }

    }

}
