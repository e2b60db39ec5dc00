/*
 * Draws the weapon in the wielder's hand through Epic Fight's base item renderer. On the same call
 * it then draws a separate sheath item at a fixed offset and a 90 degree turn, so the sheath is
 * placed relative to the pose stack it is given. It is marked client-only.
 */
package net.evvavo.ef_awaken.item.renderer;

import com.google.gson.JsonElement;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.evvavo.ef_awaken.item.EFAItems;

import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

@OnlyIn(Dist.CLIENT)
public class RenderWillOfKing extends RenderItemBase {
    /**
     * Built once per renderer and reused for every frame. The sheath item's registry entry must
     * therefore already be filled when this renderer is constructed.
     */
    private final ItemStack sheath = new ItemStack(EFAItems.SHEATH.get());

    public RenderWillOfKing(JsonElement jsonElement) {
    }

    @Override
    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entitypatch, InteractionHand hand, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        //手中的武器
        super.renderItemInHand(stack, entitypatch, hand, buffer, poseStack, packedLight, partialTicks);
        //腰间的刀鞘
        poseStack.m_85836_();
        poseStack.m_85837_(0.25, 0.75, 0.1);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        // The sheath uses the FIXED display context and the same packed light as the hand render,
        // so it is lit like the weapon it accompanies.
        Minecraft.m_91087_().m_91291_().m_269128_(sheath, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, buffer, null, 0);
        poseStack.m_85849_();
    }
}
