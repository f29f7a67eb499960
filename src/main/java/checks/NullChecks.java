/*
 * Java-callable wrappers around Kotlin's Intrinsics null checks; each method only forwards to one
 * Intrinsics method.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** The null checks of Kotlin's Intrinsics, for Java callers. Each throws on null. */
public final class NullChecks {

  private NullChecks() {}

  public static void checkNotNull(Object value) {
    Intrinsics.checkNotNull(value);
  }

  /**
   * Same check as checkParameter; name is the parameter name put in the exception message.
   */
  public static void checkArgument(Object value, String name) {
    Intrinsics.checkNotNullParameter(value, name);
  }

  public static void checkParameter(Object value, String name) {
    Intrinsics.checkNotNullParameter(value, name);
  }

  /**
   * Same check as checkResult; expression describes the value in the exception message.
   */
  public static void checkValue(Object value, String expression) {
    Intrinsics.checkNotNullExpressionValue(value, expression);
  }

  public static void checkResult(Object value, String expression) {
    Intrinsics.checkNotNullExpressionValue(value, expression);
  }

  /** Always throws UninitializedPropertyAccessException. */
  public static void throwUninitialized(String propertyName) {
    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
  }
}
