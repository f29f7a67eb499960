package app.common;

/** The type of CommonHelpers.helper, a split-install helper. */
public interface InstallHelper {
}
