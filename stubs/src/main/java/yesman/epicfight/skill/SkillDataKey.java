// Stand-in for Epic Fight's SkillDataKey.
package yesman.epicfight.skill;

import java.util.List;

import yesman.epicfight.api.utils.PacketBufferCodec;

public record SkillDataKey<T>(PacketBufferCodec<T> codec, T defaultValue, List<Class<?>> owners) {
    public static <T> SkillDataKey<T> createSkillDataKey(PacketBufferCodec<T> codec, T defaultValue, boolean syncOthers, Class<?>... owners) {
        return new SkillDataKey<>(codec, defaultValue, List.of(owners));
    }
}
