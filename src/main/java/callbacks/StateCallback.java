package callbacks;

/** Told that the install state was updated. */
public interface StateCallback {

  void invoke();
}
