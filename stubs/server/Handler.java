// Part of the replacement server for the app's backend: one endpoint. The returned object is sent as JSON (Gson).
package server;

public interface Handler {
    Object handle(Req req) throws Exception;
}
