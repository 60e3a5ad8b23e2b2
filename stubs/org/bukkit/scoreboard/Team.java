// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {
    private final Scoreboard scoreboard;
    private final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "";

    Team(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    // An entry is in at most one team of a scoreboard, so it leaves its other team
    public void addEntry(String entry) {
        for(Team team : scoreboard.teams.values()) team.entries.remove(entry);
        entries.add(entry);
    }

    public boolean removeEntry(String entry) {
        return entries.remove(entry);
    }

    public Set<String> getEntries() {
        return new LinkedHashSet<>(entries);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
