package fr.soldanex.simpletag;

import fr.soldanex.simpletag.commands.SimpleTagCommand;
import fr.soldanex.simpletag.error.ErrorType;
import fr.soldanex.simpletag.listeners.luckperms.UserDemote;
import fr.soldanex.simpletag.listeners.luckperms.UserPromote;
import fr.soldanex.simpletag.listeners.minecraft.PlayerJoinWorld;
import fr.soldanex.simpletag.log.Log;
import fr.soldanex.simpletag.log.LogType;

import java.util.HashMap;
import java.util.Map;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.model.group.Group;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Plugin entry point. Keeps one shared scoreboard whose teams mirror LuckPerms primary groups, so
 * each player's nameplate carries their group's display name as a prefix.
 */
public class Main extends JavaPlugin {
	
	// An instance of luckperms api in order to access to lp informations
	private LuckPerms api;
	
	// Map of luckperms groups as key and a corresponsing team in our scoreboard as value
	private Map<String, Team> gradeMap = new HashMap<>();
	
	// The scoreboard that'll be injected to players
	private Scoreboard gradeScoreboard;
	
	private fr.soldanex.simpletag.error.Error errors;
	private Log logs;
	   
    @Override
    public void onEnable() {
    	// First off, we create a new scoreboard
    	gradeScoreboard = this.getServer().getScoreboardManager().getNewScoreboard();
    	// The LuckPerms api is fetched right after the scoreboard exists. If no provider is
    	// registered, the plugin is disabled and api stays null, so enabling stops there.
    	reloadApi();
    	if(api == null)
    		return;
    	
    	// We'll save config.yml if not already created in the server
    	saveDefaultConfig();
    	
    	// We need to get server's instance and plugin's manager
    	Server s = this.getServer();
    	PluginManager pm = s.getPluginManager();
    	
    	// The error and log helpers are built before the listeners and commands that call
    	// sendError and sendLog.
    	errors = new fr.soldanex.simpletag.error.Error(this);
    	logs = new Log(this);
    	
    	// Registering events
    	pm.registerEvents(new PlayerJoinWorld(this), this);
    	pm.registerEvents(new UserPromote(this), this);
    	pm.registerEvents(new UserDemote(this), this);
    	
    	// Registering commands
    	s.getPluginCommand("simpletag").setExecutor(new SimpleTagCommand(this));
    	// A second instance serves tab completion. onTabComplete reads no instance state, so it
    	// behaves the same as the executor instance.
    	s.getPluginCommand("simpletag").setTabCompleter(new SimpleTagCommand(this));
    	
    	// Register the tag to all online players
    	reloadTags();
    	
    	s.getConsoleSender().sendMessage(getDisplayName() + " §aPlugin enabled.");
    }
    
    @Override
    public void onDisable() {
    	this.getServer().getConsoleSender().sendMessage(getDisplayName() + " §cPlugin disabled.");
	}
    
    /**************************** Public methods **********************************/
	
    /**
     * Set the player as a member of the team
     * @param pName : player's name
     * @param gradeId : grade's id
     */
    public void promotePlayer(String pName, String gradeId) {
    	Team grade = getGrade(gradeId);
    	// A Bukkit entry belongs to at most one team per scoreboard, so adding it here moves the
    	// player out of their previous grade's team.
    	grade.addEntry(pName);
    }
    
    /**
     * Remove the player as a member of the team
     * @param pName : player's name
     * @param gradeId : grade's id
     */
    public void demotePlayer(String pName, String gradeId) {
    	Team grade = getGrade(gradeId);
    	// getGrade registers the team if it is unknown, so demoting from a never-seen group
    	// creates an empty team first.
    	grade.removeEntry(pName);
    }

    /**
     * Load Scoreboard in the specified player
     * @param p : the player
     */
    public void loadPlayerTag(Player p) {
    	String worldName = p.getWorld().getName();
    	// disabled-worlds is read from the config on every call, so a config reload applies
    	// without a restart.
    	if(!getConfig().getList("disabled-worlds").contains(worldName)) {
    		// Only the primary group decides the tag.
    		String gradeId = api.getUserManager().getUser(p.getUniqueId()).getPrimaryGroup();
        	Team grade = getGrade(gradeId);
        	// Skips re-adding when tags are reloaded for a player already in the team.
        	if(!grade.getEntries().contains(p.getName())) {
        		grade.addEntry(p.getName());
        	}
        	// Players in a disabled world are not switched to this scoreboard.
        	p.setScoreboard(gradeScoreboard);
    	}
    }
    
