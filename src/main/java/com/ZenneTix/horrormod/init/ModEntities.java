/*
 * Declares the shadow and voidwalker mob types in a DeferredRegister for entity types, each built
 * from its class's constructor reference with the MONSTER category. Both chains have the same
 * shape and differ only in the two floats and in the int passed to m_20702_ (16 versus 64).
 */
package com.ZenneTix.horrormod.init;

import com.ZenneTix.horrormod.entity.ShadowEntity;
import com.ZenneTix.horrormod.entity.VoidwalkerBoss;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "horrormod");

    public static final RegistryObject<EntityType<ShadowEntity>> SHADOW =
            ENTITIES.register("shadow", () ->
                    EntityType.Builder.<ShadowEntity>m_20704_(ShadowEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(16)
                            .m_20712_(new net.minecraft.resources.ResourceLocation("horrormod", "shadow").toString()));

    public static final RegistryObject<EntityType<VoidwalkerBoss>> VOIDWALKER =
            ENTITIES.register("voidwalker", () ->
                    EntityType.Builder.<VoidwalkerBoss>m_20704_(VoidwalkerBoss::new, MobCategory.MONSTER)
                            .m_20699_(1.2f, 2.5f)
                            .m_20702_(64)
                            .m_20712_(new net.minecraft.resources.ResourceLocation("horrormod", "voidwalker").toString()));
}
