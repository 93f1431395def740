package app.chat.net;

/**
 * A stored IP info row (IpInfoTableDao); the id is the key that a new save replaces.
 */
public class IpInfoEntity {
    public Long id;
    public String ip;
    public String area;
    public int uninstallType;
}
