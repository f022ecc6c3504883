package com.ZenneTix.stopmakemecry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.ZenneTix.stopmakemecry.init.ModEntities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class StopMakeMeCryModTest {

    @TempDir
    Path world;

    /**
     * The wildcard registry can't take a value back in getKey, so it is cast to Object; each value
     * comes from that same registry, so the cast never mismatches.
     */
    @SuppressWarnings("unchecked")
    private static long count(IForgeRegistry<?> registry) {
        return registry.getValues().stream()
                .filter(v -> "stopmakemecry".equals(((IForgeRegistry<Object>) registry).getKey(v).getNamespace()))
                .count();
    }

    @Test
    void job01_loadRegistersEverythingAndWiresTheBuses() {
        Game game = TestGame.start(world);

        // Only entries in the stopmakemecry namespace are counted, so vanilla entries never change
        // these totals; a new block, item, entity type or sound means raising the matching number.
        assertEquals(8, count(ForgeRegistries.BLOCKS));
        assertEquals(16, count(ForgeRegistries.ITEMS));
        assertEquals(6, count(ForgeRegistries.ENTITY_TYPES));
        assertEquals(19, count(ForgeRegistries.SOUND_EVENTS));
        // Every type has its attributes: each can be created, starting at its max health.
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            if (ForgeRegistries.ENTITY_TYPES.getKey(type).getNamespace().equals("stopmakemecry")) {
                assertNotNull(type.m_20615_(game.level));
            }
        }
        // The Forge bus reaches the command registrar: the command exists.
        game.command("/SMMC status");
        assertTrue(TestGame.printed(TestGame.take(), "SMMC"));
        // ... and the tick handlers: the first tick of day 0 cracks the moon.
        game.tick(1);
        assertTrue(TestGame.printed(TestGame.take(), "(1/10)"));
        // ... and ClientSetup's six renderers draw the mobs.
        game.spawn("stopmakemecry:wraith");
        game.client.renderFrame();
        assertTrue(TestGame.printed(TestGame.take(), "textures/entity/wraith.png"));
    }

    @Test
    void onlyTheDeclaredModLoads() {
        // mods.toml declares stopmakemecry alone: the earlier version's registers never fire.
        TestGame.start(world);
        assertEquals(null, ForgeRegistries.ITEMS.getValue(new ResourceLocation("horrormod", "soul_crystal")));
        // SHADOW is expected to throw on get rather than return null, since its register never
        // ran.
        assertThrows(NullPointerException.class, com.ZenneTix.horrormod.init.ModEntities.SHADOW::get);
    }
}
