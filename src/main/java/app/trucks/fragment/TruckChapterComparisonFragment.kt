/*
 * Builds the comparison chapter screen for one truck type and class. It inflates its layout and
 * gets a CompetitiveComparisonViewModel keyed by the inherited truckType and truckClass. It hands
 * that view model's comparison data to a ComparisonDownloadsObserver and writes a type-specific
 * title into its own layout.
 */
package app.trucks.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.downloads.ComparisonDownloadsObserver
import app.hub.HubFile
import app.hub.Truck
import app.hub.viewmodel.CompetitiveComparisonViewModel
import app.hub.viewmodel.CompetitiveComparisonViewModelFactory
import common.AppContextHolder
import com.renmeto.hino.R

@SuppressLint("ValidFragment")
class TruckChapterComparisonFragment : TrucksBaseFragment() {
    @JvmField val models: MutableList<HubFile> = mutableListOf()
    lateinit var viewModel: CompetitiveComparisonViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_trucks_chapter_comparison, container, false)
        val factory = CompetitiveComparisonViewModelFactory(requireActivity().application,truckType,truckClass)
        // Using the fragment's own viewModelStore scopes the view model to this fragment, so it is
        // not shared with the activity or sibling fragments.
        viewModel = ViewModelProvider(viewModelStore, factory).get(CompetitiveComparisonViewModel::class.java)

        viewModel.comparison.observe(viewLifecycleOwner, ComparisonDownloadsObserver(this, 2))

        // The title string gets one format argument. For truckClass "A" the argument is "- A", and
        // for a null or empty class it is an empty string.
        rootView.findViewById<TextView>(R.id.textview_title).text = AppContextHolder.context.getString(when(truckType){
            Truck.TruckType.XL_SERIES.label -> R.string.trucks_xlseries_6_comparison_title
            Truck.TruckType.CONVENTIONAL.label -> R.string.trucks_conventional_6_comparison_title
            Truck.TruckType.CABOVER.label -> R.string.trucks_cabover_6_comparison_title
            Truck.TruckType.HYBRID.label -> R.string.trucks_hybrid_6_comparison_title
            else -> -1
        }, if(TextUtils.isEmpty(truckClass))"" else "- $truckClass")
        return rootView
    }
}
