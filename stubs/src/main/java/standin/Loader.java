// Stand-in for Forge: only what this mod calls.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/** Forge's part: loads each mod that a META-INF/mods.toml on the classpath declares. */
public final class Loader {
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final String[] HOST_PACKAGES = {"net/minecraft/", "net/minecraftforge/", "com/mojang/", "standin/"};

    private Loader() {}

    /** Constructs the declared mods, registers their subscribers and fires the registry events. */
    public static List<Object> loadMods() {
        MinecraftForge.EVENT_BUS.clear();
        List<Object> mods = new ArrayList<>();
        List<IEventBus> buses = new ArrayList<>();
        try {
            for (URL toml : Collections.list(Loader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                String text;
                try (InputStream in = toml.openStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                List<Class<?>> classes = classesBeside(toml);
                // Only the [[mods]] tables declare mods; the dependency tables name other ids.
                for (String table : text.split("(?m)^(?=\\s*\\[)")) {
                    if (!table.strip().startsWith("[[mods]]")) continue;
                    Matcher m = MOD_ID.matcher(table);
                    if (!m.find()) continue;
                    IEventBus bus = new IEventBus();
                    mods.add(construct(m.group(1), classes, bus));
                    buses.add(bus);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot read the mods", e);
        }
        for (IEventBus bus : buses) {
            bus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
            // Fires only these four registries, in this order; Forge fires a RegisterEvent for
            // every registry.
            bus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
            bus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
            bus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        }
        for (IEventBus bus : buses) bus.post(new EntityAttributeCreationEvent());
        for (IEventBus bus : buses) bus.post(new EntityRenderersEvent.RegisterRenderers());
        return mods;
    }

    /** The Forge bus hands the server's and the client's dispatcher to the command registrars. */
    public static void registerCommands(CommandDispatcher<CommandSourceStack> server,
                                        CommandDispatcher<CommandSourceStack> client) {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server));
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(client));
    }

    private static Object construct(String modId, List<Class<?>> classes, IEventBus bus) {
        Class<?> main = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("no @Mod class for " + modId));
        Object mod;
        FMLJavaModLoadingContext.begin(bus);
        try {
            mod = main.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot construct " + main.getName(), e);
        } finally {
            FMLJavaModLoadingContext.begin(null);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber is taken only when its modid matches exactly and its sides include the
            // client; Forge treats an empty modid as the owning mod's id.
            if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
        Host.print("[loader] " + modId + " loaded");
        return mod;
    }

    /** Every class of the folder or jar that holds this mods.toml, left uninitialised. */
    private static List<Class<?>> classesBeside(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().forEach(e -> names.add(e.getName()));
            }
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("$") && n.endsWith("package-info.class")) continue;
            if (Arrays.stream(HOST_PACKAGES).anyMatch(n::startsWith)) continue;
            try {
                classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, Loader.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                // not a class this loader can see
            }
        }
        return classes;
    }
}
