// Stand-in for Epic Fight's mod class: its registries, its events and the combat loop hooks of the console.
package yesman.epicfight.main;

import net.minecraftforge.eventbus.api.IEventBus;

public class EpicFightMod {
    public static void onLoad(IEventBus modBus) {
    }

    public static void onCommonEvents(IEventBus modBus) {
    }

    public static void onClientEvents(IEventBus modBus) {
    }
}
