// Stand-in for Epic Fight's CPSkillRequest.
package yesman.epicfight.network.client;

import net.minecraft.network.FriendlyByteBuf;
import yesman.epicfight.skill.SkillSlots;

public class CPSkillRequest {
    private final SkillSlots slot;
    private final FriendlyByteBuf buffer = new FriendlyByteBuf();

    public CPSkillRequest(SkillSlots slot) {
        this.slot = slot;
    }

    public SkillSlots getSlot() {
        return slot;
    }

    public FriendlyByteBuf getBuffer() {
        return buffer;
    }
}
