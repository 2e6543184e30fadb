/*
 * Builds a truck type's chapter index: a heading text and image chosen by truck type, then one
 * TruckListItemView row per string resource id in ARG_CHAPTERS_ID. Rows are split across up to two
 * columns. Tapping a row reports its position in that array to the ChapterSelectListener held by
 * the base class.
 */
package app.trucks.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.hino.R;

import app.chapter.ChapterRegistry;
import app.chapter.ChapterSelectListener;
import common.AppContextHolder;
import app.header.TruckListItemView;
import app.hub.Truck;

public class TrucksIndexFragment extends TrucksBaseFragment  {
    /**
     * String resource ids of the chapter titles, in display order; filled in onCreateView.
     */
    public int[] chapterIds;
    public static final int DEFAULT_CHAPTER = 0;

    public TrucksIndexFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Read without a null check, so ARG_CHAPTERS_ID must be in getArguments(). Its order sets the row order
        // and the position reported on click.
        chapterIds = getArguments().getIntArray("ARG_CHAPTERS_ID");

        // titleRes and imageRes stay -1 if truckType matches none of the four labels, so the
        // arguments must carry one of them.
        int titleRes = -1;
        if (truckType.equals(Truck.TruckType.XL_SERIES.getLabel())) {
            titleRes = R.string.trucks_xlseries_index_title_big;
        } else if (truckType.equals(Truck.TruckType.CABOVER.getLabel())) {
            titleRes = R.string.trucks_cabover_index_title_big;
        } else if (truckType.equals(Truck.TruckType.CONVENTIONAL.getLabel())) {
            titleRes = R.string.trucks_conventional_index_title_big;
        } else if (truckType.equals(Truck.TruckType.HYBRID.getLabel())) {
            titleRes = R.string.trucks_hybrid_index_title_big;
        }
        final String title = AppContextHolder.context.getString(titleRes);

        int imageRes = -1;
        if (truckType.equals(Truck.TruckType.CONVENTIONAL.getLabel())) {
            imageRes = R.drawable.im_truck_conventional_index;
        } else if (truckType.equals(Truck.TruckType.CABOVER.getLabel())) {
            imageRes = R.drawable.im_truck_cabover_index;
        } else if (truckType.equals(Truck.TruckType.XL_SERIES.getLabel())) {
            imageRes = R.drawable.im_truck_xlseries_index;
        } else if (truckType.equals(Truck.TruckType.HYBRID.getLabel())) {
            imageRes = R.drawable.im_truck_hybrid_index;
        }
        final Drawable image = AppContextHolder.context.getResources().getDrawable(imageRes);

        final View rootView = inflater.inflate(R.layout.fragment_trucksclass_chapter_index, container, false);
        final TextView headTextView = (TextView) rootView.findViewById(R.id.textview);
        headTextView.setText(Html.fromHtml(title));
        final ImageView headImageView = (ImageView) rootView.findViewById(R.id.imageview);
        headImageView.setImageDrawable(image);
        final LinearLayout chaptersContainer = (LinearLayout) rootView.findViewById(R.id.linearlayout_trucks_pages_index);
        // The layout may lack the second column; findViewById then returns null here, and the loop
        // below sends every row to the first container.
        final LinearLayout chaptersContainer2 = (LinearLayout) rootView.findViewById(R.id.linearlayout_trucks_pages_index2);

        // A single listener is shared by all rows, and it tells them apart by the tag each row
        // carries.
        final View.OnClickListener chapterOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the row's position i in chapterIds, not the resource id; with ids {A,
                // B, C}, a tap on the row for C reports 2.
                final int id = (Integer) v.getTag();
                // The field is read at click time, so a listener set after the view is built still
                // gets clicks; nothing happens while it is null.
                ChapterSelectListener listener = chapterListener;
                if (listener != null)
                    listener.onChapterSelected(id);
            }
        };

        for (int i = 0; i < chapterIds.length; i++) {
            final TruckListItemView chapterView = new TruckListItemView(getActivity());
            chapterView.setTitle(getString(chapterIds[i]));
            chapterView.setOnClickListener(chapterOnClickListener);
            // The cast in the click handler depends on this tag being an Integer.
            chapterView.setTag(i);

            ChapterRegistry registry = ChapterRegistry.INSTANCE;
            // The index chapter itself is not listed
            if (getString(chapterIds[i]).equals(getString(R.string.trucks_chapter_type_index))) {
                // A hidden row still takes a position and a container slot, so the index chapter
                // counts toward both the reported positions and the four-row split.
                chapterView.setVisibility(View.GONE);
            }

            // From the fifth chapter on, use the second column when the layout has one
            if (i < 4 || chaptersContainer2 == null) {
                // With six chapters, positions 0 to 3 go into the first container and 4 and 5 into
                // the second; with no second container, all six go into the first.
                chaptersContainer.addView(chapterView);
            } else {
                chaptersContainer2.addView(chapterView);
            }
        }
        return rootView;
    }
}
