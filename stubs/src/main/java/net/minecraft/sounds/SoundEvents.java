// Stand-in for the game: only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** The game's own sounds the mod names, with ids from the way the mod uses them. */
public class SoundEvents {
    // moon golem: ambient, hurt, death
    public static final SoundEvent f_12010_ = of("entity.golem.ambient");
    public static final SoundEvent f_12008_ = of("entity.golem.hurt");
    public static final SoundEvent f_12059_ = of("entity.golem.death");
    // distant thunder (weather)
    public static final SoundEvent f_12090_ = of("entity.lightning_bolt.thunder");
    // phantom watcher: hurt, death
    public static final SoundEvent f_12231_ = of("entity.phantom.hurt");
    public static final SoundEvent f_12229_ = of("entity.phantom.death");
    // crawler (spider-like): hurt, death
    public static final SoundEvent f_12434_ = of("entity.spider.hurt");
    public static final SoundEvent f_12433_ = of("entity.spider.death");
    // shadow and void boss: hurt, death
    public static final SoundEvent f_12557_ = of("entity.wither.hurt");
    public static final SoundEvent f_12556_ = of("entity.wither.death");
    // wraith: hurt, death
    public static final SoundEvent f_12561_ = of("entity.wither_skeleton.hurt");
    public static final SoundEvent f_12560_ = of("entity.wither_skeleton.death");

    private static SoundEvent of(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }
}
