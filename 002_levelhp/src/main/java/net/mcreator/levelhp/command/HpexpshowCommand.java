/*
 * Registers the server command "hpexp" through Forge's command registration event, with an
 * optional greedy string argument. Both branches find the entity running the command, or a fake
 * player when there is none. They tokenize the input and call the hpexpshow procedure with only
 * that entity.
 */
package net.mcreator.levelhp.command;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;

import net.mcreator.levelhp.procedures.HpexpshowDangZhiLingBeiZhiXingShiProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HpexpshowCommand {
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("hpexp").then(Commands.m_82129_("arguments", StringArgumentType.greedyString())
                .executes(arguments -> {
                    ServerLevel world = arguments.getSource().m_81372_();
                    int x = (int) arguments.getSource().m_81371_().m_7096_();
                    int y = (int) arguments.getSource().m_81371_().m_7098_();
                    int z = (int) arguments.getSource().m_81371_().m_7094_();
                    Entity entity = arguments.getSource().m_81373_();
                    // Without a source entity, a Forge fake player for the source level stands in,
                    // so the procedure never receives null.
                    if (entity == null) {
                        entity = FakePlayerFactory.getMinecraft(world);
                    }
                    Direction direction = entity.m_6350_();
                    HashMap<String, String> cmdparams = new HashMap<>();
                    // the first token is the command name itself and is skipped
                    int index = -1;
                    // Tokens after the command name are stored by position. For example, "hpexp a
                    // b" yields {"0"="a", "1"="b"}.
                    for (String param : arguments.getInput().split("\\s+")) {
                        if (index >= 0) {
                            cmdparams.put(Integer.toString(index), param);
                        }
                        index++;
                    }
                    // The procedure receives just the entity, so whatever text follows "hpexp"
                    // does not change what it is given.
                    HpexpshowDangZhiLingBeiZhiXingShiProcedure.execute(entity);
                    // Result 0 is returned to Brigadier in every case.
                    return 0;
                })).executes(arguments -> {
            ServerLevel world = arguments.getSource().m_81372_();
            int x = (int) arguments.getSource().m_81371_().m_7096_();
            int y = (int) arguments.getSource().m_81371_().m_7098_();
            int z = (int) arguments.getSource().m_81371_().m_7094_();
            Entity entity = arguments.getSource().m_81373_();
            if (entity == null) {
                entity = FakePlayerFactory.getMinecraft(world);
            }
            Direction direction = entity.m_6350_();
            HashMap<String, String> cmdparams = new HashMap<>();
            // the first token is the command name itself and is skipped
            int index = -1;
            for (String param : arguments.getInput().split("\\s+")) {
                if (index >= 0) {
                    cmdparams.put(Integer.toString(index), param);
                }
                index++;
            }
            HpexpshowDangZhiLingBeiZhiXingShiProcedure.execute(entity);
            return 0;
        }));
    }
}
