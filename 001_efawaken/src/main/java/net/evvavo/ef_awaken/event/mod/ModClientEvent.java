/*
 * Client-only mod-bus handlers that wire up this mod's visuals and inputs during startup. They
 * register particle providers for three particle types, renderers for the three entity types, an
 * Epic Fight item renderer for will_of_king, and two key mappings. Each handler reads registered
 * objects through get(), so those objects must be registered before these events fire.
 */
package net.evvavo.ef_awaken.event.mod;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.evvavo.ef_awaken.entity.EFAEntities;
import net.evvavo.ef_awaken.item.renderer.RenderWillOfKing;
import net.evvavo.ef_awaken.key.EFAKeyMappings;
import net.evvavo.ef_awaken.particle.EFAParticles;
import net.evvavo.ef_awaken.particle.blade.BloodBladeParticle;
import net.evvavo.ef_awaken.particle.blade.WhiteBladeParticle;
import net.evvavo.ef_awaken.particle.swordarrow.SwordArrowTrailParticle;
import net.evvavo.ef_awaken.projectile.hook.GrapplingHookRenderer;
import net.evvavo.ef_awaken.projectile.sword_arrow.SwordArrowRenderer;

import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;

@Mod.EventBusSubscriber(modid = "epicfight_awaken", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvent {

    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        // The trail is registered with a ready provider instance and no sprite set, while the two
        // blade particles below get providers built from their sprite sets.
        event.registerSpecial(EFAParticles.SWORD_ARROW_TRAIL.get(), new SwordArrowTrailParticle.Provider());
        event.registerSpriteSet(EFAParticles.BLOOD_BLADE.get(), BloodBladeParticle.Provider::new);
        event.registerSpriteSet(EFAParticles.WHITE_BLADE.get(), WhiteBladeParticle.Provider::new);
    }

    @SubscribeEvent
    public static void rendererRegister(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(EFAEntities.SWORD_ARROW.get(), SwordArrowRenderer::new);
        event.registerEntityRenderer(EFAEntities.GRAPPLING_HOOK.get(), GrapplingHookRenderer::new);

        //直接返回不渲染的Noop
        event.registerEntityRenderer(EFAEntities.EFA_DODGE_INDICATOR.get(), NoopRenderer::new);
    }

    @SubscribeEvent
    public static void registerItemRenderers(PatchedRenderersEvent.RegisterItemRenderer event){
        // The item is matched by the resource location epicfight_awaken:will_of_king rather than
        // by a registered item object.
        event.addItemRenderer(ResourceLocation.fromNamespaceAndPath("epicfight_awaken", "will_of_king"), RenderWillOfKing::new);
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // Both mappings must be registered in this event before the client can bind or poll them.
        event.register(EFAKeyMappings.SKILL_KEY1);
        event.register(EFAKeyMappings.SKILL_KEY2);
    }

}
