// Stand-in for the game: only what this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import standin.Host;

/**
 * The one client: a fixed 480x270 scaled window, a fixed-width font, a sound manager that prints,
 * the local player, a client level following the integrated server's overworld, and the screen.
 * Tasks given to m_6937_ are queued and run after the client action that queued them (each plain
 * action below ends with runTasks).
 */
public class Minecraft {
    /** Host-only: the scaled window size. */
    public static final int WIDTH = 480;
    public static final int HEIGHT = 270;

    private static Minecraft instance;

    /** level */
    public ClientLevel f_91073_;
    /** player */
    public LocalPlayer f_91074_;
    /** screen */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** options */
    public final Options f_91066_ = new Options();

    private final Window window = new Window(WIDTH, HEIGHT);
    private final SoundManager soundManager = new SoundManager();
    private final IntegratedServer server;
    /** The client's command dispatcher (RegisterClientCommandsEvent fills it). */
    private final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final MultiBufferSource buffers = new MultiBufferSource() {};
    private boolean stopped;

    private Minecraft(IntegratedServer server) {
        this.server = server;
        this.f_91073_ = new ClientLevel(server.m_129783_());
        this.f_91074_ = new LocalPlayer(f_91073_, new ClientPacketListener(server), server.getPlayer());
        this.f_91073_.setPlayer(f_91074_);
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** getSingleplayerServer */
    public IntegratedServer m_91092_() {
        return server;
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** tell: always queued, run after the current client action. */
    public void m_6937_(Runnable task) {
        tasks.add(task);
    }

    /**
     * setScreen: posts ScreenEvent.Opening (a listener may replace the screen), sets up the
     * screen that results (minecraft, size, font, widgets cleared, m_7856_) and prints it.
     */
    public void m_91152_(Screen screen) {
        if (screen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(screen);
            MinecraftForge.EVENT_BUS.post(event);
            screen = event.getNewScreen();
        }
        // The screen being replaced does not get removed called, which the game does before
        // switching screens.
        f_91080_ = screen;
        if (screen != null) {
            screen.setUp(this, window.m_85445_(), window.m_85446_());
        }
        Host.print("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }

    /** stop */
    public void m_91395_() {
        stopped = true;
        Host.print("[game stops]");
    }

    // ── host-only ──────────────────────────────────────────────────

    /** Creates the client for that server's world and player. */
    public static Minecraft start(IntegratedServer server) {
        instance = new Minecraft(server);
        return instance;
    }

    /** The client's command dispatcher, for RegisterClientCommandsEvent. */
    public CommandDispatcher<CommandSourceStack> clientDispatcher() {
        return clientCommands;
    }

    /** Whether m_91395_ was called. */
    public boolean isStopped() {
        return stopped;
    }

    /** Runs the tasks queued with m_6937_ (and those they queue). */
    public void runTasks() {
        int guard = 0;
        // Unlike the game's task loop, this stops after 10,000 tasks, so a task that keeps
        // queueing itself ends; any left stay queued.
        while (!tasks.isEmpty() && guard++ < 10_000) {
            tasks.poll().run();
        }
    }

    /**
     * A chat command typed by the player (without '/'). The client dispatcher runs it when it can
     * parse it; an unknown command or argument there goes on to the server (as the server's
     * player); any other failure prints "[error] <message>". Returns the command's result, 0 on
     * failure.
     */
    public int chatCommand(String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        CommandSourceStack source = server.getPlayer().commandSource();
        int result = 0;
        CommandSyntaxException parseError = clientCommands.parseError(input, source);
        if (parseError == null) {
            try {
                result = clientCommands.execute(input, source);
            } catch (CommandSyntaxException e) {
                Host.print("[error] " + e.getMessage());
            } catch (RuntimeException e) {
                Host.print("[error] An unexpected error occurred trying to execute that command: " + e);
            }
        } else if (parseError.isUnknown()) {
            result = server.runCommand(input, source);
        } else {
            Host.print("[error] " + parseError.getMessage());
        }
        runTasks();
        return result;
    }

    /** A key pressed and released: the open screen gets the press, then InputEvent.Key 1 and 0. */
    public void pressKey(int key) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(key, 0, 0);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 1));
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0));
        runTasks();
    }

    /** The game opens its title screen. */
    public void openTitle() {
        m_91152_(new TitleScreen());
        runTasks();
    }

    /** Escape: the open screen gets the key (by default it closes when m_6913_ allows). */
    public void escape() {
        if (f_91080_ != null) {
            // 256 is GLFW's Escape key code.
            f_91080_.m_7933_(256, 0, 0);
        }
        runTasks();
    }

    /** Prints and returns the open screen and its numbered buttons (from 1). */
    public String listScreen() {
        List<String> lines = new ArrayList<>();
        if (f_91080_ == null) {
            lines.add("[screen] none");
        } else {
            lines.add("[screen] " + f_91080_.getClass().getSimpleName() + " \"" + f_91080_.title().getString() + "\"");
            List<Button> buttons = f_91080_.buttons();
            for (int i = 0; i < buttons.size(); i++) {
                lines.add("[button] " + (i + 1) + " " + buttons.get(i).message().getString());
            }
        }
        lines.forEach(Host::print);
        return String.join("\n", lines);
    }

    /** Clicks button n (from 1) of the open screen. */
    public void press(int n) {
        if (f_91080_ == null) {
            Host.print("[error] no screen is open");
            return;
        }
        List<Button> buttons = f_91080_.buttons();
        if (n < 1 || n > buttons.size()) {
            Host.print("[error] no button " + n + " (the screen has " + buttons.size() + ")");
            return;
        }
        buttons.get(n - 1).press();
        runTasks();
    }

    /**
     * One frame. With a screen open: its m_88315_, then ScreenEvent.Render.Post. Without one: the
     * sky stage (RenderLevelStageEvent AFTER_SKY), each entity of the server's overworld through
     * its registered renderer, then RenderGuiEvent.Post. Prints what was drawn.
     */
    public void renderFrame() {
        RenderSystem.reset();
        float partialTick = 0f;
        // While a screen is open the level, entities and overlay are skipped, though the game
        // still draws them under the screen.
        if (f_91080_ != null) {
            Screen screen = f_91080_;
            GuiGraphics graphics = new GuiGraphics(window.m_85445_(), window.m_85446_());
            screen.m_88315_(graphics, 0, 0, partialTick);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics));
            printDraws("[draw] ");
            graphics.printSummary("screen " + screen.getClass().getSimpleName());
        } else {
            PoseStack poseStack = new PoseStack();
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, poseStack, partialTick));
            if (RenderSystem.draws().isEmpty()) {
                Host.print("[frame] sky: nothing drawn");
            } else {
                Host.print("[frame] sky: " + RenderSystem.draws().size() + " draw(s)");
                printDraws("[sky] ");
            }
            if (poseStack.depth() != 1) {
                Host.print("[frame] warning: the sky stage left " + (poseStack.depth() - 1) + " pose(s) pushed");
            }
            renderEntities(poseStack, partialTick);
            GuiGraphics graphics = new GuiGraphics(window.m_85445_(), window.m_85446_());
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
            graphics.printSummary("overlay");
        }
        RenderSystem.clearDraws();
        runTasks();
    }

    private void printDraws(String prefix) {
        for (String draw : RenderSystem.draws()) {
            Host.print(prefix + draw);
        }
        RenderSystem.clearDraws();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void renderEntities(PoseStack poseStack, float partialTick) {
        ServerLevel level = server.m_129783_();
        for (Entity entity : new ArrayList<>(level.entities())) {
            if (entity.isRemoved() || entity instanceof Player) continue;
            EntityRenderer renderer = EntityRenderers.rendererFor(entity.getType());
            if (renderer == null) {
                Host.print("[render] " + entity.describe() + " (no renderer registered)");
                continue;
            }
            int light = level.m_46803_(entity.m_20183_());
            // One light value serves as both block and sky light (the game reads them apart),
            // packed as block << 4 | sky << 20: light 15 gives 0xF000F0.
            int packedLight = light << 4 | light << 20;
            renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffers, packedLight);
        }
    }
}
