/*
 * Swaps the title screen for the mod's own menu on the client: each time the game is about to open
 * a TitleScreen, this Forge-bus listener puts a newly built SMMCMenuScreen in its place.
 */
package com.ZenneTix.stopmakemecry;

import com.ZenneTix.stopmakemecry.client.SMMCMenuScreen;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = StopMakeMeCryMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEventHandler {

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        if (event.getScreen() instanceof TitleScreen) {
            event.setNewScreen(new SMMCMenuScreen());
        }
    }
}
