/*
 * Before each GUI render, if a procedure says the overlay should show, draws three lines of text
 * at the top-left of the screen. Each line is a translated label (level, hpexp or next) followed
 * by a value that a procedure computes from the local player.
 */
package net.mcreator.levelhp.client.gui;

import net.mcreator.levelhp.procedures.HpexpZaiYouXiZhongXianShiPingShiXianShiQiProcedure;
import net.mcreator.levelhp.procedures.LevelGUI1Procedure;
import net.mcreator.levelhp.procedures.LevelGUI2Procedure;
import net.mcreator.levelhp.procedures.LevelGUI3Procedure;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber({Dist.CLIENT})
public class HpexpOverlay {
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		// The local player can be null when no world is loaded; it is handed to the procedures
		// unchanged.
		Player entity = Minecraft.m_91087_().f_91074_;
		if (HpexpZaiYouXiZhongXianShiPingShiXianShiQiProcedure.execute()) {
			// The lines sit 10 pixels apart, at y 6, 16 and 26, with x 6. They are drawn in opaque
			// white (-1 is 0xFFFFFFFF) without shadow.
			event.getGuiGraphics().drawString(Minecraft.m_91087_().f_91062_, Component.m_237115_("gui.level_hp.hpexp.label_level").getString() + LevelGUI1Procedure.execute(entity), 6, 6, -1, false);
			event.getGuiGraphics().drawString(Minecraft.m_91087_().f_91062_, Component.m_237115_("gui.level_hp.hpexp.label_hpexp").getString() + LevelGUI2Procedure.execute(entity), 6, 16, -1, false);
			event.getGuiGraphics().drawString(Minecraft.m_91087_().f_91062_, Component.m_237115_("gui.level_hp.hpexp.label_next").getString() + LevelGUI3Procedure.execute(entity), 6, 26, -1, false);
		}
	}
}
