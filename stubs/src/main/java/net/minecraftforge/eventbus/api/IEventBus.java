// Stand-in for Forge: only what this mod calls.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.Consumer;

/**
 * A bus: register(Object) takes an instance's non-static @SubscribeEvent methods, register(Class)
 * a class's static ones; post hands the event to every listener whose parameter accepts it.
 */
public class IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            // A wrong parameter count is skipped here; Forge throws instead.
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1
                    || Modifier.isStatic(m.getModifiers()) != statics) continue;
            Class<?> param = m.getParameterTypes()[0];
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(event -> {
                if (!param.isInstance(event)) return;
                try {
                    m.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /** A method reference keeps no event type at run time: it gets every event, and a wrong one fails its own cast. */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(event -> {
            try {
                ((Consumer<Event>) listener).accept(event);
            } catch (ClassCastException notForThisListener) {
                // the lambda's cast refused this event type
            }
        });
    }

    public boolean post(Event event) {
        for (Consumer<Event> l : new ArrayList<>(listeners)) l.accept(event);
        // Always false; Forge returns true for a cancelled event.
        return false;
    }

    /** Host: a fresh start drops every listener. */
    public void clear() {
        listeners.clear();
    }
}
