/*
 * Empty marker interface for a channel's sending side; it declares no methods.
 */
package app.chat.net;

public interface ChannelSender {
}
