// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method) {}

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for(Method method : listener.getClass().getMethods()) {
            if(method.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(plugin, listener, method));
        }
    }

    // Each handler of the event's type is called while its plugin is enabled; what one throws is
    // printed and the next goes on
    public void callEvent(Object event) {
        for(Handler handler : handlers) {
            if(!handler.plugin().isEnabled() || !handler.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch(InvocationTargetException | IllegalAccessException e) {
                System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.listener());
                (e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
            }
        }
    }
}
