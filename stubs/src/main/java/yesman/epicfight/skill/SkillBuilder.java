// Stand-in for Epic Fight's SkillBuilder.
package yesman.epicfight.skill;

import net.minecraft.resources.ResourceLocation;

public class SkillBuilder<T extends Skill> {
    public ResourceLocation registryName;
    public final SkillCategories category;

    public SkillBuilder(SkillCategories category) {
        this.category = category;
    }

    /**
     * The resource is ignored here, while Epic Fight's builder stores it.
     */
    public SkillBuilder<T> setResource(Skill.Resource resource) {
        return this;
    }
}
