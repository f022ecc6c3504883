// Stand-in for the game: only what this mod calls.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/** The console: one action a line from standard input, and what a player would see and hear. */
public final class Play {
    private Play() {}

    public static void main(String[] args) throws Exception {
        Game game = Game.start(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            Host.print("> " + line);
            try {
                // The console ends with the game: on quit, or when the client stops (menu, quit, yes).
                if (!act(game, line) || game.client.isStopped()) break;
            } catch (RuntimeException e) {
                Host.print("[error] " + e);
            }
        }
        game.save();
    }

    /** One console line; false when the player quits. */
    static boolean act(Game game, String line) {
        if (line.startsWith("/")) {
            game.command(line);
            return true;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "tick" -> game.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "light" -> game.light(Integer.parseInt(a[1]));
            case "give" -> game.give(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
            case "use" -> game.use();
            case "tooltip" -> game.tooltip();
            case "place" -> game.place(a[1], i(a[2]), i(a[3]), i(a[4]));
            case "break" -> game.breakBlock(i(a[1]), i(a[2]), i(a[3]));
            case "click" -> game.click(i(a[1]), i(a[2]), i(a[3]));
            case "tp" -> game.tp(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "spawn" -> game.spawn(a[1]);
            case "list" -> game.list();
            case "me" -> game.me();
            case "attack" -> game.attack(i(a[1]));
            case "hit" -> game.hit(i(a[1]));
            case "hurt" -> game.hurt(i(a[1]), Float.parseFloat(a[2]));
            case "key" -> game.client.pressKey(i(a[1]));
            case "title" -> game.client.openTitle();
            case "screen" -> game.client.listScreen();
            case "press" -> game.client.press(i(a[1]));
            case "esc" -> game.client.escape();
            case "close" -> game.client.m_91152_(null);
            case "render" -> game.client.renderFrame();
            case "save" -> game.save();
            case "quit" -> {
                return false;
            }
            default -> Host.print("[error] unknown action " + a[0]);
        }
        return true;
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }
}