    public LuckPerms getLuckPermsApi() {
    	return api;
    }
    
    /**
     * Returns a new format name for messages responses
     * @return the formatted plugin name
     */
    public String getDisplayName() {
    	// §6 colours the name gold and §r resets formatting, so the text that follows is not gold.
    	return "§6[" + this.getName() + "]§r";
    }
    
    public boolean isDisabledWorld(String worldName) {
    	return getConfig().getList("disabled-worlds").contains(worldName);
    }

	/**************************** Privates methods **********************************/
    
    /**
     * Returns the grade or registering it if not existing
     * @param gradeId : id of the grade
     * @return the team of the grade
     */
    private Team getGrade(String gradeId) {
    	// Teams are created lazily on first request, and each team is named after its group id.
    	return gradeMap.containsKey(gradeId) ? gradeMap.get(gradeId) : registerNewGrade(gradeId);
    }
    
    /**
     * Get Luck Perms group from Luck Perms api
     * @param gradeId : id of the grade
     * @return the Luck Perms group
     */
    private Group getLuckPermsGrade(String gradeId) {
    	return api.getGroupManager().getGroup(gradeId);
    }
    
    /**
     * Register a new grade in the scoreboard
     * @param gradeId : id of the grade
     * @return the created team
     */
    private Team registerNewGrade(String gradeId) {
    	// We create a new team and register in the map
    	Team grade = gradeScoreboard.registerNewTeam(gradeId);
    	
    	// Adding prefix of the grade into the team, none when the group has no display name
    	String gradeDisplayName = getLuckPermsGrade(gradeId).getDisplayName();
    	// The trailing space separates prefix and name. Display name "Admin" gives prefix "Admin "
    	// and nameplate "Admin Steve".
    	grade.setPrefix(gradeDisplayName == null ? "" : gradeDisplayName + " ");
    	// registerNewTeam throws for a name already on the scoreboard, so this map must list every
    	// team registered here.
    	gradeMap.put(gradeId, grade);
    	
    	// We return the created grade
    	return grade;
    }
    
    /**
     * Disabled worlds are skipped here, and loadPlayerTag checks the world again per player.
     */
    public void reloadTags() {
    	for(World w : this.getServer().getWorlds()) {
    		if(isDisabledWorld(w.getName()))
    			continue;
    		
    		for(Player p : w.getPlayers()) {
    			loadPlayerTag(p);
        	}
    	}
    }
    
    /**
     * Maps each log type to its message. Types not listed send nothing.
     */
    public void sendLog(CommandSender commandSender, LogType logType) {
    	switch(logType) {
			case RELOADING_CONFIG:
				logs.reloadingConfig(commandSender);
				break;
				
			case RELOADING_TAGS:
				logs.reloadingTags(commandSender);
				break;
				
			case CONFIG_RELOADED:
				logs.configReloaded(commandSender);
				break;
				
			case TAGS_RELOADED:
				logs.tagsReloaded(commandSender);
				break;
				
			case RELOADING_API:
				logs.reloadingApi(commandSender);
				break;
				
			case API_RELOADED:
				logs.apiReloaded(commandSender);
				break;
				
			case DISABLED_INFO_ON_JOIN:
				logs.disableInfoOnJoin(commandSender);
				break;
				
			case ENABLED_INFO_ON_JOIN:
				logs.enableInfoOnJoin(commandSender);
				break;
			default:
				break;
    	}
    }
    
    /**
     * Maps each error type to its message. Types not listed send nothing.
     */
    public void sendError(CommandSender commandSender, ErrorType errorType) {
    	switch(errorType) {
			case PERMISSION_DENIED:
				errors.permissionDenied(commandSender);
				break;
				
			case COMMAND_NOT_FOUND:
				errors.commandNotFound(commandSender);
				break;
			default:
				break;
    	}
    }
    
    public void reloadApi() {
	   	// Present only when LuckPerms has registered its service.
	   	RegisteredServiceProvider<LuckPerms> provider = Bukkit.getServicesManager().getRegistration(LuckPerms.class);
	    if (provider != null) {
	    	this.getServer().getConsoleSender().sendMessage(getDisplayName() + " §aApi loaded");
	       	api = provider.getProvider();
	    }
	    else {
	    	this.getServer().getConsoleSender().sendMessage(getDisplayName() + " §4An error occured while loading luckperms api.");
			// api keeps its previous value when this branch runs.
			this.getPluginLoader().disablePlugin(this);
	    }
    }

}
