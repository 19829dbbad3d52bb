/*
 * Part of the stand-in for the app's server (see AppServer): answers one key.
 */
package server;

/** Answers one key: returns the result object (sent encoded as "result", may be null) or throws ServerError. */
public interface Handler {
	Object handle(Call call);
}
