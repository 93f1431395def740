package app.chat.net;

/** Where a chat's info and activation come from. */
public interface ChatRepository {
}
