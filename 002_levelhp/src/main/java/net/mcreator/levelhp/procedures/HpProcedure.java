/*
 * Initializes a player's HP-leveling data once. At the end of each player tick, if hplevel still
 * reads -1, leveluphpexp is set to the configured base value and hplevel to 0, and each change is
 * synced. The public execute(Entity) runs the same check without an event. Once hplevel is no
 * longer -1, later ticks do nothing here.
 */
package net.mcreator.levelhp.procedures;

import javax.annotation.Nullable;

import net.mcreator.levelhp.configuration.LevelhpconfigConfiguration;
import net.mcreator.levelhp.network.LevelHpModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HpProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player tick events fire in both the START and END phases, so filtering on END runs the
		// check once per tick.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// A level of -1 marks uninitialized player data
		if (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).hplevel == -1) {
			{
				double _setval = LevelhpconfigConfiguration.BASEHPLEVELUPEXP.get();
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.leveluphpexp = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 0;
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.hplevel = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
