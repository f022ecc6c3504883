/*
 * Reports the world's MoonCrackSystem data in chat when the item is used on the server: a ten-cell
 * bar and count for moonCracks, a dying or living status from worldDying, decayLevel out of 20,
 * and one random line from five. It then applies a short effect, plays WHISPER at the user and
 * calls m_41524_ with this item and 100. Nothing is taken from the stack.
 */
package com.ZenneTix.stopmakemecry.item;

import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

// ══════════════════════════════════════════════════════════════════════════════
//  ЗЕРКАЛО ПУСТОТЫ — показывает состояние Луны и мира
// ══════════════════════════════════════════════════════════════════════════════
public class VoidMirrorItem extends Item {

    /**
     * One static generator shared by every instance; it only picks which of the five lines to
     * show.
     */
    private static final Random rand = new Random();

    public VoidMirrorItem(Item.Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level,
                                                   Player player, InteractionHand hand) {
        if (!level.f_46443_ && level instanceof ServerLevel sl) {
            // Read afresh on each use, so the report reflects the current level data.
            MoonCrackSystem.MoonData data =
                    MoonCrackSystem.getMoonData(sl);

            player.m_213846_(
                    Component.m_237113_("\u00a78\u00a7l\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"));
            player.m_213846_(
                    Component.m_237113_("§8§l║  §5Зеркало Пустоты       §8§l║"));
            player.m_213846_(
                    Component.m_237113_("\u00a78\u00a7l\u2560\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2563"));
            // The count is printed raw beside the bar, so a value of 12 reads 12/10 while the bar
            // stays full.
            player.m_213846_(
                    Component.m_237113_("§8§l║ §7Луна:  " + moonBar(data.moonCracks)
                            + " §d" + data.moonCracks + "/10"));
            player.m_213846_(
                    Component.m_237113_("§8§l║ §7Мир:   " + (data.worldDying ? "§4УМИРАЕТ" : "§aЖИВЁТ")));
            // decayLevel is printed as is over a fixed 20, with no clamping.
            player.m_213846_(
                    Component.m_237113_("§8§l║ §7Тьма:  §2" + data.decayLevel + "/20"));

            // Случайное видение
            String[] visions = {
                    "§8§l║ §4Оно смотрит на тебя сквозь стекло...",
                    "§8§l║ §5Отражение моргнуло. Ты — нет.",
                    "§8§l║ §8За твоей спиной кто-то стоит.",
                    "§8§l║ §4Твоё отражение улыбается не так.",
                    "§8§l║ §5Пустота видит тебя. Насквозь."
            };
            // nextInt(5) gives an index 0 to 4, each line equally likely.
            player.m_213846_(
                    Component.m_237113_(visions[rand.nextInt(visions.length)]));
            player.m_213846_(
                    Component.m_237113_("\u00a78\u00a7l\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"));

            // 60 ticks, about 3 seconds, at amplifier 0.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0));
            level.m_5594_(null, player.m_20183_(), ModSounds.WHISPER.get(),
                    SoundSource.PLAYERS, 0.8f, 0.5f);
            player.m_36335_().m_41524_(this, 100);
        }
        // Both sides return the same unchanged stack through m_19092_, passing f_46443_ as the
        // flag.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    /**
     * Builds ten cells, each with its own format code: the first cracks cells are §4█, the rest
     * §8░. For cracks = 3 that is 3 filled then 7 empty; 0 or less gives all empty, 10 or more all
     * filled.
     */
    private String moonBar(int cracks) {
        StringBuilder sb = new StringBuilder("§d");
        for (int i = 0; i < 10; i++) {
            sb.append(i < cracks ? "§4█" : "§8░");
        }
        return sb.toString();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                 List<Component> tips, TooltipFlag flag) {
        tips.add(Component.m_237113_("§5Зеркало Пустоты"));
        tips.add(Component.m_237113_("§7Показывает состояние луны и мира"));
        tips.add(Component.m_237113_("§8Смотри с осторожностью."));
    }
}
