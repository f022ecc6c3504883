// Stand-in for the game: only what this mod calls.
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.core.Direction;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A single-player game: the loaded mods, the integrated server with its flat world and player, and
 * the client. Each method is one thing a player does; the console and the tests both act through it.
 */
public final class Game {
    public final IntegratedServer server;
    public final Minecraft client;
    public final ServerPlayer player;
    public final ServerLevel level;

    private Game(Path folder) {
        Blocks.bootstrap();
        Loader.loadMods();
        server = new IntegratedServer(folder);
        client = Minecraft.start(server);
        player = server.getPlayer();
        level = server.m_129783_();
        Loader.registerCommands(server.dispatcher(), client.clientDispatcher());
    }

    public static Game start(Path folder) {
        return new Game(folder);
    }

    public void command(String line) {
        client.chatCommand(line.startsWith("/") ? line.substring(1) : line);
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) server.tickServer();
    }

    public void light(int light) {
        level.setLight(light);
    }

    public ItemStack give(String id, int count) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) {
            Host.print("[error] no item " + id);
            return null;
        }
        ItemStack stack = new ItemStack(item, count);
        // Replaces whatever the main hand held; the game's give command adds the stack to the
        // inventory instead.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Host.print("[hand] " + describe(stack));
        return stack;
    }

    public void use() {
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        if (held.m_41619_()) {
            Host.print("[use] empty hand");
            return;
        }
        if (player.m_36335_().isOnCooldown(held.getItem())) {
            Host.print("[use] refused: " + id(held.getItem()) + " is cooling down");
            return;
        }
        InteractionResultHolder<ItemStack> r = held.getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);
        if (r.getObject() != held) player.setItemInHand(InteractionHand.MAIN_HAND, r.getObject());
        Host.print("[use] " + r.getResult() + ", hand: " + describe(player.m_21120_(InteractionHand.MAIN_HAND)));
    }

    public List<String> tooltip() {
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        List<Component> lines = new ArrayList<>();
        if (!held.m_41619_()) held.getItem().m_7373_(held, level, lines, TooltipFlag.NORMAL);
        List<String> out = new ArrayList<>();
        for (Component c : lines) {
            out.add(c.getString());
            Host.print("[tooltip] " + c.getString());
        }
        return out;
    }

    public boolean place(String id, int x, int y, int z) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) {
            Host.print("[error] no block " + id);
            return false;
        }
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = block.m_49966_();
        if (!block.m_7898_(state, level, pos)) {
            Host.print("[place] refused: " + id + " cannot stand at " + x + " " + y + " " + z);
            return false;
        }
        // Puts the block's default state straight in after only the survival check above; the game
        // places through the held item and picks the state for the clicked face.
        level.m_7731_(pos, state, 3);
        return true;
    }

    public void breakBlock(int x, int y, int z) {
        // Sets air directly, so nothing drops as it would when a player mines the block.
        level.m_7731_(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_(), 3);
    }

    public void click(int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = level.m_8055_(pos);
        // The hit point is always the centre of the top face; in the game it comes from where the
        // player looks.
        var result = state.getBlock().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(x + 0.5, y + 1, z + 0.5), Direction.UP, pos, false));
        Host.print("[click] " + result + ", hand: " + describe(player.m_21120_(InteractionHand.MAIN_HAND)));
    }

    public void tp(double x, double y, double z) {
        player.m_6021_(x, y, z);
        Host.print("[me] at " + pos(player));
    }

    public Entity spawn(String id) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
        if (type == null) {
            Host.print("[error] no entity " + id);
            return null;
        }
        Entity e = type.m_20615_(level);
        e.m_7678_(player.m_20185_() + 3, player.m_20186_(), player.m_20189_(), 0, 0);
        level.m_7967_(e);
        return e;
    }

    public List<Entity> entities() {
        return level.entities();
    }

    public void list() {
        List<Entity> all = entities();
        for (int i = 0; i < all.size(); i++) {
            Entity e = all.get(i);
            String health = e instanceof LivingEntity l ? " health " + l.m_21223_() + "/" + l.m_21233_() : "";
            String name = e.getCustomName() != null ? " name " + e.getCustomName().getString() : "";
            Host.print("[list] " + i + " " + id(e.getType()) + " at " + pos(e) + health
                    + (e.m_20145_() ? " invisible" : "") + name + movement(e));
        }
    }

    public void me() {
        Host.print("[me] at " + pos(player) + " health " + player.m_21223_() + "/" + player.m_21233_()
                + " effects " + player.effectsText() + " hand " + describe(player.m_21120_(InteractionHand.MAIN_HAND))
                + " cooldowns " + player.m_36335_() + movement(player));
    }

    /** Entity n targets the player and hits it. */
    public void attack(int n) {
        if (entity(n) instanceof Mob mob) {
            // Sets the target and strikes at once, with no reach or attack interval such as the
            // mob's own melee goal would need.
            mob.m_6710_(player);
            Host.print("[attack] " + id(mob.getType()) + " hits you: " + mob.m_7327_(player));
        }
    }

    /** The player hits entity n with the held item. */
    public void hit(int n) {
        if (!(entity(n) instanceof LivingEntity target)) return;
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        // One plus the sword's damage, as a full-strength hit with no criticals or enchantments;
        // the game reads the player's attack damage attribute.
        float damage = held.getItem() instanceof SwordItem sword ? 1 + sword.getDamage() : 1;
        boolean hurt = target.m_6469_(level.m_269111_().playerAttack(player), damage);
        if (hurt && !held.m_41619_()) held.getItem().m_7579_(held, target, player);
        Host.print("[hit] " + id(target.getType()) + " health " + target.m_21223_());
    }

    public void hurt(int n, float amount) {
        if (entity(n) instanceof LivingEntity target) {
            target.m_6469_(level.m_269111_().generic(), amount);
            Host.print("[hurt] " + id(target.getType()) + " health " + target.m_21223_());
        }
    }

    public void save() {
        server.saveData();
        Host.print("[saved]");
    }

    private Entity entity(int n) {
        List<Entity> all = entities();
        if (n < 0 || n >= all.size()) {
            Host.print("[error] no entity " + n);
            return null;
        }
        return all.get(n);
    }

    /** The stuck multiplier while set and the motion while not zero. */
    static String movement(Entity e) {
        Vec3 m = e.m_20184_();
        boolean still = m.f_82479_ == 0 && m.y == 0 && m.f_82481_ == 0;
        return (e.stuckSpeedMultiplier != null ? " stuck " + e.stuckSpeedMultiplier : "") + (still ? "" : " motion " + m);
    }

    static String pos(Entity e) {
        return String.format("%.1f %.1f %.1f", e.m_20185_(), e.m_20186_(), e.m_20189_());
    }

    static String id(EntityType<?> type) {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type));
    }

    static String id(Item item) {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(item));
    }

    static String describe(ItemStack stack) {
        return stack.m_41619_() ? "empty" : stack.getCount() + " " + id(stack.getItem());
    }
}
