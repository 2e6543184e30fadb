/*
 * Builds a truck type's overview chapter from one shared layout: a title, body text, image and
 * three CircleInfoView circles. Each value is chosen in its own four-way chain over the same truck
 * type labels. Strings and the drawable are read through the shared application context and then
 * bound to views found by id.
 */
package app.trucks.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeto.hino.R;

import common.AppContextHolder;
import app.hub.Truck;
import app.roundinfo.RoundInfo;

import com.ixdalio.hino.views.circleinfo.CircleInfoView;

public class TrucksOverviewFragment extends TrucksBaseFragment {


    public TrucksOverviewFragment() {

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Fills truckType from the arguments; every chain below depends on it, so this call must
        // come before them.
        super.onCreateView(inflater, container, savedInstanceState);
        int titleRes = -1;
        int textRes = -1;
        int imageRes = -1;

        // Unlike the design and engine chapters, the layout is the same for every truck type and
        // only its content varies, so it can be inflated before any resource is chosen.
        final View rootView = inflater.inflate(R.layout.fragment_trucks_chapter_overview, container, false);


        // If truckType matches none of the four labels, titleRes, textRes and imageRes stay -1 and
        // the lookups below receive that id, so callers must pass one of the four labels.
        if (truckType.equals(Truck.TruckType.CONVENTIONAL.getLabel())) {
            titleRes = R.string.trucks_conventional_1_overview_title;
        } else if (truckType.equals(Truck.TruckType.XL_SERIES.getLabel())) {
            titleRes = R.string.trucks_xlseries_1_overview_title;
        } else if (truckType.equals(Truck.TruckType.CABOVER.getLabel())) {
            titleRes = R.string.trucks_cabover_1_overview_title;
        } else if (truckType.equals(Truck.TruckType.HYBRID.getLabel())) {
            titleRes = R.string.trucks_hybrid_1_overview_title;
        }
        final String title = AppContextHolder.context.getString(titleRes);


        if (truckType.equals(Truck.TruckType.CONVENTIONAL.getLabel())) {
            textRes = R.string.trucks_conventional_1_overview_text;
        } else if (truckType.equals(Truck.TruckType.XL_SERIES.getLabel())) {
            textRes = R.string.trucks_xlseries_1_overview_text;
        } else if (truckType.equals(Truck.TruckType.CABOVER.getLabel())) {
            textRes = R.string.trucks_cabover_1_overview_text;
        } else if (truckType.equals(Truck.TruckType.HYBRID.getLabel())) {
            textRes = R.string.trucks_hybrid_1_overview_text;
        }
        final String text = AppContextHolder.context.getString(textRes);

        if (truckType.equals(Truck.TruckType.CONVENTIONAL.getLabel())) {
            imageRes = R.drawable.im_truck_conventional_overview;
        } else if (truckType.equals(Truck.TruckType.XL_SERIES.getLabel())) {
            imageRes = R.drawable.im_truck_xlseries_overview;
        } else if (truckType.equals(Truck.TruckType.CABOVER.getLabel())) {
            imageRes = R.drawable.im_truck_cabover_overview;
        } else if (truckType.equals(Truck.TruckType.HYBRID.getLabel())) {
            imageRes = R.drawable.im_truck_hybrid_overview;
        }
        final Drawable image = AppContextHolder.context.getResources().getDrawable(imageRes);

        final TextView headTitleTextView = (TextView) rootView.findViewById(R.id.textview_title);
        // Only the title goes through Html.fromHtml; the body text below is handed to setText
        // without parsing.
        headTitleTextView.setText(Html.fromHtml(title + ""));

        final TextView headTextView = (TextView) rootView.findViewById(R.id.textview);
        headTextView.setText(text);

        final ImageView headImageView = (ImageView) rootView.findViewById(R.id.imageview);
        headImageView.setImageDrawable(image);

        // Holds one RoundInfo per circle; index 0 to 2 feeds circleinfoview_1 to circleinfoview_3,
        // and entries stay null unless one of the branches below matches.
        final RoundInfo[] rounds = new RoundInfo[3];
        // Each RoundInfo gets three strings: the textmain resource, then textup, then a third. The
        // third is textdown for the second circle and textsub for the third circle. Null fills any
        // slot for which a type has no string.
        if (truckType.equals(Truck.TruckType.CONVENTIONAL.getLabel())) {
            // For conventional and XL Series, the first circle has main text and textup but
            // nothing in the third slot.
            rounds[0] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_conventional_1_overview_roundinfo_1_textmain),
                    AppContextHolder.context.getString(R.string.trucks_conventional_1_overview_roundinfo_1_textup),
                    null);
            rounds[1] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_conventional_1_overview_roundinfo_2_textmain),
                    AppContextHolder.context.getString(R.string.trucks_conventional_1_overview_roundinfo_2_textup),
                    AppContextHolder.context.getString(R.string.trucks_conventional_1_overview_roundinfo_2_textdown));
            rounds[2] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_conventional_1_overview_roundinfo_3_textmain),
                    AppContextHolder.context.getString(R.string.trucks_conventional_1_overview_roundinfo_3_textup),
                    AppContextHolder.context.getString(R.string.trucks_conventional_1_overview_roundinfo_3_textsub));
        } else if (truckType.equals(Truck.TruckType.XL_SERIES.getLabel())) {
            rounds[0] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_xlseries_1_overview_roundinfo_1_textmain),
                    AppContextHolder.context.getString(R.string.trucks_xlseries_1_overview_roundinfo_1_textup),
                    null);
            rounds[1] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_xlseries_1_overview_roundinfo_2_textmain),
                    AppContextHolder.context.getString(R.string.trucks_xlseries_1_overview_roundinfo_2_textup),
                    AppContextHolder.context.getString(R.string.trucks_xlseries_1_overview_roundinfo_2_textdown));
            rounds[2] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_xlseries_1_overview_roundinfo_3_textmain),
                    AppContextHolder.context.getString(R.string.trucks_xlseries_1_overview_roundinfo_3_textup),
                    AppContextHolder.context.getString(R.string.trucks_xlseries_1_overview_roundinfo_3_textsub));
        } else if (truckType.equals(Truck.TruckType.CABOVER.getLabel())) {
            // Cabover's first circle has only main text, and its third circle has no textup, so
            // null is passed in those slots.
            rounds[0] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_cabover_1_overview_roundinfo_1_textmain),
                    null,
                    null);
            rounds[1] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_cabover_1_overview_roundinfo_2_textmain),
                    AppContextHolder.context.getString(R.string.trucks_cabover_1_overview_roundinfo_2_textup),
                    AppContextHolder.context.getString(R.string.trucks_cabover_1_overview_roundinfo_2_textdown));
            rounds[2] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_cabover_1_overview_roundinfo_3_textmain),
                    null,
                    AppContextHolder.context.getString(R.string.trucks_cabover_1_overview_roundinfo_3_textsub));
        } else if (truckType.equals(Truck.TruckType.HYBRID.getLabel())) {
            // Like cabover, hybrid gives the first circle only main text, but its third circle has
            // all three strings.
            rounds[0] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_hybrid_1_overview_roundinfo_1_textmain),
                    null,
                    null);
            rounds[1] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_hybrid_1_overview_roundinfo_2_textmain),
                    AppContextHolder.context.getString(R.string.trucks_hybrid_1_overview_roundinfo_2_textup),
                    AppContextHolder.context.getString(R.string.trucks_hybrid_1_overview_roundinfo_2_textdown));
            rounds[2] = new RoundInfo(AppContextHolder.context.getString(R.string.trucks_hybrid_1_overview_roundinfo_3_textmain),
                    AppContextHolder.context.getString(R.string.trucks_hybrid_1_overview_roundinfo_3_textup),
                    AppContextHolder.context.getString(R.string.trucks_hybrid_1_overview_roundinfo_3_textsub));
        }

        // The layout must contain all three circle ids, and circle n shows rounds[n-1].
        final CircleInfoView circleInfoView1 = (CircleInfoView) rootView.findViewById(R.id.circleinfoview_1);
        circleInfoView1.setContent(rounds[0]);

        final CircleInfoView circleInfoView2 = (CircleInfoView) rootView.findViewById(R.id.circleinfoview_2);
        circleInfoView2.setContent(rounds[1]);

        final CircleInfoView circleInfoView3 = (CircleInfoView) rootView.findViewById(R.id.circleinfoview_3);
        circleInfoView3.setContent(rounds[2]);

        return rootView;
    }
}
