package app.chat.net;

/** The model of a chat session's presenters. */
public class SessionModel extends ApiDataSource {
}
