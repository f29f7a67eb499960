/*
 * Walks from target's runtime class up its superclasses and uses the first level that declares
 * these exact parameter types, so a subclass's own declaration wins over an inherited one.
 */
package util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls members that are hidden from the compiler. */
public final class Reflection {

  private Reflection() {}

  /**
   * Invokes the method declared with these three parameter types in the target's class or the
   * nearest superclass that declares it, whatever its access.
   */
  public static Object invokeMethod(Object target, String name, Class<?> type1, Object arg1,
      Class<?> type2, Object arg2, Class<?> type3, Object arg3) {
    for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
      Method method;
      try {
        method = type.getDeclaredMethod(name, type1, type2, type3);
      } catch (NoSuchMethodException e) {
        // Not declared at this level, so the loop tries the superclass; interfaces are never
        // searched.
        continue;
      }
      method.setAccessible(true);
      try {
        return method.invoke(target, arg1, arg2, arg3);
      } catch (IllegalAccessException | InvocationTargetException e) {
        // A throw inside the called method arrives as InvocationTargetException and goes on as the
        // cause of the IllegalStateException.
        throw new IllegalStateException("Failed to invoke " + name, e);
      }
    }
    throw new IllegalArgumentException("No method " + name + " in " + target.getClass());
  }
}
