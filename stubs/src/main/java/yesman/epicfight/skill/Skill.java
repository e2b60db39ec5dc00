// Stand-in for Epic Fight's Skill.
package yesman.epicfight.skill;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/**
 * Keeps only a registry name and a category. Epic Fight's skills also carry a resource, a
 * consumption and stack and duration limits, and none of these defaults read such values.
 */
public abstract class Skill {
    public enum Resource {
        NONE, STAMINA
    }

    private final ResourceLocation registryName;
    private final SkillCategories category;

    public Skill(SkillBuilder<? extends Skill> builder) {
        this.registryName = builder.registryName;
        this.category = builder.category;
    }

    public SkillCategories getCategory() {
        return category;
    }

    public ResourceLocation getSkillTexture() {
        return ResourceLocation.fromNamespaceAndPath(registryName.namespace(), "textures/gui/skills/" + registryName.path() + ".png");
    }

    public boolean isDisabled(SkillContainer container) {
        return container.isDisabled();
    }

    public void onInitiate(SkillContainer container) {
    }

    public void onRemoved(SkillContainer container) {
    }

    public boolean isExecutableState(PlayerPatch<?> executor) {
        return executor.getEntityState().canBasicAttack();
    }

    public Object getExecutionPacket(SkillContainer container, FriendlyByteBuf args) {
        return new CPSkillRequest(container.getSlot());
    }

    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
    }

    public void updateContainer(SkillContainer container) {
    }

    public List<Component> getTooltipOnItem(ItemStack itemstack, CapabilityItem cap, PlayerPatch<?> playerCap) {
        return List.of();
    }

    public boolean shouldDraw(SkillContainer container) {
        return false;
    }

    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTick) {
    }

    @Override
    public String toString() {
        return String.valueOf(registryName);
    }
}
