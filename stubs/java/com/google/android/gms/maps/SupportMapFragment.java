/*
 * Stand-in (stubs/) for the Google Maps SDK's map fragment: no map is drawn; it keeps
 * its state in memory.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import c.c.b.b.h.b_2;
import c.c.b.b.h.d_2;

public class SupportMapFragment extends Fragment {
    public final b_2 map = new b_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** getMapAsync: the map is ready at once. */
    public void r0(d_2 callback) {
        callback.a(map);
    }
}
