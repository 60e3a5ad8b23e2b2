/*
 * Names the log messages the plugin can send to a command sender.
 */
package fr.soldanex.simpletag.log;

public enum LogType {
    RELOADING_CONFIG,
    RELOADING_TAGS,
    CONFIG_RELOADED,
    TAGS_RELOADED,
    RELOADING_API,
    API_RELOADED,
    DISABLED_INFO_ON_JOIN,
    ENABLED_INFO_ON_JOIN;
}
