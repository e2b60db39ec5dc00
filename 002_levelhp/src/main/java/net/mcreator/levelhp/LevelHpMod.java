/*
 * Entry point of the level_hp mod. The constructor registers this instance on the Forge event bus,
 * the item registry on the mod event bus, and a common config file named levelhpconfig.toml. The
 * network channel is built when the class loads. The static helper registers message types on it
 * under ids that grow from 0.
 */
package net.mcreator.levelhp;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.levelhp.configuration.LevelhpconfigConfiguration;
import net.mcreator.levelhp.init.LevelHpModItems;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("level_hp")
public class LevelHpMod {
	public static final String MODID = "level_hp";

	public LevelHpMod() {
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		LevelHpModItems.REGISTRY.register(bus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, LevelhpconfigConfiguration.SPEC, "levelhpconfig.toml");
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * A client and a server accept each other only when both report the same protocol string as
	 * this one.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath(MODID, MODID)).networkProtocolVersion(() -> PROTOCOL_VERSION)
			.clientAcceptedVersions(PROTOCOL_VERSION::equals).serverAcceptedVersions(PROTOCOL_VERSION::equals).simpleChannel();
	/**
	 * Next id to hand out. Both sides must register messages in the same order so that matching
	 * types get matching ids.
	 */
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		// The id is used first and then increased, so the third message registered gets id 2.
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
