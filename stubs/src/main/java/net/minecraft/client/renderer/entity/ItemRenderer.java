// Stand-in for Minecraft's ItemRenderer: records the item drawn and where.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.Console;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {
    /**
     * Only prints the stack, context and pose here, while Minecraft renders the item model.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffer, Level level, int seed) {
        Vector3f origin = pose.m_85850_().m_252922_().transformPosition(new Vector3f());
        Vector3f tip = pose.m_85850_().m_252922_().transformDirection(new Vector3f(0, 1, 0));
        Console.print(String.format("[render] item %s %s at (%.2f, %.2f, %.2f) pointing (%.2f, %.2f, %.2f)", stack, context, origin.x, origin.y, origin.z, tip.x, tip.y, tip.z));
    }
}
