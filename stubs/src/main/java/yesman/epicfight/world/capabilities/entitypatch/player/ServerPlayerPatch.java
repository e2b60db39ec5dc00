// Stand-in for Epic Fight's ServerPlayerPatch.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;

/**
 * Stub: pitch is fixed at 1 + pitchModifierMin and pitchModifierMax is ignored, whereas Epic Fight
 * picks a random pitch.
 */
public class ServerPlayerPatch extends PlayerPatch<ServerPlayer> {
    public void playSound(SoundEvent sound, float pitchModifierMin, float pitchModifierMax) {
        original.m_5496_(sound, 1.0F, 1.0F + pitchModifierMin);
    }
}
