/*
 * Shows the warranty section of the ownership screen as a list. onCreateView inflates the layout,
 * attaches a StoryAdapter with a vertical LinearLayoutManager to the RecyclerView, and prepares
 * the assistance and link text views. onActivityCreated then gets a ChannelStatusViewModel keyed
 * by ownId, which onCreateView set from resources, and observes its channelStatus through
 * DownloadsObserver for the view's lifetime.
 */
package app.downloads

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hub.viewmodel.ChannelStatusViewModel
import app.hub.viewmodel.ChannelStatusViewModelFactory
import app.ui.list.ItemViewHolder
import app.ui.list.StoryAdapter
import com.renmeto.hino.R
import dealers.DealerClickHandler

class OwnershipWarrantyFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var ownId: String =""

    private lateinit var viewModel: ChannelStatusViewModel

    /**
     * Created in onCreateView and set on the list; it is public and lateinit, so reading it before
     * the view exists throws.
     */
    lateinit var adapter: RecyclerView.Adapter<ItemViewHolder>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val application = requireActivity().application
        val factory = ChannelStatusViewModelFactory(application, ownId)
        viewModel = ViewModelProvider(this, factory).get(ChannelStatusViewModel::class.java)

        viewModel.channelStatus.observe(viewLifecycleOwner, DownloadsObserver(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must happen before onActivityCreated, because the view model factory there reads
        // ownId.
        ownId = getString(R.string.own_id_warranty)
        val clickAssistance = getString(R.string.ownership_click_assistance_1_warranty)

        val rootView = inflater.inflate(R.layout.fragment_ownership_warranty, container, false)

        val listView: RecyclerView = rootView.findViewById(R.id.rv_items_list)
        val textView = rootView.findViewById<TextView?>(R.id.textView_click_assistance)
        if (textView != null) {
            // Appends the warranty assistance string after a space and parses the joined text as
            // HTML.
            textView.text = Html.fromHtml(textView.text.toString() + " " + clickAssistance)
        }
        textView?.setOnClickListener(DealerClickHandler(this, 4))

        adapter = StoryAdapter(requireActivity())
        listView.adapter = adapter
        listView.layoutManager = LinearLayoutManager(context)

        val warrantyView = rootView.findViewById<View?>(R.id.textview_movement_method)
        // The cast is only tried when the view exists; LinkMovementMethod lets links in its text
        // respond to taps.
        if (warrantyView != null) {
            (warrantyView as TextView).movementMethod = LinkMovementMethod.getInstance()
        }
        return rootView
    }
}
