/*
 * Empty marker interface: it declares no methods, so implementing it adds no obligations.
 */
package app.chat.net;

public interface FlowModel {
}
