// Stand-in for Minecraft's ServerPlayer: its messages reach the console.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Console;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements CommandSource {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /**
     * Prints the text instead of sending it to the client.
     */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Console.print((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    @Override
    public void m_213846_(Component message) {
        m_5661_(message, false);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }
}
