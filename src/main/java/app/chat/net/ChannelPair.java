/*
 * Holds a sender and a receiver together as one mutable pair; the constructor stores both as
 * given.
 */
package app.chat.net;

public class ChannelPair {
    public ChannelSender sender;
    public ChannelReceiver receiver;

    public ChannelPair(ChannelSender sender, ChannelReceiver receiver) {
        this.sender = sender;
        this.receiver = receiver;
    }
}
