// Stand-in for the game: only what this mod calls.
package net.minecraft.world.item;

/** Some count of one item. An empty stack has no item or a count of 0. */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Whether this stack holds the given item. */
    public boolean m_150930_(Item other) {
        // Never true for an empty stack; the game's is(AIR) holds for one.
        return !m_41619_() && item == other;
    }

    /** Uses up n. */
    public void m_41774_(int n) {
        if (this != EMPTY) count = Math.max(0, count - n);
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    /** The item (null for the empty stack). */
    public Item getItem() { return m_41619_() ? null : item; }

    /** The count (0 for the empty stack). */
    public int getCount() { return m_41619_() ? 0 : count; }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + item.id();
    }
}
