package splits;

import java.io.File;
import java.util.Set;

/** Installs split dex files into a class loader. */
public interface ClassLoaderHandler {

  /** Adds the dex elements of all the files to the loader's path list. */
  void attach(ClassLoader loader, Set files);

  /** Adds one dex file unless the loader has it already; returns whether it was added. */
  boolean install(ClassLoader classLoader, File dexFile, File optimizedDirectory, boolean verify);
}
