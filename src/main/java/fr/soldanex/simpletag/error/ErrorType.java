/*
 * Names the errors the plugin can report to a command sender.
 */
package fr.soldanex.simpletag.error;

public enum ErrorType {
    PERMISSION_DENIED,
    COMMAND_NOT_FOUND;
}
