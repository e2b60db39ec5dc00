// Stand-in for Epic Fight's SkillContainer: a slot of a player patch, its skill and data; its twin is on the other side.
package yesman.epicfight.skill;

import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;
import yesman.epicfight.world.entity.eventlistener.SkillCastEvent;

public class SkillContainer {
    private final PlayerPatch<?> executor;
    private final SkillSlots slot;
    private Skill skill;
    private SkillDataManager dataManager;
    public SkillContainer twin;
    private boolean disabled;

    public SkillContainer(PlayerPatch<?> executor, SkillSlots slot) {
        this.executor = executor;
        this.slot = slot;
        this.dataManager = new SkillDataManager(this);
    }

    public void setSkill(Skill skill) {
        if (this.skill == skill) return;
        if (this.skill != null) this.skill.onRemoved(this);
        this.skill = skill;
        this.dataManager = new SkillDataManager(this);
        if (skill != null) skill.onInitiate(this);
    }

    public Skill getSkill() {
        return skill;
    }

    public SkillSlots getSlot() {
        return slot;
    }

    public SkillDataManager getDataManager() {
        return dataManager;
    }

    public PlayerPatch<?> getExecutor() {
        return executor;
    }

    public ServerPlayerPatch getServerExecutor() {
        return (ServerPlayerPatch) executor;
    }

    public LocalPlayerPatch getClientExecutor() {
        return (LocalPlayerPatch) executor;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public SkillCastEvent sendCastRequest(LocalPlayerPatch executor, ClientEngine.ControlEngine controlEngine) {
        SkillCastEvent event = new SkillCastEvent(executor, this);
        executor.getEventListener().triggerEvents(PlayerEventListener.EventType.SKILL_CAST_EVENT, event);
        if (skill == null || event.isCanceled() || !skill.isExecutableState(executor)) return event;
        CPSkillRequest packet = (CPSkillRequest) skill.getExecutionPacket(this, new CPSkillRequest(slot).getBuffer());
        event.executable = true;
        // The server step runs directly on the twin container here, while Epic Fight sends the
        // packet to the server.
        twin.skill.executeOnServer(twin, packet.getBuffer());
        return event;
    }
}
