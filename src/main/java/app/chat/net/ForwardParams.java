/*
 * Holds either a shared object or a forward target id and type: each public constructor fills one
 * side and leaves the other null, so which fields are null tells the two cases apart.
 */
package app.chat.net;

/** What is shared (share) or where it goes (forward). */
public class ForwardParams {
    public final Object shareData;
    public final String targetId;
    public final String targetType;

    public ForwardParams(Object shareData) {
        this(shareData, null, null);
    }

    public ForwardParams(String targetId, String targetType) {
        this(null, targetId, targetType);
    }

    private ForwardParams(Object shareData, String targetId, String targetType) {
        this.shareData = shareData;
        this.targetId = targetId;
        this.targetType = targetType;
    }
}
