// Stand-in for the game: only what this mod calls.
package standin;

import java.util.ArrayList;
import java.util.List;

/** The host's output: every line a player would see or hear goes through print. */
public final class Host {
    /** Every printed line, kept for the tests that read what the game showed. */
    public static final List<String> LOG = new ArrayList<>();
    /** Off in tests that only read LOG. */
    public static boolean echo = true;

    private Host() {}

    public static void print(String line) {
        LOG.add(line);
        if (echo) System.out.println(line);
    }

    /** "" when the classpath holds the resource, else a note for the line that uses it. */
    public static String resourceNote(String namespace, String path) {
        if ("minecraft".equals(namespace)) return "";
        String name = "assets/" + namespace + "/" + path;
        return Host.class.getClassLoader().getResource(name) != null ? "" : " (missing " + name + ")";
    }

    /** A sound event is found when its namespace's sounds.json names it. */
    public static String soundNote(String namespace, String name) {
        if ("minecraft".equals(namespace)) return "";
        try (var in = Host.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/sounds.json")) {
            if (in != null && new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("\"" + name + "\"")) return "";
        } catch (java.io.IOException ignored) {
        }
        return " (missing sound " + namespace + ":" + name + ")";
    }
}
