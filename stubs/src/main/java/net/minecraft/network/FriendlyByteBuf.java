// Stand-in for Minecraft's FriendlyByteBuf: a growable big-endian byte buffer.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int readIndex;

    private ByteBuffer out(int n) {
        if (data.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate(data.capacity() * 2 + n);
            data.flip();
            bigger.put(data);
            data = bigger;
        }
        return data;
    }

    private ByteBuffer in(int n) {
        // Reads past the written bytes go unchecked and give the zeros of unused capacity, where
        // Netty's buffer throws.
        ByteBuffer view = data.duplicate();
        view.position(readIndex);
        readIndex += n;
        return view;
    }

    public void writeInt(int v) {
        out(4).putInt(v);
    }

    public int readInt() {
        return in(4).getInt();
    }

    public void writeFloat(float v) {
        out(4).putFloat(v);
    }

    public float readFloat() {
        return in(4).getFloat();
    }

    public void writeDouble(double v) {
        out(8).putDouble(v);
    }

    public double readDouble() {
        return in(8).getDouble();
    }

    public void writeBoolean(boolean v) {
        out(1).put((byte) (v ? 1 : 0));
    }

    public boolean readBoolean() {
        return in(1).get() != 0;
    }
}
