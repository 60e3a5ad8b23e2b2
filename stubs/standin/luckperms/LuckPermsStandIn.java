// Stand-in for the LuckPerms plugin, which can't be had here: it hands in the LuckPerms API with
// only the members the plugin calls, and keeps groups, primary groups and tracks in memory.
package standin.luckperms;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.event.EventBus;
import net.luckperms.api.event.user.track.UserDemoteEvent;
import net.luckperms.api.event.user.track.UserPromoteEvent;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.group.GroupManager;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;

import org.bukkit.plugin.Plugin;

public class LuckPermsStandIn {
    private record Subscription(Plugin plugin, Class<?> type, Consumer<Object> handler) {}

    // Group names and their display names, null until one is set
    private final Map<String, String> displayNames = new HashMap<>();
    private final Map<UUID, String> primaryGroups = new HashMap<>();
    private final Map<String, List<String>> tracks = new HashMap<>();
    private final List<Subscription> subscriptions = new ArrayList<>();

    public final LuckPerms api = proxy(LuckPerms.class, Map.of(
            "getUserManager", a -> proxy(UserManager.class, Map.of("getUser", b -> user((UUID) b[0]))),
            "getGroupManager", a -> proxy(GroupManager.class, Map.of("getGroup", b -> group((String) b[0]))),
            "getEventBus", a -> proxy(EventBus.class, Map.of("subscribe", this::subscribe))));

    public LuckPermsStandIn() {
        displayNames.put("default", null);
    }

    // Makes the group when it is new
    public String setDisplayName(String group, String displayName) {
        displayNames.put(group, displayName);
        return "Group " + group + " now shows as " + displayName;
    }

    public String appendToTrack(String track, String group) {
        if(!displayNames.containsKey(group)) return "No group " + group;
        tracks.computeIfAbsent(track, t -> new ArrayList<>()).add(group);
        return "Track " + track + " is now " + tracks.get(track);
    }

    // Fires no event
    public String setPrimaryGroup(UUID user, String group) {
        if(!displayNames.containsKey(group)) return "No group " + group;
        primaryGroups.put(user, group);
        return "Primary group set to " + group;
    }

    // Moves the user one group up (step 1, a promotion) or down (step -1, a demotion) the track,
    // and hands the event to each subscriber whose plugin is enabled. A promotion puts a user who is
    // not on the track in its first group (no group from); a demotion from its first group takes
    // the user off the track, back to default (no group to).
    public String move(UUID user, String trackName, int step) {
        List<String> track = tracks.getOrDefault(trackName, List.of());
        String from = user(user).getPrimaryGroup();
        int at = track.indexOf(from);
        if(step > 0 ? at + step >= track.size() : at < 0) return "Can't move " + from + " by " + step + " on " + trackName;
        String to = at + step < 0 ? null : track.get(at + step);
        if(to == null) primaryGroups.remove(user); else primaryGroups.put(user, to);
        Class<?> type = step > 0 ? UserPromoteEvent.class : UserDemoteEvent.class;
        Object event = proxy(type, Map.of(
                "getUser", a -> user(user),
                "getGroupFrom", a -> at < 0 ? Optional.empty() : Optional.of(from),
                "getGroupTo", a -> Optional.ofNullable(to)));
        for(Subscription s : List.copyOf(subscriptions)) {
            if(s.plugin().isEnabled() && s.type().isInstance(event)) s.handler().accept(event);
        }
        return "Moved from " + from + " to " + user(user).getPrimaryGroup();
    }

    private User user(UUID id) {
        return proxy(User.class, Map.of(
                "getUniqueId", a -> id,
                "getPrimaryGroup", a -> primaryGroups.getOrDefault(id, "default")));
    }

    // null when there is no such group
    private Group group(String name) {
        return !displayNames.containsKey(name) ? null : proxy(Group.class, Map.of("getDisplayName", a -> displayNames.get(name)));
    }

    @SuppressWarnings("unchecked")
    private Object subscribe(Object[] args) {
        subscriptions.add(new Subscription((Plugin) args[0], (Class<?>) args[1], (Consumer<Object>) args[2]));
        return null;
    }

    // An object of the type that answers the named methods and refuses the others
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Map<String, Function<Object[], Object>> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, method, args) -> {
            Function<Object[], Object> answer = answers.get(method.getName());
            if(answer == null) throw new UnsupportedOperationException(method.getName());
            return answer.apply(args);
        });
    }
}
