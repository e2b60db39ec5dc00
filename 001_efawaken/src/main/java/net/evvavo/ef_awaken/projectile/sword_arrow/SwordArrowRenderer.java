/*
 * Draws each SwordArrow as a DARKNIGHT_PURSUITERS item in the third-person right-hand pose, turned
 * by two angles from m_14179_ plus fixed offsets, shifted and scaled to 0.75, and then calls the
 * base renderer last.
 */
package net.evvavo.ef_awaken.projectile.sword_arrow;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.evvavo.ef_awaken.item.EFAItems;

import org.jetbrains.annotations.NotNull;

public class SwordArrowRenderer extends EntityRenderer<SwordArrow> {
    public SwordArrowRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(SwordArrow pEntity, float pEntityYaw, float partialTicks, PoseStack pMatrixStack, @NotNull MultiBufferSource pBuffer, int pPackedLight) {

        // A new stack is built on each call, so nothing carries over between calls.
        ItemStack stack = new ItemStack(EFAItems.DARKNIGHT_PURSUITERS.get());

        pMatrixStack.m_85836_();
        // Each angle is taken from m_14179_, using partialTicks, the previous field value and the
        // current getter value.
        float yRotation = Mth.m_14179_(partialTicks, pEntity.f_19859_, pEntity.m_146908_());
        float xRotation = Mth.m_14179_(partialTicks, pEntity.f_19860_, pEntity.m_146909_());

        // Fixed offsets are added: a yaw of 90 gives 270 and a pitch of 0 gives 260.
        pMatrixStack.m_252781_(Axis.f_252436_.m_252977_(yRotation + 180));
        pMatrixStack.m_252781_(Axis.f_252529_.m_252977_(xRotation + 260));

        float scale = 0.75f;
        pMatrixStack.m_85837_(0.0,-0.25,0.0);
        // The one factor is used on all three axes, so the item keeps its proportions.
        pMatrixStack.m_85841_(scale, scale, scale);

        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, pPackedLight, OverlayTexture.f_118083_, pMatrixStack, pBuffer,null,0);

        pMatrixStack.m_85849_();

        // This runs only after m_85849_ has closed the item's transform calls.
        super.m_7392_(pEntity, pEntityYaw, partialTicks, pMatrixStack, pBuffer, pPackedLight);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull SwordArrow pEntity) {
        return null;
    }
}
