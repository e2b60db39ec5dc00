/*
 * Registers a levelhp command that takes no arguments and runs a procedure on the command's source
 * entity. When the source has no entity, as from the server console or a command block, a fake
 * player for the source's level is used instead. The command returns 0 whatever the procedure
 * does.
 */
package net.mcreator.levelhp.command;

import net.mcreator.levelhp.procedures.LevelhpDangZhiLingBeiZhiXingShiProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LevelhpCommand {
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("levelhp").executes(arguments -> {
            ServerLevel world = arguments.getSource().m_81372_();
            Entity entity = arguments.getSource().m_81373_();
            if (entity == null) {
                entity = FakePlayerFactory.getMinecraft(world);
            }
            LevelhpDangZhiLingBeiZhiXingShiProcedure.execute(entity);
            return 0;
        }));
    }
}
