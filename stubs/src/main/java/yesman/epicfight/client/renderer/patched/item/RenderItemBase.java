// Stand-in for Epic Fight's RenderItemBase: draws the held item at the hand.
package yesman.epicfight.client.renderer.patched.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RenderItemBase {
    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entitypatch, InteractionHand hand, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        // Uses neither the patch nor partialTicks and draws the stack in the plain third-person
        // hand context; Epic Fight's renderer instead places the item at the armature's hand
        // joint.
        Minecraft.m_91087_().m_91291_().m_269128_(stack, hand == InteractionHand.MAIN_HAND ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND, packedLight, 0, poseStack, buffer, null, 0);
    }
}
