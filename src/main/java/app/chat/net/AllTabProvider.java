package app.chat.net;

public class AllTabProvider implements TabProvider {
}
