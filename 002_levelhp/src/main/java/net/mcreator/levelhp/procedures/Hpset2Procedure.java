/*
 * Recomputes a player's maximum health on every respawn, and whenever execute(Entity) is called
 * directly, as the configured start HP plus HP per level times hplevel. The value is applied
 * twice: a server-side /attribute command sets the max_health base, then current health is set to
 * the same amount. Afterwards, unless hplevel is -1, the player gets an action-bar message built
 * from translated pieces and the dietext1 and dietext2 values. A further notice follows when the
 * level-reset-on-death option is on.
 */
package net.mcreator.levelhp.procedures;

import javax.annotation.Nullable;

import net.mcreator.levelhp.configuration.LevelhpconfigConfiguration;
import net.mcreator.levelhp.network.LevelHpModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Hpset2Procedure {
	@SubscribeEvent
	public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
		// Forwards the respawned player entity that the event supplies.
		execute(event, event.getEntity());
	}

	/**
	 * Entry for callers with no event; the work is the same as on respawn.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		boolean slp = false;
		boolean blp = false;
		boolean sp = false;
		boolean bp = false;
		double hp = 0;
		double scaling = 0;
		double lost = 0;
		double remain = 0;
		double basel = 0;
		double scalingl = 0;
		double lostl = 0;
		double base = 0;
		{
			// max health = start hp + hp per level * level
			hp = LevelhpconfigConfiguration.STARTHP.get()
					+ LevelhpconfigConfiguration.HPPERLEVEL.get() * entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).hplevel;
		}
		{
			Entity _ent = entity;
			// Runs only on the server side and only when a server is reachable. It uses a command
			// source that discards output, at permission level 4 and placed at the entity, so @s
			// resolves to this entity. Example: STARTHP 20, HPPERLEVEL 2 and hplevel 3 give hp
			// 26.0, so the command becomes /attribute @s generic.max_health base set 26.0.
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
						_ent.m_9236_().m_7654_(), _ent),
						("/attribute @s generic.max_health base set placeholder").replace("placeholder", "" + hp));
			}
		}
		// Health is set after the attribute change because setHealth clamps to the current
		// maximum; doing it first would cap it at the old value.
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_((float) hp);
		// A hplevel of -1 skips both messages.
		if (entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).hplevel != -1) {
			// The true flag sends to the action bar rather than chat. Each dietext value loses its
			// last two characters, so a text form such as 4.0 shows as 4.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(
						Component.m_237113_(
								Component.m_237115_("message.dielost").getString()
										+ ((("" + entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).dietext1).substring(0,
												(("" + entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).dietext1)
														.length()
														- 2))))
										+ Component.m_237115_("message.idielost").getString()
										+ ((("" + entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).dietext2).substring(0,
												(("" + entity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables()).dietext2)
														.length()
														- 2))))
										+ Component.m_237115_("message.iidielost").getString()),
						true);
			// Sent after the first message, so this line takes the action-bar slot.
			if ((LevelhpconfigConfiguration.HPLEVELDIERESET.get())) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(Component.m_237115_("message.adielost").getString()), true);
			}
		}
	}
}
