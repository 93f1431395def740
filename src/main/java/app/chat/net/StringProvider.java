/*
 * Supplies a single string value on request.
 */
package app.chat.net;

public interface StringProvider {
  String getValue();
}
