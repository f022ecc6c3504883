/*
 * Registers six entity types on a Forge deferred register, all in MobCategory.MONSTER. Each is
 * built lazily from an EntityType.Builder that takes the entity class's constructor reference,
 * then two floats, an integer and a final string id. The suppliers only run when Forge fires
 * entity type registration, so the RegistryObject fields cannot be read before that.
 */
package com.ZenneTix.stopmakemecry.init;

import com.ZenneTix.stopmakemecry.entity.CrawlerEntity;
import com.ZenneTix.stopmakemecry.entity.MoonGolemEntity;
import com.ZenneTix.stopmakemecry.entity.PhantomWatcherEntity;
import com.ZenneTix.stopmakemecry.entity.ShadowEntity;
import com.ZenneTix.stopmakemecry.entity.VoidBossEntity;
import com.ZenneTix.stopmakemecry.entity.WraithEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * This is declared before the entries so that it is already initialised when their static
     * initializers call register on it. A repeated name within this register is rejected.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "stopmakemecry");

    /**
     * The final string uses the same namespace and name as the registry key, so new
     * ResourceLocation("stopmakemecry", "shadow").toString() yields "stopmakemecry:shadow". A new
     * entity must keep both strings in step.
     */
    public static final RegistryObject<EntityType<ShadowEntity>> SHADOW = ENTITIES.register("shadow",
        () -> EntityType.Builder.m_20704_(ShadowEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20702_(16)
            .m_20712_(new ResourceLocation("stopmakemecry", "shadow").toString()));

    public static final RegistryObject<EntityType<VoidBossEntity>> VOID_BOSS = ENTITIES.register("void_boss",
        () -> EntityType.Builder.m_20704_(VoidBossEntity::new, MobCategory.MONSTER)
            .m_20699_(1.4f, 3.5f)
            .m_20702_(64)
            .m_20712_(new ResourceLocation("stopmakemecry", "void_boss").toString()));

    public static final RegistryObject<EntityType<CrawlerEntity>> CRAWLER = ENTITIES.register("crawler",
        () -> EntityType.Builder.m_20704_(CrawlerEntity::new, MobCategory.MONSTER)
            .m_20699_(1.2f, 0.5f)
            .m_20702_(24)
            .m_20712_(new ResourceLocation("stopmakemecry", "crawler").toString()));

    /**
     * PHANTOM_WATCHER and WRAITH are the only two builders with the extra m_20719_() call before
     * the id. The other four builders go straight from the integer to the id.
     */
    public static final RegistryObject<EntityType<PhantomWatcherEntity>> PHANTOM_WATCHER =
        ENTITIES.register("phantom_watcher",
            () -> EntityType.Builder.m_20704_(PhantomWatcherEntity::new, MobCategory.MONSTER)
                .m_20699_(1.0f, 0.5f)
                .m_20702_(48)
                .m_20719_()
                .m_20712_(new ResourceLocation("stopmakemecry", "phantom_watcher").toString()));

    public static final RegistryObject<EntityType<MoonGolemEntity>> MOON_GOLEM = ENTITIES.register("moon_golem",
        () -> EntityType.Builder.m_20704_(MoonGolemEntity::new, MobCategory.MONSTER)
            .m_20699_(1.4f, 2.7f)
            .m_20702_(32)
            .m_20712_(new ResourceLocation("stopmakemecry", "moon_golem").toString()));

    public static final RegistryObject<EntityType<WraithEntity>> WRAITH = ENTITIES.register("wraith",
        () -> EntityType.Builder.m_20704_(WraithEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.8f)
            .m_20702_(32)
            .m_20719_()
            .m_20712_(new ResourceLocation("stopmakemecry", "wraith").toString()));
}
