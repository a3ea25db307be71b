/*
 * Holds a shared static message list and a last-message string.
 */
package app.net;

import java.util.ArrayList;

public abstract class SharedState {
    public static ArrayList messages = new ArrayList();
    public static String lastMessage;
}
