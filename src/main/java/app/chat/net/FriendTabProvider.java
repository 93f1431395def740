/*
 * Implements TabProvider and adds no members of its own.
 */
package app.chat.net;

public class FriendTabProvider implements TabProvider {
}
