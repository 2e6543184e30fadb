/*
 * Builds the models chapter screen for one truck type and class. It gets a TruckClassListViewModel
 * keyed by truckType and truckClass and passes its truckClassList data to a DownloadsObserver. It
 * also puts an HTML-formatted, type-specific title into the hosting activity. appendModels gathers
 * the files of a channel's models-and-spec story into models, so that list grows with each call.
 */
package app.trucks.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.downloads.DownloadsObserver
import app.hub.ChannelWithStories
import app.hub.HubFile
import app.hub.StoryCategory
import app.hub.StoryWithFiles
import app.hub.Truck
import app.hub.viewmodel.TruckClassListViewModel
import app.hub.viewmodel.TruckClassListViewModelFactory
import common.AppContextHolder
import com.renmeto.hino.R

@SuppressLint("ValidFragment")
class TruckModelsFragment : TrucksBaseFragment() {
    @JvmField val models: MutableList<HubFile> = mutableListOf()
    lateinit var viewModel: TruckClassListViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_trucks_chapter_models, container, false)
        val factory = TruckClassListViewModelFactory(requireActivity().application,truckType,truckClass)
        viewModel = ViewModelProvider(viewModelStore, factory).get(TruckClassListViewModel::class.java)

        // Tied to viewLifecycleOwner, so observation ends with this view and starts fresh on the
        // next onCreateView.
        viewModel.truckClassList.observe(viewLifecycleOwner, DownloadsObserver(this, 2))

        // The title view lives in the hosting activity, not in this fragment's layout
        requireActivity().findViewById<TextView>(R.id.textview_title).text = Html.fromHtml(AppContextHolder.context.getString(when (truckType) {
            // The title is chosen by comparing truckType with each type's label string, not with
            // the enum itself.
            Truck.TruckType.XL_SERIES.label -> R.string.trucks_xlseries_2_models_title
            Truck.TruckType.CONVENTIONAL.label -> R.string.trucks_conventional_2_models_title
            Truck.TruckType.CABOVER.label -> R.string.trucks_cabover_2_models_title
            Truck.TruckType.HYBRID.label -> R.string.trucks_hybrid_2_models_title
            else -> -1
        }))
        return rootView
    }

    /**
     * A null item, null stories or no story titled with the MODELS_AND_SPEC name leaves models
     * unchanged. Nothing is cleared or deduplicated, so passing the same channel twice adds each
     * file twice.
     */
    fun appendModels(item: ChannelWithStories?) {
        // firstOrNull stops at the first match, so any later story with the same title is ignored.
        val modelAndSpecStory: StoryWithFiles? = item?.stories?.firstOrNull { story ->
            story.story.title == StoryCategory.MODELS_AND_SPEC.storyName
        }

        if (modelAndSpecStory != null) {
            // Files are added in the story's own order, after any already in models.
            models.addAll(modelAndSpecStory.files)
        }

    }
}
