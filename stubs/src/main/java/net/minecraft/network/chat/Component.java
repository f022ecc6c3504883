// Stand-in for the game: only what this mod calls.
package net.minecraft.network.chat;

/** A chat text. Only literal text is used; the § formatting codes stay in the text as written. */
public class Component {
    private final String text;

    protected Component(String text) {
        this.text = text;
    }

    /** A literal text. */
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    /** Host-only: the text. */
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
