/*
 * Spawns shadow entities near players standing in darkness on overworld nights, with odds that
 * rise with the moon-crack count MoonCrackSystem stores. onLevelTick filters on phase, side, night
 * and dimension, then on every 900th tick gives each dark player a chance roll that may lead to
 * spawnShadow.
 */
package com.ZenneTix.stopmakemecry.events;

import com.ZenneTix.stopmakemecry.entity.ShadowEntity;
import com.ZenneTix.stopmakemecry.init.ModEntities;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class NightSpawnEvents {

    private static final Random rand = new Random();

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;
        if (!serverLevel.m_46462_()) return;
        if (event.level.m_46472_() != Level.f_46428_) return;

        long tick = serverLevel.m_46467_();
        if (tick % 900 != 0) return; // каждые 45 сек

        MoonCrackSystem.MoonData data = MoonCrackSystem.getMoonData(serverLevel);

        for (Player player : serverLevel.m_6907_()) {
            int light = serverLevel.m_46803_(player.m_20183_());
            // Light below 5 at the player's block counts as dark; brighter players are skipped
            // without a roll.
            boolean isDark = light < 5;
            if (isDark) {
                // The roll succeeds 1 time in chance: 0–1 cracks give 1 in 6, 5 cracks give 1 in
                // 4, and from 8 cracks on the floor of 2 gives 1 in 2.
                int chance = Math.max(2, 6 - data.moonCracks / 2);
                if (rand.nextInt(chance) == 0) {
                    spawnShadow(serverLevel, player);
                }
            }
        }
    }

    private void spawnShadow(ServerLevel level, Player player) {
        // The direction is the m_146908_ angle turned 180 degrees, plus gaussian spread with a
        // standard deviation of 25 degrees. The distance is 8 to 16 blocks, and the height is the
        // player's own.
        double angle = Math.toRadians(player.m_146908_() + 180 + rand.nextGaussian() * 25);
        double dist  = 8.0 + rand.nextDouble() * 8.0;
        double x = player.m_20185_() - Math.sin(angle) * dist;
        double z = player.m_20189_() + Math.cos(angle) * dist;

        ShadowEntity shadow = ModEntities.SHADOW.get().m_20615_(level);
        if (shadow != null) {
            shadow.m_7678_(x, player.m_20186_(), z, rand.nextFloat() * 360f, 0);
            level.m_7967_(shadow);
            level.m_5594_(null, shadow.m_20183_(),
                    ModSounds.SHADOW_STEP.get(), SoundSource.HOSTILE, 0.5F, 0.3F);
        }
    }
}
