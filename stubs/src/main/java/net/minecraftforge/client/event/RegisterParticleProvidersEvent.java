// Stand-in for Forge's RegisterParticleProvidersEvent: sprite sets are blank placeholders.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    public <T extends ParticleOptions> void registerSpecial(ParticleType<T> type, ParticleProvider<T> provider) {
        Minecraft.m_91087_().particleEngine.providers.put(type, provider);
    }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        // Every age gets this one blank sprite, while Forge fills the sprite set from the
        // particle's texture list.
        TextureAtlasSprite blank = new TextureAtlasSprite(ResourceLocation.fromNamespaceAndPath(id.namespace(), "particle/" + id.path()), 0, 1, 0, 1);
        registerSpecial(type, registration.create((age, lifetime) -> blank));
    }
}
