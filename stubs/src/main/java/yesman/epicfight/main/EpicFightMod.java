// Stand-in for Epic Fight's mod class: its registries and events, the combat loop's hooks and its console verbs.
package yesman.epicfight.main;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.stream.Collectors;

import net.evvavo.combat_evolution.effect.CEMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Console;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.api.forgeevent.EntityPatchRegistryEvent;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.client.input.EpicFightKeyMappings;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKeys;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;
import yesman.epicfight.world.entity.eventlistener.SkillCastEvent;
import yesman.epicfight.world.entity.eventlistener.TakeDamageEvent;

public class EpicFightMod {
    public static final Skill BASIC_ATTACK = new BasicAttack();
    public static final Skill STEP = new Step();
    private static Level serverLevel;

    private static SkillBuilder<Skill> builder(SkillCategories category, String name) {
        SkillBuilder<Skill> builder = new SkillBuilder<>(category);
        builder.registryName = ResourceLocation.fromNamespaceAndPath("epicfight", name);
        return builder;
    }

    public static class BasicAttack extends Skill {
        BasicAttack() {
            super(builder(SkillCategories.BASIC_ATTACK, "basic_attack"));
        }

        @Override
        public boolean isExecutableState(PlayerPatch<?> executor) {
            return executor.getEntityState().canBasicAttack();
        }

        @Override
        public Object getExecutionPacket(SkillContainer container, FriendlyByteBuf args) {
            CPSkillRequest packet = new CPSkillRequest(container.getSlot());
            packet.getBuffer().writeBoolean(Minecraft.m_91087_().keySprint.m_90857_());
            return packet;
        }

        @Override
        public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
            PlayerPatch<?> executor = container.getExecutor();
            List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> combo = executor.getHoldingItemCapability(InteractionHand.MAIN_HAND).getAutoAttackMotion(executor);
            if (combo.isEmpty()) return;
            int autos = combo.size() - 2;
            int counter = container.getDataManager().getDataValue(SkillDataKeys.COMBO_COUNTER.get());
            boolean sprinting = args.readBoolean();
            AnimationManager.AnimationAccessor<? extends AttackAnimation> motion = executor.isInAir() ? combo.get(autos + 1) : sprinting ? combo.get(autos) : combo.get(counter % autos);
            if (!executor.isInAir() && !sprinting) container.getDataManager().setDataSync(SkillDataKeys.COMBO_COUNTER.get(), (counter + 1) % autos);
            executor.playAnimationSynchronized(motion, 0.0F);
        }

