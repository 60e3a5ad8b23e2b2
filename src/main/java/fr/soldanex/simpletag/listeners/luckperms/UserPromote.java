/*
 * Keeps an online player's tag in step with LuckPerms track promotions. The constructor subscribes
 * to the LuckPerms event bus. Each promotion applies the new group's tag through the plugin and
 * then removes the previous group's tag, if there is one.
 */
package fr.soldanex.simpletag.listeners.luckperms;

import fr.soldanex.simpletag.Main;

import net.luckperms.api.event.EventBus;
import net.luckperms.api.event.user.track.UserPromoteEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class UserPromote implements Listener {
    private Main plugin;

    public UserPromote(Main main) {
        plugin = main;

        EventBus eventBus = plugin.getLuckPermsApi().getEventBus();
        eventBus.subscribe(plugin, UserPromoteEvent.class, this::onUserPromote);
    }

    private void onUserPromote(UserPromoteEvent event) {
        String newGroup = event.getGroupTo().get();
        // Empty when the user was not on the track before
        String previousGroup = event.getGroupFrom().orElse(null);
        Player p = plugin.getServer().getPlayer(event.getUser().getUniqueId());
        // An offline player is tagged when they join
        if(p == null)
            return;
        String pName = p.getName();

        // The new group is applied before the old one is removed; when the user had no previous
        // group on the track, only the promotion runs.
        plugin.promotePlayer(pName, newGroup);
        if(previousGroup != null)
            plugin.demotePlayer(pName, previousGroup);
    }
}
