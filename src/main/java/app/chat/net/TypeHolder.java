/*
 * Holds a Class reference exposed through getType; null until assigned.
 */
package app.chat.net;

public class TypeHolder {

    public Class<?> type;

    public Class<?> getType() {
        return type;
    }

}
