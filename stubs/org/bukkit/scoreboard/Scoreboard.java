// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    final Map<String, Team> teams = new LinkedHashMap<>();

    public Team registerNewTeam(String name) {
        if(teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Team team = new Team(this);
        teams.put(name, team);
        return team;
    }

    // The team that holds the entry, or null
    public Team getEntryTeam(String entry) {
        return teams.values().stream().filter(t -> t.getEntries().contains(entry)).findFirst().orElse(null);
    }
}
