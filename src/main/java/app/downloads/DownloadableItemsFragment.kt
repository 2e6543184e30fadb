/*
 * Shows a scrolling list for one channel, whose data comes from a view model keyed by the channel
 * name. The lifecycle order carries the state. onCreate reads the arguments, and onCreateView
 * inflates the layout, wires the header and installs an empty adapter. onActivityCreated runs
 * after both, so it can build the view model from channelName, hand the channel list to an
 * observer and fill the title view.
 */
package app.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.header.HeaderLayout
import app.hub.viewmodel.ChannelListViewModel
import app.hub.viewmodel.ChannelListViewModelFactory
import app.ui.list.StoryListAdapter
import com.renmeto.hino.R
import dealers.DealerClickHandler
import ownership.MenuClickHandler

/**
 * Lists the stories of the channel named by the "extra_channel_name" argument, under the
 * "extra_title" heading.
 */
class DownloadableItemsFragment : Fragment() {

    @JvmField var adapter: StoryListAdapter? = null
        private var actionBar: HeaderLayout? = null

        /**
         * Stays uninitialized if the "extra_channel_name" argument is missing, and reading it in
         * onActivityCreated then throws UninitializedPropertyAccessException.
         */
        internal lateinit var channelName: String
        internal lateinit var titleTextView: TextView
        private lateinit var title: String

        companion object {
            internal const val DEFAULT_VALUE = 0
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            val factory = ChannelListViewModelFactory(requireActivity().application, channelName)
            // Uses the fragment's own viewModelStore, so the view model lasts as long as this
            // fragment and is not shared with the activity.
            val mViewModel = ViewModelProvider(viewModelStore, factory).get(ChannelListViewModel::class.java)
            // Nothing is observed when channelList is null. Binding to viewLifecycleOwner stops
            // delivery once the view is destroyed.
            mViewModel.channelList?.observe(viewLifecycleOwner, ComparisonDownloadsObserver(this, 0))
            titleTextView.text = title
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // requireArguments throws IllegalStateException when the fragment was created without
            // an arguments bundle.
            requireArguments().getString("extra_channel_name")?.let { channelName = it }
            requireArguments().getString("extra_title")?.let { title = it }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Inflate the layout for this fragment
            val view = inflater.inflate(R.layout.fragment_downloadableitems_list, container, false)
            titleTextView = view.findViewById(R.id.textview_title)

            val actionBarView = view.findViewById<View>(R.id.view_hino_actionbar)
            // The header is wired only when the layout contains the action bar view.
            if (actionBarView != null) {
                actionBar = HeaderLayout(context, actionBarView)
                actionBar!!.setOnBackClickListener(DealerClickHandler(this, 1))
                actionBar!!.setOnLogoClickListener(MenuClickHandler(this, 2))
            }

            if (actionBar != null) {
                actionBar!!.hideLogoSubtitle()
                actionBar!!.setMenuVisible(false)
                actionBar!!.setBackVisible(true)
            }

            // Set the adapter
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_items_list)

            // Built with the activity rather than the fragment's context, and attached before any
            // data arrives.
            adapter = StoryListAdapter(requireActivity())

            recyclerView?.adapter = adapter

            recyclerView?.layoutManager = LinearLayoutManager(context)


            return view
        }
}
