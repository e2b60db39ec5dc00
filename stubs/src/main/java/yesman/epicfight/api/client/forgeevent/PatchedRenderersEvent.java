// Stand-in for Epic Fight's PatchedRenderersEvent.
package yesman.epicfight.api.client.forgeevent;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;

public class PatchedRenderersEvent extends Event {
    public static final Map<ResourceLocation, RenderItemBase> ITEM_RENDERERS = new HashMap<>();

    public static class RegisterItemRenderer extends PatchedRenderersEvent {
        public void addItemRenderer(ResourceLocation item, Function<JsonElement, RenderItemBase> factory) {
            ITEM_RENDERERS.put(item, factory.apply(null));
        }
    }
}
