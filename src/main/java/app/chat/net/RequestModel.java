/*
 * Marker interface with no methods; implementers share only the type.
 */
package app.chat.net;

public interface RequestModel {
}
