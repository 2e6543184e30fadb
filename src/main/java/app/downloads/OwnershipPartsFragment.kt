/*
 * Shows the parts section of the ownership screen. onCreateView inflates the layout, binds four
 * download item views, rebuilds the assistance text as HTML with a dealer click handler, and makes
 * the linked text view tappable. onActivityCreated then builds a ChannelComparisonViewModel keyed
 * by ownId and observes its comparison data through a DownloadsObserver. The order matters: ownId
 * is only filled from resources in onCreateView, which the fragment lifecycle runs before
 * onActivityCreated.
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
import androidx.recyclerview.widget.RecyclerView
import app.hub.Story
import app.hub.StoryWithFiles
import app.hub.viewmodel.ChannelComparisonViewModel
import app.hub.viewmodel.ChannelComparisonViewModelFactory
import com.renmeto.hino.R
import com.renmeto.hino.hinotrucks.ui.ownership.views.DownloadImagesItemView
import dealers.DealerClickHandler

class OwnershipPartsFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Starts empty and is set from a string resource in onCreateView, and the view model factory
     * reads it after that.
     */
    private var ownId: String = ""

    lateinit var viewModel: ChannelComparisonViewModel

    /**
     * These four are lateinit and are bound in onCreateView, so reading any of them before that
     * throws.
     */
    lateinit var downloadItem1: DownloadImagesItemView
    lateinit var downloadItem2: DownloadImagesItemView
    lateinit var downloadItem3: DownloadImagesItemView
    lateinit var downloadItem4: DownloadImagesItemView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val application = requireActivity().application
        val factory = ChannelComparisonViewModelFactory(application, ownId, "")
        viewModel = ViewModelProvider(this, factory).get(ChannelComparisonViewModel::class.java)

        // The safe call skips observing when comparison is null; viewLifecycleOwner removes the
        // observer when the view is destroyed.
        viewModel.comparison?.observe(viewLifecycleOwner, DownloadsObserver(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        ownId = getString(R.string.own_id_parts)

        val rootView = inflater.inflate(R.layout.fragment_ownership_parts, container, false)

        downloadItem1 = rootView.findViewById(R.id.download_item_1)
        downloadItem2 = rootView.findViewById(R.id.download_item_2)
        downloadItem3 = rootView.findViewById(R.id.download_item_3)
        downloadItem4 = rootView.findViewById(R.id.download_item_4)

        requireActivity()
        val pool = RecyclerView.RecycledViewPool()

        val drb = StoryWithFiles(Story("", "", "", "", "", "", "", ""), emptyList())

        val textView = rootView.findViewById<TextView?>(R.id.textView_click_assistance)
        if (textView != null) {
            // Joins the view's current text and the resource string with a space and parses the
            // result as HTML, so markup in either becomes styled text; toString drops any spans
            // the view already held.
            textView.text = Html.fromHtml(
                textView.text.toString() + " "
                        + getString(R.string.ownership_click_assistance_5_parts)
            )
        }
        textView?.setOnClickListener(DealerClickHandler(this, 3))

        val warrantyView = rootView.findViewById<View?>(R.id.textview_movement_method)
        if (warrantyView != null) {
            (warrantyView as TextView).movementMethod = LinkMovementMethod.getInstance()
        }

        return rootView
    }

}
