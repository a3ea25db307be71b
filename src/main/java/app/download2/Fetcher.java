/*
 * Declares a named step that fetches over a connection, given its connected state and a header
 * map.
 */
package app.download2;

import connection.Connection;

import java.io.IOException;
import java.util.Map;

public interface Fetcher {

    void fetch(Connection connection, Connection.Connected connected, Map headers) throws IOException;

    String getName();
}
