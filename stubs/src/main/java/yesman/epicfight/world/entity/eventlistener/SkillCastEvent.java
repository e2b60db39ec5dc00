// Stand-in for Epic Fight's SkillCastEvent.
package yesman.epicfight.world.entity.eventlistener;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.SkillContainer;

public class SkillCastEvent extends PlayerEvent<LocalPlayerPatch> {
    private final SkillContainer container;
    public boolean executable;

    public SkillCastEvent(LocalPlayerPatch playerPatch, SkillContainer container) {
        super(playerPatch);
        this.container = container;
    }

    public SkillContainer getSkillContainer() {
        return container;
    }

    public boolean isExecutable() {
        return executable;
    }
}
