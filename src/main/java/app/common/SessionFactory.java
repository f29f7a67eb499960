/*
 * Creates a task handle for a session request; each implementation decides how the session is
 * started.
 */
package app.common;

public interface SessionFactory {

  tasks.TaskHandle create(SessionRequest sessionRequest);
}
