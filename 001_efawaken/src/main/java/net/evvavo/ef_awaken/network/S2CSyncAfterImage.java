/*
 * A server-to-client message that carries a position and an entity id. encode writes x, y and z as
 * doubles and then the id as an int, decode reads them back in that order, and handle queues a
 * client task that spawns a white afterimage particle at the position.
 */
package net.evvavo.ef_awaken.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

import yesman.epicfight.particle.EpicFightParticles;

public class S2CSyncAfterImage {
    private final Vec3 position;
    private final int entityId;


    public S2CSyncAfterImage(Vec3 position, int entityId) {
        this.position = position;
        this.entityId = entityId;
    }

    /**
     * The write order must match the read order in decode exactly; a change to one needs the same
     * change to the other.
     */
    public static void encode(S2CSyncAfterImage msg, FriendlyByteBuf buf) {
        buf.writeDouble(msg.position.f_82479_);
        buf.writeDouble(msg.position.f_82480_);
        buf.writeDouble(msg.position.f_82481_);
        buf.writeInt(msg.entityId);
    }

    public static S2CSyncAfterImage decode(FriendlyByteBuf buf) {
        double x = buf.readDouble();
        double y = buf.readDouble();
        double z = buf.readDouble();
        int entityId = buf.readInt();

        return new S2CSyncAfterImage(new Vec3(x, y, z), entityId);
    }

    /**
     * enqueueWork defers the spawn to the client's main thread instead of the network thread. The
     * packet is marked handled right away, and the spawn is skipped if no client level is loaded.
     */
    public static void handle(S2CSyncAfterImage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();

            if (mc.f_91073_ != null) {
                // the entity id is passed to the particle through the x speed argument
                mc.f_91073_.m_7106_(EpicFightParticles.WHITE_AFTERIMAGE.get(),
                        msg.position.f_82479_,
                        msg.position.f_82480_,
                        msg.position.f_82481_,
                        Double.longBitsToDouble(msg.entityId),
                        0,
                        0);

            }
        });
        ctx.get().setPacketHandled(true);
    }
}
