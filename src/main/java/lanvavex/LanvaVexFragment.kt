/*
 * Inflates a detail layout, then gets a view model and subscribes four of its LiveData streams,
 * each paired with a RadioGroup from the host activity. Each pair and this fragment go into an
 * observer bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
 */
package lanvavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.renmeto.hino.R
import ownership.BaseOwnershipFragment

class LanvaVexFragment: ownership.BaseOwnershipFragment() {

    lateinit var viewModel: LanvaVexViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LanvaVexViewModel::class.java)

        // Groups are looked up in the whole activity, not this fragment's view. An absent id gives
        // a null group, which is still passed to the observer.
        mapOf<LiveData<out Any>?,RadioGroup?>(
            Pair(viewModel?.xlSeries, activity?.findViewById<RadioGroup?>(R.id.radiogroup_ia_xl_series)),
            Pair(viewModel?.conventionalTrucks, activity?.findViewById<RadioGroup?>(R.id.radiogroup_ia_conv)),
            Pair(viewModel?.cabOverEngineTrucks, activity?.findViewById<RadioGroup?>(R.id.radiogroup_ia_cabover)),
            Pair(viewModel?.hybridTrucks, activity?.findViewById<RadioGroup?>(R.id.radiogroup_ia_hybrid))
        ).forEach {
            // A null LiveData key is skipped, and the observer gets the whole map entry.
            it.key?.observe(viewLifecycleOwner, LiveDataObserver(it, this))
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_menu_detail_lanvavex, container, false)

    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
