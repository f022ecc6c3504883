// Stand-in for the game: only what this mod calls.
package net.minecraft.client.gui;

/** A font of fixed width: 6 pixels per visible character, § formatting codes take no room. */
public class Font {
    /** Host-only: pixels per visible character. */
    public static final int CHAR_WIDTH = 6;
    /** width */
    public int m_92895_(String text) {
        String visible = strip(text);
        return visible.codePointCount(0, visible.length()) * CHAR_WIDTH;
    }

    /** Host-only: the text without its § codes (a § and the character after it). */
    public static String strip(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') {
                i++;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
