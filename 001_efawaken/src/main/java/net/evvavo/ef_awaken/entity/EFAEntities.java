/*
 * Declares a deferred register of entity types under the epicfight_awaken namespace and three
 * entity types, each built lazily by an EntityType.Builder supplier: a sword arrow, a grappling
 * hook and a dodge indicator. Other code reaches each type through its RegistryObject, as the
 * event handlers do for renderers, patches and projectile hit checks.
 */
package net.evvavo.ef_awaken.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.evvavo.ef_awaken.entity.entities.EFADodgeIndicator;
import net.evvavo.ef_awaken.projectile.hook.GrapplingHook;
import net.evvavo.ef_awaken.projectile.sword_arrow.SwordArrow;

public class EFAEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "epicfight_awaken");

    /**
     * Each builder chain starts from the entity class's constructor reference in MobCategory.MISC
     * and ends by building with the same string used as the registry id.
     */
    public static final RegistryObject<EntityType<SwordArrow>> SWORD_ARROW = ENTITY_TYPES.register("sword_arrow", () ->
             EntityType.Builder.<SwordArrow>m_20704_(SwordArrow::new, MobCategory.MISC).m_20699_(0.5F,0.5F).m_20702_(4).m_20717_(20).m_20712_("sword_arrow"));

    public static final RegistryObject<EntityType<GrapplingHook>> GRAPPLING_HOOK = ENTITY_TYPES.register("grappling_hook", () ->
            EntityType.Builder.<GrapplingHook>m_20704_(GrapplingHook::new, MobCategory.MISC).m_20699_(0.25F,0.25F).m_20712_("grappling_hook"));

    /**
     * Registered under the id efa_dodge_left, which also names the build call; this chain passes
     * 0.0F twice to m_20699_ where the other types pass positive values, and adds the m_20698_ and
     * m_20716_ calls the other two chains lack.
     */
    public static final RegistryObject<EntityType<EFADodgeIndicator>> EFA_DODGE_INDICATOR = ENTITY_TYPES.register("efa_dodge_left", () ->
            EntityType.Builder.<EFADodgeIndicator>m_20704_(EFADodgeIndicator::new, MobCategory.MISC).m_20699_(0.0F,0.0F).m_20702_(6).m_20717_(1).m_20698_().m_20716_().m_20712_("efa_dodge_left"));

}
