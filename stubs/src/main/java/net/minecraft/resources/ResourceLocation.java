// Stand-in for the game: only what this mod calls.
package net.minecraft.resources;

/** A namespaced id "namespace:path". Equal by value. */
public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** "ns:path", or "path" alone meaning the minecraft namespace. */
    public ResourceLocation(String id) {
        // There is no character check here, unlike the game, which throws on an invalid id.
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = colon < 0 ? id : id.substring(colon + 1);
    }

    /** Host-only. */
    public String getNamespace() { return namespace; }

    /** Host-only. */
    public String getPath() { return path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
