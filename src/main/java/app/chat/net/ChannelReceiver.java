/*
 * Empty marker interface for a channel's receiving side; it declares no methods.
 */
package app.chat.net;

public interface ChannelReceiver {
}
