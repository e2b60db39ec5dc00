/*
 * Mod entry point: the constructor, run once by the loader, attaches each content register to the
 * mod event bus and registers the one network message on a shared channel. The channel and logger
 * are static, so they exist before the constructor runs.
 */
package net.evvavo.ef_awaken;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.evvavo.ef_awaken.efassets.EFASkillKeys;
import net.evvavo.ef_awaken.effect.EFAMobEffects;
import net.evvavo.ef_awaken.entity.EFAEntities;
import net.evvavo.ef_awaken.item.EFACreativeTabs;
import net.evvavo.ef_awaken.item.EFAItems;
import net.evvavo.ef_awaken.network.S2CSyncAfterImage;
import net.evvavo.ef_awaken.particle.EFAParticles;

import org.slf4j.Logger;

@Mod(EFAwaken.MOD_ID)
public class EFAwaken
{
    public static final String MOD_ID = "epicfight_awaken";
    public static final Logger LOGGER = LogUtils.getLogger();

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides accept only the exact string "1", so a peer with a different protocol string is
     * refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath(MOD_ID, "main"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(s -> PROTOCOL_VERSION.equals(s))
            .serverAcceptedVersions(s -> PROTOCOL_VERSION.equals(s))
            .simpleChannel();

    public EFAwaken(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);

        // Hooking each deferred register to the mod bus lets its entries be added when the
        // registry events fire later.
        EFAItems.ITEMS.register(modEventBus);
        EFACreativeTabs.EFA_ITEM_TAB.register(modEventBus);
        EFAMobEffects.EFFECTS.register(modEventBus);
        EFAParticles.PARTICLE_TYPES.register(modEventBus);
        EFAEntities.ENTITY_TYPES.register(modEventBus);

        EFASkillKeys.DATA_KEYS.register(modEventBus);

        registerPackets();
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {

    }

    private void registerPackets()
    {
        // Ids come from this counter in call order, so both sides must register messages in the
        // same order; new messages belong after the last one.
        int packetId = 0;
        CHANNEL.registerMessage(packetId++, S2CSyncAfterImage.class, S2CSyncAfterImage::encode, S2CSyncAfterImage::decode, S2CSyncAfterImage::handle);

    }
}
