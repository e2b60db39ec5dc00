/*
 * Adds the number given under command parameter "0" to the entity's hpexp value and then syncs the
 * player variables.
 */
package net.mcreator.levelhp.procedures;

import java.util.HashMap;

import net.mcreator.levelhp.network.LevelHpModVariables;
import net.minecraft.world.entity.Entity;

public class HpexpsetDangZhiLingBeiZhiXingShiProcedure {
	public static void execute(Entity entity, HashMap<String, String> cmdparams) {
		if (entity == null || cmdparams == null)
			return;
		{
			// Input is trimmed before parsing, so " 5 " adds 5, while "abc" or a missing "0" key
			// (read as an empty string) adds 0. Without the capability, a fresh default object is
			// read here and the write below does nothing.
			double _setval = entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).hpexp + new Object() {
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {
					}
					return 0;
				}
			}.convert(cmdparams.containsKey("0") ? cmdparams.get("0") : "");
			entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.hpexp = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
