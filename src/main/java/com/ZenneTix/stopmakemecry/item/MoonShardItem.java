/*
 * Defines a plain item built from the passed Properties. Its only override appends two fixed lines
 * to the tooltip list and ignores the stack, level and flag, so a null level makes no difference.
 */
package com.ZenneTix.stopmakemecry.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Осколок треснувшей луны.
 * Используется в крафте проклятого снаряжения.
 */
public class MoonShardItem extends Item {
    public MoonShardItem(Properties props) { super(props); }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
            List<Component> tips, TooltipFlag flag) {
        tips.add(Component.m_237113_("§7Осколок треснувшей луны"));
        tips.add(Component.m_237113_("§8Используется в крафте проклятого снаряжения"));
    }
}
