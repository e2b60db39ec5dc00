/*
 * Defines two static client key mappings under one shared category key, one bound to a mouse
 * button index and one to a keyboard key code.
 */
package net.evvavo.ef_awaken.key;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public class EFAKeyMappings {
    // mouse button 5
    public static final KeyMapping
            SKILL_KEY1 = new KeyMapping("key.epicfight_awaken.skill1", InputConstants.Type.MOUSE,   4, "key.category.epicfight_awaken");
    // left shift
    public static final KeyMapping
            SKILL_KEY2 = new KeyMapping("key.epicfight_awaken.skill2", InputConstants.Type.KEYSYM,  340, "key.category.epicfight_awaken");

}
