// Stand-in for Minecraft's server connection: packets sent to the player are printed.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.Console;

public class ServerGamePacketListenerImpl {
    /**
     * Prints the packet, where Minecraft sends it.
     */
    public void m_9829_(Packet packet) {
        Console.print(packet.toString());
    }
}
