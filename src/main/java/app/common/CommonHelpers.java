/*
 * Static helpers and shared callback implementations used across the app. The helpers compare
 * media-browse page options, match files against MIME patterns, walk view trees and directory
 * trees, read typed cursor columns, cache Room coroutine dispatchers, update plain-list dialogs,
 * and query songs for a list of files. The same class also implements several interfaces:
 * dex-loading delegates, a pass-through resource converter, and a cursor function that turns
 * event-store rows into route values. The public singleton fields are plain instances of this
 * class, which has no instance fields, so they hold no state of their own.
 */
package app.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.MimeTypeMap;

import androidx.appcompat.widget.WithHint;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import checks.NullChecks;

import code.name.monkey.retromusic.App;
import code.name.monkey.retromusic.fragments.AlbumCoverStyle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.utils.MDUtil;
import com.google.android.datatransport.Priority;

import measurement.MeasurementCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import text.Strings;

import androidx.core.view.WindowInsetsCompat;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CommonHelpers implements splits.DexPathHandler, splits.ClassLoaderHandler,
    persistence.EventStore.CursorFunction, MeasurementCallback, transcode.ResourceConverter,
    transport.TransportHandler {

  public static final CommonHelpers CURSOR_READER = new CommonHelpers();
  public static final CommonHelpers BROWSE_PAGER = new CommonHelpers();
  public static final CommonHelpers MENU_TOGGLER = new CommonHelpers();
  public static final CommonHelpers RECYCLER_PROVIDER = new CommonHelpers();
  public static final CommonHelpers PLAYLIST_BINDER = new CommonHelpers();
  public static final CommonHelpers DISPATCHER_PROVIDER = new CommonHelpers();
  public static InstallHelper helper;
  public static final int[] FADING_EDGE_ATTRS = {code.name.monkey.retromusic.R.attr.fel_edge,
      code.name.monkey.retromusic.R.attr.fel_size_bottom, code.name.monkey.retromusic.R.attr.fel_size_left,
      code.name.monkey.retromusic.R.attr.fel_size_right, code.name.monkey.retromusic.R.attr.fel_size_top};

  /**
   * Two option bundles count as the same page when their PAGE and PAGE_SIZE extras match, with -1
   * standing for a missing key. When exactly one side is null, the result is true only if the
   * other side carries neither extra. For example, null against a bundle with PAGE=2 gives false,
   * while null against an empty bundle gives true. Two nulls return true through the identity
   * check.
   */
  public static boolean isSameBrowsePage(Bundle oldOptions, Bundle newOptions) {
    boolean same = true;
    if (oldOptions == newOptions) {
      return true;
    }
    int page;
    int pageSize;
    if (oldOptions == null) {
      page = newOptions.getInt("android.media.browse.extra.PAGE", -1);
      pageSize = newOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1);
      if (page != -1 || pageSize != -1) {
        same = false;
      }
    } else if (newOptions == null) {
      page = oldOptions.getInt("android.media.browse.extra.PAGE", -1);
      pageSize = oldOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1);
      if (page != -1 || pageSize != -1) {
        same = false;
      }
    } else {
      int oldPage = oldOptions.getInt("android.media.browse.extra.PAGE", -1);
      int newPage = newOptions.getInt("android.media.browse.extra.PAGE", -1);
      int oldPageSize = oldOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1);
      int newPageSize = newOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1);
      if (oldPage != newPage || oldPageSize != newPageSize) {
        same = false;
      }
    }
    return same;
  }

  public static boolean matchesMimeType(File file, String mimeType, MimeTypeMap mimeTypeMap) {
    if (mimeType.equals("*/*")) {
      return true;
    } else {
      String absPath = file.toURI().toString();
      int lastDot = absPath.lastIndexOf('.');
      if (lastDot == -1) {
        return false;
      } else {
        String extension = absPath.substring(lastDot + 1).toLowerCase(Locale.ROOT);
        String mimeTypeFile = mimeTypeMap.getMimeTypeFromExtension(extension);
        if (mimeTypeFile == null) {
          return false;
        } else if (mimeTypeFile.equals(mimeType)) {
          return true;
        } else {
          int slash = mimeType.lastIndexOf('/');
          if (slash == -1) {
            return false;
          } else {
            String type = mimeType.substring(0, slash);
            // Only a "*" subtype acts as a wildcard; any other pattern has already failed the
            // exact comparison above.
            if (!mimeType.substring(slash + 1).equals("*")) {
              return false;
            } else {
              slash = mimeTypeFile.lastIndexOf('/');
              if (slash == -1) {
                return false;
              } else {
                String fileType = mimeTypeFile.substring(0, slash);
                return fileType.equals(type);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Returns the resource unchanged and ignores the load options.
   */
  @Override
  public engine.ResourceHandle convert(engine.ResourceHandle resource, options.LoadOptions loadOptions) {
    return resource;
  }

  /**
   * Searches only the subtrees of the direct children, in child order, so a view whose own id
   * matches is never returned itself; a view that is not a ViewGroup yields null.
   */
  public static View findChildViewById(View view, int id) {
    if (!(view instanceof ViewGroup)) {
      return null;
    } else {
      ViewGroup group = (ViewGroup) view;
      int count = group.getChildCount();
      View foundView;
      for (int i = 0; i < count; ++i) {
        foundView = group.getChildAt(i).findViewById(id);
        if (foundView != null) {
          return foundView;
        }
      }
      return null;
    }
  }

  /**
   * In full-screen mode the height is 0. Otherwise the bottom system-bar inset is used when insets
   * are available. If not, it falls back to the platform dimen navigation_bar_height, and to 0
   * when that resource isn't found.
   */
  public static final int getNavigationBarHeight(WindowInsetsCompat windowInsets) {
    int navigationBarHeight = 0;
    if (util.Preferences.INSTANCE.isFullScreen()) {
      return 0;
    } else {
      if (windowInsets != null) {
        androidx.core.graphics.Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (insets != null) {
          return insets.bottom;
        }
      }

      Context appContext = App.context;
      // App.context must already be set whenever this fallback path runs.
      NullChecks.checkNotNull(appContext);
      int resourceId = appContext.getResources()
          .getIdentifier("navigation_bar_height", "dimen", "android");
      if (resourceId > 0) {
        navigationBarHeight = appContext.getResources().getDimensionPixelSize(resourceId);
      }

      return navigationBarHeight;
    }
  }

  public static InputConnection withParentHint(
          InputConnection inputConnection, EditorInfo editorInfo, View view) {
    // An existing hint is never overwritten. The walk stops at the first parent that isn't a View,
    // and only the nearest WithHint ancestor supplies the hint.
    if (inputConnection != null && editorInfo.hintText == null) {
      for (ViewParent parent = view.getParent(); parent instanceof View;
          parent = parent.getParent()) {
        if (parent instanceof WithHint) {
          editorInfo.hintText = ((WithHint) parent).getHint();
          break;
        }
      }
    }
    return inputConnection;
  }

  /**
   * Passes the file set to DexInstaller together with this instance as the handler.
   */
  @Override
  public void attach(ClassLoader loader, Set files) {
    dexinstall.DexInstaller.addFiles(loader, files, this);
  }

  /**
   * Resolves the theme's textColorPrimary and runs MDUtil's darkness test on it with threshold
   * 0.5; a dark primary text color is read as a light theme.
   */
  public static final boolean isLightTheme(Context context) {
    NullChecks.checkArgument(context, "context");
    return MDUtil.INSTANCE.isColorDark(
        MDUtil.INSTANCE.resolveColor(
            context, null, android.R.attr.textColorPrimary,
            null), 0.5);
  }

  /**
   * True only when the user is not premium and the style is Circle, Card or FullCard.
   */
  public static final boolean isCardCoverStyle(AlbumCoverStyle style) {
    return !App.companion.isPremium()
        && (style == AlbumCoverStyle.Circle
        || style == AlbumCoverStyle.Card
        || style == AlbumCoverStyle.FullCard);
  }

  /**
   * Looks the column index up by name on every call. A missing column or a failed read is wrapped
   * in an IllegalStateException that names the column.
   */
  public static final long getLongColumn(Cursor cursor, String name) {
    NullChecks.checkParameter(cursor, "<this>");
    try {
      return cursor.getLong(cursor.getColumnIndexOrThrow(name));
    } catch (Throwable exception) {
      throw
          new IllegalStateException(Strings.concat("invalid column ", name), exception);
    }
  }

  /**
   * Uses the same lookup and error wrapping as getLongColumn, but reads an int.
   */
  public static final int getIntColumn(Cursor cursor, String name) {
    NullChecks.checkParameter(cursor, "<this>");
    try {
      return cursor.getInt(cursor.getColumnIndexOrThrow(name));
    } catch (Throwable exception) {
      throw new IllegalStateException(Strings.concat("invalid column ", name), exception);
    }
  }

  /**
   * The null check on the value runs inside the try, so any exception it raises surfaces as the
   * same "invalid column" IllegalStateException.
   */
  public static final String getStringColumn(Cursor cursor, String name) {
    NullChecks.checkParameter(cursor, "<this>");
    try {
      String str = cursor.getString(cursor.getColumnIndexOrThrow(name));
      NullChecks.checkValue(str, "getString(getColumnIndexOrThrow(columnName))");
      return str;
    } catch (Throwable exception) {
      throw
          new IllegalStateException(Strings.concat("invalid column ", name), exception);
    }
  }

  /**
   * Unlike getStringColumn, a null column value is returned as null; only lookup and read failures
   * are wrapped.
   */
  public static final String getNullableStringColumn(Cursor cursor, String name) {
    NullChecks.checkParameter(cursor, "<this>");
    try {
      return cursor.getString(cursor.getColumnIndexOrThrow(name));
    } catch (Throwable exception) {
      throw
          new IllegalStateException(Strings.concat("invalid column ", name), exception);
    }
  }

  /**
   * Delegates to DexInstaller.loadDex and returns its result unchanged.
   */
  @Override
  public boolean install(ClassLoader classLoader, File dexFile, File optimizedDirectory, boolean verify) {
    return dexinstall.DexInstaller.loadDex(classLoader, dexFile, optimizedDirectory, verify);
  }

  /**
   * Invokes makeDexElements on the path list by reflection, passing argument types (ArrayList,
   * File, ArrayList), and casts the returned value to an Object array.
   */
  @Override
  public Object[] makeElements(
      Object dexPathList,
      ArrayList files,
      File optimizedDirectory,
      ArrayList suppressedExceptions) {
    return (Object[]) util.Reflection.invokeMethod(
        dexPathList, "makeDexElements",
        ArrayList.class, files,
        File.class, optimizedDirectory, ArrayList.class,
        suppressedExceptions
    );
  }

  /**
   * Builds a dispatcher from the transaction executor on first use and caches it in the database's
   * backing field map under "TransactionDispatcher", so later calls return that same instance. A
   * null executor is reported through NullChecks.throwUninitialized.
   */
  public static final CoroutineDispatcher getTransactionDispatcher(
          RoomDatabase database) {
    NullChecks.checkParameter(database, "<this>");
    Map fieldMap = database.getBackingFieldMap();
    Object result = fieldMap.get("TransactionDispatcher");
    if (result == null) {
      java.util.concurrent.Executor executor = database.getTransactionExecutor();
      if (executor == null) {
        NullChecks.throwUninitialized("transactionExecutor");
        throw null;
      }

      CoroutineDispatcher dispatcher = UiUtilsKt.toDispatcher(executor);
      fieldMap.put("TransactionDispatcher", dispatcher);
      result = dispatcher;
    }
    return (CoroutineDispatcher) result;
  }

  /**
   * Returns null when the dialog's content layout has no RecyclerView.
   */
  public static final RecyclerView.Adapter getRecyclerAdapter(MaterialDialog dialog) {
    RecyclerView recyclerView =
        dialog.getView().getContentLayout().getRecyclerView();
    return recyclerView != null ? recyclerView.getAdapter() : null;
  }

  /**
   * Resolves the md_item_selector drawable from the dialog's theme. The ripple color is changed
   * only when that drawable is a RippleDrawable and md_ripple_color resolves to a nonzero color; a
   * result of 0 leaves the resolved ripple untouched.
   */
  public static final Drawable getItemSelector(MaterialDialog dialog) {
    NullChecks.checkArgument(dialog, "$this$getItemSelector");
    Context context = dialog.getContext();
    NullChecks.checkResult(context, "context");
    Drawable drawable =
        MDUtil.INSTANCE.resolveDrawable(context, null, code.name.monkey.retromusic.R.attr.md_item_selector, null);
    if (drawable instanceof RippleDrawable) {
      int rippleColor = dialogs.DialogColors.resolveColor(
          dialog, code.name.monkey.retromusic.R.attr.md_ripple_color, null);
      if (rippleColor != 0) {
        ((RippleDrawable) drawable).setColor(ColorStateList.valueOf(rippleColor));
      }
    }
    return drawable;
  }

  /**
   * Recursively adds each non-directory entry that the filter accepts. Because listFiles applies
   * the filter to directories as well, only accepted directories are descended into. A path that
   * listFiles can't list returns null and adds nothing.
   */
  public static void collectFiles(Collection into, File directory, FileFilter filter) {
    File[] files = directory.listFiles(filter);
    if (files != null) {
      File f;
      for (int i = 0, len = files.length; i < len; ++i) {
        f = files[i];
        if (f.isDirectory()) {
          collectFiles(into, f, filter);
        } else {
          into.add(f);
        }
      }
    }
  }

  /**
   * Lines are joined with "\n" and given no trailing newline, so CRLF line endings come out as
   * "\n" and a final line break is dropped. Any failure, IOException included, is rethrown as the
   * original exception, unwrapped.
   */
  public static String readFileText(File file) {
    // Bytes are decoded with the platform default charset; both are closed even when a read fails.
    try (FileInputStream stream = new FileInputStream(file);
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
      StringBuilder builder = new StringBuilder();

      String line;
      while ((line = reader.readLine()) != null) {
        if (builder.length() > 0) {
          builder.append("\n");
        }
        builder.append(line);
      }
      return builder.toString();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Falls back to the absolute path when canonicalization throws, after printing the stack trace.
   */
  public static String getCanonicalPathOrAbsolute(File file) {
    String path;
    try {
      path = file.getCanonicalPath();
    } catch (IOException e) {
      e.printStackTrace();
      path = file.getAbsolutePath();
    }
    return path;
  }

  /**
   * Either res or items must be given. When items is present it is used and res is ignored;
   * otherwise res is read as a string array from the dialog's window context. The dialog must
   * already hold a PlainListAdapter, or IllegalStateException is thrown. The selection callback
   * and the indices are replaced only when non-null, and setting indices triggers a second
   * refresh.
   */
  public static final MaterialDialog updateListItems(
          MaterialDialog dialog,
          Integer res, List items,
          int[] indices,
          functions.ItemCallback listCallbackMultiChoice) {
    if (res == null && items == null) {
      throw
          new IllegalArgumentException(
              "updateListItems: You must specify a resource ID or literal value");
    } else {
      if (items == null) {
        Context windowContext = dialog.getWindowContext();
        NullChecks.checkArgument(windowContext, "$this$getStringArray");
        String[] stringArray;
        if (res != null) {
          stringArray = windowContext.getResources().getStringArray(res);
          NullChecks.checkResult(stringArray, "resources.getStringArray(res)");
        } else {
          stringArray = new String[0];
        }
        items = collections.ArrayConversions.toList(stringArray);
      }

      RecyclerView.Adapter adapter = getRecyclerAdapter(dialog);
      if (adapter instanceof lists.PlainListAdapter) {
        lists.PlainListAdapter listAdapter = (lists.PlainListAdapter) adapter;
        NullChecks.checkArgument(items, "items");
        listAdapter.items = items;
        if (listCallbackMultiChoice != null) {
          listAdapter.selection = listCallbackMultiChoice;
        }
        listAdapter.notifyDataSetChanged();
        if (indices != null) {
          listAdapter.indices = indices;
          listAdapter.notifyDataSetChanged();
        }
        return dialog;
      } else {
        throw
            new IllegalStateException(
                "updateListItems(...) can't be used before you've created a plain list dialog.");
      }
    }
  }

  /**
   * Converts each file to its canonical path, or its absolute path on failure, and queries songs
   * whose _data column is in that set. The cursor is then wrapped in a SortedSongCursor with the
   * same path array before being converted to songs.
   */
  public static List queryMediaForFiles(Context context, List files) {
    media.SongQuery songQuery =
        new media.SongQuery(context);
    String[] dataPaths = new String[files.size()];

    for (int i = 0, len = files.size(); i < len; ++i) {
      dataPaths[i] = getCanonicalPathOrAbsolute((File) files.get(i));
    }

    String selectionDataPaths;
    // For 1 to 998 files the selection is "_data IN (?,...)" with one bound argument per path; for
    // example, 3 files give "_data IN (?,?,?)", a 5-character placeholder run. With 0 files, or
    // 999 or more, both the selection and its arguments are null, so the query applies no _data
    // filter.
    if (files.size() > 0 && files.size() < 999) {
      StringBuilder selection = new StringBuilder("_data IN (");
      int count = files.size();
      // One "?" placeholder per path, separated by commas
      StringBuilder placeholders = new StringBuilder(count * 2 - 1);
      placeholders.append("?");
      for (int i = 1; i < count; ++i) {
        placeholders.append(",?");
      }
      selectionDataPaths = selection.append(placeholders.toString()).append(")").toString();
    } else {
      selectionDataPaths = null;
    }
    Cursor cursor =
        (new media.SongQuery(context)).query(
            selectionDataPaths,
            selectionDataPaths == null ? null : dataPaths, util.Preferences.INSTANCE.songSortOrder(), true);
    media.SortedSongCursor audioCursor =
        cursor != null ? new media.SortedSongCursor(cursor, dataPaths) : null;
    return songQuery.toSongs(audioCursor);
  }

  /**
   * Unlike getTransactionDispatcher, the query executor goes straight to toDispatcher with no null
   * check.
   */
  public static final CoroutineDispatcher getQueryDispatcher(RoomDatabase database) {
    NullChecks.checkParameter(database, "<this>");
    Map fieldMap = database.getBackingFieldMap();
    // Uses the same cache scheme as the transaction dispatcher, keyed "QueryDispatcher" and built
    // from getQueryExecutor().
    Object dispatcher = fieldMap.get("QueryDispatcher");
    if (dispatcher == null) {
      CoroutineDispatcher created = UiUtilsKt.toDispatcher(database.getQueryExecutor());
      fieldMap.put("QueryDispatcher", created);
      dispatcher = created;
    }
    return (CoroutineDispatcher) dispatcher;
  }

  /**
   * Reads rows from the cursor's current position to its end and does not close the cursor. Column
   * 1 is the backend name, column 2 an integer mapped to a Priority through PriorityMapping, and
   * column 3 optional Base64 extras decoded with DEFAULT flags. Column 0 is not read.
   */
  @Override
  public Object apply(Object cursor) {
    Cursor rows = (Cursor) cursor;
    transport.PayloadEncoding encoding = persistence.EventStore.DEFAULT_ENCODING;
    ArrayList routes = new ArrayList();

    while (rows.moveToNext()) {
      events.EventRoute.Builder builder = events.EventRoute.builder();
      builder.setBackendName(rows.getString(1));
      // The builder is cast to its value type so that priority and extras can be assigned as
      // fields directly.
      events.EventRouteValue.Builder valueBuilder = (events.EventRouteValue.Builder) builder;
      Priority priority = priorities.PriorityMapping.fromValue(rows.getInt(2));
      valueBuilder.priority = priority;
      String extras = rows.getString(3);
      valueBuilder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
      routes.add(valueBuilder.build());
    }

    return routes;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
