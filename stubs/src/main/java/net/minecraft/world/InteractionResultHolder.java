// Stand-in for the game: only what this mod calls.
package net.minecraft.world;

/** How a use ended, with the stack the hand holds afterwards. */
public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    /** Host-only. */
    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    /** Success: SUCCESS on the client side, CONSUME on the server side. */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(clientSide ? InteractionResult.SUCCESS : InteractionResult.CONSUME, object);
    }

    /** Refused: FAIL, nothing happened. */
    public static <T> InteractionResultHolder<T> m_19100_(T object) {
        return new InteractionResultHolder<>(InteractionResult.FAIL, object);
    }

    /** Host-only. */
    public InteractionResult getResult() { return result; }

    /** Host-only. */
    public T getObject() { return object; }
}
