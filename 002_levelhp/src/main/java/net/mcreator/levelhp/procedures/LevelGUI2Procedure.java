/*
 * Formats the player's hpexp from the player-variables capability as a string, for a null entity
 * returning "".
 */
package net.mcreator.levelhp.procedures;

import net.mcreator.levelhp.network.LevelHpModVariables;
import net.minecraft.world.entity.Entity;

public class LevelGUI2Procedure {
	/**
	 * The value is read and concatenated twice, once for the text and once for its length; 35.0
	 * gives "35", while 12.5 gives "12".
	 */
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// drops the last two characters, i.e. the ".0" of a whole number
		return (("" + entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).hpexp)
				.substring(0, (("" + entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).hpexp).length() - 2)));
	}
}
