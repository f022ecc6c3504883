/*
 * Defines the soul crystal item, which overrides two hooks: one fills its tooltip, and one returns
 * true for every stack.
 */
package com.ZenneTix.horrormod.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SoulCrystalItem extends Item {

    public SoulCrystalItem(Properties props) {
        super(props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        // Adds the same three lines whatever the stack, level or flag. Level is @Nullable and is
        // never read. Each Russian text starts with a § formatting code that colours it.
        tooltip.add(Component.m_237113_("§5Используй на Алтаре Призыва"));
        tooltip.add(Component.m_237113_("§8чтобы вызвать существо из тьмы..."));
        tooltip.add(Component.m_237113_("§4⚠ Действуй осторожно"));
    }

    // Предмет всегда светится, как зачарованный
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
