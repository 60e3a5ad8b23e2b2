package fr.soldanex.simpletag.listeners.luckperms;

import fr.soldanex.simpletag.Main;

import net.luckperms.api.event.EventBus;
import net.luckperms.api.event.user.track.UserPromoteEvent;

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
        String previousGroup = event.getGroupFrom().get();
        String pName = plugin.getServer().getPlayer(event.getUser().getUniqueId()).getName();

        // The new group is promoted before the previous one is demoted. UserDemote uses the
        // opposite order.
        plugin.promotePlayer(pName, newGroup);
        plugin.demotePlayer(pName, previousGroup);
    }
}
