package app.common;

/** A request for one split-install session. */
public interface SessionRequest {
}
