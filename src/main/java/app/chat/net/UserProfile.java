/*
 * Plain data holder for 34 public fields: 15 ints, 2 longs (id and time) and 17 Strings. Each
 * field has a matching getter and setter with no checks. It can be built either with every field
 * passed in or empty.
 */
package app.chat.net;

public class UserProfile {

    /**
     * All fields are public, so direct writes and setter calls have the same effect; nothing keeps
     * fields consistent with each other.
     */
    public int sessionState;
    public int count;
    public int rank;
    public int maxLength;
    public int color;
    public String desc;
    public String avatar;
    public int version;
    public String subtitle;
    public String note;
    public int priority;
    public String cover;
    public int flags;
    public int score;
    public String name;
    public String text;
    public String value;
    public int total;
    public int unread;
    public String icon;
    public int limit;
    public String hint;
    public String extra;
    public String key;
    public String title;
    public String url;
    public int code;
    public String label;
    public int mode;
    /**
     * id and time are the only long fields; the constructor and setters for these two take long
     * values.
     */
    public long id;
    public long time;
    public int kind;
    public String body;
    public String tag;

    /**
     * Arguments follow the field declaration order. Same-typed neighbours can be swapped without a
     * compile error, for example title and url, or count and rank, so callers must match positions
     * carefully.
     */
    public UserProfile(int sessionState, int count, int rank, int maxLength, int color, String desc, String avatar,
            int version, String subtitle, String note, int priority, String cover, int flags, int score, String name,
            String text, String value, int total, int unread, String icon, int limit, String hint, String extra,
            String key, String title, String url, int code, String label, int mode, long id, long time, int kind,
            String body, String tag) {
        this.sessionState = sessionState;
        this.count = count;
        this.rank = rank;
        this.maxLength = maxLength;
        this.color = color;
        this.desc = desc;
        this.avatar = avatar;
        this.version = version;
        this.subtitle = subtitle;
        this.note = note;
        this.priority = priority;
        this.cover = cover;
        this.flags = flags;
        this.score = score;
        this.name = name;
        this.text = text;
        this.value = value;
        this.total = total;
        this.unread = unread;
        this.icon = icon;
        this.limit = limit;
        this.hint = hint;
        this.extra = extra;
        this.key = key;
        this.title = title;
        this.url = url;
        this.code = code;
        this.label = label;
        this.mode = mode;
        this.id = id;
        this.time = time;
        this.kind = kind;
        this.body = body;
        this.tag = tag;
    }

    /**
     * The getters and setters are interleaved rather than grouped by field, so find them by name
     * rather than by position.
     */
    public int getColor() {
        return color;
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTotal() {
        return total;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getScore() {
        return score;
    }

    /**
     * Stores any int, including negative values; no count or range is enforced here.
     */
    public void setUnread(int unread) {
        this.unread = unread;
    }

    /**
     * Stores the value unchanged; whatever unit the caller uses is kept.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Replaces the whole flags value rather than setting or clearing single bits.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSessionState(int sessionState) {
        this.sessionState = sessionState;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the last value set through the constructor, setUnread or a direct field write.
     */
    public int getUnread() {
        return unread;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFlags() {
        return flags;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getText() {
        return text;
    }

    /**
     * id is not used by any equality or hashing code in this class, so two profiles with the same
     * id stay distinct objects.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getMode() {
        return mode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the raw int as stored; no meaning is attached to particular values here.
     */
    public int getSessionState() {
        return sessionState;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUrl() {
        return url;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getBody() {
        return body;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTag() {
        return tag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLabel() {
        return label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCover() {
        return cover;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCode() {
        return code;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getIcon() {
        return icon;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getLimit() {
        return limit;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public int getKind() {
        return kind;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getValue() {
        return value;
    }

    public int getPriority() {
        return priority;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getRank() {
        return rank;
    }

    public String getHint() {
        return hint;
    }

    /**
     * Leaves every int and long at 0 and every String at null, so getters such as getName return
     * null until a value is set.
     */
    public UserProfile() {}

}
