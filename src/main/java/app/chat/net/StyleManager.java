package app.chat.net;

/**
 * The style source handed to each ItemStyler.
 */
public class StyleManager {
}
