/*
 * Declares a TabProvider implementation that adds no members of its own.
 */
package app.chat.net;

public class GroupTabProvider implements TabProvider {
}
