/*
 * Row views are inflated in the dialog's window context and bound by position. The enabled state
 * and the click handling both test the same indices array.
 */
package lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonHelpers
import code.name.monkey.retromusic.R
import com.afollestad.materialdialogs.MaterialDialog
import functions.ItemCallback

/**
 * The program's plain list adapter for a MaterialDialog (set with customListAdapter): shows [items]
 * as rows and hands the clicked row to [selection]; rows listed in [indices] are disabled.
 */
class PlainListAdapter(
    private val dialog: MaterialDialog,
    @JvmField var items: List<CharSequence>,
    @JvmField var indices: IntArray = IntArray(0),
    @JvmField var selection: ItemCallback? = null
) : RecyclerView.Adapter<PlainListAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws NullPointerException when the row layout has no md_title view.
         */
        val title: TextView = view.findViewById<TextView>(R.id.md_title)!!
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // The dialog's window context gives the rows the dialog's theme. attachToRoot is false
        // because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(dialog.windowContext).inflate(R.layout.md_listitem, parent, false)
        view.background = CommonHelpers.getItemSelector(dialog)
        val holder = RowHolder(view)
        view.setOnClickListener {
            // The position is read at click time because the holder is rebound to other positions.
            // NO_POSITION means the row is being removed or is not yet laid out.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION && index !in indices) {
                selection?.onItemSelected(dialog, index, items[index])
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.title.text = items[position]
        holder.itemView.isEnabled = position !in indices
    }
}
