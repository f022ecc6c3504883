// Stand-in for the game: only what this mod calls.
package net.minecraft.world.effect;

/** The effects the mod gives, by the names its comments and jobs use. */
public class MobEffects {
    /** speed */
    public static final MobEffect f_19596_ = new MobEffect("minecraft:speed");
    /** slowness */
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");
    /** strength */
    public static final MobEffect f_19600_ = new MobEffect("minecraft:strength");
    /** nausea (confusion) */
    public static final MobEffect f_19604_ = new MobEffect("minecraft:nausea");
    /** regeneration */
    public static final MobEffect f_19605_ = new MobEffect("minecraft:regeneration");
    /** resistance */
    public static final MobEffect f_19606_ = new MobEffect("minecraft:resistance");
    /** invisibility */
    public static final MobEffect f_19609_ = new MobEffect("minecraft:invisibility");
    /** blindness */
    public static final MobEffect f_19610_ = new MobEffect("minecraft:blindness");
    /** night vision */
    public static final MobEffect f_19611_ = new MobEffect("minecraft:night_vision");
    /** hunger */
    public static final MobEffect f_19612_ = new MobEffect("minecraft:hunger");
    /** weakness */
    public static final MobEffect f_19613_ = new MobEffect("minecraft:weakness");
    /** poison */
    public static final MobEffect f_19614_ = new MobEffect("minecraft:poison");
    /** wither */
    public static final MobEffect f_19615_ = new MobEffect("minecraft:wither");
    /** absorption (the boss's victory gift) */
    public static final MobEffect f_19617_ = new MobEffect("minecraft:absorption");
    /** luck (the amulet's blessing) */
    public static final MobEffect f_19621_ = new MobEffect("minecraft:luck");
    /** bad luck (the amulet's curse) */
    public static final MobEffect f_19590_ = new MobEffect("minecraft:unluck");
    /** darkness */
    public static final MobEffect f_216964_ = new MobEffect("minecraft:darkness");
}
