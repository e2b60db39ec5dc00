/*
 * Declares the per-player skill data slots used by the Dark Night Pursuiters weapon skill: combo
 * indices and counter, shadow-surge stacks and duration, phantom-dance hits, dodge and shadow-step
 * success flags, key state, last parry tick and marked target. Each key is bound to
 * DarkNightPursuitersSkill and carries a packet codec, so its value can be stored in and sent with
 * that skill's container. All keys live in one DeferredRegister. Their suppliers only run when
 * that registry is filled, so a key's get() works only after registration.
 */
package net.evvavo.ef_awaken.efassets;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.evvavo.ef_awaken.EFAwaken;
import net.evvavo.ef_awaken.efassets.skills.weapon.DarkNightPursuitersSkill;

import yesman.epicfight.api.utils.PacketBufferCodec;
import yesman.epicfight.skill.SkillDataKey;

public class EFASkillKeys
{
    /**
     * Entries go into Epic Fight's skill data key registry, not a vanilla one, under this mod's
     * namespace, so each key's id becomes this namespace plus the string given to register.
     */
    public static final DeferredRegister<SkillDataKey<?>> DATA_KEYS = DeferredRegister.create(ResourceLocation.fromNamespaceAndPath("epicfight", "skill_data_keys"), EFAwaken.MOD_ID);
    //暗夜执汝之影-攻击动画索引
    public static final RegistryObject<SkillDataKey<Integer>> COMBO_INDEX = DATA_KEYS.register("combo_index", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, -1, false, DarkNightPursuitersSkill.class));
    /**
     * Starts at -1, the same default as COMBO_INDEX, so on a fresh container the current and
     * previous index match until an attack sets COMBO_INDEX.
     */
    public static final RegistryObject<SkillDataKey<Integer>> LAST_COMBO_INDEX = DATA_KEYS.register("last_combo_index", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, -1, false, DarkNightPursuitersSkill.class));
    //暗夜执汝之影-攻击计数器
    public static final RegistryObject<SkillDataKey<Integer>> COMBO_COUNTER = DATA_KEYS.register("combo_counter", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, DarkNightPursuitersSkill.class));
    //暗夜执汝之影-暗影奔涌层数
    public static final RegistryObject<SkillDataKey<Float>> SHADOW_SURGE = DATA_KEYS.register("shadow_surge", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.FLOAT, 0.0f, false, DarkNightPursuitersSkill.class));
    //暗夜执汝之影-暗影奔涌持续时间
    public static final RegistryObject<SkillDataKey<Integer>> SHADOW_SURGE_DURATION = DATA_KEYS.register("shadow_surge_duration", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, -1, false, DarkNightPursuitersSkill.class));
    //暗夜执汝之影-幻舞攻击次数
    public static final RegistryObject<SkillDataKey<Integer>> PHANTOM_DANCE_COUNT = DATA_KEYS.register("phantom_dance_count", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, DarkNightPursuitersSkill.class));
    //暗夜执汝之影-暗影步是否成功
    public static final RegistryObject<SkillDataKey<Boolean>> SHADOW_STEP_SUCCEED = DATA_KEYS.register("shadow_step_succeed", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, DarkNightPursuitersSkill.class));
    //暗夜执汝之影-掠袭闪避是否成功
    public static final RegistryObject<SkillDataKey<Boolean>> REAVER_DODGE_SUCCEED = DATA_KEYS.register("common_dodge_succeed", () ->SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, DarkNightPursuitersSkill.class));

    //暗夜执汝之影-技能键状态
    public static final RegistryObject<SkillDataKey<Boolean>> EFA_SKILL_KEY1 = DATA_KEYS.register("skill_key1_is_down", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, DarkNightPursuitersSkill.class));

    //暗夜执汝之影-上次格挡的时间
    public static final RegistryObject<SkillDataKey<Integer>> LAST_PARRIED_TICK = DATA_KEYS.register("last_parried_tick", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, DarkNightPursuitersSkill.class));

    //暗夜执汝之影-标记实体
    public static final RegistryObject<SkillDataKey<Integer>> MARKED_TARGET = DATA_KEYS.register("marked_target", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, DarkNightPursuitersSkill.class));


}
