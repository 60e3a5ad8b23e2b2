package fr.soldanex.simpletag.listeners.luckperms;

import fr.soldanex.simpletag.Main;

import net.luckperms.api.event.EventBus;
import net.luckperms.api.event.user.track.UserDemoteEvent;

import org.bukkit.entity.Player;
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
        // Empty when the user was demoted off the track's first group: the tag then follows the
        // primary group they are left with
        String newGroup = event.getGroupTo().orElse(event.getUser().getPrimaryGroup());
        String previousGroup = event.getGroupFrom().get();
        Player p = plugin.getServer().getPlayer(event.getUser().getUniqueId());
        // An offline player is tagged when they join
        if(p == null)
            return;
        String pName = p.getName();

        // The previous group is demoted before the new one is promoted. UserPromote uses the
        // opposite order.
        plugin.demotePlayer(pName, previousGroup);
        plugin.promotePlayer(pName, newGroup);
    }
}
