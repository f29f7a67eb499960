package app.common;

/** The split-install backend that owns the listener registry. */
public interface InstallBackend {
}
