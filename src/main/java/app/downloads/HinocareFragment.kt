/*
 * Shows a fixed page with three download item views and a click-assistance line. onCreateView sets
 * storyTitle from a string resource before onActivityCreated uses it as the view model key, so the
 * lifecycle order supplies the key. The two public visibility setters act on views found in
 * onCreateView. They must not be called before then, because the lateinit item fields would throw.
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
import app.hub.viewmodel.StoryDetailViewModel
import app.hub.viewmodel.StoryDetailViewModelFactory
import com.renmeto.hino.R
import com.renmeto.hino.hinotrucks.ui.ownership.views.DownloadSimpleItemView
import dealers.DealerClickHandler
import dealers.DealerLogoClickHandler
import ownership.OwnershipListener

class HinocareFragment : Fragment() {

  /**
   * Empty until onCreateView replaces it with the brochure story title resource.
   */
  private var storyTitle: String = ""

  companion object {
    internal const val DEFAULT_VALUE = 0
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    val factory = StoryDetailViewModelFactory(requireActivity().application, storyTitle)
    val viewModel = ViewModelProvider(viewModelStore, factory).get(StoryDetailViewModel::class.java)
    // The observation is bound to viewLifecycleOwner, so it ends with the view.
    viewModel.storyDetail.observe(viewLifecycleOwner, ComparisonDownloadsObserver(this, 1))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    storyTitle = getString(R.string.own_id_hinocare_brochure_story_title)

    // Inflate the layout for this fragment
    val view = inflater.inflate(R.layout.fragment_ownership_hinocare, container, false)

    // The `!!` makes a layout without these ids fail immediately with a NullPointerException
    // rather than later.
    downloadItem1 = view.findViewById(R.id.download_item_1)!!
    downloadItem2 = view.findViewById(R.id.download_item_2)!!
    downloadItem3 = view.findViewById(R.id.download_item_3)!!

    // Set the click assistance text
    val clickAssisTextView = view.findViewById<TextView>(R.id.textView_click_assistance)
    // Appends a space and the service assistance string to the text already in the layout, then
    // parses the whole result as HTML. For example, existing "Tap here" becomes "Tap here "
    // followed by that string.
    clickAssisTextView?.text = Html.fromHtml(clickAssisTextView.text.toString() + " " + getString(R.string.ownership_click_assistance_3_service))
    clickAssisTextView?.setOnClickListener(DealerClickHandler(this, 2))

    val textView = view.findViewById<TextView>(R.id.textview_movement_method)
    // LinkMovementMethod lets the user follow links in this text view by tapping them.
    textView?.movementMethod = LinkMovementMethod.getInstance()


    return view
  }

  fun setCabOverTechTipsVisible(isVisible: Boolean) {
    if (isVisible)
      // A listener is attached only when showing the item. Hiding it later does not remove a
      // listener set earlier.
      downloadItem1.setOnClickListener(OwnershipListener(this, 2))

    downloadItem1.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  fun setConventionalTechTipsVisible(isVisible: Boolean) {
    if (isVisible)
      downloadItem2.setOnClickListener(DealerLogoClickHandler(this, 2))

    downloadItem2.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  private lateinit var downloadItem1: DownloadSimpleItemView
  private lateinit var downloadItem2: DownloadSimpleItemView
  lateinit var downloadItem3: DownloadSimpleItemView
}
