// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent {
    public PlayerChangedWorldEvent(Player who) {
        super(who);
    }
}