        @Override
        public void updateContainer(SkillContainer container) {
            if (!container.getExecutor().isLogicalClient() && container.getExecutor().getTickSinceLastAction() > 16 && container.getDataManager().getDataValue(SkillDataKeys.COMBO_COUNTER.get()) > 0)
                container.getDataManager().setDataSync(SkillDataKeys.COMBO_COUNTER.get(), 0);
        }
    }

    public static class Step extends Skill {
        private static final float CONSUMPTION = 3.0F;

        Step() {
            super(builder(SkillCategories.DODGE, "step"));
        }

        @Override
        public boolean isExecutableState(PlayerPatch<?> executor) {
            return executor.getEntityState().canBasicAttack() && !executor.isInAir();
        }

        /**
         * Always plays the forward step for a flat 3 stamina and never reads args. Epic Fight's
         * step skill takes a direction from the packet and picks among its directional dodge
         * animations.
         */
        @Override
        public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
            PlayerPatch<?> executor = container.getExecutor();
            if (executor.getStamina() < CONSUMPTION) return;
            executor.setStamina(executor.getStamina() - CONSUMPTION);
            executor.playAnimationSynchronized(Animations.BIPED_STEP_FORWARD, 0.0F);
        }
    }

    public static void onLoad(IEventBus modBus) {
        EpicFightSounds.SOUNDS.register(modBus);
        EpicFightParticles.PARTICLES.register(modBus);
        SkillDataKeys.DATA_KEYS.register(modBus);
        CEMobEffects.EFFECTS.register(modBus);
        WeaponCapabilityPresetRegistryEvent.PRESETS.clear();
        EntityPatchRegistryEvent.PATCHES.clear();
        PatchedRenderersEvent.ITEM_RENDERERS.clear();
        IEventBus bus = MinecraftForge.EVENT_BUS;
        bus.addListener(EventPriority.NORMAL, AttachCapabilitiesEvent.class, EpicFightMod::attachPatch);
        bus.addListener(EventPriority.NORMAL, EntityJoinLevelEvent.class, event -> {
            if (event.getEntity() instanceof ServerPlayer) serverLevel = event.getLevel();
            EntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity());
            // Links the client and server player patches, and each pair of same-slot containers,
            // by direct reference. Data written on one side then reaches the other without the
            // network packets Epic Fight sends.
            if (patch instanceof LocalPlayerPatch local && EpicFightCapabilities.getEntityPatch(serverLevel.m_6815_(event.getEntity().m_19879_())) instanceof PlayerPatch<?> server) {
                local.twin = server;
                server.twin = local;
                for (SkillSlots slot : SkillSlots.values()) {
                    local.getSkill(slot).twin = server.getSkill(slot);
                    server.getSkill(slot).twin = local.getSkill(slot);
                }
            }
            if (patch != null) patch.onJoinWorld();
            if (patch instanceof PlayerPatch<?> player) player.updateEquipment();
        });
        bus.addListener(EventPriority.NORMAL, LivingEquipmentChangeEvent.class, event -> {
            if (EpicFightCapabilities.getEntityPatch(event.getEntity()) instanceof PlayerPatch<?> patch) patch.updateEquipment();
        });
        bus.addListener(EventPriority.HIGH, LivingAttackEvent.class, EpicFightMod::takeDamage);
        bus.addListener(EventPriority.HIGH, LivingHurtEvent.class, EpicFightMod::dealDamage);
        bus.addListener(EventPriority.NORMAL, ItemTooltipEvent.class, event -> {
            if (EpicFightCapabilities.getEntityPatch(event.getEntity()) instanceof PlayerPatch<?> patch) {
                CapabilityItem cap = EpicFightCapabilities.getItemCapability(event.getItemStack());
                Skill skill = cap.getInnateSkill(patch, event.getItemStack());
                if (skill != null) event.getToolTip().addAll(skill.getTooltipOnItem(event.getItemStack(), cap, patch));
            }
        });
        // Draws both held items on every GUI pre-render, each time with a new buffer and pose
        // stack. Epic Fight instead renders held items inside its patched living-entity renderer.
        bus.addListener(EventPriority.NORMAL, RenderGuiEvent.Pre.class, event -> {
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = local().getOriginal().m_21120_(hand);
                if (stack.isEmpty()) continue;
                RenderItemBase renderer = PatchedRenderersEvent.ITEM_RENDERERS.getOrDefault(ForgeRegistries.ITEMS.getKey(stack.getItem()), new RenderItemBase());
                renderer.renderItemInHand(stack, local(), hand, type -> new BufferBuilder(type.format()), new PoseStack(), 15728880, 1.0F);
            }
            SkillContainer innate = local().getSkill(SkillSlots.WEAPON_INNATE);
            if (innate.getSkill() != null && innate.getSkill().shouldDraw(innate))
                innate.getSkill().drawOnGui(new BattleModeGui(), innate, event.getGuiGraphics(), 420, 200, 0.0F);
        });
        Console.VERBS.put("press", EpicFightMod::press);
        Console.STATUS.add(EpicFightMod::status);
        Console.TICKS.add(() -> {
            local().twin.tick();
            local().tick();
        });
    }

    public static void onCommonEvents(IEventBus modBus) {
        AnimationManager.AnimationRegistryEvent animations = new AnimationManager.AnimationRegistryEvent();
        animations.newBuilder("epicfight", Animations::build);
        modBus.post(animations);
        animations.builders.forEach(Runnable::run);
        modBus.post(new SkillBuildEvent());
        modBus.post(new WeaponCapabilityPresetRegistryEvent());
        WeaponCapabilityPresetRegistryEvent.PRESETS.keySet().forEach(k -> Console.print("[start] weapon preset " + k));
        modBus.post(new EntityPatchRegistryEvent());
        EntityPatchRegistryEvent.PATCHES.keySet().forEach(t -> Console.print("[start] entity patch " + ForgeRegistries.ENTITY_TYPES.getKey(t)));
    }

    public static void onClientEvents(IEventBus modBus) {
        modBus.post(new PatchedRenderersEvent.RegisterItemRenderer());
        PatchedRenderersEvent.ITEM_RENDERERS.forEach((k, r) -> Console.print("[start] item renderer " + k + " " + r.getClass().getSimpleName()));
        Console.KEY_MAPPINGS.addAll(List.of(EpicFightKeyMappings.ATTACK, EpicFightKeyMappings.WEAPON_INNATE_SKILL, EpicFightKeyMappings.DODGE));
        // This provider only prints a line and returns null, so no particle is created. Epic
        // Fight's provider builds an after-image particle of the entity.
        Minecraft.m_91087_().particleEngine.providers.put(EpicFightParticles.WHITE_AFTERIMAGE.get(), (options, level, x, y, z, xd, yd, zd) -> {
            Entity entity = level.m_6815_((int) Double.doubleToLongBits(xd));
            Console.print(String.format("[epicfight] white after-image of %s at (%.2f, %.2f, %.2f)", entity == null ? "nothing" : entity.describe(), x, y, z));
            return null;
        });
    }

    @SuppressWarnings("rawtypes")
    private static void attachPatch(AttachCapabilitiesEvent event) {
        Entity entity = (Entity) event.getObject();
        EntityPatch<?> patch = entity instanceof FakePlayer ? null
                : entity instanceof ServerPlayer ? new ServerPlayerPatch()
                : entity instanceof LocalPlayer ? new LocalPlayerPatch()
                : EntityPatchRegistryEvent.PATCHES.containsKey(entity.m_6095_()) ? EntityPatchRegistryEvent.PATCHES.get(entity.m_6095_()).apply(entity).get()
                : entity instanceof LivingEntity ? new LivingEntityPatch<>() : null;
        if (patch == null) return;
        patch.onConstructed(entity);
        LazyOptional<EntityPatch<?>> optional = LazyOptional.of(() -> patch);
        event.addCapability(ResourceLocation.fromNamespaceAndPath("epicfight", "entity_patch"), new ICapabilityProvider() {
            public <T> LazyOptional<T> getCapability(Capability<T> cap, net.minecraft.core.Direction side) {
                return cap == EpicFightCapabilities.CAPABILITY_ENTITY ? optional.cast() : LazyOptional.empty();
            }
        });
    }

    private static void takeDamage(LivingAttackEvent event) {
        if (!(EpicFightCapabilities.getEntityPatch(event.getEntity()) instanceof ServerPlayerPatch patch)) return;
        var source = event.getSource();
        boolean guarding = patch.guardTicks > 0 && !source.m_269533_(EpicFightDamageTypeTags.UNBLOCKALBE) && !source.m_269533_(EpicFightDamageTypeTags.GUARD_PUNCTURE);
        TakeDamageEvent.Attack attack = new TakeDamageEvent.Attack(patch, source, guarding ? AttackResult.ResultType.BLOCKED : AttackResult.ResultType.SUCCESS, guarding);
        if (patch.getEventListener().triggerEvents(PlayerEventListener.EventType.TAKE_DAMAGE_EVENT_ATTACK, attack)) {
            Console.print("[epicfight] attack on the player cancelled: " + attack.getResult());
            event.setCanceled(true);
        } else if (patch.getAnimator().getPlayerFor(null).animation != null && patch.getAnimator().getPlayerFor(null).animation.get() instanceof DodgeAnimation
                && !source.m_269533_(EpicFightDamageTypeTags.BYPASS_DODGE) && !source.m_269533_(DamageTypeTags.f_268738_)) {
            patch.getEventListener().triggerEvents(PlayerEventListener.EventType.DODGE_SUCCESS_EVENT, new PlayerEventListener.DodgeSuccessEvent(patch, source));
            Console.print("[epicfight] attack on the player dodged");
            event.setCanceled(true);
        } else if (attack.getResult() == AttackResult.ResultType.BLOCKED) {
            Console.print("[epicfight] attack on the player blocked");
            event.setCanceled(true);
        }
    }

    private static void dealDamage(LivingHurtEvent event) {
        if (event.getSource() instanceof EpicFightDamageSource source && source.m_7639_() instanceof Player attacker && EpicFightCapabilities.getEntityPatch(attacker) instanceof PlayerPatch<?> patch) {
            patch.getEventListener().triggerEvents(PlayerEventListener.EventType.DEAL_DAMAGE_EVENT_HURT, new PlayerEventListener.DealDamageEvent(patch, event.getEntity(), source));
            float amount = event.getAmount();
            for (var modifier : source.modifiers) amount *= modifier.multiplier();
            event.setAmount(amount);
            Console.print("[epicfight] " + attacker.describe() + " hits " + event.getEntity().describe() + ": " + source);
        }
    }

    private static LocalPlayerPatch local() {
        return (LocalPlayerPatch) EpicFightCapabilities.getEntityPatch(Minecraft.m_91087_().f_91074_);
    }

    private static void press(String[] a) {
        if (a[1].equals("guard")) {
            local().twin.guardTicks = 10;
            Console.print("[epicfight] guarding");
            return;
        }
        SkillSlots slot = switch (a[1]) {
            case "attack" -> SkillSlots.BASIC_ATTACK;
            case "dodge" -> SkillSlots.DODGE;
            case "skill" -> SkillSlots.WEAPON_INNATE;
            default -> throw new IllegalArgumentException("unknown press " + a[1]);
        };
        SkillCastEvent event = local().getSkill(slot).sendCastRequest(local(), ClientEngine.getInstance().controlEngine);
        Console.print("[epicfight] " + a[1] + ": " + (event.isExecutable() ? "cast" : event.isCanceled() ? "cast event cancelled" : "not executable"));
    }

    private static void status() {
        PlayerPatch<?> p = local().twin;
        AnimationPlayer player = p.getAnimator().getPlayerFor(null);
        Console.print(String.format("[status] stamina %.2f/%.2f, style %s, model yaw %.1f, animation %s", p.getStamina(), p.getMaxStamina(),
                p.getHoldingItemCapability(InteractionHand.MAIN_HAND).getStyle(p), p.modelYRot,
                player.animation == null ? "none" : String.format("%s at %.2fs level %d", player.animation, player.getElapsedTime(), p.getEntityState().getLevel())));
        ForgeRegistry<Object> keys = ForgeRegistry.named(ResourceLocation.fromNamespaceAndPath("epicfight", "skill_data_keys"));
        for (SkillContainer c : p.containers.values()) {
            String data = c.getDataManager().values.entrySet().stream().map(e -> keys.getKey(e.getKey()).path() + "=" + e.getValue()).collect(Collectors.joining(", "));
            Console.print("[status] " + c.getSlot() + " " + c.getSkill() + " {" + data + "}");
        }
    }
}
