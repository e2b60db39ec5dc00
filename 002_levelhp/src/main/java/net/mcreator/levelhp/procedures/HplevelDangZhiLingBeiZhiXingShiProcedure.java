/*
 * Shows the player their stored hplevel value from the mod's player-variables capability, sent as
 * a text Component through m_5661_ with false as its second argument.
 */
package net.mcreator.levelhp.procedures;

import net.mcreator.levelhp.network.LevelHpModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class HplevelDangZhiLingBeiZhiXingShiProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Only a Player passes, and only when m_9236_().m_5776_() is false; a missing capability
		// falls back to a fresh PlayerVariables.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("" + entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).hplevel), false);
	}
}
