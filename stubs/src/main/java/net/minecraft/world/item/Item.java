// Stand-in for the game: only what this mod calls.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/** An item type. The defaults do nothing; the mod's items override what they need. */
public class Item {
    /** Settings an item is built with. */
    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;
        int maxDamage = 0;

        /** Largest stack. */
        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** Durability; a damageable item stacks to 1. */
        public Properties m_41503_(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }
    }

    /**
     * Properties are ignored here; the game's Item keeps its stack size, durability and rarity.
     */
    public Item(Properties properties) {
    }

    /** Right-click with this item in hand: by default nothing happens. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    /** Tooltip lines below the name: none by default. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Every tick while in an inventory slot. */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** After this item hit a target; true when the hit counts for the item. */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** Whether the stack glints. */
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    /** Host-only: the registered id, or "?" before registration. */
    public String id() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "?" : key.toString();
    }

    @Override
    public String toString() { return id(); }
}
