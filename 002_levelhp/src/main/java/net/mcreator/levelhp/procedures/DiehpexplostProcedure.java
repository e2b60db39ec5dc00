/*
 * Applies a death penalty to a player's HP-level progress held in the player-variables capability;
 * any living death reaches the handler, but only players are changed. Four config values set the
 * experience and level losses, each read as a flat amount when non-negative or as a percentage
 * when negative. Experience is taken first, and any shortfall consumes whole levels, refilling
 * experience from the cost of each level dropped to. The level loss is then applied to what
 * remains. Finally the next-level threshold is recomputed, both loss totals are stored in dietext1
 * and dietext2, and an optional config flag resets all progress.
 */
package net.mcreator.levelhp.procedures;

import javax.annotation.Nullable;

import net.mcreator.levelhp.configuration.LevelhpconfigConfiguration;
import net.mcreator.levelhp.network.LevelHpModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus so the static handler below runs for every living-entity
 * death.
 */
@Mod.EventBusSubscriber
public class DiehpexplostProcedure {
	/**
	 * Skips events without an entity; every living entity is passed on, and the player filter
	 * happens in execute.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity());
		}
	}

	/**
	 * Entry point for callers that have no event; it runs the same penalty logic.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Each capability read falls back to a fresh PlayerVariables when the capability is absent,
	 * while each write goes through ifPresent and then syncs the player. A player without the
	 * capability is therefore read from defaults and left unchanged.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// A true flag marks the matching value as a flat amount; false marks it as a fraction of
		// the current experience or level.
		boolean bp = false;
		boolean sp = false;
		boolean blp = false;
		boolean slp = false;
		// lost and lostl collect the experience and levels taken; they are written to dietext1 and
		// dietext2 near the end.
		double lost = 0;
		double remain = 0;
		double base = 0;
		double scaling = 0;
		double basel = 0;
		double scalingl = 0;
		double lostl = 0;
		double basehplevelupexp = 0;
		double scalinghplevelupexp = 0;
		// The cost of a level is basehplevelupexp plus hplevel times scalinghplevelupexp; the same
		// formula refills experience in the loop and sets leveluphpexp below.
		basehplevelupexp = LevelhpconfigConfiguration.BASEHPLEVELUPEXP.get();
		scalinghplevelupexp = LevelhpconfigConfiguration.SCALINGHPLEVELUPEXP.get();
		// Non-negative config values are flat amounts; negative ones are percentages
		if ((LevelhpconfigConfiguration.BASEDIEHPEXPLOST.get()) >= 0) {
			base = LevelhpconfigConfiguration.BASEDIEHPEXPLOST.get();
			bp = true;
		} else {
			// For example, a config value of -25 becomes abs(-25) × 0.01 = 0.25.
			base = Math.abs((LevelhpconfigConfiguration.BASEDIEHPEXPLOST.get())) * 0.01;
			bp = false;
		}
		if ((LevelhpconfigConfiguration.SCALINGDIEHPEXPLOST.get()) >= 0) {
			scaling = LevelhpconfigConfiguration.SCALINGDIEHPEXPLOST.get();
			sp = true;
		} else {
			scaling = Math.abs((LevelhpconfigConfiguration.SCALINGDIEHPEXPLOST.get())) * 0.01;
			sp = false;
		}
		if ((LevelhpconfigConfiguration.BASEDIEHPLEVELLOST.get()) >= 0) {
			basel = LevelhpconfigConfiguration.BASEDIEHPLEVELLOST.get();
			blp = true;
		} else {
			basel = Math.abs((LevelhpconfigConfiguration.BASEDIEHPLEVELLOST.get())) * 0.01;
			blp = false;
		}
		if ((LevelhpconfigConfiguration.SCALINGDIEHPLEVELLOST.get()) >= 0) {
			scalingl = LevelhpconfigConfiguration.SCALINGDIEHPLEVELLOST.get();
			slp = true;
		} else {
			scalingl = Math.abs((LevelhpconfigConfiguration.SCALINGDIEHPLEVELLOST.get())) * 0.01;
			slp = false;
		}
		// Non-player deaths fall through with no changes.
		if (entity instanceof Player) {
			// Experience loss is round(hpexp × percentage part) plus the flat part, where each of
			// the base and scaling terms lands in exactly one part and the scaling term is
			// multiplied by hplevel. Example: base -50 and scaling 0, with hpexp 30 at level 3,
			// give round(30 × 0.5) + 0 = 15; since 30 exceeds 15, the else branch subtracts it.
			if ((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp <= Math
					.round((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp
							* ((bp ? 0 : base) + (sp ? 0 : scaling)
									* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel))
							+ (bp ? base : 0) + (sp ? scaling : 0)
									* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel) {
				// At level zero no level can be dropped, so the else branch only clears
				// experience.
				if ((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel != 0) {
					// remain is the part of the loss that current experience cannot cover; it is
					// then taken from levels.
					remain = Math
							.round((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp
									* ((bp ? 0 : base) + (sp ? 0 : scaling)
											* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel))
							+ (bp ? base : 0) + (sp ? scaling : 0)
									* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel;
					remain = (remain)
							- (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp;
					// Experience is cleared before the loop because the loop refills it from the
					// level dropped to.
					double _setval = 0;
					entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.hpexp = _setval;
						capability.syncPlayerVariables(entity);
					});
					// Drop levels while the remaining loss exceeds the exp needed for the level
					while (remain > 0 && (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel > 0) {
						// Each pass drops one level and counts it in lostl.
						lostl = (lostl) + 1;
						double _setval1 = (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel - 1;
						entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.hplevel = _setval1;
							capability.syncPlayerVariables(entity);
						});
						// If the remaining loss exceeds the cost of the level just dropped to,
						// that level's experience is used up and the loop continues. Otherwise the
						// player keeps cost minus remain and the loop stops. Example: flat loss
						// 10, hpexp 4, level 2, base cost 20, scaling 5 gives remain 6; the level
						// drops to 1 with cost 25, so hpexp becomes 19.
						if ((remain) - (basehplevelupexp
								+ (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel * scalinghplevelupexp) > 0) {
							double _setval2 = 0;
							entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.hpexp = _setval2;
								capability.syncPlayerVariables(entity);
							});
						} else {
							double _setval2 = (basehplevelupexp
									+ (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel
											* scalinghplevelupexp)
									- (remain);
							entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.hpexp = _setval2;
								capability.syncPlayerVariables(entity);
							});
							// break skips the remain update below, so the leftover is not charged
							// a second time.
							break;
						}
						// Reached only when a full level was consumed; if level zero is hit with
						// loss left over, the loop ends with hpexp 0.
						remain = (remain) - ((basehplevelupexp
								+ (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel * scalinghplevelupexp));
					}
					// leveluphpexp is not recomputed until after the level loss, so this uses the
					// threshold held from before the death.
					lost = (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).leveluphpexp
							- (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp;
				} else {
					// With no levels to fall back on, all current experience is lost.
					lost = (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp;
					double _setval = 0;
					entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.hpexp = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {
				// Current experience covers the full computed loss in this branch, so lost is that
				// whole amount.
				lost = Math
						.round((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp
								* ((bp ? 0 : base) + (sp ? 0 : scaling)
										* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel))
						+ (bp ? base : 0) + (sp ? scaling : 0)
								* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel;
				double _setval = (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp
						- (Math.round((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp
								* ((bp ? 0 : base) + (sp ? 0 : scaling)
										* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel))
						+ (bp ? base : 0) + (sp ? scaling : 0)
								* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel);
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.hpexp = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Level loss uses the same flat/percentage formula on hplevel, counted after any
			// levels already dropped for experience. If it reaches or exceeds the current level,
			// the level is set to zero and only the levels actually held are counted.
			if ((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel <= Math
					.round((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel
							* ((blp ? 0 : basel) + (slp ? 0 : scalingl)
									* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel))
							+ (blp ? basel : 0) + (slp ? scalingl : 0)
									* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel) {
				lostl = (lostl) + (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel;
				double _setval = 0;
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.hplevel = _setval;
					capability.syncPlayerVariables(entity);
				});
			} else {
				// Example: basel -10 and scalingl 0 at level 20 give round(20 × 0.1) = 2 levels
				// lost, leaving 18.
				lostl = (lostl)
						+ Math.round((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel
								* ((blp ? 0 : basel) + (slp ? 0 : scalingl)
										* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel))
						+ (blp ? basel : 0) + (slp ? scalingl : 0)
								* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel;
				double _setval = (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel
						- (Math.round((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel
								* ((blp ? 0 : basel) + (slp ? 0 : scalingl)
										* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel))
						+ (blp ? basel : 0) + (slp ? scalingl : 0)
								* (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel);
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.hplevel = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// The next-level threshold is recomputed from the final level, so it reflects the
				// level after both losses.
				double _setval = basehplevelupexp + (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel * scalinghplevelupexp;
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.leveluphpexp = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Totals are stored before the optional reset below, so they keep the computed losses
			// even when progress is wiped.
			double _setval = lost;
			entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dietext1 = _setval;
				capability.syncPlayerVariables(entity);
			});
			double _setval1 = lostl;
			entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dietext2 = _setval1;
				capability.syncPlayerVariables(entity);
			});
			// When enabled, level, experience and threshold all return to their level-zero state,
			// overriding the penalties computed above.
			if ((LevelhpconfigConfiguration.HPLEVELDIERESET.get())) {
				double _setval2 = 0;
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.hplevel = _setval2;
					capability.syncPlayerVariables(entity);
				});
				double _setval3 = 0;
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.hpexp = _setval3;
					capability.syncPlayerVariables(entity);
				});
				double _setval4 = basehplevelupexp;
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.leveluphpexp = _setval4;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
