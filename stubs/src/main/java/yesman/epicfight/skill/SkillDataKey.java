// Stand-in for Epic Fight's SkillDataKey.
package yesman.epicfight.skill;

import java.util.List;

import yesman.epicfight.api.utils.PacketBufferCodec;

public class SkillDataKey<T> {
    final PacketBufferCodec<T> codec;
    final T defaultValue;
    final List<Class<?>> owners;

    private SkillDataKey(PacketBufferCodec<T> codec, T defaultValue, List<Class<?>> owners) {
        this.codec = codec;
        this.defaultValue = defaultValue;
        this.owners = owners;
    }

    /**
     * syncOthers is ignored here, while Epic Fight's key keeps it.
     */
    public static <T> SkillDataKey<T> createSkillDataKey(PacketBufferCodec<T> codec, T defaultValue, boolean syncOthers, Class<?>... owners) {
        return new SkillDataKey<>(codec, defaultValue, List.of(owners));
    }
}
