/*
 * Pairs a tab provider with its title; defaultTabs builds a new array on each call of three tabs:
 * all, friends and groups, in that order.
 */
package app.chat.net;

public class TabItem {
    public final TabProvider provider;
    public final String title;

    public TabItem(TabProvider provider, String title) { this.provider = provider; this.title = title; }

    public static TabItem[] defaultTabs() {
        return new TabItem[]{
            new TabItem(new AllTabProvider(), "全部"),
            new TabItem(new FriendTabProvider(), "好友"),
            new TabItem(new GroupTabProvider(), "群组")
        };
    }
}
