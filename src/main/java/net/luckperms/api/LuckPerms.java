package net.luckperms.api;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.luckperms.api.actionlog.ActionLogger;
import net.luckperms.api.context.ContextManager;
import net.luckperms.api.event.EventBus;
import net.luckperms.api.messaging.MessagingService;
import net.luckperms.api.messenger.MessengerProvider;
import net.luckperms.api.metastacking.MetaStackFactory;
import net.luckperms.api.model.group.GroupManager;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.node.NodeBuilderRegistry;
import net.luckperms.api.node.matcher.NodeMatcherFactory;
import net.luckperms.api.platform.Platform;
import net.luckperms.api.platform.PlayerAdapter;
import net.luckperms.api.platform.PluginMetadata;
import net.luckperms.api.query.QueryOptionsRegistry;
import net.luckperms.api.track.TrackManager;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.jetbrains.annotations.ApiStatus;

/**
 * The main LuckPerms API class
 */
public interface LuckPerms {
	
	/**
	 * Gets the name of the server.
	 * 
	 * @return the server name
	 */
	@NonNull String getServerName();
	
	/**
	 * Gets the user manager instance
	 * 
	 * @return the user manager
	 * @see UserManager
	 */
	@NonNull UserManager getUserManager();
	
	/**
	 * Gets the group manager instance
	 * 
	 * @return the group manager
	 * @see GroupManager
	 */
	@NonNull GroupManager getGroupManager();

	/**
	 * Gets the track manager instance
	 *
	 * @return the track manager
	 */
	@NonNull TrackManager getTrackManager();

	/**
	 * Gets the {@link PlayerAdapter} for the given player type.
	 * 
	 * @param playerClass the class of the players the adapter is for
	 * @param <T> the type of the players the adapter is for
	 * @return the player adapter
	 */
	<T> @NonNull PlayerAdapter<T> getPlayerAdapter(@NonNull Class<T> playerClass);
	
	/**
	 * Gets an object which represents the implementation of this platform.
	 *
	 * @return an object representing the implementation running on the platform
	 */
	@NonNull Platform getPlatform();

	/**
	 * Gets the plugin metadata for the LuckPerms plugin running on the platform.
	 *
	 * @return the LuckPerms plugin metadata
	 */
	@NonNull PluginMetadata getPluginMetadata();
	
	/**
	 * Gets an instance of the LuckPerms {@link EventBus}
	 * 
	 * @return the api event bus
	 * @see EventBus
	 */
	@NonNull EventBus getEventBus();
	
	/**
	 * Gets the messaging service in use.
	 * 
	 * @return an optional messaging service
	 */
	@NonNull Optional<MessagingService> getMessagingService();
	
	/**
	 * Gets the action logger.
	 * 
	 * @return the action logger
	 */
	@NonNull ActionLogger getActionLogger();

	/**
	 * Gets the context manager
	 *
	 * @return the context manager
	 */
	@NonNull ContextManager getContextManager();

	/**
	 * Gets the plugin's meta stack factory instance.
	 *
	 * @return the meta stack factory
	 */
	@NonNull MetaStackFactory getMetaStackFactory();
	
	/**
	 * Runs an update task.
	 * 
	 * @return a future completing when the task is done
	 */
	@NonNull CompletableFuture<Void> runUpdateTask();

	/**
	 * Registers an alternate messenger provider.
	 *
	 * @param messengerProvider the messenger provider
	 */
	void registerMessengerProvider(@NonNull MessengerProvider messengerProvider);
	
	/**
	 * Gets the internal Node builder registry.
	 * 
	 * @return the builder registry.
	 */
	@ApiStatus.Internal
	@NonNull NodeBuilderRegistry getNodeBuilderRegistry();
	
	/**
	 * Gets the internal QueryOption registry.
	 * 
	 * @return the query option registry.
	 */
	@ApiStatus.Internal
	@NonNull QueryOptionsRegistry getQueryOptionsRegistry();

	/**
	 * Gets the internal node matcher factory
	 *
	 * @return the node matcher factory
	 */
	@ApiStatus.Internal
	@NonNull NodeMatcherFactory getNodeMatcherFactory();

}
