/*
 * Registers a client-side command "SMMC" with no arguments which, when run, opens SMMCGuiScreen.
 */
package com.ZenneTix.stopmakemecry.client;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stopmakemecry", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SMMCClientCommand {

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(
            Commands.m_82127_("SMMC")
                .executes(ctx -> {
                    // The screen is opened by a task passed to m_6937_ rather than inside the
                    // command callback itself.
                    Minecraft.m_91087_().m_6937_(() -> {
                        Minecraft.m_91087_().m_91152_(new SMMCGuiScreen());
                    });
                    // Brigadier takes the returned int as the command's result; 1 is reported on
                    // each run.
                    return 1;
                })
        );
    }
}
