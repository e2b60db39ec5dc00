/*
 * Returns true only when the config's SHOWHPEXPGUI option is true, and false otherwise.
 */
package net.mcreator.levelhp.procedures;

import net.mcreator.levelhp.configuration.LevelhpconfigConfiguration;

public class HpexpZaiYouXiZhongXianShiPingShiXianShiQiProcedure {
	public static boolean execute() {
		boolean show = false;
		if (LevelhpconfigConfiguration.SHOWHPEXPGUI.get() == true) {
			return true;
		}
		return false;
	}
}
