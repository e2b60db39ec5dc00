/*
 * Creates a deferred register for creative mode tabs in the epicfight_awaken namespace and
 * registers one tab, efa_items. Its builder gets a supplier of a DARKNIGHT_PURSUITERS stack, a
 * translatable title key and a lambda that lists five items.
 */
package net.evvavo.ef_awaken.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class EFACreativeTabs {

    /**
     * DeferredRegister runs its suppliers only at registration time, so the EFAItems entries used
     * below are looked up lazily, not when this class loads.
     */
    public static final DeferredRegister<CreativeModeTab> EFA_ITEM_TAB =
            DeferredRegister.create(Registries.f_279569_, "epicfight_awaken");

    public static final RegistryObject<CreativeModeTab> CREATIVE_TAB = EFA_ITEM_TAB.register
            ("efa_items", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(EFAItems.DARKNIGHT_PURSUITERS.get()))
                    .m_257941_(Component.m_237115_("creativetab.epicfight_awaken.efa_items"))
                    .m_257501_((pParameters, pOutput) -> {
                        // The items are added in this order, so reordering these calls reorders
                        // the tab's entries; each get() needs its item to be registered already.
                        pOutput.m_246326_(EFAItems.DARKNIGHT_PURSUITERS.get());
                        pOutput.m_246326_(EFAItems.WILL_OF_KING.get());
                        pOutput.m_246326_(EFAItems.RAGE_OF_FLAME.get());
                        pOutput.m_246326_(EFAItems.BLEAK_ENDER_ESSENCE.get());
                        pOutput.m_246326_(EFAItems.ENDER_ESSENCE.get());
                    })
                    .m_257652_());
}
