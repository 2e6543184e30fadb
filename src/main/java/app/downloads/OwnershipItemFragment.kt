/*
 * One fragment serves three ownership sections, chosen by the "item_id" argument, which holds a
 * string resource id. onCreateView maps that id to a layout, an adapter kind and extra strings.
 * onActivityCreated then creates the view model from itemText and telematicsText, both filled by
 * that point, and observes the comparison data. For example, own_id_accessories selects the
 * accessories layout, adapterType 2 and a DownloadAdapter, and it appends the accessories
 * assistance string to the click-assistance text.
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
import app.hub.viewmodel.ChannelComparisonViewModel
import app.hub.viewmodel.ChannelComparisonViewModelFactory
import app.ui.list.DownloadAdapter
import app.ui.list.ItemViewHolder
import app.ui.list.StoryAdapter
import app.ui.list.StoryListAdapter
import com.renmeto.hino.R
import comparison.OwnershipObserver
import ownership.MenuClickHandler

class OwnershipItemFragment : Fragment() {

  /**
   * Typed as Adapter<ItemViewHolder> so that any of the adapters chosen in onCreateView fits the
   * same field.
   */
  @JvmField var adapter: RecyclerView.Adapter<ItemViewHolder>? = null
  /**
   * 1 selects StoryListAdapter and 2 selects DownloadAdapter in onCreateView.
   */
  private var adapterType = 1
  private var itemText: String = ""
  /**
   * Filled only for the telematics section and left empty for the others when passed to the view
   * model factory.
   */
  private var telematicsText: String = ""
  /**
   * Stays empty except for accessories, so other sections append only a space to the assistance
   * text.
   */
  private var accessoriesText: String = "" 
  /**
   * Must hold a string resource id by the time onCreateView runs, since getString resolves it
   * there.
   */
  private var itemId: Int = 0

  companion object {
    internal const val DEFAULT_VALUE = 0
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // itemText and telematicsText were set in onCreateView, which runs before this method.
    val factory = ChannelComparisonViewModelFactory(requireActivity().application, itemText, telematicsText)
    val viewModel = ViewModelProvider(viewModelStore, factory).get(ChannelComparisonViewModel::class.java)
    viewModel.comparison?.observe(viewLifecycleOwner, OwnershipObserver(this, 1))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // When the key is absent, itemId keeps its default of 0.
    if (arguments != null && requireArguments().containsKey("item_id")) {
      itemId = requireArguments().getInt("item_id")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    itemText = getString(itemId)

    var layoutId = -1
    // Telematics and roadside share adapter type 1. Only telematics also sets telematicsText.
    if (itemId == R.string.own_id_telematics) {
      layoutId = R.layout.fragment_ownership_telematics
      telematicsText = getString(R.string.own_id_telematics_and_more)
      adapterType = 1
    } else if (itemId == R.string.own_id_roadside) {
      layoutId = R.layout.fragment_ownership_roadside
      adapterType = 1
    } else if (itemId == R.string.own_id_accessories) {
      layoutId = R.layout.fragment_ownership_accessories
      adapterType = 2
      accessoriesText = getString(R.string.ownership_click_assistance_6_accessories)
    }
    // Inflate the layout for this fragment
    val view = inflater.inflate(layoutId, container, false)

    val recyclerView = view.findViewById<RecyclerView>(R.id.rv_items_list)

    // Set the click assistance text
    val clickAssisTextView = view.findViewById<TextView>(R.id.textView_click_assistance)
    // Adds a space and accessoriesText to the layout's existing text, then parses the result as
    // HTML.
    clickAssisTextView?.text = Html.fromHtml(clickAssisTextView.text.toString() + " " + accessoriesText)
    clickAssisTextView?.setOnClickListener (MenuClickHandler(this, 3))

    if (adapterType == 1) {
      adapter = StoryListAdapter(requireActivity())
    } else if (adapterType == 2) {
      adapter = DownloadAdapter(requireActivity())
    } else {
      adapter = StoryAdapter(requireActivity())
    }

    // Not null-checked, so every layout chosen above must contain rv_items_list.
    recyclerView.adapter = adapter

    recyclerView.layoutManager = LinearLayoutManager(context)

    val textView = view.findViewById<TextView>(R.id.textview_movement_method)
    // Makes links in this optional text view respond to taps.
    textView?.movementMethod = LinkMovementMethod.getInstance()

    return view
  }
}
