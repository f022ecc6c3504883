/*
 * Holds eight on/off flags as a SavedData record and moves them to and from a CompoundTag. load
 * builds a fresh instance from a tag, and m_7176_ writes every flag back under the same short
 * keys. get hands both load and the no-argument constructor to m_164861_ under KEY. Every flag
 * starts true, so a new record has all features on.
 */
package com.ZenneTix.horrormod.config;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class HorrorConfig extends SavedData {

    public static final String KEY = "HorrorModConfig";

    public boolean screamersEnabled = true;
    public boolean shadowEnabled    = true;
    public boolean moonCrackEnabled = true;
    public boolean worldDecayEnabled = true;
    public boolean bossEnabled      = true;
    public boolean ambientSounds    = true;
    public boolean darkEffects      = true;
    public boolean summoningEnabled = true;

    /**
     * Each flag is true whenever m_128441_ returns false for its key, because the || then skips
     * the read. Only a key that m_128441_ accepts and whose m_128471_ value is false turns a flag
     * off. The key strings here must match those in m_7176_, or a saved false reads back as true.
     */
    public static HorrorConfig load(CompoundTag tag) {
        HorrorConfig c = new HorrorConfig();
        c.screamersEnabled  = !tag.m_128441_("screamers")   || tag.m_128471_("screamers");
        c.shadowEnabled     = !tag.m_128441_("shadow")      || tag.m_128471_("shadow");
        c.moonCrackEnabled  = !tag.m_128441_("moonCrack")   || tag.m_128471_("moonCrack");
        c.worldDecayEnabled = !tag.m_128441_("worldDecay")  || tag.m_128471_("worldDecay");
        c.bossEnabled       = !tag.m_128441_("boss")        || tag.m_128471_("boss");
        c.ambientSounds     = !tag.m_128441_("ambient")     || tag.m_128471_("ambient");
        c.darkEffects       = !tag.m_128441_("darkFx")      || tag.m_128471_("darkFx");
        c.summoningEnabled  = !tag.m_128441_("summoning")   || tag.m_128471_("summoning");
        return c;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("screamers",  screamersEnabled);
        tag.m_128379_("shadow",     shadowEnabled);
        tag.m_128379_("moonCrack",  moonCrackEnabled);
        tag.m_128379_("worldDecay", worldDecayEnabled);
        tag.m_128379_("boss",       bossEnabled);
        tag.m_128379_("ambient",    ambientSounds);
        tag.m_128379_("darkFx",     darkEffects);
        tag.m_128379_("summoning",  summoningEnabled);
        return tag;
    }

    public static HorrorConfig get(ServerLevel level) {
        return level.m_7654_()
            .m_129783_().m_8895_()
            .m_164861_(HorrorConfig::load, HorrorConfig::new, KEY);
    }
}
