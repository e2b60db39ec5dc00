/*
 * Holds the settings for one blade-trail particle: an entity id, a Vec3 offset, start and end
 * scales, yaw, pitch and roll, plus the ParticleType they belong to. Values arrive in three ways:
 * from command text through DESERIALIZER, from a network buffer, or through the codec that
 * codec(type) builds. Each path handles the same nine values in the same order: the int id, the
 * three offset doubles, then five floats. The fields are final, so an instance never changes after
 * construction.
 */
package net.evvavo.ef_awaken.particle.blade;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class EFACustomBladeTrailsOptions implements ParticleOptions {

    /**
     * The type is never written to the buffer, the text or the codec. Every reader takes it from
     * the ParticleType argument its caller passes.
     */
    private final ParticleType<?> type;
    private final int entityID;
    private final Vec3 offset;
    private final float startScale;
    private final float endScale;
    private final float yaw;
    private final float pitch;
    private final float roll;

    /**
     * Nothing is validated here. Any id, offset or angle is stored exactly as given.
     */
    public EFACustomBladeTrailsOptions(ParticleType<?> type, int entityID, Vec3 offset, float startScale, float endScale, float yaw, float pitch, float roll) {

        this.type = type;
        this.entityID = entityID;
        this.offset = offset;
        this.startScale = startScale;
        this.endScale = endScale;
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
    }

    public static final Deserializer<EFACustomBladeTrailsOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        @NotNull
        public EFACustomBladeTrailsOptions m_5739_(@NotNull ParticleType<EFACustomBladeTrailsOptions> type, StringReader reader) throws CommandSyntaxException {
            // A single space must come before every value, including the first, or expect throws
            // CommandSyntaxException. The order of values must match the text that m_5942_ builds.
            reader.expect(' ');
            int entityID = reader.readInt();
            reader.expect(' ');
            double x = reader.readDouble();
            reader.expect(' ');
            double y = reader.readDouble();
            reader.expect(' ');
            double z = reader.readDouble();
            reader.expect(' ');
            float startScale = reader.readFloat();
            reader.expect(' ');
            float endScale = reader.readFloat();
            reader.expect(' ');
            float yaw = reader.readFloat();
            reader.expect(' ');
            float pitch = reader.readFloat();
            reader.expect(' ');
            float roll = reader.readFloat();
            // The three separate doubles are packed into one Vec3, which becomes the offset.
            return new EFACustomBladeTrailsOptions(type,entityID,new Vec3(x,y,z),startScale,endScale,yaw,pitch,roll);
        }

        @Override
        @NotNull
        public EFACustomBladeTrailsOptions m_6507_(@NotNull ParticleType<EFACustomBladeTrailsOptions> type, FriendlyByteBuf buffer) {
            // Java evaluates arguments from left to right, so the buffer reads run in the same
            // order that m_7711_ writes: the int, three doubles, then five floats. Changing the
            // order on either side alone would shift every value that follows.
            return new EFACustomBladeTrailsOptions(type,buffer.readInt(),new Vec3(buffer.readDouble(),buffer.readDouble(),buffer.readDouble()),buffer.readFloat(),buffer.readFloat(),buffer.readFloat(),buffer.readFloat(),buffer.readFloat());
        }
    };

    public int getEntityID() {
        return entityID;
    }

    public Vec3 getOffset() {
        return offset;
    }

    public float getStartScale() {
        return startScale;
    }

    public float getEndScale() {
        return endScale;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    @Override
    @NotNull
    public ParticleType<?> m_6012_() {
        return type;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
        // The writes total 48 bytes: 4 for the int, 24 for the doubles and 20 for the floats.
        buffer.writeInt(entityID);
        buffer.writeDouble(offset.f_82479_);
        buffer.writeDouble(offset.f_82480_);
        buffer.writeDouble(offset.f_82481_);
        buffer.writeFloat(startScale);
        buffer.writeFloat(endScale);
        buffer.writeFloat(yaw);
        buffer.writeFloat(pitch);
        buffer.writeFloat(roll);
    }

    @Override
    @NotNull
    public String m_5942_() {
        // Each decimal value is rounded to two places, so the text form loses precision: a scale
        // of 1.237 prints as "1.24". Values are separated by single spaces, and there is no
        // leading space.
        return String.format("%d %.2f %.2f %.2f %.2f %.2f %.2f %.2f %.2f",
                entityID,
                offset.f_82479_,
                offset.f_82480_,
                offset.f_82481_,
                startScale,
                endScale,
                yaw,
                pitch,
                roll);
    }

    public static Codec<EFACustomBladeTrailsOptions> codec(ParticleType<EFACustomBladeTrailsOptions> type) {
        // The type is captured from the parameter rather than encoded, so every ParticleType needs
        // its own codec. Each of the nine keys is required by fieldOf, so decoding fails if any
        // key is missing.
        return RecordCodecBuilder.create(inst -> inst.group(
                Codec.INT.fieldOf("entity_id").forGetter(EFACustomBladeTrailsOptions::getEntityID),
                Codec.DOUBLE.fieldOf("offset_x").forGetter(s -> s.getOffset().f_82479_),
                Codec.DOUBLE.fieldOf("offset_y").forGetter(s -> s.getOffset().f_82480_),
                Codec.DOUBLE.fieldOf("offset_z").forGetter(s -> s.getOffset().f_82481_),
                Codec.FLOAT.fieldOf("start_scale").forGetter(EFACustomBladeTrailsOptions::getStartScale),
                Codec.FLOAT.fieldOf("end_scale").forGetter(EFACustomBladeTrailsOptions::getEndScale),
                Codec.FLOAT.fieldOf("yaw").forGetter(EFACustomBladeTrailsOptions::getYaw),
                Codec.FLOAT.fieldOf("pitch").forGetter(EFACustomBladeTrailsOptions::getPitch),
                Codec.FLOAT.fieldOf("roll").forGetter(EFACustomBladeTrailsOptions::getRoll)
        ).apply(inst, (entityID, x, y, z, startScale, endScale, yaw, pitch, roll) ->
                new EFACustomBladeTrailsOptions(type, entityID, new Vec3(x, y, z), startScale, endScale, yaw, pitch, roll)
        ));
    }
}
