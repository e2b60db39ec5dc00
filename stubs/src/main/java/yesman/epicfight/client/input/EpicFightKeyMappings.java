// Stand-in for Epic Fight's key mappings (attack and the innate skill share the left button by default).
package yesman.epicfight.client.input;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public class EpicFightKeyMappings {
    public static final KeyMapping ATTACK = new KeyMapping("key.epicfight.attack", InputConstants.Type.MOUSE, 0, "key.epicfight.combat");
    public static final KeyMapping WEAPON_INNATE_SKILL = new KeyMapping("key.epicfight.weapon_innate_skill", InputConstants.Type.MOUSE, 0, "key.epicfight.combat");
    public static final KeyMapping DODGE = new KeyMapping("key.epicfight.dodge", InputConstants.Type.KEYSYM, 341, "key.epicfight.combat");
}
