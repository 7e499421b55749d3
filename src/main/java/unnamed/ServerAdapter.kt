/*
 * Shows servers as buttons. submitList swaps the whole list and redraws every row. Each button
 * reads primaryAction or secondaryAction when it is pressed, so it runs whatever action is set at
 * that moment, or nothing while that action is null.
 */
package unnamed

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.jellyfin.androidtv.tailcat.R

/** A list of server cards: a click runs primaryAction on the server, a long click secondaryAction. */
class ServerAdapter : RecyclerView.Adapter<ServerAdapter.Holder>() {
	@JvmField var primaryAction: ((Server) -> Unit)? = null
	@JvmField var secondaryAction: ((Server) -> Unit)? = null
	private var servers: List<Server> = emptyList()

	fun submitList(list: List<Server>) {
		servers = list
		notifyDataSetChanged()
	}

	override fun getItemCount() = servers.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(Button(parent.context).apply {
		setBackgroundResource(R.drawable.button_background)
		setTextColor(context.getColor(R.color.text))
		isAllCaps = false
	})

	override fun onBindViewHolder(holder: Holder, position: Int) {
		val server = servers[position]
		// Name and address go on two lines of the button.
		holder.button.text = "${server.name}\n${server.address}"
		holder.button.setOnClickListener { primaryAction?.invoke(server) }
		// Returning true consumes the long click, so the click listener doesn't fire as well.
		holder.button.setOnLongClickListener { secondaryAction?.invoke(server); true }
	}

	class Holder(val button: Button) : RecyclerView.ViewHolder(button)
}
