package tasks;

/** The handle of a started split-install session task. */
public interface TaskHandle {
}
