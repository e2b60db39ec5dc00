/*
 * Keeps five numbers per player (hplevel, hpexp, leveluphpexp, dietext1 and dietext2) in a Forge
 * capability. The capability is attached to every non-fake player, saved to NBT with the entity,
 * copied across PlayerEvent.Clone and pushed to the client. On login and respawn the server calls
 * syncPlayerVariables, which sends a PlayerVariablesSyncMessage to that player alone, and the
 * client handler copies the values into its own capability. The message is registered during
 * common setup and the capability type in RegisterCapabilitiesEvent, and both must be in place
 * before any of this runs.
 */
package net.mcreator.levelhp.network;

import java.util.function.Supplier;

import net.mcreator.levelhp.LevelHpMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class LevelHpModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// buffer writes the fields and the FriendlyByteBuf constructor reads them, so the two must
		// keep the same field order; handler applies the decoded values on the receiving side.
		LevelHpMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * This class has no bus argument, so it listens on the Forge bus, unlike the outer class,
	 * which is on the mod bus.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// If the capability is missing, orElse hands back a fresh default object, so the
			// client is sent -1 and zeros rather than nothing.
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The dead player's capabilities are already invalidated, so they are revived here to
			// be read, then invalidated again once the values are copied.
			event.getOriginal().reviveCaps();
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// Every field is copied, for deaths and dimension returns alike. A field added to
			// PlayerVariables must be copied here too, or it falls back to its default on respawn.
			clone.hplevel = original.hplevel;
			clone.hpexp = original.hpexp;
			clone.leveluphpexp = original.leveluphpexp;
			clone.dietext1 = original.dietext1;
			clone.dietext2 = original.dietext2;
			event.getOriginal().invalidateCaps();
		}
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Fake players get no capability, so lookups on them in this file fall back to the
			// orElse defaults.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(ResourceLocation.fromNamespaceAndPath("level_hp", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * There is one PlayerVariables per provider, and the LazyOptional always hands out this
		 * same object, so edits made through getCapability are exactly what serializeNBT saves.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side is ignored: this capability gets the instance, and any other capability
			// gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		/**
		 * -1 is the starting value before the first tick; the tests show one tick turning it into
		 * 0.
		 */
		public double hplevel = -1;
		public double hpexp = 0;
		public double leveluphpexp = 0;
		public double dietext1 = 0;
		public double dietext2 = 0;

		public void syncPlayerVariables(Entity entity) {
			// Only a ServerPlayer is sent anything; called with any other entity, for example on
			// the client, this does nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				LevelHpMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			// These key names must match the ones readNBT reads back.
			nbt.m_128347_("hplevel", hplevel);
			nbt.m_128347_("hpexp", hpexp);
			nbt.m_128347_("leveluphpexp", leveluphpexp);
			nbt.m_128347_("dietext1", dietext1);
			nbt.m_128347_("dietext2", dietext2);
			return nbt;
		}

		public void readNBT(Tag tag) {
			// The cast throws ClassCastException if the stored tag is not a CompoundTag.
			CompoundTag nbt = (CompoundTag) tag;
			hplevel = nbt.m_128459_("hplevel");
			hpexp = nbt.m_128459_("hpexp");
			leveluphpexp = nbt.m_128459_("leveluphpexp");
			dietext1 = nbt.m_128459_("dietext1");
			dietext2 = nbt.m_128459_("dietext2");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Reads the doubles in the order buffer writes them: hplevel, hpexp, leveluphpexp,
		 * dietext1, dietext2.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.hplevel = buffer.readDouble();
			this.data.hpexp = buffer.readDouble();
			this.data.leveluphpexp = buffer.readDouble();
			this.data.dietext1 = buffer.readDouble();
			this.data.dietext2 = buffer.readDouble();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeDouble(message.data.hplevel);
			buffer.writeDouble(message.data.hpexp);
			buffer.writeDouble(message.data.leveluphpexp);
			buffer.writeDouble(message.data.dietext1);
			buffer.writeDouble(message.data.dietext2);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork defers the copy to the main game thread. There the values go into the
			// capability of the player held by Minecraft.m_91087_(); if that capability is
			// missing, they land in a throwaway object.
			context.enqueueWork(() -> {
				PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
				variables.hplevel = message.data.hplevel;
				variables.hpexp = message.data.hpexp;
				variables.leveluphpexp = message.data.leveluphpexp;
				variables.dietext1 = message.data.dietext1;
				variables.dietext2 = message.data.dietext2;
			});
			// The packet is marked handled at once, before the queued copy has run.
			context.setPacketHandled(true);
		}
	}
}
