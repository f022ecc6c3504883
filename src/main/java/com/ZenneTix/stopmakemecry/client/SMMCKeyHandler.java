package com.ZenneTix.stopmakemecry.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stopmakemecry", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SMMCKeyHandler {

    /**
     * GLFW key code for right shift.
     */
    private static final int RIGHT_SHIFT = 344;
    private static boolean wasPressed = false;

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        var mc = Minecraft.m_91087_();
        // не открываем если уже открыт другой экран (инвентарь, чат и т.д.)
        if (mc.f_91080_ != null) {
            // отпускание клавиши при открытом экране сюда не доходит, поэтому сбрасываем состояние
            wasPressed = false;
            return;
        }
        if (mc.f_91074_ == null) return;

        if (event.getKey() == RIGHT_SHIFT) {
            // Any action other than 1, including a repeat, counts as not pressed.
            boolean pressed = event.getAction() == 1; // 1 = press, 0 = release
            // Opens only on the press edge, so holding the key does not reopen the screen.
            if (pressed && !wasPressed) {
                mc.m_91152_(new SMMCGuiScreen());
            }
            wasPressed = pressed;
        }
    }
}
