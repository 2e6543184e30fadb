/*
 * Base for the truck chapter fragments. onCreateView copies the truck type and class strings from
 * the fragment arguments into fields. Subclasses call it first and then read those fields to
 * choose their layouts and texts. It returns null, so each subclass must supply its own view.
 */
package app.trucks.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.chapter.ChapterSelectListener;

@SuppressLint("ValidFragment")
public class TrucksBaseFragment extends Fragment {

    /**
     * Stays null until something outside sets it; click handlers check for null before using it.
     */
    public ChapterSelectListener chapterListener = null;
    public String truckType;
    public String truckClass;

    public TrucksBaseFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each key is read only when present, so a missing key leaves the field as it was, which
        // is null on a fresh instance.
        if (getArguments() != null && getArguments().containsKey("arg_trucks_type")) {
            truckType = getArguments().getString("arg_trucks_type");
        }
        if (getArguments() != null && getArguments().containsKey("arg_trucks_class")) {
            truckClass = getArguments().getString("arg_trucks_class");
        }
        return null;
    }
}
