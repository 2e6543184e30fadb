package app.trucks.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.n_2;

import app.chapter.ChapterSelectListener;

@SuppressLint("ValidFragment")
public class TrucksBaseFragment extends n_2 {

    public ChapterSelectListener chapterListener = null;
    public String truckType;
    public String truckClass;

    public TrucksBaseFragment() {

    }

    @Override
    public View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each key is copied only when present, so a missing key leaves the field null. Subclasses
        // call this first so truckType and truckClass are set before they choose resources.
        if (n != null && n.containsKey("arg_trucks_type")) {
            truckType = n.getString("arg_trucks_type");
        }
        if (n != null && n.containsKey("arg_trucks_class")) {
            truckClass = n.getString("arg_trucks_class");
        }
        return null;
    }
}
