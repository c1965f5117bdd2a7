/*
 * Stand-in (stubs/) for the Google Mobile Ads banner view: a plain, empty view; no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import c.c.b.b.a.f;
import c.c.b.b.a.g;

public class AdView extends View {
    public String adUnitId;
    public g adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    /** An empty banner: with no ad loaded it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** Loads an ad: none loads here. */
    public void a(f request) {
    }
}
