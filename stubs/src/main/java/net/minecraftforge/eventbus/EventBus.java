// Stand-in for Forge 47's EventBus, written for this project's build: only the members it calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    // type null: a lambda, whose fit per event class is learnt on its first call
    private record Listener(Class<?> type, Consumer<Event> call, Map<Class<?>, Boolean> fits) {
        Listener(Class<?> type, Consumer<Event> call) { this(type, call, new ConcurrentHashMap<>()); }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    // A class registers its static @SubscribeEvent methods, an object its instance ones; the event type is the raw parameter class.
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass
                    || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            Object receiver = isClass ? null : target;
            m.setAccessible(true);
            listeners.add(new Listener(m.getParameterTypes()[0], e -> {
                try {
                    m.invoke(receiver, e);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause() instanceof RuntimeException r ? r : new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }));
        }
    }

    // A lambda's event type cannot be read back, so it hears every event and a cast failure at its entry means "not its type".
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new Listener(null, (Consumer<Event>) consumer));
    }

    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (l.type == null) {
                Boolean fits = l.fits.get(event.getClass());
                if (fits == Boolean.FALSE) continue;
                if (fits != null) {
                    l.call.accept(event);
                    continue;
                }
                try {
                    dispatch(l.call, event);
                } catch (ClassCastException ex) {
                    StackTraceElement[] st = ex.getStackTrace();
                    if (st.length > 0 && st[0].getClassName().equals(EventBus.class.getName()) && st[0].getMethodName().equals("dispatch")) {
                        l.fits.put(event.getClass(), false);
                        continue;
                    }
                    l.fits.put(event.getClass(), true);
                    throw ex;
                } catch (RuntimeException | Error ex) {
                    l.fits.put(event.getClass(), true);
                    throw ex;
                }
                l.fits.put(event.getClass(), true);
            } else if (l.type.isInstance(event)) {
                l.call.accept(event);
            }
        }
        return event.isCanceled();
    }

    private static void dispatch(Consumer<Event> call, Event event) {
        call.accept(event);
    }
}
