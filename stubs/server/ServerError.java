/*
 * Part of the stand-in for the app's server (see AppServer): an error answer.
 */
package server;

/** An error answer: retInfo {status "fail", errorCode, retCode, note}. */
public class ServerError extends RuntimeException {

	public final String errorCode;
	public final String retCode;

	public ServerError(String errorCode, String note) {
		this(errorCode, "0001", note);
	}

	public ServerError(String errorCode, String retCode, String note) {
		super(note);
		this.errorCode = errorCode;
		this.retCode = retCode;
	}
}
