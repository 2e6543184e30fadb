/*
 * Binds four truck categories from a fragment-scoped view model to TruckTypeItemView widgets found
 * in the host activity, observing each with a TruckTypeObserver, and opens TruckTypeActivity for a
 * chosen type and optional class.
 */
package com.renmeto.hino.hinotrucks.ui.hinomenu.trucks

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import com.renmeto.hino.R
import com.renmeto.hino.hinotrucks.ui.trucks.TruckTypeActivity
import ownership.BaseOwnershipFragment
import lanvavex.LanvaVexViewModel
import app.ui.trucks.TruckTypeObserver

/**
 * A simple [Fragment] subclass.
 */
class MenuTrucksDetailFragment : BaseOwnershipFragment() {

    lateinit var viewModel: LanvaVexViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Passing this fragment as owner scopes the view model to the fragment rather than to the
        // activity.
        viewModel = ViewModelProvider(this).get(LanvaVexViewModel::class.java)

        // map truck type/class categories to views
        val truckTypeItemsMap = mapOf(
                viewModel.xlSeries to 
                    activity?.findViewById<TruckTypeItemView>(R.id.truck_type_item_view_xl_series),
                viewModel.conventionalTrucks to 
                    activity?.findViewById<TruckTypeItemView>(R.id.truck_type_item_view_conventional),
                viewModel.cabOverEngineTrucks to 
                    activity?.findViewById<TruckTypeItemView>(R.id.truck_type_item_view_cabover),
                viewModel.hybridTrucks to 
                    activity?.findViewById<TruckTypeItemView>(R.id.truck_type_item_view_hybrid)
        )

        // setup text views
        for (entry in truckTypeItemsMap.entries) {
            // Null categories are skipped; observing with viewLifecycleOwner removes each observer
            // when the fragment's view is destroyed. Keys that are the same object collapse into
            // one map entry, so only the last view paired with it is bound.
            val data = entry.key ?: continue
            data.observe(viewLifecycleOwner, TruckTypeObserver(entry, this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without attaching, since the fragment manager adds the view; the cast requires
        // the layout's root to be a ScrollView.
        return inflater.inflate(R.layout.fragment_menu_detail_trucks, container, false) as ScrollView
    }

    fun openTruckTypeActivity(trucksType: String?, trucksClass: String?) {

        // open truck activity
        var intent = Intent(activity, TruckTypeActivity::class.java)
        // The type extra is always put, even when null, while the class extra is added only when
        // present, so the receiver can tell an absent class from a given one.
        intent.putExtra("arg_trucks_type", trucksType)
        if (trucksClass != null) {
            intent.putExtra("arg_trucks_class", trucksClass)
        }
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.anim_slideleft, R.anim.anim_hold)
    }

    companion object {

        @JvmField
        val defaultIndex = 0
    }
}
