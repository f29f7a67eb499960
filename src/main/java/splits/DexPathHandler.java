/*
 * Its one method types the DexPathList as Object and the lists as raw ArrayList, with no
 * compile-time tie to hidden platform classes.
 */
package splits;

import java.io.File;
import java.util.ArrayList;

/** Makes the dex elements of files for a DexPathList, like its makeDexElements. */
public interface DexPathHandler {

  Object[] makeElements(
      Object dexPathList,
      ArrayList files,
      File optimizedDirectory,
      ArrayList suppressedExceptions);
}
