// Stand-in for Epic Fight's AnimationManager: accessors are handles created by the mods' builders.
package yesman.epicfight.api.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class AnimationManager {
    public static final class AnimationAccessor<A extends StaticAnimation> implements AssetAccessor<A> {
        public final String id;
        private A animation;

        private AnimationAccessor(String id) {
            this.id = id;
        }

        @Override
        public A get() {
            return animation;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public static class AnimationBuilder {
        private final String modid;
        public int count;

        public AnimationBuilder(String modid) {
            this.modid = modid;
        }

        public <A extends StaticAnimation> AnimationAccessor<A> nextAccessor(String name, Function<AnimationAccessor<A>, A> factory) {
            AnimationAccessor<A> accessor = new AnimationAccessor<>(modid + ":" + name);
            accessor.animation = factory.apply(accessor);
            count++;
            return accessor;
        }
    }

    public static class AnimationRegistryEvent extends Event {
        public final List<Runnable> builders = new ArrayList<>();

        public void newBuilder(String modid, Consumer<AnimationBuilder> build) {
            builders.add(() -> {
                AnimationBuilder builder = new AnimationBuilder(modid);
                build.accept(builder);
                net.minecraft.server.Console.print("[start] animations " + modid + ": " + builder.count);
            });
        }
    }
}
