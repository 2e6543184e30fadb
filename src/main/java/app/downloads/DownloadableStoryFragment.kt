/*
 * Shows the content of one story, chosen by the "extra_story_perm_id" argument, reusing the list
 * layout of the channel screen. onCreate stores the id and title. onCreateView builds the header
 * and an empty StoryAdapter. onActivityCreated, which runs last, creates the view model from the
 * id and observes its story item. Both arguments must be present, because the lateinit fields
 * would otherwise throw when read.
 */
package app.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.header.HeaderLayout
import app.hub.viewmodel.StoryItemViewModel
import app.hub.viewmodel.StoryItemViewModelFactory
import app.ui.list.StoryAdapter
import com.renmeto.hino.R
import dealers.DealerLogoClickHandler
import ownership.DataObserver
import ownership.OwnershipListener

class DownloadableStoryFragment : Fragment() {

  @JvmField var adapter: StoryAdapter? = null
  private var actionBar: HeaderLayout? = null

  /**
   * Key for StoryItemViewModelFactory, and it must be set before onActivityCreated reads it.
   */
  internal lateinit var storyPermId: String

  private lateinit var title: String

  internal lateinit var titleTextView: TextView

  companion object {
    internal const val DEFAULT_VALUE = 0
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    val factory = StoryItemViewModelFactory(requireActivity().application, storyPermId)
    // Scoped to this fragment's viewModelStore, not the activity's.
    val viewModel = ViewModelProvider(viewModelStore, factory).get(StoryItemViewModel::class.java)
    // A null storyItem means no observer is registered. The observer is tied to the view
    // lifecycle, not the fragment.
    viewModel.storyItem?.observe(viewLifecycleOwner, DataObserver(this, 1))
    titleTextView.text = title

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    requireArguments().getString("extra_story_perm_id")?.let { storyPermId = it }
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
    // The back and logo handlers are attached only when the action bar view exists in the layout.
    if (actionBarView != null) {
      actionBar = HeaderLayout(context, actionBarView)
      actionBar!!.setOnBackClickListener(OwnershipListener(this, 1))
      actionBar!!.setOnLogoClickListener(DealerLogoClickHandler(this, 1))
    }

    if (actionBar != null) {
      actionBar!!.hideLogoSubtitle()
      actionBar!!.setMenuVisible(false)
      actionBar!!.setBackVisible(true)
    }

    // Set the adapter
    val recyclerView = view.findViewById<RecyclerView>(R.id.rv_items_list)
    // Created empty here; its content is left to the observer registered in onActivityCreated.
    adapter = StoryAdapter(requireActivity())

    recyclerView?.adapter = adapter

    recyclerView?.layoutManager = LinearLayoutManager(context)


    return view
  }
}
