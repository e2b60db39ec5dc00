/*
 * Implements a weapon-innate skill that runs a branching combo system whose per-player state lives
 * in the container's SkillDataManager. COMBO_INDEX picks a row of comboList and COMBO_COUNTER
 * picks the animation within it, while other keys hold shadow surge charge, its timer and a parry
 * window. onInitiate registers six player event listeners under one UUID; they reroute
 * basic-attack and dodge casts into this skill, cancel or block hits during certain animations,
 * and grant surge and stamina. The client packs a facing angle and two key flags into the cast
 * packet, and executeOnServer reads them back to choose the next animation. updateContainer ticks
 * the timers and drawOnGui displays them.
 */
package net.evvavo.ef_awaken.efassets.skills.weapon;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.Input;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;
import net.evvavo.combat_evolution.effect.CEMobEffects;
import net.evvavo.ef_awaken.EFAwaken;
import net.evvavo.ef_awaken.efassets.EFAEntityState;
import net.evvavo.ef_awaken.efassets.EFASkillKeys;
import net.evvavo.ef_awaken.efassets.animations.DarkNightPursuitersAnimations;
import net.evvavo.ef_awaken.effect.EFAMobEffects;
import net.evvavo.ef_awaken.key.EFAKeyMappings;
import net.evvavo.ef_awaken.network.S2CSyncAfterImage;

import org.joml.Vector3f;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.client.input.EpicFightKeyMappings;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.particle.HitParticleType;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKeys;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;
import yesman.epicfight.world.entity.eventlistener.SkillCastEvent;
import yesman.epicfight.world.entity.eventlistener.TakeDamageEvent;

/**
 * The animation lists below belong to the skill object rather than to a container, so nothing
 * per-player is kept in fields; every piece of combo progress is read from and written to the
 * container's data manager keys instead.
 */
public class DarkNightPursuitersSkill extends WeaponInnateSkill {

    /**
     * One UUID serves every event type registered in onInitiate; onRemoved removes each listener
     * by pairing this UUID with its event type, so both methods must list the same types.
     */
    private static final UUID EVENT_UUID = UUID.fromString("a42e0198-fdbc-11eb-9a03-1242ac131145");


    //基础普攻连击
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> heavyCombo = new ArrayList<>();
    //闪避后连击
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> dodgeCombo = new ArrayList<>();
    //挂钩突刺后连击
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> hookCombo = new ArrayList<>();
    //夜落
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> nightFallCombo = new ArrayList<>();
    //薄暮之敌
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> duskReaverCombo = new ArrayList<>();
    //幻舞
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> phantomDanceCombo = new ArrayList<>();
    /**
     * Row 9 of comboList, chosen instead of phantomDanceCombo (row 3) when a phantom dance starts
     * while SHADOW_SURGE equals MAX_SHADOW_SURGE_CHARGE; its steps cost more stamina but the
     * damage listener cancels hits without a random draw.
     */
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> enhancedPhantomDanceCombo = new ArrayList<>();
    //幻舞最后动作
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> phantomDanceEndCombo= new ArrayList<>();
    //暗影突刺连击
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> dashCombo = new ArrayList<>();
    //下坠
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> airCombo = new ArrayList<>();
    //回返拼刺
    private final List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> guardCombo = new ArrayList<>();


    //二级动画列表
    private final List<List<AnimationManager.AnimationAccessor<? extends StaticAnimation>>> comboList = new ArrayList<>();

    /**
     * Costs and regens are fractions of max stamina: isStaminaEnough compares current/max against
     * the cost and deducts cost times max, and regens add max times the factor. Example with max
     * 15: SHADOW_STEP_COST 0.25 needs at least 3.75 stamina and removes 3.75.
     */
    public static final float SHADOW_STEP_COST = 0.25F;
    public static final float PHANTOM_DANCE_COST = 0.25F;
    public static final float COUNTER_COST = 0.2F;
    private static final float COUNTER_TP_COST = 0.3F;
    private static final float COUNTER_FORCE_TP_COST = 0.3F;
    /**
     * Added as a fraction of max stamina when a dodgeable hit is cancelled while DP_GUARD_COUNTER
     * is playing, together with SHADOW_CHARGE_COUNTER surge.
     */
    private static final float COUNTER_REGEN = 0.15F;
    /**
     * Added when a hit is blocked during DP_NIGHT_FALL, alongside an extra 20 surge and a 40-tick
     * FULL_STUN_IMMUNITY effect.
     */
    public static final float NIGHT_FALL_REGEN = 0.3F;
    /**
     * Added each time a hit is dodged during a dusk reaver animation, whether or not
     * REAVER_DODGE_SUCCEED was already set.
     */
    public static final float REAVER_REGEN = 0.2F;
    /**
     * Added when a hit lands on a target carrying CURSE_OF_NIGHT with DP_AUTO_4, DP_FALLING_SHADOW
     * or any hookCombo animation.
     */
    public static final float NORMAL_REGEN = 0.15F;

    //反击tick计时
    public static final int ALLOWED_COUNTER_TICK = 15;

    /**
     * Upper clamp for SHADOW_SURGE in shadowSurgeCharge; because the clamp yields exactly this
     * value, the exact-equality tests in the action listener and the phantom-dance start can match
     * a full charge. The per-event charge amounts below are added through shadowSurgeCharge.
     */
    private static final float MAX_SHADOW_SURGE_CHARGE = 300F;    //满暗影浪涌
    /**
     * Ticks of SHADOW_SURGE_DURATION restored whenever the charge rises. drawOnGui multiplies
     * ticks by 0.05, so 360 shows as 18.0 seconds; each time it runs out updateContainer removes a
     * third of the maximum, so a full 300 charge drains over three such periods.
     */
    private static final int MAX_SHADOW_SURGE_DURATION = 360;     //浪涌持续tick
    //暗影浪涌充能率
    //途中攻击
    public static final float SHADOW_CHARGE_HEAVY = 15F;
    //途中攻击达到上限时
    private static final float SHADOW_CHARGE_NORMAL = 10F;
    //勾锁对诅咒状态敌人的攻击
    private static final float SHADOW_CHARGE_HOOK = 8F;
    //投掷刃
    public static final float SHADOW_CHARGE_THROW = 6F;
    //途中攻击消灭了敌人
    public static final float SHADOW_CHARGE_LAST = 60F;
    //招架
    private static final float SHADOW_CHARGE_BLOCK = 15F;
    //反击
    private static final float SHADOW_CHARGE_COUNTER = 15F;
    //暗影突刺
    private static final float SHADOW_CHARGE_SHADOW_STEP = 25F;
    //薄暮之敌
    private static final float SHADOW_CHARGE_DUSK_REAVER = 20F;
    //夜落
    private static final float SHADOW_CHARGE_NIGHT_FALL = 35F;
    //协同
    private static final float SHADOW_CHARGE_STEP = 10F;
    //追猎
    private static final float SHADOW_CHARGE_PURSUIT = 5F;

    /**
     * Compared against squared distance, so the check is 576 against m_82557_ of the two positions
     * and no square root is taken.
     */
    public static final double COUNTER_TP_DISTANCE = 24F;
    /**
     * Only checked before a teleport counter; the teleport itself deducts 0.5 or 0.8 of max
     * stamina and does not subtract from SHADOW_SURGE.
     */
    public static final float COUNTER_TP_SURGE_REQUIRED = 15F;

    /**
     * Fills the animation lists once when the skill object is built; their order is relied on by
     * every index used in the listeners and in executeOnServer.
     */
    public DarkNightPursuitersSkill(SkillBuilder<? extends WeaponInnateSkill> builder) {
        super(builder);
        initCombo();
    }

