/*
 * Adds dex files to a live class loader by reflection. Both entry points read the loader's
 * pathList, get new dex elements for their files, and pass those elements with any collected
 * IOExceptions to append. append drops the whole batch on the first error; otherwise it replaces
 * dexElements with a longer copy that keeps the old elements first. loadDex first skips a file
 * that an existing element already has as its path, while addFiles has no such check. get and
 * field reach private fields declared anywhere up the class chain.
 */
package dexinstall;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import splits.DexPathHandler;

/**
 * Installs split dex files into a class loader: their dex elements are appended to the
 * dexElements array of the loader's pathList (a DexPathList), both found by reflection.
 */
public final class DexInstaller {

  private DexInstaller() {}

  /** Appends the elements that elementMaker makes for the files to the loader's path list. */
  public static void addFiles(ClassLoader classLoader, Set<File> files, DexPathHandler elementMaker) {
    // pathList is found through the superclass walk in field, so a loader subclass that inherits
    // pathList works too.
    Object pathList = get(classLoader, "pathList");
    ArrayList<IOException> suppressed = new ArrayList<>();
    Object[] elements =
        elementMaker.makeElements(pathList, new ArrayList<>(files), null, suppressed);
    append(pathList, elements, suppressed);
  }

  /**
   * Appends the element of one dex file unless an element of the loader has that path already.
   * The host's makeDexElements does its own checks, so verify is not used here.
   *
   * @return whether the file was added
   */
  public static boolean loadDex(
      ClassLoader classLoader, File dexFile, File optimizedDirectory, boolean verify) {
    Object pathList = get(classLoader, "pathList");
    for (Object element : (Object[]) get(pathList, "dexElements")) {
      // Paths are compared as File objects, that is by the path name as written.
      if (dexFile.equals(get(element, "path"))) {
        return false;
      }
    }
    ArrayList<IOException> suppressed = new ArrayList<>();
    Object[] elements = (Object[]) util.Reflection.invokeMethod(pathList, "makeDexElements",
        ArrayList.class, new ArrayList<>(Collections.singletonList(dexFile)),
        File.class, optimizedDirectory, ArrayList.class, suppressed);
    append(pathList, elements, suppressed);
    return true;
  }

  /** Fails with the first error makeDexElements reported; otherwise appends the elements. */
  private static void append(Object pathList, Object[] elements, ArrayList<IOException> suppressed) {
    // Any error discards every element of this call, including those that were made, and only the
    // first error becomes the cause.
    if (!suppressed.isEmpty()) {
      throw new IllegalStateException("makeDexElements failed", suppressed.get(0));
    }
    Object[] old = (Object[]) get(pathList, "dexElements");
    // The copy keeps the old array's runtime component type, since the field would refuse a plain
    // Object[]. For example, 3 old elements and 1 new one give an array of 4, with the new one at
    // index 3.
    Object[] joined = (Object[]) Array.newInstance(
        old.getClass().getComponentType(), old.length + elements.length);
    System.arraycopy(old, 0, joined, 0, old.length);
    System.arraycopy(elements, 0, joined, old.length, elements.length);
    try {
      field(pathList, "dexElements").set(pathList, joined);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Object get(Object target, String name) {
    try {
      return field(target, name).get(target);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The field declared in the target's class or the nearest superclass that has it. */
  private static Field field(Object target, String name) {
    for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
      try {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
      } catch (NoSuchFieldException e) {
        // Look in the superclass.
      }
    }
    throw new IllegalArgumentException("No field " + name + " in " + target.getClass());
  }
}
