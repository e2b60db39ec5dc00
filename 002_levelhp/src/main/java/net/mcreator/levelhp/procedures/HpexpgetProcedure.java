/*
 * Awards HP experience to a player who kills a Mob and raises the player's HP level once enough
 * has built up. On each death event it reads the config, turning negative values into percentage
 * fractions. It then builds a reward from the base amounts, the killed entity's m_21233_() value,
 * the player's hplevel and a random spread. The reward is added to hpexp in the player's
 * capability. A level-up step then repeatedly pays leveluphpexp out of hpexp, increments hplevel
 * and recomputes the requirement until hpexp falls short or maxhplevel is reached. Every
 * capability write is followed by syncPlayerVariables, and messages and a heal report the outcome.
 */
package net.mcreator.levelhp.procedures;

import javax.annotation.Nullable;

import net.mcreator.levelhp.configuration.LevelhpconfigConfiguration;
import net.mcreator.levelhp.network.LevelHpModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HpexpgetProcedure {
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // Passes the dying entity and the entity from the damage source's m_7639_() as the killer;
        // the event reference is forwarded but the body never reads it.
        if (event != null && event.getEntity() != null)
            execute(event, event.getEntity(), event.getSource().m_7639_());
    }

    /**
     * Entry point for callers outside the event bus; it runs the same logic with no event.
     */
    public static void execute(Entity entity, Entity sourceentity) {
        execute(null, entity, sourceentity);
    }

    private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
        // A death with no source entity, or a missing victim, grants nothing and leaves all
        // capability values untouched.
        if (entity == null || sourceentity == null)
            return;
        String playerr = "";
        boolean basePositive = false;
        boolean scalingPositive = false;
        boolean baseHpPositive = false;
        boolean scalingHpPositive = false;
        boolean morePositive = false;
        boolean baseRandomPositive = false;
        boolean scalingRandomPositive = false;
        boolean multilevelup = false;
        double getexp = 0;
        double base = 0;
        double scaling = 0;
        double baseh = 0;
        double scalingh = 0;
        double more = 0;
        double baser = 0;
        double scalingr = 0;
        double multileveluptimes = 0;
        double unith = 0;
        double givehpexpnormal = 0;
        double givehpexpmonster = 0;
        double maxhplevel = 0;
        double starthp = 0;
        double hpperlevel = 0;
        double basehplevelupexp = 0;
        double scalinghplevelupexp = 0;
        double maxshowhpleveluppromptlevel = 0;
        double maxshowhpexpgetpromptlevel = 0;
        givehpexpnormal = LevelhpconfigConfiguration.GIVEHPEXPNORMAL.get();
        givehpexpmonster = LevelhpconfigConfiguration.GIVEHPEXPMONSTER.get();
        maxhplevel = LevelhpconfigConfiguration.MAXHPLEVEL.get();
        starthp = LevelhpconfigConfiguration.STARTHP.get();
        hpperlevel = LevelhpconfigConfiguration.HPPERLEVEL.get();
        basehplevelupexp = LevelhpconfigConfiguration.BASEHPLEVELUPEXP.get();
        scalinghplevelupexp = LevelhpconfigConfiguration.SCALINGHPLEVELUPEXP.get();
        // Maps the level-up prompt limit to a sentinel. Values of 0 or more are used as is. -1
        // becomes maxhplevel. Any other negative value becomes -1, which the check near the end
        // treats as "always show".
        if (LevelhpconfigConfiguration.MAXSHOWHPLEVELUPPROMPTLEVEL.get() >= 0) {
            maxshowhpleveluppromptlevel = LevelhpconfigConfiguration.MAXSHOWHPLEVELUPPROMPTLEVEL.get();
        } else if (LevelhpconfigConfiguration.MAXSHOWHPLEVELUPPROMPTLEVEL.get() == -1) {
            maxshowhpleveluppromptlevel = maxhplevel;
        } else if (LevelhpconfigConfiguration.MAXSHOWHPLEVELUPPROMPTLEVEL.get() == -2) {
            maxshowhpleveluppromptlevel = -1;
        } else {
            maxshowhpleveluppromptlevel = -1;
        }
        // Same mapping for the experience-gain prompt limit. A config of -1 shows the prompt only
        // while hplevel is below maxhplevel, while -2 shows it at every level.
        if (LevelhpconfigConfiguration.MAXSHOWHPEXPGETPROMPTLEVEL.get() >= 0) {
            maxshowhpexpgetpromptlevel = LevelhpconfigConfiguration.MAXSHOWHPEXPGETPROMPTLEVEL.get();
        } else if (LevelhpconfigConfiguration.MAXSHOWHPEXPGETPROMPTLEVEL.get() == -1) {
            maxshowhpexpgetpromptlevel = maxhplevel;
        } else if (LevelhpconfigConfiguration.MAXSHOWHPEXPGETPROMPTLEVEL.get() == -2) {
            maxshowhpexpgetpromptlevel = -1;
        } else {
            maxshowhpexpgetpromptlevel = -1;
        }
        // Negative config values are treated as percentages, positive ones as flat amounts
        if (LevelhpconfigConfiguration.MOREHPEXPPERLEVEL.get() >= 0) {
            more = LevelhpconfigConfiguration.MOREHPEXPPERLEVEL.get();
            morePositive = true;
        } else {
            // Example: a config of -25 gives more = 0.25 with morePositive false, so it is later
            // applied as 25% of the reward per level instead of a flat 25.
            more = Math.abs(LevelhpconfigConfiguration.MOREHPEXPPERLEVEL.get() * 0.01);
            morePositive = false;
        }
        if (LevelhpconfigConfiguration.BASEHEALONLEVELUP.get() >= 0) {
            base = LevelhpconfigConfiguration.BASEHEALONLEVELUP.get();
            basePositive = true;
        } else {
            base = Math.abs(LevelhpconfigConfiguration.BASEHEALONLEVELUP.get() * 0.01);
            basePositive = false;
        }
        if (LevelhpconfigConfiguration.SCALINGHEALONLEVELUP.get() >= 0) {
            scaling = LevelhpconfigConfiguration.SCALINGHEALONLEVELUP.get();
            scalingPositive = true;
        } else {
            scaling = Math.abs(LevelhpconfigConfiguration.SCALINGHEALONLEVELUP.get() * 0.01);
            scalingPositive = false;
        }
        if (LevelhpconfigConfiguration.BASERAMDOMINCREASEORDECREASEEXP.get() >= 0) {
            baser = LevelhpconfigConfiguration.BASERAMDOMINCREASEORDECREASEEXP.get();
            baseRandomPositive = true;
        } else {
            baser = Math.abs(LevelhpconfigConfiguration.BASERAMDOMINCREASEORDECREASEEXP.get() * 0.01);
            baseRandomPositive = false;
        }
        if (LevelhpconfigConfiguration.SCALINGRAMDOMINCREASEORDECREASEEXP.get() >= 0) {
            scalingr = LevelhpconfigConfiguration.SCALINGRAMDOMINCREASEORDECREASEEXP.get();
            scalingRandomPositive = true;
        } else {
            scalingr = Math.abs(LevelhpconfigConfiguration.SCALINGRAMDOMINCREASEORDECREASEEXP.get() * 0.01);
            scalingRandomPositive = false;
        }
        // A zero divisor is replaced by 1 so the division in the reward formula cannot divide by
        // zero.
        if (LevelhpconfigConfiguration.UNITENEMYHPCALCULATIONEXPBENCHMARK.get() == 0) {
            unith = 1;
        } else {
            unith = LevelhpconfigConfiguration.UNITENEMYHPCALCULATIONEXPBENCHMARK.get();
        }
        // The flag chosen here picks which branch of the reward formula below applies. The
        // scalingh value multiplies that formula whichever sign its config had.
        if (LevelhpconfigConfiguration.BASEENEMYHPCALCULATIONEXPBENCHMARK.get() >= 0) {
            baseh = LevelhpconfigConfiguration.BASEENEMYHPCALCULATIONEXPBENCHMARK.get();
            baseHpPositive = true;
        } else {
            baseh = Math.abs(LevelhpconfigConfiguration.BASEENEMYHPCALCULATIONEXPBENCHMARK.get() * 0.01);
            baseHpPositive = false;
        }
        if (LevelhpconfigConfiguration.SCALINGENEMYHPCALCULATIONEXPBENCHMARK.get() >= 0) {
            scalingh = LevelhpconfigConfiguration.SCALINGENEMYHPCALCULATIONEXPBENCHMARK.get();
            scalingHpPositive = true;
        } else {
            scalingh = Math.abs(LevelhpconfigConfiguration.SCALINGENEMYHPCALCULATIONEXPBENCHMARK.get() * 0.01);
            scalingHpPositive = false;
        }
        getexp = 0;
        // Only a Player killing a Mob earns experience. The starting reward E is the normal
        // amount, plus the monster amount when the victim is a Monster.
        if (sourceentity instanceof Player && entity instanceof Mob) {
            getexp = getexp + givehpexpnormal;
            if (entity instanceof Monster) {
                getexp = getexp + givehpexpmonster;
            }
            // Scale the base reward by the killed mob's max health
            getexp = Math.round(getexp * (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) - (baseHpPositive ? baseh : entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) / unith
                    + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) / (baseHpPositive ? 1 : baseh)
                    - (baseHpPositive ? (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) : 0)) * scalingh) + getexp * (baseHpPositive ? 1 : 0);
            // Puts a floor under the formula result at the plain base reward. Example: H=10 with
            // baseh=20 in the positive branch yields 0, so the reward is reset to E=10.
            if (getexp < (entity instanceof Monster ? givehpexpmonster + givehpexpnormal : givehpexpnormal)) {
                getexp = 0;
                getexp = getexp + givehpexpnormal;
                if (entity instanceof Monster) {
                    getexp = getexp + givehpexpmonster;
                }
            }
            // Multiplies the per-level bonus by the player's current hplevel. If the capability is
            // absent, a fresh default PlayerVariables supplies the level.
            more = more * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel;
            // A flat bonus is added. A percentage bonus multiplies the reward by (1 + more).
            // Example: a config of -10 at level 5 gives more = 0.5, so 30 becomes 45.
            getexp = morePositive ? getexp + more : getexp + getexp * more;
            // Randomly vary the reward within a range around its current value
            if (getexp < 0) {
                getexp = Math.round(Mth.m_216263_(RandomSource.m_216327_(), getexp + Math.abs(getexp * ((baseRandomPositive ? 0 : baser) + (scalingRandomPositive ? 0 : scalingr) * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel)
                                - ((baseRandomPositive ? baser : 0) + (scalingRandomPositive ? scalingr : 0) * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel)),
                        getexp + Math.abs(getexp * ((baseRandomPositive ? 0 : baser) + (scalingRandomPositive ? 0 : scalingr) * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel)
                                + (baseRandomPositive ? baser : 0) + (scalingRandomPositive ? scalingr : 0) * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel)));
            } else {
                // For a non-negative reward the bounds are getexp ± |getexp*P + F|. Example:
                // getexp=100, baser config -10 (P=0.1), scalingr config 2 flat at L=3 (F=6) gives
                // a spread of 16, so the range is 84 to 116.
                getexp = Math.round(Mth.m_216263_(RandomSource.m_216327_(), getexp - Math.abs(getexp * ((baseRandomPositive ? 0 : baser) + (scalingRandomPositive ? 0 : scalingr) * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel) + (baseRandomPositive ? baser : 0)
                                + (scalingRandomPositive ? scalingr : 0) * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel),
                        getexp + Math.abs(getexp * ((baseRandomPositive ? 0 : baser) + (scalingRandomPositive ? 0 : scalingr) * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel) + (baseRandomPositive ? baser : 0)
                                + (scalingRandomPositive ? scalingr : 0) * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel)));
            }
            // Every qualifying kill grants at least 1 experience, whatever the formula and random
            // draw produced.
            if (getexp < 1) {
                getexp = 1;
            }
            {
                // The sum is read first and written inside ifPresent. Without the capability the
                // default object is read but nothing is stored or synced.
                double _setval = (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp + getexp;
                sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.hpexp = _setval;
                    capability.syncPlayerVariables(sourceentity);
                });
            }
            // The reward is a whole number held in a double, so its string ends in ".0". Cutting
            // the last two characters shows, for example, "30" instead of "30.0". The message is
            // sent only when the m_5776_() check on the player's world is false.
            if ((maxshowhpexpgetpromptlevel == -1 || (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel < maxshowhpexpgetpromptlevel) && sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Component.m_237113_((Component.m_237115_("message.getexp").getString() + ("" + getexp).substring(0, ("" + getexp).length() - 2) + Component.m_237115_("message.igetexp").getString())), true);
            // The first level-up is done outside the loop so multileveluptimes starts at 1. The
            // loop that follows only handles extra levels gained by the same kill.
            if ((sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp >= (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).leveluphpexp
                    && (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel < maxhplevel) {
                multilevelup = false;
                multileveluptimes = 1;
                {
                    // hpexp is reduced by the requirement of the level being left, before that
                    // requirement is recomputed. Reversing these steps would charge the next
                    // level's cost instead.
                    double _setval = (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp
                            - (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).leveluphpexp;
                    sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.hpexp = _setval;
                        capability.syncPlayerVariables(sourceentity);
                    });
                }
                {
                    double _setval = (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel + 1;
                    sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.hplevel = _setval;
                        capability.syncPlayerVariables(sourceentity);
                    });
                }
                {
                    // The requirement grows linearly: basehplevelupexp +
                    // hplevel*scalinghplevelupexp, using the new level.
                    double _setval = basehplevelupexp
                            + (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel * scalinghplevelupexp;
                    sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.leveluphpexp = _setval;
                        capability.syncPlayerVariables(sourceentity);
                    });
                }
                // Repeats while leftover hpexp still covers the new requirement and the cap is not
                // reached. Example: base 100, scaling 50, level 1, requirement 100, hpexp 500. The
                // first step gives 400 at level 2 with requirement 200. The loop then gives 200 at
                // level 3 with requirement 250 and stops, for 2 levels in total.
                while ((sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp >= (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).leveluphpexp
                        && (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel < maxhplevel) {
                    // This flag picks the multi-level message text. multileveluptimes carries the
                    // count shown in it.
                    multilevelup = true;
                    {
                        double _setval = (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hpexp
                                - (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).leveluphpexp;
                        sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.hpexp = _setval;
                            capability.syncPlayerVariables(sourceentity);
                        });
                    }
                    {
                        double _setval = (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel + 1;
                        sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.hplevel = _setval;
                            capability.syncPlayerVariables(sourceentity);
                        });
                    }
                    multileveluptimes = multileveluptimes + 1;
                    {
                        double _setval = basehplevelupexp
                                + (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel * scalinghplevelupexp;
                        sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.leveluphpexp = _setval;
                            capability.syncPlayerVariables(sourceentity);
                        });
                    }
                }
                // The same sentinel rule as the experience prompt applies, but it is checked
                // against the final hplevel after all level-ups. The level and count strings drop
                // their trailing ".0" the same way.
                if ((maxshowhpleveluppromptlevel == -1 || (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel < maxshowhpleveluppromptlevel) && sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
                    _player.m_5661_(Component.m_237113_(multilevelup
                            ? (Component.m_237115_("message.mlevelup").getString() + ("" + multileveluptimes).substring(0, ("" + multileveluptimes).length() - 2) + Component.m_237115_("message.imlevelup").getString() + Component.m_237115_("message.ilevelup").getString()
                            + ("" + (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel).substring(0,
                            ("" + (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel).length() - 2))
                            : (Component.m_237115_("message.levelup").getString() + Component.m_237115_("message.ilevelup").getString() + ("" + (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel).substring(0,
                            ("" + (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel).length() - 2))),
                            true);
                // Heal on level-up: a percentage-based part first, then a flat part on top
                if (sourceentity instanceof LivingEntity _entity)
                    _entity.m_21153_((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + Math
                            .round((2 + starthp + hpperlevel * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel) * ((basePositive ? 0 : base) + (scalingPositive ? 0 : scaling) * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel)));
                // The flat part then adds base + scaling*L, unrounded, to the health left by the
                // first step. Both parts run once per kill, however many levels were gained.
                if (sourceentity instanceof LivingEntity _entity)
                    _entity.m_21153_((float) ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + (basePositive ? base : 0) + (scalingPositive ? scaling : 0) * (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel));
                {
                    // The requirement is stored from the final hplevel, so the next kill compares
                    // hpexp against the cost of the level now reached.
                    double _setval = basehplevelupexp
                            + (sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LevelHpModVariables.PlayerVariables())).hplevel * scalinghplevelupexp;
                    sourceentity.getCapability(LevelHpModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.leveluphpexp = _setval;
                        capability.syncPlayerVariables(sourceentity);
                    });
                }
            }
        }
    }
}