    /**
     * List positions are significant: COMBO_COUNTER indexes into a row, and a row's position in
     * comboList is the COMBO_INDEX value tested everywhere (0 heavy, 1 night fall, 2 dusk reaver,
     * 3 phantom dance, 4 empty, 5 dash, 6 air, 7 dodge, 8 hook, 9 enhanced phantom dance, 10 guard
     * counter).
     */
    private void initCombo(){
        //普攻
        heavyCombo.add(DarkNightPursuitersAnimations.DP_HEAVY_AUTO_1);
        // Four entries, so executeOnServer ends the row after the cast that plays index 3 (3 + 1
        // >= 4) and records LAST_COMBO_INDEX 0.
        heavyCombo.add(DarkNightPursuitersAnimations.DP_HEAVY_AUTO_2);
        heavyCombo.add(DarkNightPursuitersAnimations.DP_HEAVY_AUTO_3);
        heavyCombo.add(DarkNightPursuitersAnimations.DP_HEAVY_AUTO_4);

        //夜落
        nightFallCombo.add(DarkNightPursuitersAnimations.DP_NIGHT_FALL);

        //薄暮之敌
        duskReaverCombo.add(DarkNightPursuitersAnimations.DP_DUSK_REAVER_1);
        duskReaverCombo.add(DarkNightPursuitersAnimations.DP_DUSK_REAVER_2);

        //幻舞
        phantomDanceCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_START);
        // Entries 1 to 4 form the loop that phantom-dance steps cycle through: after index 4 the
        // stored counter returns to 1, so the start animation at index 0 plays only once.
        phantomDanceCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_2);
        phantomDanceCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_3);
        phantomDanceCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_4);
        phantomDanceCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_5);
        enhancedPhantomDanceCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_START_ENHANCED);
        enhancedPhantomDanceCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_2_ENHANCED);
        enhancedPhantomDanceCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_3_ENHANCED);
        enhancedPhantomDanceCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_4_ENHANCED);
        enhancedPhantomDanceCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_5_ENHANCED);
        // Not placed in comboList; only membership tests use it, to clear the surge when a
        // finisher starts and to refund half max stamina at each of its attack-phase ends.
        phantomDanceEndCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_1);
        phantomDanceEndCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_2);
        phantomDanceEndCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_1_ENHANCED);
        phantomDanceEndCombo.add(DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_2_ENHANCED);

        //暗影突刺
        dashCombo.add(DarkNightPursuitersAnimations.DP_SHADOW_LUNGE_1);
        dashCombo.add(DarkNightPursuitersAnimations.DP_SHADOW_LUNGE_2);
        dashCombo.add(DarkNightPursuitersAnimations.DP_SHADOW_LUNGE_3);

        //下坠
        airCombo.add(DarkNightPursuitersAnimations.DP_FALLING_SHADOW);

        //防反
        guardCombo.add(DarkNightPursuitersAnimations.DP_GUARD_COUNTER);

        //闪避连击 ：暗影突刺 -> 抛掷刃 -> 追猎 -> 协同
        dodgeCombo.add(DarkNightPursuitersAnimations.SHADOW_STEP);
        // Index 0 is played directly by the skill-key-1 branch; a successful step sets
        // COMBO_COUNTER 1 so the next cast plays the first throw. DP_HEAVY_AUTO_4 at index 4 is
        // also in heavyCombo, so hits with it also earn SHADOW_CHARGE_HEAVY.
        dodgeCombo.add(DarkNightPursuitersAnimations.DP_THROW_BLADE_AUTO_1);
        dodgeCombo.add(DarkNightPursuitersAnimations.DP_THROW_BLADE_AUTO_2);
        dodgeCombo.add(DarkNightPursuitersAnimations.SHADOW_PURSUIT);
        dodgeCombo.add(DarkNightPursuitersAnimations.DP_HEAVY_AUTO_4);
        dodgeCombo.add(DarkNightPursuitersAnimations.DP_AUTO_3_SPC);

        //勾锁 -> 勾锁斩击 -> 下坠
        hookCombo.add(DarkNightPursuitersAnimations.HOOK_PULL);
        // The action listener compares the animation with hookCombo.get(1) and get(2) by identity
        // to store counters 5 and 3, so reordering this list changes which follow-up a later cast
        // plays. Index 6 is the same accessor as airCombo's only entry.
        hookCombo.add(DarkNightPursuitersAnimations.HOOK_AIR);
        hookCombo.add(DarkNightPursuitersAnimations.HOOK_GROUND);
        hookCombo.add(DarkNightPursuitersAnimations.HOOK_SLASH_GROUND);
        hookCombo.add(DarkNightPursuitersAnimations.HOOK_SLASH_AIR);
        hookCombo.add(DarkNightPursuitersAnimations.HOOK_SPIN_SLASH_AIR);
        hookCombo.add(DarkNightPursuitersAnimations.DP_FALLING_SHADOW);

        //二级列表
        comboList.add(heavyCombo);
        // Appended in the order of the COMBO_INDEX numbers listed for initCombo; inserting a row
        // shifts every later index.
        comboList.add(nightFallCombo);
        comboList.add(duskReaverCombo);
        comboList.add(phantomDanceCombo);
        // Row 4 stays empty: in executeOnServer comboCounter < size() is false for it, so no
        // animation plays from this row, and the action listener resets state whenever COMBO_INDEX
        // is 4.
        comboList.add(new ArrayList<>());//闪避，占位
        comboList.add(dashCombo);
        comboList.add(airCombo);
        comboList.add(dodgeCombo);
        comboList.add(hookCombo);
        comboList.add(enhancedPhantomDanceCombo);
        comboList.add(guardCombo);
    }

    //注册事件监听
    @Override
    public void onInitiate(SkillContainer container) {
        // The parent setup runs before the listeners are attached.
        super.onInitiate(container);
        // Both locals are captured by the lambdas below, so every listener reads and writes this
        // container's keys.
        PlayerPatch<?> playerPatch = container.getExecutor();
        SkillDataManager dataManager = container.getDataManager();

        //技能连招
        playerPatch.getEventListener().addEventListener(PlayerEventListener.EventType.SKILL_CAST_EVENT, EVENT_UUID, (event) -> {
            // Values are read once per event before any setDataSync below, so later checks in this
            // lambda still see the old values; for example, after the dodge branch stores index
            // 10, comboIndex here keeps its earlier value.
            int comboIndex = dataManager.getDataValue(EFASkillKeys.COMBO_INDEX.get());
            int comboCounter = dataManager.getDataValue(EFASkillKeys.COMBO_COUNTER.get());
            int lastCombo = dataManager.getDataValue(EFASkillKeys.LAST_COMBO_INDEX.get());

            // The skill being cast from some slot; only DODGE and BASIC_ATTACK casts are
            // intercepted, anything else passes through untouched.
            Skill skill = event.getSkillContainer().getSkill();
            //对闪避进行处理
            if (skill.getCategory() == SkillCategories.DODGE) {
                // A positive value means the parry window is open: it is set to
                // ALLOWED_COUNTER_TICK on a parry and counted down by updateContainer.
                Integer lastParriedTick = dataManager.getDataValue(EFASkillKeys.LAST_PARRIED_TICK.get());
                // A dodge inside the window becomes a counter attempt: index 10 with counter 0
                // makes executeOnServer take its parry-counter branch instead of playing a row
                // animation.
                if (lastParriedTick > 0) {
                    //反击连击
                    dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 10);
                    //连击计数
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                    //不允许连续二连
                    dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), -1);
                    // Cancels the dodge cast; on the logical client a cast request for this skill
                    // is sent instead.
                    redirectSkillCast(container, event);
                }
            }

            if (skill.getCategory() == SkillCategories.BASIC_ATTACK) {

                // After a guard counter the counter is 2; both 1 and 2 collapse to 1, and
                // executeOnServer turns row 10 with counter 1 into the night fall row, so a left
                // click after a counter always starts night fall.
                if(comboIndex == 10 && (comboCounter == 1 || comboCounter == 2)){
                    //如果当前是反击后,进行左键连击
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 1);
                    redirectSkillCast(container, event);
                }

                // Row 7 is entered by onShadowStepSuccess with counter 1.
                if(comboIndex == 7){
                    //远距离协同后，进行连击
                    if(comboCounter == 1 || comboCounter == 3){
                        // Counter 1 or 3 both become 3, so the left click plays dodgeCombo.get(3),
                        // SHADOW_PURSUIT, instead of a throw; executeOnServer then stores counter
                        // 4.
                        dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 3);
                        redirectSkillCast(container, event);
                    }
                    //协同4/+5后
                    if(comboCounter == 4 || comboCounter == 5){
                        // Counter 4 or 5 becomes 5, playing DP_AUTO_3_SPC, after which
                        // executeOnServer clears the row because counter 5 is one of its reset
                        // cases.
                        dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 5);
                        // Sets the basic-attack slot's own counter, which executeOnServer reads as
                        // basicCounter when it next chooses a row from COMBO_INDEX -1.
                        playerPatch.getSkill(SkillSlots.BASIC_ATTACK).getDataManager().setDataSync(SkillDataKeys.COMBO_COUNTER.get(), 3);
                        redirectSkillCast(container, event);
                    }

                }
                //处理普攻-协同
                if (comboIndex == 0 && lastCombo != 5 && comboCounter >= 1) {
                    // LAST_COMBO_INDEX 5 is stored by the dash-row end in executeOnServer together
                    // with index 0 and counter 1; that case is excluded here, so the left click
                    // after a dash row is not redirected.
                    redirectSkillCast(container, event);
                }

                //刃外收刀动作不同
                if(comboIndex == 5 && (comboCounter == 1 || comboCounter == 2)){
                    // Dash row counters 1 and 2 continue into DP_SHADOW_LUNGE_2 and
                    // DP_SHADOW_LUNGE_3.
                    redirectSkillCast(container, event);
                }

                //上坠助跑
                if(comboIndex == 2 && comboCounter >= 1){
                    // Any counter of at least 1 in the dusk reaver row redirects so the second
                    // dusk reaver animation plays.
                    redirectSkillCast(container, event);
                }

                //幻舞-幻舞
                if((comboIndex == 3 || comboIndex == 9) && comboCounter > 0){
                    // Every left click while a phantom row has started is redirected;
                    // executeOnServer then either plays the next step or, if stamina is short, a
                    // finisher.
                    redirectSkillCast(container,event);
                }

                //突刺后：1 助跑 2打击
                //中途打击后，助跑1 则1 助跑2 则2
                if(comboIndex == 8){
                    //中途
                    if (comboCounter == 1 || comboCounter == 2) {
                        // Counters 1 and 2 both become 1, which executeOnServer turns into the
                        // night fall row with the basic-attack counter set to 1.
                        dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 1);
                        redirectSkillCast(container,event);
                    }else if(comboCounter == 3){    //起跳
                        // Counter 3 is stored by the action listener when hookCombo.get(2) starts;
                        // executeOnServer then plays hookCombo.get(3) and stores 2.
                        redirectSkillCast(container,event);
                    }else if(comboCounter == 4 || comboCounter == 5){   //拉扯击中、砸下
                        // Counters 4 and 5 (5 stored when hookCombo.get(1) starts) become 4, so
                        // executeOnServer plays hookCombo.get(4) and stores 6.
                        dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 4);
                        redirectSkillCast(container,event);
                    }

                }
            }
        });

        //闪避处理
        playerPatch.getEventListener().addEventListener(PlayerEventListener.EventType.DODGE_SUCCESS_EVENT, EVENT_UUID, (event) -> {
            // Both flags stop a second reward within one animation: SHADOW_STEP_SUCCEED is cleared
            // when executeOnServer starts a shadow step, and REAVER_DODGE_SUCCEED when the action
            // listener sees a dusk reaver animation start.
            boolean shadowStepSucceed = dataManager.getDataValue(EFASkillKeys.SHADOW_STEP_SUCCEED.get());
            boolean reaverDodgeSucceed = dataManager.getDataValue(EFASkillKeys.REAVER_DODGE_SUCCEED.get());
            AnimationPlayer animationPlayer = playerPatch.getAnimator().getPlayerFor(null);  //获得当前正在播放的动画
            // Without an animation player there is nothing to compare, so no reward is given.
            if(animationPlayer == null)
                return;
            // Animations are matched by reference against the accessor constants and list entries,
            // not by equals.
            AssetAccessor<? extends StaticAnimation> animation = animationPlayer.getRealAnimation();
            if(!shadowStepSucceed && animation == DarkNightPursuitersAnimations.SHADOW_STEP){
                //刚才是暗影突刺
                onShadowStepSuccess(container);
                // spawnAfterImage returns before sending anything when the damage source has
                // neither m_7640_ nor m_7639_.
                spawnAfterImage(container.getServerExecutor(), event.getDamageSource());
            }else if(!reaverDodgeSucceed && duskReaverCombo.stream().anyMatch(ani -> ani == animation)){    //刚才是索敌动作
                // The flag is stored before charging, so a further successful dodge during the
                // same dusk reaver animation skips this branch.
                dataManager.setDataSync(EFASkillKeys.REAVER_DODGE_SUCCEED.get(), true);
                //充能；标记玩家索敌成功一次
                shadowSurgeCharge(container, SHADOW_CHARGE_SHADOW_STEP);
                spawnAfterImage(container.getServerExecutor(), event.getDamageSource());
            }
        });

        //处理招架 和 闪避
        playerPatch.getEventListener().addEventListener(PlayerEventListener.EventType.TAKE_DAMAGE_EVENT_ATTACK, EVENT_UUID, (event) -> {
            // The server player receives the status effects and is the origin of the clash
            // particles below.
            ServerPlayer serverPlayer = container.getServerExecutor().getOriginal();
            //添加反击计时
            if(event.getResult() == AttackResult.ResultType.BLOCKED && event.isParried()){
                DamageSource damageSource = event.getDamageSource();
                // When m_7639_ is set, differs from m_7640_ or the source has tag f_268524_, its
                // id is stored as MARKED_TARGET; the teleport counter later compares its current
                // target to this entity to choose between 0.5 and 0.8 stamina cost.
                Entity attacker = damageSource.m_7640_();
                Entity trueAttacker = damageSource.m_7639_();
                if(trueAttacker != null && attacker != null && (damageSource.m_269533_(DamageTypeTags.f_268524_) || trueAttacker != attacker))
                    dataManager.setDataSync(EFASkillKeys.MARKED_TARGET.get(), trueAttacker.m_19879_());
                // Opens a 15-tick window; updateContainer counts it down, then at 0 clears
                // MARKED_TARGET and parks the value at -1.
                dataManager.setDataSync(EFASkillKeys.LAST_PARRIED_TICK.get(), ALLOWED_COUNTER_TICK);
            }
            // Looked up independently of the parry check above, so a parried hit can still be
            // dodged, blocked or cancelled below.
            AnimationPlayer animationPlayer = playerPatch.getAnimator().getPlayerFor(null);
            if(animationPlayer != null){
                AssetAccessor<? extends StaticAnimation> animation = animationPlayer.getRealAnimation();
                if(animation != null){
                    DamageSource source = event.getDamageSource();
                    EntityState entityState = playerPatch.getEntityState();
                    //暗影突刺
                    if(animation == DarkNightPursuitersAnimations.SHADOW_STEP){
                        // Both this block and the general dodge block below run for the same hit;
                        // the general block is what cancels damage on the first successful step.
                        boolean shadowStepSucceed = dataManager.getDataValue(EFASkillKeys.SHADOW_STEP_SUCCEED.get());
                        //成功就取消伤害
                        if(shadowStepSucceed){
                            // Once the step has succeeded, every later hit during SHADOW_STEP is
                            // cancelled regardless of damage tags or the CAN_DODGE_DAMAGE state.
                            cancelDamage(event);
                        }else if(canDodgeDamageSource(source, event) && entityState.getState(EFAEntityState.CAN_DODGE_DAMAGE)){
                            // Rewards the first dodgeable hit but does not cancel it here; the
                            // general block below cancels it because the same two conditions hold.
                            onShadowStepSuccess(container);
                        }
                    }
                    //判断能否闪避攻击
                    if(canDodgeDamageSource(source, event)){
                        // Cancelling needs both a dodgeable source and the CAN_DODGE_DAMAGE entity
                        // state; a dodgeable hit outside that state falls through to the block and
                        // phantom checks.
                        if(entityState.getState(EFAEntityState.CAN_DODGE_DAMAGE)){
                            //闪避成功，取消伤害
                            cancelDamage(event);
                            spawnAfterImage(container.getServerExecutor(), event.getDamageSource());
                            //判断索敌状态闪避
                            if(duskReaverCombo.stream().anyMatch(accessor -> accessor == animation)){   //是否属于索敌动画序列
                                // Unlike the dodge-success listener, surge, stamina and stun
                                // immunity here are granted on every dodged hit; the flag only
                                // records that one dodge happened.
                                boolean reaverDodgeSucceed = dataManager.getDataValue(EFASkillKeys.REAVER_DODGE_SUCCEED.get());
                                //进行闪避
                                if(!reaverDodgeSucceed){
                                    dataManager.setDataSync(EFASkillKeys.REAVER_DODGE_SUCCEED.get(), true);
                                }
                                //无论是否成功都返能,并免疫硬直 +2s
                                shadowSurgeCharge(container, SHADOW_CHARGE_DUSK_REAVER);
                                playerPatch.setStamina(playerPatch.getStamina() + playerPatch.getMaxStamina() * REAVER_REGEN);
                                // 40 ticks with amplifier 0, while the action listener and
                                // onShadowStepSuccess apply amplifier 256.
                                serverPlayer.m_7292_(new MobEffectInstance(CEMobEffects.FULL_STUN_IMMUNITY.get(),40,0,false,false,true));
                            }

                            //追猎回能
                            if(animation == DarkNightPursuitersAnimations.SHADOW_PURSUIT){
                                // SHADOW_PURSUIT also earns SHADOW_CHARGE_PURSUIT when it deals
                                // damage, so dodging and hitting during it both charge.
                                shadowSurgeCharge(container, SHADOW_CHARGE_PURSUIT);
                            }
                            //防反回能
                            if(animation == DarkNightPursuitersAnimations.DP_GUARD_COUNTER){
                                // The guard counter's dodge reward adds SHADOW_CHARGE_COUNTER
                                // surge plus COUNTER_REGEN of max stamina.
                                shadowSurgeCharge(container, SHADOW_CHARGE_COUNTER);
                                playerPatch.setStamina(playerPatch.getStamina() + playerPatch.getMaxStamina() * COUNTER_REGEN);
                            }
                        }
                    }
                    //招架处理
                    if(entityState.getState(EFAEntityState.CAN_BLOCK_DAMAGE) && canBlockDamageSource(event,source)){
                        //招架充能：
                        shadowSurgeCharge(container, SHADOW_CHARGE_BLOCK);
                        // Blocking needs the CAN_BLOCK_DAMAGE state plus canBlockDamageSource; it
                        // is checked even after a dodge above, so a hit that was already cancelled
                        // can also earn the block charge.
                        EpicFightParticles.HIT_BLUNT.get().spawnParticleWithArgument(
                                serverPlayer.m_284548_(), HitParticleType.FRONT_OF_EYES, HitParticleType.ZERO, serverPlayer, event.getDamageSource().m_7640_());
                        ((ServerPlayerPatch)event.getPlayerPatch()).playSound(EpicFightSounds.CLASH.get(), 0.0F, 0.0F);
                        // Cancelled with result BLOCKED rather than MISSED, which distinguishes it
                        // from cancelDamage.
                        event.setCanceled(true);
                        event.setResult(AttackResult.ResultType.BLOCKED);
                        // If m_7640_ of the source has a LivingEntityPatch, it is told its attack
                        // was blocked by this player.
                        EpicFightCapabilities.getParameterizedEntityPatch(event.getDamageSource().m_7640_(), LivingEntity.class, LivingEntityPatch.class).ifPresent((entityPatch) -> {
                            entityPatch.onAttackBlocked(event.getDamageSource(), event.getPlayerPatch());
                        });
                        //夜落的招架额外奖励
                        if(animation == DarkNightPursuitersAnimations.DP_NIGHT_FALL){
                            // Added on top of SHADOW_CHARGE_BLOCK, so one block during night fall
                            // raises surge by 35 before clamping.
                            shadowSurgeCharge(container, 20F);
                            playerPatch.setStamina(playerPatch.getStamina() + playerPatch.getMaxStamina() * NIGHT_FALL_REGEN);
                            serverPlayer.m_7292_(new MobEffectInstance(CEMobEffects.FULL_STUN_IMMUNITY.get(),40,0,false,false,true));
                        }
                    }
                    //幻舞中的闪避 普通幻舞80%闪避，增强版100%闪避  前提是 必须为物理攻击
                    if(phantomDanceCombo.stream().anyMatch(accessor -> accessor == animation)){
                        // One draw per incoming hit. A hit carrying neither tag f_268738_ nor
                        // BYPASS_DODGE is cancelled with an afterimage when the draw is below 0.8;
                        // a failed draw or a tagged hit instead gets runtime tag f_268467_ if it
                        // is an EpicFightDamageSource.
                        float random = playerPatch.getOriginal().m_217043_().m_188501_();
                        if(random < 0.8F && !source.m_269533_(DamageTypeTags.f_268738_) && !source.m_269533_(EpicFightDamageTypeTags.BYPASS_DODGE)){
                            cancelDamageWithAfterImage(container.getServerExecutor(), event);
                        }else if(source instanceof EpicFightDamageSource efSource){
                            efSource.addRuntimeTag(DamageTypeTags.f_268467_);   //simple attack
                        }
                    }else if(enhancedPhantomDanceCombo.stream().anyMatch(accessor -> accessor == animation)){
                        //物理伤害无敌
                        if(!source.m_269533_(DamageTypeTags.f_268738_)){
                            // No draw here: every hit without tag f_268738_ is cancelled, and
                            // BYPASS_DODGE is not consulted for the enhanced rows.
                            cancelDamageWithAfterImage(container.getServerExecutor(), event);
                        }else if(source instanceof EpicFightDamageSource efSource){
                            efSource.addRuntimeTag(DamageTypeTags.f_268467_);   //simple attack
                        }
                    }

                    //幻舞终结技中的残影
                    if(animation == DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_1 || animation == DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_2){
                        // Normal finishers only spawn an afterimage while the entity state level
                        // is 1 or 2; enhanced finishers spawn one on every hit. Neither branch
                        // cancels the damage.
                        if(entityState.getLevel() >= 1 && entityState.getLevel() <= 2){
                            spawnAfterImage(container.getServerExecutor(), event.getDamageSource());
                        }
                    }else if(animation == DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_1_ENHANCED || animation == DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_2_ENHANCED) {
                        spawnAfterImage(container.getServerExecutor(), event.getDamageSource());
                    }
                }
            }
        });

        //dealDamage 伤害攻击相关事件
        playerPatch.getEventListener().addEventListener(PlayerEventListener.EventType.DEAL_DAMAGE_EVENT_HURT, EVENT_UUID, (event) -> {
            //基本的充能
            AnimationManager.AnimationAccessor<? extends StaticAnimation> currentAnimation = event.getDamageSource().getAnimation();
            // The animation comes from the outgoing damage source, not the animator, so a hit is
            // credited to the animation that produced it.
            if(heavyCombo.contains(currentAnimation) || dashCombo.contains(currentAnimation)){
                shadowSurgeCharge(container, SHADOW_CHARGE_HEAVY);
            }
            // The target is used for the curse checks, the damage multipliers and the sound and
            // particle effects below.
            LivingEntity target = event.getTarget();    //获取目标

            //夜落施加诅咒
            if(currentAnimation == DarkNightPursuitersAnimations.DP_NIGHT_FALL){
                // Night fall applies CURSE_OF_NIGHT for 20 * 60 = 1200 ticks with amplifier 0.
                target.m_147215_(new MobEffectInstance(EFAMobEffects.CURSE_OF_NIGHT.get(), 20 * 60, 0), target);
            }
            //如果目标存在诅咒，且为普攻第四段、下坠、勾锁
            if(target.m_21023_(EFAMobEffects.CURSE_OF_NIGHT.get()) &&
                    (currentAnimation == DarkNightPursuitersAnimations.DP_AUTO_4 || currentAnimation == DarkNightPursuitersAnimations.DP_FALLING_SHADOW || hookCombo.contains(currentAnimation))){
                // Cursed-target bonus: hook animations earn SHADOW_CHARGE_HOOK, DP_AUTO_4 and
                // DP_FALLING_SHADOW earn SHADOW_CHARGE_NORMAL, and both add NORMAL_REGEN stamina.
                // Note DP_FALLING_SHADOW is also in hookCombo, so it takes the hook amount.
                if(hookCombo.contains(currentAnimation)){   //勾锁的诅咒攻击
                    shadowSurgeCharge(container, SHADOW_CHARGE_HOOK);
                }else{
                    shadowSurgeCharge(container, SHADOW_CHARGE_NORMAL);
                }
                playerPatch.setStamina(playerPatch.getStamina() + playerPatch.getMaxStamina() * NORMAL_REGEN); //返还体力
            }
            //追猎
            if(currentAnimation == DarkNightPursuitersAnimations.SHADOW_PURSUIT){
                shadowSurgeCharge(container,SHADOW_CHARGE_PURSUIT);
            }
            //抛掷刃
            if(currentAnimation == DarkNightPursuitersAnimations.DP_THROW_BLADE_AUTO_1 || currentAnimation == DarkNightPursuitersAnimations.DP_THROW_BLADE_AUTO_2){
                // Either throw animation adds SHADOW_CHARGE_THROW per hit it lands.
                shadowSurgeCharge(container, SHADOW_CHARGE_THROW);
            }

            //burst最后一击、突刺最后一击
            if(currentAnimation == DarkNightPursuitersAnimations.DP_HEAVY_AUTO_4 || currentAnimation == DarkNightPursuitersAnimations.DP_SHADOW_LUNGE_3){
                // getPhaseOrderByTime is zero-based, hence the + 1: with three phases and elapsed
                // time in the third, the order is 2, phase 3 equals phases.length, and 45 surge is
                // added on top of the SHADOW_CHARGE_HEAVY already given above, 60 in total before
                // clamping.
                if(currentAnimation.get() instanceof AttackAnimation attackAnimation){
                    AnimationPlayer animationPlayer = playerPatch.getAnimator().getPlayerFor(currentAnimation);
                    if (animationPlayer != null) {
                        int phase = attackAnimation.getPhaseOrderByTime(animationPlayer.getElapsedTime()) + 1;  //获得当前状态
                        //如果是最后一击
                        if (phase == attackAnimation.phases.length ) {
                            //大量充能
                            shadowSurgeCharge(container, 45F);
                            //施加诅咒
                            if(currentAnimation == DarkNightPursuitersAnimations.DP_SHADOW_LUNGE_3){
                                // Only the final lunge hit applies the 1200-tick curse;
                                // DP_HEAVY_AUTO_4 gets only the charge.
                                target.m_147215_(new MobEffectInstance(EFAMobEffects.CURSE_OF_NIGHT.get(), 20 * 60, 0), target);
                            }

                        }
                    }

                }
            }


            // PHANTOM_DANCE_COUNT is set to 1 when a phantom row starts and incremented by each
            // continued step in executeOnServer.
            int count = dataManager.getDataValue(EFASkillKeys.PHANTOM_DANCE_COUNT.get());
            //动态修改当前的倍率，尤其是幻舞增伤
            if(currentAnimation == DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_1 || currentAnimation == DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_2){
                //起手1.6,每个段位增伤0.45，上限7
                float value = Math.min(1.6f + (count - 1)* 0.45f, 7.0f);
                // Multiplier 1.6 + (count - 1) * 0.45 capped at 7: count 6 gives 3.85, count 12
                // gives 6.55, and the cap is reached at count 13 (1.6 + 12 * 0.45 = 7.0).
                event.getDamageSource().attachDamageModifier(ValueModifier.multiplier(value));
                //达到6段增加击飞
                if(count >= 6){
                    // From count 6 the hit knocks down; from count 12 on a server level it also
                    // gets three runtime tags and a sound and a burst of 60 particles at the
                    // target.
                    event.getDamageSource().setStunType(StunType.KNOCKDOWN);
                    Level level = target.m_9236_();
                    if(count >= 12 && level instanceof ServerLevel serverLevel){
                        event.getDamageSource().addRuntimeTag(EpicFightDamageTypeTags.BYPASS_DODGE);      //闪避穿透
                        event.getDamageSource().addRuntimeTag(EpicFightDamageTypeTags.UNBLOCKALBE);      //不可招架
                        event.getDamageSource().addRuntimeTag(EpicFightDamageTypeTags.GUARD_PUNCTURE);  //防御穿透
                        Vec3 pos = target.m_20182_();
                        target.m_5496_(SoundEvents.f_12556_, 0.5f, 1f);
                        serverLevel.m_8767_(ParticleTypes.f_123746_, pos.f_82479_, pos.f_82480_ + 1.0f, pos.f_82481_, 60, 0.5D, 0.5D, 0.5D, 0.1D);
                    }
                }
            }else if(currentAnimation == DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_1_ENHANCED || currentAnimation == DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_2_ENHANCED){
                //起手1.5,每个段位增伤0.5，上限9
                float value = Math.min(1.5f + (count - 1)* 0.5f, 9.0f);
                // Multiplier 1.5 + (count - 1) * 0.5 capped at 9, which is first reached at count
                // 16 (1.5 + 15 * 0.5), the same count that enables the effect below.
                event.getDamageSource().attachDamageModifier(ValueModifier.multiplier(value));
                //达到16段播放音效和粒子
                Level level = target.m_9236_();
                if(count >= 16 && level instanceof ServerLevel serverLevel){
                    if(currentAnimation.get() instanceof AttackAnimation attackAnimation){
                        // The phase is computed from the elapsed time of the DP_AUTO_4 player, and
                        // the sound and particles play only when that gives phase 0.
                        AnimationPlayer animationPlayer = playerPatch.getAnimator().getPlayerFor(DarkNightPursuitersAnimations.DP_AUTO_4);
                        if (animationPlayer != null) {
                            int phase = attackAnimation.getPhaseOrderByTime(animationPlayer.getElapsedTime());  //获得当前状态
                            if (phase == 0) {
                                Vec3 pos = target.m_20182_();
                                target.m_5496_(SoundEvents.f_12556_, 0.5f, 1f);
                                serverLevel.m_8767_(ParticleTypes.f_123746_, pos.f_82479_, pos.f_82480_ + target.m_20206_() / 2, pos.f_82481_, 60, 0.5D, 0.5D, 0.5D, 0.1D);

                            }
                        }
                    }
                }
            }

            // Applied only while the charge is strictly between 0 and the maximum: stamina rises
            // by 0.02 * max plus 0.0325 * max * surge * 3 / 300. At surge 150 that is 0.02 +
            // 0.04875 = 0.06875 of max per hit; at full charge the action listener rewards
            // instead.
            float shadowSurge = dataManager.getDataValue(EFASkillKeys.SHADOW_SURGE.get());
            if(shadowSurge > 0 && shadowSurge < MAX_SHADOW_SURGE_CHARGE){
                playerPatch.setStamina(playerPatch.getStamina() + playerPatch.getMaxStamina() * 0.02F +
                        0.0325F * playerPatch.getMaxStamina() * shadowSurge * 3 / MAX_SHADOW_SURGE_CHARGE);
            }

            //诅咒增伤 30%
            if(target.m_21023_(EFAMobEffects.CURSE_OF_NIGHT.get()))
                event.getDamageSource().attachDamageModifier(ValueModifier.multiplier(1.3F));

        });

        //action事件
        playerPatch.getEventListener().addEventListener(PlayerEventListener.EventType.ACTION_EVENT_SERVER, EVENT_UUID, (event) -> {
            // Fired when a server-side action animation starts, before any hit it deals.
            AnimationManager.AnimationAccessor<? extends StaticAnimation> currentAnimation = event.getAnimation();

            //获取武器的自动攻击动作列表
            CapabilityItem cap = playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
            // The main-hand item's auto-attack list must hold at least two entries, because its
            // last two are looked up below.
            List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> combo= cap.getAutoAttackMotion(playerPatch);

            int comboIndex = dataManager.getDataValue(EFASkillKeys.COMBO_INDEX.get());
            int lastComboIndex = dataManager.getDataValue(EFASkillKeys.LAST_COMBO_INDEX.get());

            float shadowSurge = dataManager.getDataValue(EFASkillKeys.SHADOW_SURGE.get());
            //暗影浪涌满时，每次攻击动作奖励体力
            if(shadowSurge == MAX_SHADOW_SURGE_CHARGE){
                // At full charge every attack animation started restores (0.02 + 0.0975) * max per
                // phase; a two-phase attack gives 0.235 * max.
                if(currentAnimation.get() instanceof AttackAnimation attackAnimation){
                    int totalPhase = attackAnimation.phases.length;
                    playerPatch.setStamina(playerPatch.getStamina() + (playerPatch.getMaxStamina() * 0.02F + 0.0975F * playerPatch.getMaxStamina()) * totalPhase);
                }

            }

            //连击复位
            if(comboIndex >= 0 && !comboList.get(comboIndex).contains(currentAnimation)){
                // An animation that is not in the active row ends that row. Rows set their index
                // before playing their own animation, so a row's own animations keep its state;
                // row 4 is empty and always resets.
                dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), -1);
                dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
            }
            // The same rule clears LAST_COMBO_INDEX, which otherwise forces the heavy row on the
            // next cast from index -1.
            if(lastComboIndex != -1 && !comboList.get(lastComboIndex).contains(currentAnimation)){
                dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), -1);
            }

            // The second-to-last auto-attack motion switches COMBO_INDEX to the dash row (5), and
            // the last one to the air row (6).
            if(currentAnimation == combo.get(combo.size() - 2)){
                dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 5);
            }
            if(currentAnimation == combo.get(combo.size() - 1)){
                dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 6);
            }

            //如果当前为索敌动作，则需要将标记位置false
            if(duskReaverCombo.stream().anyMatch(a -> a == currentAnimation))
                container.getDataManager().setDataSync(EFASkillKeys.REAVER_DODGE_SUCCEED.get(), false);

            //忽略完全失衡，10tick即可
            if(heavyCombo.stream().anyMatch(a -> a == currentAnimation) || dashCombo.stream().anyMatch(a -> a == currentAnimation)){
                // Heavy and dash animations grant FULL_STUN_IMMUNITY for 10 ticks at amplifier
                // 256.
                ServerPlayer serverPlayer = container.getServerExecutor().getOriginal();
                serverPlayer.m_7292_(new MobEffectInstance(CEMobEffects.FULL_STUN_IMMUNITY.get(),10,256,false,false,true));
            }

            //忽略硬直 30tick
            if(currentAnimation == DarkNightPursuitersAnimations.DP_GUARD_COUNTER){
                // The guard counter grants the same effect for 30 ticks.
                ServerPlayer serverPlayer = container.getServerExecutor().getOriginal();
                serverPlayer.m_7292_(new MobEffectInstance(CEMobEffects.FULL_STUN_IMMUNITY.get(),30,256,false,false,true));
            }

            //忽略硬直 30tick
            if(phantomDanceCombo.contains(currentAnimation) || enhancedPhantomDanceCombo.contains(currentAnimation)){
                // Each phantom step started, normal or enhanced, grants 30 ticks of the effect.
                ServerPlayer serverPlayer = container.getServerExecutor().getOriginal();
                serverPlayer.m_7292_(new MobEffectInstance(CEMobEffects.FULL_STUN_IMMUNITY.get(),30,256,false,false,true));
            }

            //一次幻舞后，暗影浪涌消耗殆尽
            if(phantomDanceEndCombo.contains(currentAnimation)){
                // Starting any finisher spends the whole charge; duration -1 keeps
                // updateContainer's decay idle and makes drawOnGui hide the timer.
                dataManager.setDataSync(EFASkillKeys.SHADOW_SURGE.get(), 0F);
                dataManager.setDataSync(EFASkillKeys.SHADOW_SURGE_DURATION.get(), -1);
            }

            //勾锁和下坠，2-3连贯段
            if(hookCombo.contains(currentAnimation)){
                // Records which follow-up the next redirected left click will play: HOOK_AIR leads
                // to counter 5, HOOK_GROUND to counter 3.
                if(currentAnimation == hookCombo.get(1)){
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 5);
                }else if(currentAnimation == hookCombo.get(2)){
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 3);
                }

                //免疫硬直 40tick
                ServerPlayer serverPlayer = container.getServerExecutor().getOriginal();
                // Every hook animation, including DP_FALLING_SHADOW at its end, grants 40 ticks of
                // stun immunity at amplifier 256.
                serverPlayer.m_7292_(new MobEffectInstance(CEMobEffects.FULL_STUN_IMMUNITY.get(),40,256,false,false,true));
            }

        });

        // Cast to ServerPlayerPatch, so this listener expects a server-side patch.
        playerPatch.getEventListener().addEventListener(PlayerEventListener.EventType.ATTACK_PHASE_END_EVENT, EVENT_UUID, (event)->{
            ServerPlayerPatch serverPlayerPatch = (ServerPlayerPatch)event.getPlayerPatch();
            AnimationManager.AnimationAccessor<? extends AttackAnimation> animation = event.getAnimation();
            if(phantomDanceEndCombo.stream().anyMatch(accessor -> accessor == animation)){
                // Each phase end of a finisher refunds 0.5 of max stamina, so a finisher with two
                // phases returns a full bar's worth.
                serverPlayerPatch.setStamina(serverPlayerPatch.getStamina() + serverPlayerPatch.getMaxStamina() * 0.50f);
            }

        });

    }

    //移除事件监听
    @Override
    public void onRemoved(SkillContainer container) {
        // Removes exactly the six event types registered in onInitiate, each by EVENT_UUID.
        super.onRemoved(container);
        container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.SKILL_CAST_EVENT, EVENT_UUID);
        container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.DODGE_SUCCESS_EVENT, EVENT_UUID);
        container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.TAKE_DAMAGE_EVENT_ATTACK, EVENT_UUID);
        container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.DEAL_DAMAGE_EVENT_HURT, EVENT_UUID);
        container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.ACTION_EVENT_SERVER, EVENT_UUID);
        container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.ATTACK_PHASE_END_EVENT, EVENT_UUID);
    }

    //取消玩家技能栏的cast事件，并改为释放本技能
    private void redirectSkillCast(SkillContainer container, SkillCastEvent event){
        // Cancelling happens on both sides; only the logical client sends the replacement cast, so
        // on the server the original cast is simply dropped.
        event.setCanceled(true);
        if (container.getExecutor().isLogicalClient()) {
            EpicFightCapabilities.getUnparameterizedEntityPatch(container.getExecutor().getOriginal(), LivingEntityPatch.class).ifPresent((entityPatch) -> {
                if (!isDisabled(container)) {
                    // The request is sent only while the container is not disabled; the boolean
                    // from isExecutable is not used.
                    container.sendCastRequest(container.getClientExecutor(), ClientEngine.getInstance().controlEngine).isExecutable();
                }
            });
        }
    }
    //充能暗影之力
    private void shadowSurgeCharge(SkillContainer container, float value){
        // Charge is clamped to 0..300 and the duration is refreshed only when the value actually
        // rose. At 295, adding 15 gives 300 and refreshes; at 300 any gain leaves it unchanged and
        // the timer keeps running down.
        float preValue = container.getDataManager().getDataValue(EFASkillKeys.SHADOW_SURGE.get());
        float totalValue = Mth.m_14036_(preValue + value, 0, MAX_SHADOW_SURGE_CHARGE);
        if(totalValue > preValue){
            //持续充能，刷新持续时间
            container.getDataManager().setDataSync(EFASkillKeys.SHADOW_SURGE_DURATION.get(), MAX_SHADOW_SURGE_DURATION);
        }
        container.getDataManager().setDataSync(EFASkillKeys.SHADOW_SURGE.get(), totalValue);
    }

    //取消受到的伤害，并生成残影
    private static void cancelDamageWithAfterImage(ServerPlayerPatch serverPlayerPatch, TakeDamageEvent.Attack event){
        // Cancels the hit as MISSED, then sends the afterimage, which needs a source entity.
        cancelDamage(event);
        spawnAfterImage(serverPlayerPatch, event.getDamageSource());
    }

    private static void cancelDamage(TakeDamageEvent.Attack event){
        // Cancelling alone is paired with result MISSED here, while blocking in the damage
        // listener uses BLOCKED.
        event.setCanceled(true);
        event.setResult(AttackResult.ResultType.MISSED);
    }

    private static void spawnAfterImage(ServerPlayerPatch serverPlayerPatch, DamageSource damageSource){
        // Hits without m_7640_ or m_7639_ produce neither sound nor afterimage.
        if(damageSource.m_7640_() == null && damageSource.m_7639_() == null)
            return;
        ServerPlayer player = serverPlayerPatch.getOriginal();
        serverPlayerPatch.playSound(SoundEvents.f_11852_, 1.0F, 1.0F);
        // The afterimage packet goes only to this player and carries the player's position and id
        // at the moment of the dodge.
        EFAwaken.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CSyncAfterImage(player.m_20182_(), player.m_19879_()));
    }


    //判断目标是否可以招架
    private static boolean canBlockDamageSource(TakeDamageEvent.Attack event, DamageSource source) {
        // Blocking is refused for sources tagged f_268738_, UNBLOCKALBE or GUARD_PUNCTURE, and for
        // sources with neither m_7640_ nor m_7639_.
        return !source.m_269533_(DamageTypeTags.f_268738_) && !source.m_269533_(EpicFightDamageTypeTags.UNBLOCKALBE) && !source.m_269533_(EpicFightDamageTypeTags.GUARD_PUNCTURE) && (event.getDamageSource().m_7640_() != null || event.getDamageSource().m_7639_() != null);
    }

    private static boolean canDodgeDamageSource(DamageSource source, TakeDamageEvent.Attack event){
        // Dodging needs a source entity and is refused for tags f_268738_ and BYPASS_DODGE;
        // GUARD_PUNCTURE and UNBLOCKALBE do not matter here.
        return (event.getDamageSource().m_7640_() != null || event.getDamageSource().m_7639_() != null) && !source.m_269533_(DamageTypeTags.f_268738_) && !source.m_269533_(EpicFightDamageTypeTags.BYPASS_DODGE);
    }

    //闪避后，回能并且设置标记
    private void onShadowStepSuccess(SkillContainer container){
        // Restores 0.25 of max stamina, the same as SHADOW_STEP_COST, so a step that paid the full
        // cost is refunded in full, plus SHADOW_CHARGE_STEP surge.
        shadowSurgeCharge(container,SHADOW_CHARGE_STEP);
        container.getExecutor().setStamina(container.getExecutor().getStamina() + container.getExecutor().getMaxStamina() * 0.25f);
        container.getDataManager().setDataSync(EFASkillKeys.SHADOW_STEP_SUCCEED.get(), true);

        //进入闪避连击
        container.getDataManager().setDataSync(EFASkillKeys.COMBO_INDEX.get(), 7);
        container.getDataManager().setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 1);
        ServerPlayer serverPlayer = container.getServerExecutor().getOriginal();
        // 60 ticks of stun immunity at amplifier 256.
        serverPlayer.m_7292_(new MobEffectInstance(CEMobEffects.FULL_STUN_IMMUNITY.get(),60,256,false,false,true));
    }

    /**
     * Gates every cast of this skill, both the player's own and redirected ones.
     */
    @Override
    public boolean isExecutableState(PlayerPatch<?> executor) {
        EntityState playerState = executor.getEntityState();
        Player player = executor.getOriginal();
        SkillContainer container = executor.getSkill(this);
        // A counter is allowed while the parry window is open and row 10 is set, even when
        // canBasicAttack is false.
        boolean canCounter = (container.getDataManager().getDataValue(EFASkillKeys.LAST_PARRIED_TICK.get()) > 0 &&
                container.getDataManager().getDataValue(EFASkillKeys.COMBO_INDEX.get()) == 10);
        // EFA_SKILL_KEY1 is the client key state mirrored by updateContainer, so shadow step is
        // allowed only while that key is held and the state permits it.
        boolean canShadowStep = container.getDataManager().getDataValue(EFASkillKeys.EFA_SKILL_KEY1.get()) && playerState.getState(EFAEntityState.CAN_USE_SHADOW_STEP);
        boolean executable = playerState.canBasicAttack() || canCounter || canShadowStep;
        // Whatever path qualifies, the cast is refused in the air and when m_5833_ of the player
        // is true.
        return !player.m_5833_() && !executor.isInAir() && executable;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public Object getExecutionPacket(SkillContainer skillContainer, FriendlyByteBuf args) {
        LocalPlayerPatch executor = skillContainer.getClientExecutor();
        //读取移动输入
        Input input = executor.getOriginal().f_108618_;
        // Clamped to 0..1 from 0.3 plus the EnchantmentHelper value, then passed to
        // input.m_214106_ before the movement flags are read.
        float pulse = Mth.m_14036_(0.3F + EnchantmentHelper.m_220302_(executor.getOriginal()), 0.0F, 1.0F);
        input.m_214106_(false, pulse);

        // Opposite keys cancel: forward and backward together give vertic 0, left and right
        // together give horizon 0.
        int forward = input.f_108568_ ? 1 : 0;
        int backward = input.f_108569_ ? -1 : 0;
        int left = input.f_108570_ ? 1 : 0;
        int right = input.f_108571_ ? -1 : 0;
        int vertic = forward + backward;
        int horizon = left + right;
        float degree = getDegree(skillContainer.getExecutor(),vertic,horizon);

        // Key states are sampled at packet build time, separate from the EFA_SKILL_KEY1 value
        // mirrored each tick.
        boolean skillKey1Down = EFAKeyMappings.SKILL_KEY1.m_90857_();
        boolean skillKey2Down = EFAKeyMappings.SKILL_KEY2.m_90857_();

        // Written as float, boolean, boolean; executeOnServer reads them in the same order, so
        // both sides must change together.
        CPSkillRequest packet = new CPSkillRequest(skillContainer.getSlot());
        packet.getBuffer().writeFloat(degree);
        packet.getBuffer().writeBoolean(skillKey1Down);
        packet.getBuffer().writeBoolean(skillKey2Down);
        return packet;
    }

    //通过vertic计算目标degree
    private static float getDegree(PlayerPatch<?> executor, int vertic, int horizon){
        // Starts from m_6080_ of the player and adds an offset per input pair. Forward with left
        // (1, 1) adds 135; forward alone adds 180; backward alone keeps the angle, the same as no
        // input.
        float degree = executor.getOriginal().m_6080_();
        if((vertic == 0 || vertic == -1) && horizon == 0){  // 无水平输入时保持朝向
            degree += 0F;
        }else if(vertic == 1 && horizon == 0){
            degree += 180F;
        }else if(vertic == 0  && horizon == 1){
            degree += 90F;
        }else if(vertic == 0 && horizon == -1){
            degree -= 90F;
        }else if(vertic == 1 && horizon == 1){
            degree += 135F;
        }else if(vertic == 1 && horizon == -1){
            degree -= 135F;
        }else if(vertic == -1 && horizon == 1){
            degree += 45F;
        }else if(vertic == -1 && horizon == -1){
            degree -= 45F;
        }

        // The summed angle goes through Mth.m_14177_ before being returned.
        degree = Mth.m_14177_(degree);
        return degree;
    }

    //参数3：体力不足时是否允许清空体力
    private static boolean isStaminaEnough(PlayerPatch<?> playerPatch, float amount, boolean canEmpty){
        // Deducts stamina; use the four-argument form with onlyCheck true to test without
        // spending.
        return isStaminaEnough(playerPatch, amount, canEmpty, false);
    }
    //参数4：是否是仅检查，不减少
    private static boolean isStaminaEnough(PlayerPatch<?> playerPatch, float amount, boolean canEmpty, boolean onlyCheck){
        // When m_7500_ of the player is true, the check passes without touching stamina.
        if(playerPatch.getOriginal().m_7500_())
            return true;
        float currentStamina = playerPatch.getStamina();
        float maxStamina = playerPatch.getMaxStamina();
        // Cost is compared as a fraction of max. Example max 15, current 6, amount 0.25: ratio 0.4
        // passes and stamina becomes 6 - 3.75 = 2.25.
        float ratio = currentStamina / maxStamina;
        if(ratio >= amount){
            if(!onlyCheck)
                playerPatch.setStamina(currentStamina - amount * maxStamina);
            return true;
        }else if(canEmpty && ratio > 0.0f){
            if(!onlyCheck)
                playerPatch.setStamina(0.0f);
            return true;
        }else{
            return false;
        }
    }

    //判断能否在该位置站立，即不会陷进地里且能站下
    public static boolean canStandHere(Level level, Vec3 pos, LivingEntity entity) {
        // 获取实体碰撞箱的尺寸
        AABB entityBox = entity.m_20191_();
        // width is used for both the x and z extents of the test box and height for its y extent.
        double width = entityBox.m_82362_();
        double height = entityBox.m_82376_();

        // 判断依据：下方方块的上表面与 pos_y 的距离小于等于 0.5
        boolean hasFloor = false;

        // 检查 pos 下方的方块
        BlockPos blockPosBelow = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_ - 1.0, pos.f_82481_);
        // Checks the block one unit below pos for a floor surface.
        BlockState stateBelow = level.m_8055_(blockPosBelow);
        VoxelShape shapeBelow = stateBelow.m_60812_(level, blockPosBelow);
        if (!shapeBelow.m_83281_()) {
            // 获取下方方块碰撞箱的最高 y 坐标
            double maxY_below = shapeBelow.m_83297_(Direction.Axis.Y) + blockPosBelow.m_123342_();
            // 当前位置 pos.y 与下方方块碰撞箱最高 y 的距离
            double dis_below = Math.abs(pos.f_82480_ - maxY_below);
            // A floor counts when its top lies within 0.5 of pos.y. With pos.y 64, a full block at
            // y 63 tops out at 64 (distance 0); a lower half-height shape at 63.5 still passes at
            // exactly 0.5.
            if (dis_below <= 0.5) {
                hasFloor = true;
            }
        }

        // 检查脚下（即 pos 自身位置）的方块
        BlockPos blockPosStand = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        // Checks the block containing pos itself.
        BlockState stateStand = level.m_8055_(blockPosStand);
        VoxelShape shapeStand = stateStand.m_60812_(level, blockPosStand);
        double offsetY = 0.0;
        // Here the shape's top stays relative to its block (no block y added); a low shape of
        // height at most 0.5 lifts the test box by that amount so standing on it still fits.
        if (!shapeStand.m_83281_()) {
            // 获取脚下方块碰撞箱的最高 y 坐标
            double maxY_stand = shapeStand.m_83297_(Direction.Axis.Y);
            // 如果高度 <= 0.5，则将实际碰撞盒起始 y 偏移至该高度
            if (maxY_stand <= 0.5) {
                offsetY = maxY_stand;
            }
        }

        // 在目标位置构建实体大小的检测盒
        AABB checkBox = new AABB(pos.f_82479_ - width / 2.0, pos.f_82480_ + offsetY, pos.f_82481_ - width / 2.0,
                pos.f_82479_ + width / 2.0, pos.f_82480_ + offsetY + height, pos.f_82481_ + width / 2.0);

        // Room exists when level.m_45772_ is true for an entity-sized box at the possibly lifted
        // height.
        boolean hasRoom = level.m_45772_(checkBox);

        // Both conditions are required: a free box above nothing, or a floor with no room, is
        // rejected.
        return hasFloor && hasRoom;
    }

    private static Vec3 rotateVector(Vec3 defaultVec, double degrees){
        // Rotates in the x-z plane and keeps y. Example: (1, 0, 0) by 90 degrees gives x = 0, z =
        // 1.
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);

        double x = defaultVec.f_82479_ * cos - defaultVec.f_82481_ * sin;
        double z = defaultVec.f_82479_ * sin + defaultVec.f_82481_ * cos;

        return new Vec3(x, defaultVec.f_82480_, z);
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        // Order of decisions: skill keys, failed-step cleanup, counter handling, row choice from
        // the basic-attack counter, then playing the row's animation; several branches return
        // before super.executeOnServer.
        ServerPlayerPatch playerPatch = container.getServerExecutor();
        SkillDataManager dataManager = container.getDataManager();

        int comboIndex = dataManager.getDataValue(EFASkillKeys.COMBO_INDEX.get());
        int comboCounter = dataManager.getDataValue(EFASkillKeys.COMBO_COUNTER.get());
        int lastComboIndex = dataManager.getDataValue(EFASkillKeys.LAST_COMBO_INDEX.get());
        // The basic-attack slot's own COMBO_COUNTER, used to pick night fall, dusk reaver or
        // phantom dance when no row is active.
        int basicCounter = playerPatch.getSkill(SkillSlots.BASIC_ATTACK).getDataManager().getDataValue(SkillDataKeys.COMBO_COUNTER.get());

        EntityState entityState = playerPatch.getEntityState();
        // Read in the order getExecutionPacket wrote them.
        float yRot = args.readFloat();
        boolean skillKey1Down = args.readBoolean();
        boolean skillKey2Down = args.readBoolean();

        //闪避
        if(skillKey1Down && entityState.getState(EFAEntityState.CAN_USE_SHADOW_STEP)){
            // Shadow step may empty stamina; if stamina is already 0 the check fails and the cast
            // continues into the normal combo logic instead of returning.
            if(isStaminaEnough(playerPatch, SHADOW_STEP_COST, true)){
                //仅重置最后的timer
                dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                dataManager.setDataSync(EFASkillKeys.SHADOW_STEP_SUCCEED.get(), false);
                // Plays SHADOW_STEP without changing COMBO_INDEX; row 7 is entered only when
                // onShadowStepSuccess runs.
                playerPatch.playAnimationSynchronized(dodgeCombo.get(0), 0);
                // Faces the model toward the angle computed on the client from movement input.
                container.getServerExecutor().setModelYRot(yRot, true);     //设置朝向
                return;
            }
        }else if(skillKey2Down && entityState.canBasicAttack() && (comboIndex != 8 || (comboCounter == 2 || comboCounter == 6)) && comboIndex != 3){
            // Reached when key 2 is held, basic attacks are allowed and the phantom row 3 is not
            // active; inside the hook row it restarts only from stored counter 2 or 6.
            dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 8);     //勾锁
            dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 3);   //起跳
            // Plays HOOK_PULL; counter 3 stored above is what a redirected left click continues
            // from.
            playerPatch.playAnimationSynchronized(hookCombo.get(0), 0);
            return;
        }

        //如果暗影突刺已经失败，则不可以抛掷刃
        boolean succeed = dataManager.getDataValue(EFASkillKeys.SHADOW_STEP_SUCCEED.get());
        // A cast while still in row 7 without a successful step leaves the dodge row; locals are
        // updated too so the rest of this method sees no active row.
        if(!succeed && (comboIndex == 7)){
            comboIndex = -1;
            comboCounter = 0;
            dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), -1);
            dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
            dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), -1);
        }

        //如果当前为反击动作，则对反击进行尝试
        if(comboIndex == 10){
            // Counter 0 marks a counter attempt started by a dodge inside the parry window.
            if(comboCounter == 0){
                //进入招架处理
                boolean shouldCounter = false;
                ServerPlayer serverPlayer = playerPatch.getOriginal();
                Boolean s1keyPressed = dataManager.getDataValue(EFASkillKeys.EFA_SKILL_KEY1.get());
                float shadowSurge = dataManager.getDataValue(EFASkillKeys.SHADOW_SURGE.get());
                // Holding key 1 with at least 15 surge chooses the teleport counter; otherwise a
                // plain counter costs 0.2 of max stamina.
                if(s1keyPressed && shadowSurge >= COUNTER_TP_SURGE_REQUIRED){
                    Vec3 pos = serverPlayer.m_20182_();
                    //当前目标，要求在24格以内
                    LivingEntity currentTarget = playerPatch.getTarget();
                    // Looks up the entity with the stored MARKED_TARGET id; with no mark the id is
                    // -1.
                    Entity markedTarget = serverPlayer.m_9236_().m_6815_(dataManager.getDataValue(EFASkillKeys.MARKED_TARGET.get()));
                    if(currentTarget != null){
                        Vec3 targetPos = currentTarget.m_20182_();
                        // Computed before the range test, so the back position is searched even
                        // for targets beyond 24 blocks.
                        Vec3 backPos = getTargetBackPos(targetPos, pos, currentTarget, serverPlayer);
                        //最大24距离
                        boolean inRange = (pos.m_82557_(targetPos) <= COUNTER_TP_DISTANCE * COUNTER_TP_DISTANCE);
                        //目标后方可站立且体力足够时，瞬移到目标身后反击
                        if(inRange && backPos != null && isStaminaEnough(playerPatch, currentTarget == markedTarget ? 0.5F : 0.8F, false)){
                           teleportBack(container, targetPos, serverPlayer, playerPatch, backPos);
                           //直接放出
                           shouldCounter = true;
                        }
                    }
                }else{
                    if(isStaminaEnough(playerPatch, COUNTER_COST, false)){
                        shouldCounter = true;
                    }
                }
                // On success the guard counter plays, the parry tick goes to 0 so updateContainer
                // clears the mark next tick, and counter 2 lets the next left click start night
                // fall.
                if(shouldCounter){
                    //二段反击动画
                    playerPatch.playAnimationSynchronized(guardCombo.get(0), 0);
                    dataManager.setDataSync(EFASkillKeys.LAST_PARRIED_TICK.get(), 0);
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 2);
                }else{     //无法反击音效
                    // On failure a sound packet is sent only to this player; LAST_COMBO_INDEX 10
                    // makes the next cast from index -1 ignore basicCounter and start the heavy
                    // row.
                    serverPlayer.f_8906_.m_9829_(new ClientboundSoundPacket(SoundEvents.f_12169_, SoundSource.PLAYERS, serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), 1.0F, 1.0F, 1L));
                    dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), -1);
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                    dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), 10);
                }
                // Returns in both cases, so super.executeOnServer is skipped after any counter
                // attempt.
                return;
            }else if(comboCounter == 1){    //如果是闪避反击，则特判
                // Counter 1 switches to the night fall row at counter 0 and does not return, so
                // the same call goes on to play DP_NIGHT_FALL.
                comboIndex = 1; //夜落
                comboCounter = 0;
                lastComboIndex = -1;
                dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 1);
                dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), -1);
                //启动左键攻击保持
                playerPatch.getSkill(SkillSlots.BASIC_ATTACK).getDataManager().setDataSync(SkillDataKeys.COMBO_COUNTER.get(), 1);
            }else if(comboCounter == 2){
                // Counter 2 starts the dusk reaver row; redirected left clicks turn 2 into 1
                // first, so this branch is reached only by casts that skip that conversion.
                comboIndex = 2; //薄暮之敌
                comboCounter = 0;
                lastComboIndex = -1;
                dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 2);
                dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), -1);
                //启动左键攻击保持
                playerPatch.getSkill(SkillSlots.BASIC_ATTACK).getDataManager().setDataSync(SkillDataKeys.COMBO_COUNTER.get(), 2);
            }
        }

        //判断能否进行攻击动作
        if(!entityState.canBasicAttack())
            return;

        //判断左键是否开启其他连段
        if(comboIndex == -1){
            // A recently finished row forces the heavy row: basicCounter 0 falls to the default
            // case.
            if(lastComboIndex != -1)
                basicCounter = 0;
            switch(basicCounter){
                case 1 -> {
                    //启动夜落
                    comboIndex = 1;
                    dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 1);
                }
                case 2 -> {
                    //启动薄暮之敌
                    comboIndex = 2;
                    dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 2);
                }
                case 3 ->{
                    //启动幻舞或强化幻舞
                    float shadowSurge = dataManager.getDataValue(EFASkillKeys.SHADOW_SURGE.get());
                    // Exactly full charge starts the enhanced row 9; any lower value starts row 3.
                    // Both reset PHANTOM_DANCE_COUNT to 1.
                    if(shadowSurge < MAX_SHADOW_SURGE_CHARGE){
                        comboIndex = 3;
                        dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 3);
                        dataManager.setDataSync(EFASkillKeys.PHANTOM_DANCE_COUNT.get(), 1);
                    }else{
                        comboIndex = 9;
                        dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 9);
                        dataManager.setDataSync(EFASkillKeys.PHANTOM_DANCE_COUNT.get(), 1);
                    }
                }
                default -> {
                    //普通普攻
                    comboIndex = 0;
                    dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 0);
                }
            }
        }

        // Cleared by hook branches that store their own next counter instead of comboCounter + 1.
        boolean canAddComboCounter = true;

        //处理连击--> 普攻 夜落 薄暮之敌 幻舞 闪避 突刺 下坠 闪避连击 勾锁 强化幻舞 反击
        if (comboIndex >= 0 && comboCounter < comboList.get(comboIndex).size()) {
            //幻舞处理
            if(((comboIndex == 3 || comboIndex == 9) && comboCounter > 0)){
                //体力不够 / 强制停止幻舞
                if (isStaminaEnough(playerPatch, comboIndex == 3 ? PHANTOM_DANCE_COST : 0.5f, false)) {
                    // Each continued step costs 0.25 (row 3) or 0.5 (row 9) of max stamina with no
                    // emptying, plays the step at the current counter and increments both the
                    // counter and PHANTOM_DANCE_COUNT.
                    AnimationManager.AnimationAccessor<? extends StaticAnimation> animation = comboList.get(comboIndex).get(comboCounter);
                    playerPatch.playAnimationSynchronized(animation, 0.0F);
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), comboCounter + 1);
                    int phantomCount = dataManager.getDataValue(EFASkillKeys.PHANTOM_DANCE_COUNT.get());
                    dataManager.setDataSync(EFASkillKeys.PHANTOM_DANCE_COUNT.get(), phantomCount + 1);

                    // After index 4 the stored counter wraps to 1, so the loop repeats indexes 1
                    // to 4 while stamina lasts and PHANTOM_DANCE_COUNT keeps growing.
                    if (comboCounter == comboList.get(comboIndex).size() - 1) {
                        dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 1);
                    }
                } else {
                    // Without stamina the finisher is chosen by the stored counter's parity: odd
                    // plays END_1, even END_2, in the variant matching the row; the row then
                    // resets.
                    if(comboCounter % 2 == 1){
                        //停止自动播放1
                        playerPatch.playAnimationSynchronized(comboIndex == 3 ? DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_1 : DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_1_ENHANCED, 0.0F);
                    }else{
                        //停止自动播放2
                        playerPatch.playAnimationSynchronized(comboIndex == 3 ? DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_2 : DarkNightPursuitersAnimations.DP_PHANTOM_DANCE_END_2_ENHANCED, 0.0F);
                    }
                    dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), -1);
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                }
                // Returns whether a step or a finisher played, so super.executeOnServer is
                // skipped.
                return;
            }

            //勾锁连击
            if(comboIndex == 8){
                // Stored counter 1 (set by the listener from 1 or 2) moves to the night fall row;
                // the following test on 2 then fails because comboCounter was reset to 0.
                if(comboCounter == 1){
                    comboIndex = 1;
                    comboCounter = 0;
                    dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 1);
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                    dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), -1);
                    //启动左键攻击保持
                    playerPatch.getSkill(SkillSlots.BASIC_ATTACK).getDataManager().setDataSync(SkillDataKeys.COMBO_COUNTER.get(), 1);
                }
                if(comboCounter == 2){
                    comboIndex = 2;
                    comboCounter = 0;
                    dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 2);
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                    dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), -1);
                    //启动左键攻击保持
                    playerPatch.getSkill(SkillSlots.BASIC_ATTACK).getDataManager().setDataSync(SkillDataKeys.COMBO_COUNTER.get(), 2);
                }else if(comboCounter == 3){
                    //起跳动作
                    canAddComboCounter = false;
                    // Plays hookCombo.get(3), since the local counter is still 3, while storing 2
                    // so the next left click goes to night fall or key 2 can start a new hook.
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 2);

                }else if(comboCounter == 4 || comboCounter == 5){
                    //5完才允许left
                    canAddComboCounter = false;
                    // Plays hookCombo.get(4) or get(5) by the local counter and stores 6, which
                    // the listener does not redirect and which allows a new hook.
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 6);
                }
            }

            AnimationManager.AnimationAccessor<? extends StaticAnimation> animation = comboList.get(comboIndex).get(comboCounter);
            // Plays the animation at the local counter; for rows 1 and 2 entered from the counter
            // or hook branches this is their first animation.
            playerPatch.playAnimationSynchronized(animation, 0.0F);

            //远程协同不会进入comboContinue,重新初始化，加上0也不影响后续
            if(comboIndex == 7 && (comboCounter == 2 || comboCounter == 4 || comboCounter == 5)){
                // Row 7 ends after the second throw, after DP_HEAVY_AUTO_4 and after
                // DP_AUTO_3_SPC; counter 3 (SHADOW_PURSUIT) instead continues to 4.
                dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), -1);
                dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), -1);
                return;
            }

            //连击动作改变状态
            if (comboCounter + 1 >= comboList.get(comboIndex).size()) {
                // Reaching the row's last entry clears it and records the finished row. For the
                // heavy row, the cast at counter 3 ends it since 3 + 1 >= 4.
                dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), -1);
                dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), comboIndex);

                //普攻协同，动作最后1-3为收刀动作，与协同动作连接会进入空模。在这里进行了一个hack，下次动作直接连接1、2的动画
                if(comboIndex == 5){
                    // The dash row ends by handing over to the heavy row at counter 1 with the
                    // basic-attack counter 3; LAST_COMBO_INDEX 5 keeps the skill-cast listener
                    // from redirecting the next left click.
                    playerPatch.getSkill(SkillSlots.BASIC_ATTACK).getDataManager().setDataSync(SkillDataKeys.COMBO_COUNTER.get(), 3);
                    dataManager.setDataSync(EFASkillKeys.COMBO_INDEX.get(), 0);
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 1);
                    dataManager.setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), comboIndex);
                }
            } else {
                // Otherwise the counter advances, unless a hook branch already stored its own
                // value.
                if (canAddComboCounter) {
                    dataManager.setDataSync(EFASkillKeys.COMBO_COUNTER.get(), comboCounter + 1);
                }
            }
        }

        // Reached only by paths that did not return above.
        super.executeOnServer(container, args);
    }

    private static Vec3 getTargetBackPos(Vec3 targetPos, Vec3 pos, Entity target, ServerPlayer serverPlayer){
        boolean canStandBack = false;

        // Direction from the player to the target with the y difference removed, so the player
        // lands behind the target at the target's height.
        Vec3 backDirection = (targetPos.m_82546_(new Vec3(pos.f_82479_, targetPos.f_82480_, pos.f_82481_)).m_82541_());
        // Half the target's m_20205_ plus 0.5: a value of 0.6 puts the spot 0.8 blocks behind the
        // target's position.
        float baseDistance = target.m_20205_()/2 + 0.5F;
        Vec3 finalPos = targetPos.m_82549_(backDirection.m_82490_(baseDistance));
        //检查能否立足
        if(!canStandHere(serverPlayer.m_9236_(), finalPos , serverPlayer)){
            //偏移
            for(float d = 10F; d <= 90F; d += 10F){
                // Tries ±10 to ±90 degrees in 10-degree steps, the positive angle first at each
                // step, up to 18 candidates; the first standable one wins.
                float d2 = -d;
                Vec3 rotatedDir1 = rotateVector(backDirection, d);
                Vec3 rotatedDir2 = rotateVector(backDirection, d2);
                Vec3 back1 = targetPos.m_82549_(rotatedDir1.m_82490_(baseDistance));
                Vec3 back2 = targetPos.m_82549_(rotatedDir2.m_82490_(baseDistance));
                if(canStandHere(serverPlayer.m_9236_(), back1, serverPlayer)){
                    finalPos = back1;
                    canStandBack = true;
                    break;
                }else if(canStandHere(serverPlayer.m_9236_(), back2, serverPlayer)){
                    finalPos = back2;
                    canStandBack = true;
                    break;
                }
            }
        }else{
            canStandBack = true;
        }
        // Null means no standable spot was found, which the counter branch treats as a failed
        // teleport.
        return canStandBack ? finalPos : null;
    }

    private static void teleportBack(SkillContainer container, Vec3 targetPos, ServerPlayer serverPlayer, ServerPlayerPatch playerPatch, Vec3 finalPos){
        //播放声音、生成残影并且改变位置
        container.getServerExecutor().playSound(SoundEvents.f_11852_, 0.0F, 0.0F);
        // The afterimage is sent before the move, so it marks where the player stood.
        EFAwaken.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new S2CSyncAfterImage(serverPlayer.m_20182_(), serverPlayer.m_19879_()));

        // Moves to the chosen spot, turns the feet anchor toward the target, then copies m_146908_
        // into the model yaw so the model faces the target too.
        serverPlayer.m_6021_(finalPos.f_82479_, finalPos.f_82480_, finalPos.f_82481_);
        serverPlayer.m_7618_(EntityAnchorArgument.Anchor.FEET, targetPos);
        playerPatch.setModelYRot(serverPlayer.m_146908_(), true);

        //音效
        container.getServerExecutor().playSound(SoundEvents.f_11852_, 0.0F, 0.0F);
        // Casts the level to ServerLevel; this helper is called only from executeOnServer.
        ServerLevel serverLevel = (ServerLevel) serverPlayer.m_9236_();
        //粒子
        DustParticleOptions dustParticleOptions = new DustParticleOptions(new Vector3f(0f, 0f, 0f), 1.0F);
        // Two bursts of 60 dust particles, one per colour, centred at half the player's height
        // over the landing spot.
        serverLevel.m_8767_(dustParticleOptions, finalPos.f_82479_, finalPos.f_82480_ + serverPlayer.m_20206_() / 2, finalPos.f_82481_, 60, 0.65D, 0.65D, 0.65D, 1.0D);
        DustParticleOptions dustParticleOptions2 = new DustParticleOptions(new Vector3f(0.7f, 0.1f, 0.7f), 1.0F);
        serverLevel.m_8767_(dustParticleOptions2, finalPos.f_82479_, finalPos.f_82480_ + serverPlayer.m_20206_() / 2, finalPos.f_82481_, 60, 0.65D, 0.65D, 0.65D, 1.0D);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        // The parent update runs on both sides before either branch below.
        super.updateContainer(container);
        if (!container.getExecutor().isLogicalClient()) {
            //服务端

            //反击时间计时
            int lastParriedTick = container.getDataManager().getDataValue(EFASkillKeys.LAST_PARRIED_TICK.get());
            // The parry window counts 15, 14, ... 1, 0 over successive server ticks; at 0 the mark
            // is cleared and the value parked at -1, which neither branch touches again.
            if (lastParriedTick > 0) {
                container.getDataManager().setDataSync(EFASkillKeys.LAST_PARRIED_TICK.get(), lastParriedTick - 1);
            } else if (lastParriedTick == 0) {
                container.getDataManager().setDataSync(EFASkillKeys.MARKED_TARGET.get(), -1);
                container.getDataManager().setDataSync(EFASkillKeys.LAST_PARRIED_TICK.get(), -1);
            }

            //暗影浪涌时间计时
            int remainDuration = container.getDataManager().getDataValue(EFASkillKeys.SHADOW_SURGE_DURATION.get());
            // While time remains only the timer moves; the charge itself does not change until the
            // timer reaches 0.
            if (remainDuration > 0) {
                container.getDataManager().setDataSync(EFASkillKeys.SHADOW_SURGE_DURATION.get(), remainDuration - 1);
            } else if (remainDuration == 0) {
                //如果充能还留着，则开始消耗
                float shadowSurge = container.getDataManager().getDataValue(EFASkillKeys.SHADOW_SURGE.get());
                // At expiry a third of the maximum (100) is removed and the timer restarts if any
                // charge is left: 300 becomes 200, then 100, then 0 with duration -1, each step
                // 360 ticks apart.
                shadowSurge = Mth.m_14036_(shadowSurge - MAX_SHADOW_SURGE_CHARGE / 3F, 0, MAX_SHADOW_SURGE_CHARGE);
                container.getDataManager().setDataSync(EFASkillKeys.SHADOW_SURGE.get(), shadowSurge);
                if (shadowSurge > 0) {
                    container.getDataManager().setDataSync(EFASkillKeys.SHADOW_SURGE_DURATION.get(), MAX_SHADOW_SURGE_DURATION);
                } else {
                    container.getDataManager().setDataSync(EFASkillKeys.SHADOW_SURGE_DURATION.get(), -1);
                }
            }

            //如果有连击，但16tick无操作，则重置连击
            if (container.getServerExecutor().getTickSinceLastAction() > 16 && (container.getDataManager().getDataValue(EFASkillKeys.COMBO_COUNTER.get()) > 0 || container.getDataManager().getDataValue(EFASkillKeys.COMBO_INDEX.get()) > -1)) {
                // After more than 16 ticks without an action, any active row, counter or last-row
                // record is cleared.
                container.getDataManager().setDataSync(EFASkillKeys.COMBO_COUNTER.get(), 0);
                container.getDataManager().setDataSync(EFASkillKeys.COMBO_INDEX.get(), -1);
                container.getDataManager().setDataSync(EFASkillKeys.LAST_COMBO_INDEX.get(), -1);
            }
        } else {
            // On the client the SKILL_KEY1 state is mirrored into EFA_SKILL_KEY1 only when it
            // changes, so setDataSync runs once per press and once per release rather than every
            // tick.
            boolean isDown = container.getDataManager().getDataValue(EFASkillKeys.EFA_SKILL_KEY1.get());
            //同步按键状态
            if(EFAKeyMappings.SKILL_KEY1.m_90857_() && !isDown){
                //按下
                container.getDataManager().setDataSync(EFASkillKeys.EFA_SKILL_KEY1.get(), true);
            }else if(!EFAKeyMappings.SKILL_KEY1.m_90857_() && isDown){
                //释放
                container.getDataManager().setDataSync(EFASkillKeys.EFA_SKILL_KEY1.get(), false);
            }
        }
    }

    public List<Component> getTooltipOnItem(ItemStack itemstack, CapabilityItem cap, PlayerPatch<?> playerCap) {
        List<Component> list = Lists.newArrayList();

        // When attack and innate skill share a key, the warning line is added and the long-press
        // label is prefixed to the innate key's name in the key-binding line.
        boolean isAttackKeySame = EpicFightKeyMappings.ATTACK.getKey() == EpicFightKeyMappings.WEAPON_INNATE_SKILL.getKey();

        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters").m_130940_(ChatFormatting.LIGHT_PURPLE));
        if(isAttackKeySame)
            list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip_warning").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.ITALIC));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip").m_130940_(ChatFormatting.DARK_GRAY));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip1").m_130940_(ChatFormatting.GOLD));
        list.add(
                Component.m_237110_("skill.epicfight_awaken.darknight_pursuiters.tooltip2-1",
                        EpicFightKeyMappings.ATTACK.m_90863_(),
                        Component.m_237115_(isAttackKeySame ? "key_info.epicfight_awaken.long_press" : "").m_7220_(EpicFightKeyMappings.WEAPON_INNATE_SKILL.m_90863_()),
                        EpicFightKeyMappings.DODGE.m_90863_()).m_130940_(ChatFormatting.WHITE));
        list.add(
                Component.m_237110_("skill.epicfight_awaken.darknight_pursuiters.tooltip2-2",
                        EFAKeyMappings.SKILL_KEY1.m_90863_(),
                        EFAKeyMappings.SKILL_KEY2.m_90863_()).m_130940_(ChatFormatting.WHITE));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip3").m_130940_(ChatFormatting.GOLD));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip4").m_130940_(ChatFormatting.GREEN));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip5").m_130940_(ChatFormatting.GREEN));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip6").m_130940_(ChatFormatting.AQUA));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip7").m_130940_(ChatFormatting.AQUA));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip8").m_130940_(ChatFormatting.AQUA));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip9").m_130940_(ChatFormatting.AQUA));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip10").m_130940_(ChatFormatting.AQUA));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip11").m_130940_(ChatFormatting.LIGHT_PURPLE));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip12").m_130940_(ChatFormatting.LIGHT_PURPLE));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip13").m_130940_(ChatFormatting.LIGHT_PURPLE));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip14").m_130940_(ChatFormatting.YELLOW));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip15").m_130940_(ChatFormatting.YELLOW));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip16").m_130940_(ChatFormatting.BLUE));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip17").m_130940_(ChatFormatting.BLUE));
        list.add(Component.m_237115_("skill.epicfight_awaken.darknight_pursuiters.tooltip18").m_130940_(ChatFormatting.BLUE));

        return list;

    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean shouldDraw(SkillContainer container) {
        // Hidden while the container is disabled.
        return !container.isDisabled();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTick) {
        // The pose is pushed and shifted by the battle GUI's sliding progression so the icon
        // slides with the rest of the GUI; it is popped at the end.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, gui.getSlidingProgression(), 0.0F);
        guiGraphics.m_280163_(container.getSkill().getSkillTexture(), (int)x, (int)y, 0.0F, 0.0F, 32, 32, 32, 32);

        float shadowSurge = container.getDataManager().getDataValue(EFASkillKeys.SHADOW_SURGE.get());  // 获取 shadowSurge
        // Ticks times 0.05 gives seconds: 360 shows 18.0, and the idle value -1 becomes -0.05,
        // which hides the timer line below.
        float shadowDuration = container.getDataManager().getDataValue(EFASkillKeys.SHADOW_SURGE_DURATION.get()) * 0.05f; // 获取剩余时间

        // 格式化文本
        String levelText = String.format("%.0f", shadowSurge);
        // One decimal for the seconds; the charge text is rounded to a whole number and drawn with
        // a percent sign.
        String durationText = String.format("%.1f", shadowDuration);

        // 绘制阴影等级层数
        guiGraphics.drawString(gui.getFont(), levelText + "%", x + 16 - gui.getFont().m_92895_(levelText) / 2F, y + 16 - 4.5f, 0xFFFFFF, true);

        // 绘制剩余时间
        if (shadowDuration >= 0) {
            // Centred over the 32-pixel icon using half the text width; the charge text above is
            // centred on its width without the percent sign.
            guiGraphics.drawString(gui.getFont(), durationText + "s", x + 16 - gui.getFont().m_92895_( durationText) / 2F, y - 9, 0xFFFFFF, true);
        }
        // Restores the pose pushed at the start of drawing.
        guiGraphics.m_280168_().m_85849_();
    }
}
