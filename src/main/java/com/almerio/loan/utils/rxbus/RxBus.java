/*
 * Delivers int-coded events to registered objects by reflection. register scans an object's own
 * declared methods for @Subscribe and stores them under that object. send copies the registry
 * under the lock, then outside it calls every stored method whose annotation code equals the event
 * code, passing the payload to methods that take a parameter. All state is one map shared by every
 * caller through the single instance, and an object keeps receiving events until it is
 * unregistered.
 */
package com.almerio.loan.utils.rxbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Event bus keyed by int codes. Registered objects get each event sent with a code in their
 * @Subscribe(code) methods, called on the sender's thread before send returns.
 */
public class RxBus {

    /**
     * Created when the class loads, so get never returns null and needs no locking.
     */
    private static final RxBus instance = new RxBus();
    /**
     * LinkedHashMap keeps registration order, which is the order send calls subscribers; keys are
     * matched by the subscriber's equals and hashCode.
     */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static RxBus get() {
        return instance;
    }

    /**
     * An object without @Subscribe methods may register; it then receives nothing.
     */
    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // getDeclaredMethods sees private methods of the subscriber's own class but not inherited
        // ones, so @Subscribe methods in a superclass are not found.
        for (Method method : subscriber.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                // Lets private subscriber methods be invoked later.
                method.setAccessible(true);
                methods.add(method);
            }
        }
        // Registering the same object again replaces its method list, so the object is not called
        // twice for one event.
        subscribers.put(subscriber, methods);
    }

    public synchronized void unRegister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void send(int code) {
        send(code, null);
    }

    /**
     * Subscribers that register or unregister while the event is delivered do not change who gets
     * this event.
     */
    public void send(int code, Object payload) {
        Map<Object, List<Method>> snapshot;
        synchronized (this) {
            // Copied under the lock and iterated outside it, so a handler may call register,
            // unRegister or send without a ConcurrentModificationException on the live map.
            snapshot = new LinkedHashMap<>(subscribers);
        }
        for (Map.Entry<Object, List<Method>> entry : snapshot.entrySet()) {
            for (Method method : entry.getValue()) {
                // Several methods of one object may share a code, and each is called; an event
                // whose code no method carries reaches no one.
                if (method.getAnnotation(Subscribe.class).code() == code) {
                    invoke(entry.getKey(), method, payload);
                }
            }
        }
    }

    private void invoke(Object subscriber, Method method, Object payload) {
        try {
            // Zero-parameter methods ignore the payload; any other method gets it as its single
            // argument, which is null for send(code).
            if (method.getParameterTypes().length == 0) {
                method.invoke(subscriber);
            } else {
                method.invoke(subscriber, payload);
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked; register has already made every stored method accessible.
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Unwraps the subscriber's own exception; it propagates out of send, and subscribers
            // not yet called for this event are skipped.
            throw new RuntimeException(e.getCause());
        }
    }
}
