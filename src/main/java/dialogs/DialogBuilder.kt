package dialogs

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A MaterialAlertDialogBuilder in the given theme overlay; a null button listener only dismisses. */
class DialogBuilder(context: Context, themeRes: Int) : MaterialAlertDialogBuilder(context, themeRes)
