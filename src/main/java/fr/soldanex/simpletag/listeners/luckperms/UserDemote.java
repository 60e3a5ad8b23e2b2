package fr.soldanex.simpletag.listeners.luckperms;

import fr.soldanex.simpletag.Main;

import net.luckperms.api.event.EventBus;
import net.luckperms.api.event.user.track.UserDemoteEvent;

import org.bukkit.event.Listener;

public class UserDemote implements Listener {
    private Main plugin;

    public UserDemote(Main main) {
        plugin = main;

        EventBus eventBus = plugin.getLuckPermsApi().getEventBus();
        // The handler is subscribed through LuckPerms' event bus with this plugin as owner, not
        // through Bukkit's listener registration.
        eventBus.subscribe(plugin, UserDemoteEvent.class, this::onUserDemote);
    }

    private void onUserDemote(UserDemoteEvent event) {
        String newGroup = event.getGroupTo().get();
        String previousGroup = event.getGroupFrom().get();
        String pName = plugin.getServer().getPlayer(event.getUser().getUniqueId()).getName();

        // The previous group is demoted before the new one is promoted. UserPromote uses the
        // opposite order.
        plugin.demotePlayer(pName, previousGroup);
        plugin.promotePlayer(pName, newGroup);
    }
}
