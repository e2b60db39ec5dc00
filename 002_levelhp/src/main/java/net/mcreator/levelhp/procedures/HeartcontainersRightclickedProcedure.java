/*
 * Runs when a heart-container item is right-clicked: it uses up one item and either raises the
 * player's HP level or, at the configured maximum level, grants HP experience instead. Config
 * values are read first and turned into thresholds, amounts and absolute-or-percentage flags. On a
 * level-up the new level is stored and synced, the max-health attribute is rebuilt from it by a
 * server command, the player is healed, and the experience needed for the next level is reset.
 * Later steps read the level through the capability after it has been raised, so they use the new
 * level.
 */
package net.mcreator.levelhp.procedures;

import java.text.DecimalFormat;

import net.mcreator.levelhp.configuration.LevelhpconfigConfiguration;
import net.mcreator.levelhp.network.LevelHpModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class HeartcontainersRightclickedProcedure {
	/**
	 * Returns at once on a null entity, before any config is read or any item is used.
	 */
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		boolean brp = false;
		boolean bhp = false;
		boolean multilevelup = false;
		boolean bp = false;
		boolean morep = false;
		boolean srp = false;
		boolean shp = false;
		boolean sp = false;
		double scaling = 0;
		double baseh = 0;
		double more = 0;
		double getexp = 0;
		double scalingr = 0;
		double baser = 0;
		double scalingh = 0;
		double multileveluptimes = 0;
		double base = 0;
		double hp = 0;
		double maxhplevel = 0;
		double starthp = 0;
		double hpperlevel = 0;
		double basehplevelupexp = 0;
		double scalinghplevelupexp = 0;
		double maxshowhpleveluppromptlevel = 0;
		double maxshowhpexpgetpromptlevel = 0;
		maxhplevel = LevelhpconfigConfiguration.MAXHPLEVEL.get();
		starthp = LevelhpconfigConfiguration.STARTHP.get();
		hpperlevel = LevelhpconfigConfiguration.HPPERLEVEL.get();
		basehplevelupexp = LevelhpconfigConfiguration.BASEHPLEVELUPEXP.get();
		scalinghplevelupexp = LevelhpconfigConfiguration.SCALINGHPLEVELUPEXP.get();
		// -1 in the config means "up to the max level", -2 (or any other negative) means "always show"
		if (LevelhpconfigConfiguration.MAXSHOWHPLEVELUPPROMPTLEVEL.get() >= 0) {
			maxshowhpleveluppromptlevel = LevelhpconfigConfiguration.MAXSHOWHPLEVELUPPROMPTLEVEL.get();
		} else if (LevelhpconfigConfiguration.MAXSHOWHPLEVELUPPROMPTLEVEL.get() == -1) {
			maxshowhpleveluppromptlevel = maxhplevel;
		} else if (LevelhpconfigConfiguration.MAXSHOWHPLEVELUPPROMPTLEVEL.get() == -2) {
			maxshowhpleveluppromptlevel = -1;
		} else {
			maxshowhpleveluppromptlevel = -1;
		}
		if (LevelhpconfigConfiguration.MAXSHOWHPEXPGETPROMPTLEVEL.get() >= 0) {
			maxshowhpexpgetpromptlevel = LevelhpconfigConfiguration.MAXSHOWHPEXPGETPROMPTLEVEL.get();
		} else if (LevelhpconfigConfiguration.MAXSHOWHPEXPGETPROMPTLEVEL.get() == -1) {
			maxshowhpexpgetpromptlevel = maxhplevel;
		} else if (LevelhpconfigConfiguration.MAXSHOWHPEXPGETPROMPTLEVEL.get() == -2) {
			maxshowhpexpgetpromptlevel = -1;
		} else {
			maxshowhpexpgetpromptlevel = -1;
		}
		// Negative config values are percentages, non-negative ones are absolute amounts
		if (LevelhpconfigConfiguration.MOREHPEXPPERLEVEL.get() >= 0) {
			more = LevelhpconfigConfiguration.MOREHPEXPPERLEVEL.get();
			morep = true;
		} else {
			// A negative config value becomes a fraction, e.g. -25 gives 0.25 with the flag false;
			// a non-negative value is kept as is with the flag true.
			more = Math.abs(LevelhpconfigConfiguration.MOREHPEXPPERLEVEL.get()) * 0.01;
			morep = false;
		}
		if (LevelhpconfigConfiguration.BASEHEALONLEVELUP.get() >= 0) {
			base = LevelhpconfigConfiguration.BASEHEALONLEVELUP.get();
			bp = true;
		} else {
			base = Math.abs(LevelhpconfigConfiguration.BASEHEALONLEVELUP.get()) * 0.01;
			bp = false;
		}
		if (LevelhpconfigConfiguration.SCALINGHEALONLEVELUP.get() >= 0) {
			scaling = LevelhpconfigConfiguration.SCALINGHEALONLEVELUP.get();
			sp = true;
		} else {
			scaling = Math.abs(LevelhpconfigConfiguration.SCALINGHEALONLEVELUP.get()) * 0.01;
			sp = false;
		}
		if (LevelhpconfigConfiguration.BASERAMDOMINCREASEORDECREASEEXP.get() >= 0) {
			baser = LevelhpconfigConfiguration.BASERAMDOMINCREASEORDECREASEEXP.get();
			brp = true;
		} else {
			baser = Math.abs(LevelhpconfigConfiguration.BASERAMDOMINCREASEORDECREASEEXP.get()) * 0.01;
			brp = false;
		}
		if (LevelhpconfigConfiguration.SCALINGRAMDOMINCREASEORDECREASEEXP.get() >= 0) {
			scalingr = LevelhpconfigConfiguration.SCALINGRAMDOMINCREASEORDECREASEEXP.get();
			srp = true;
		} else {
			scalingr = Math.abs(LevelhpconfigConfiguration.SCALINGRAMDOMINCREASEORDECREASEEXP.get()) * 0.01;
			srp = false;
		}
		(itemstack).m_41764_((itemstack).m_41613_() - 1);
		if (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LevelHpModVariables.PlayerVariables()).hplevel < maxhplevel) {
			{
				// The default PlayerVariables only matters when the capability is missing, and in
				// that case ifPresent writes nothing. Calling syncPlayerVariables right after the
				// write keeps the client copy in step.
				double _setval = (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new LevelHpModVariables.PlayerVariables()).hplevel + 1);
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.hplevel = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The substring drops the trailing ".0" of the double
			if ((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new LevelHpModVariables.PlayerVariables()).hplevel < maxshowhpleveluppromptlevel
					|| maxshowhpleveluppromptlevel == -1) && entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(Component.m_237115_("message.levelup").getString()
						+ Component.m_237115_("message.ilevelup").getString()
						+ ("" + entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new LevelHpModVariables.PlayerVariables()).hplevel).substring(0,
										("" + entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new LevelHpModVariables.PlayerVariables()).hplevel).length()
										- 2)),
						(true));
			// Target max health for the new level, e.g. start 20 and 2 per level at level 3 gives
			// 26.
			hp = starthp
					+ hpperlevel * entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new LevelHpModVariables.PlayerVariables()).hplevel;
			{
				Entity _ent = entity;
				// The command runs only on the server and only when a server instance exists. Its
				// source has permission level 4, and the placeholder is replaced with the double's
				// text, such as "26.0".
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_,
									_ent.m_20182_(), _ent.m_20155_(),
									_ent.m_9236_() instanceof ServerLevel _slevel ? _slevel : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							("/attribute @s generic.max_health base set placeholder".replace("placeholder", "" + hp)));
			}
			// Percentage heal: a term is used only when its flag is false. For example, with base
			// -10 (0.1) and an absolute scaling, the amount is (2+20+2*3)*0.1 = 2.8, which rounds
			// to 3 and is added to the current health.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + Math.round(
						(2 + starthp + hpperlevel * entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new LevelHpModVariables.PlayerVariables()).hplevel)
								* ((bp ? 0 : base) + (sp ? 0 : scaling) * entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new LevelHpModVariables.PlayerVariables()).hplevel)));
			// Absolute heal: each term applies only when its flag is true, and the scaling part is
			// multiplied by the new level. For example, scaling 5 at level 3 adds 15. This runs
			// after the percentage heal, so both can stack.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
						+ (bp ? base : 0)
						+ (sp ? scaling : 0) * entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new LevelHpModVariables.PlayerVariables()).hplevel));
			{
				// Sets the experience needed for the next level from the new level, e.g. base 100
				// and scaling 50 at level 3 gives 250.
				double _setval = (basehplevelupexp + scalinghplevelupexp * entity
						.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new LevelHpModVariables.PlayerVariables()).hplevel);
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.leveluphpexp = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				// At the maximum level, the item adds the same base plus scaling-times-level
				// amount to the stored HP experience instead of raising the level.
				double _setval = (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new LevelHpModVariables.PlayerVariables()).hpexp
						+ basehplevelupexp + scalinghplevelupexp * entity
								.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new LevelHpModVariables.PlayerVariables()).hplevel);
				entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.hpexp = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The "##.##" format shows at most two decimals, so 12.5 prints as "12.5" and 3.456 as
			// "3.46". As in the level-up prompt, the message is sent only server-side, and only to
			// players below the threshold unless the threshold is -1.
			if ((entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new LevelHpModVariables.PlayerVariables()).hplevel < maxshowhpexpgetpromptlevel
					|| maxshowhpexpgetpromptlevel == -1) && entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(
						(Component.m_237115_("message.getexp").getString()
								+ new DecimalFormat("##.##").format(basehplevelupexp + scalinghplevelupexp
										* entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new LevelHpModVariables.PlayerVariables()).hplevel)
								+ Component.m_237115_("message.igetexp").getString())),
						(true));
		}
	}
}
