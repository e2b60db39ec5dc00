// Stand-in for Epic Fight's PacketBufferCodec.
package yesman.epicfight.api.utils;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;

public record PacketBufferCodec<T>(BiConsumer<FriendlyByteBuf, T> encoder, Function<FriendlyByteBuf, T> decoder) {
    public static final PacketBufferCodec<Integer> INTEGER = new PacketBufferCodec<>(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
    public static final PacketBufferCodec<Float> FLOAT = new PacketBufferCodec<>(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
    public static final PacketBufferCodec<Boolean> BOOLEAN = new PacketBufferCodec<>(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
}
