// Stand-in for Epic Fight's EntityPatch.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.Entity;

public abstract class EntityPatch<T extends Entity> {
    protected T original;

    @SuppressWarnings("unchecked")
    public void onConstructed(Entity entity) {
        this.original = (T) entity;
    }

    public void onJoinWorld() {
    }

    public T getOriginal() {
        return original;
    }

    public boolean isLogicalClient() {
        return original.m_9236_().m_5776_();
    }
}
