package com.oblaria.imclient.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the tips the server sends as system messages, by their key.
 */
public class MsgTemplate {
    private static final Map<String, String> TEMPLATES = new HashMap<>();

    static {
        TEMPLATES.put("create", "%1$s创建了群聊");
        TEMPLATES.put("join", "%1$s邀请%2$s加入了群聊");
        TEMPLATES.put("leave", "%1$s退出了群聊");
        TEMPLATES.put("kick", "%1$s将%2$s移出了群聊");
        TEMPLATES.put("rename", "%1$s修改了群名称");
    }

    /**
     * @param tonicks comma-separated nicks the action was done to
     * @return the tip, with the current user's own nick shown as "你"; null for an unknown key
     */
    public static String getTipMsg(String sysmsgkey, String opernick, String tonicks, String currNick) {
        String template = sysmsgkey == null ? null : TEMPLATES.get(sysmsgkey);
        if (template == null) {
            return null;
        }
        StringBuilder to = new StringBuilder();
        if (tonicks != null) {
            for (String nick : tonicks.split(",")) {
                to.append(to.length() > 0 ? "、" : "").append(you(nick, currNick));
            }
        }
        return String.format(template, you(opernick, currNick), to);
    }

    private static String you(String nick, String currNick) {
        return nick != null && nick.equals(currNick) ? "你" : String.valueOf(nick);
    }
}
