/*
 * Hosts two tabs for looking up ISD codes, one by country and one by code, through
 * IsdPagerAdapter. The screen also has a banner sized to the screen width and an interstitial
 * object, m, set up in onCreate. onBackPressed asks interstitialAd.a(); when it is true it calls
 * f(), and only otherwise does it finish the activity.
 */
package world.media.live.mobile.location;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.f;
import c.c.b.b.a.g;
import c.c.b.b.a.m;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import app.callblock.IsdInitListener;
import app.callblock.IsdInterstitialListener;
import app.callblock.adapter.IsdPagerAdapter;

public class Worldmedia_ISDCodeActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AdView adView;
    public FrameLayout adContainer;
    public m interstitialAd;

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so the activity leaves only through finish() in
        // the else branch. interstitialAd is assigned in onCreate before any back press can
        // arrive.
        if (interstitialAd.a()) {
            interstitialAd.f();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worldmediastdcodes);
        // ADJUST_PAN makes the window pan rather than resize when the keyboard opens, so the
        // layout and the banner keep their size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        b.i.b.b_2.T(this, new IsdInitListener(this));
        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.google_banner_id));
        adContainer.addView(adView);
        f.a_2 builder = new f.a_2();
        builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        f adRequest = new f(builder);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // banner width in dp, taken from the full screen width
        int adWidth = (int) (widthPixels / density);

        g adSize = g.a(this, adWidth);
        adView.setAdSize(adSize);


        adView.a(adRequest);
        // Set up in the order unit id, listener, then a request. That request comes from an empty
        // builder, with no string added as in the banner request.
        interstitialAd = new m(this);

        interstitialAd.d(getString(R.string.google_full_id));
        interstitialAd.c(new IsdInterstitialListener(this));
        interstitialAd.b(new f(new f.a_2()));

        Toolbar mToolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Find ISD Code");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        try {
            tabLayout = findViewById(R.id.tabLayout);
            TabLayout.Tab countryTab = tabLayout.newTab();
            countryTab.setText("Find by Country");
            tabLayout.addTab(countryTab);
            TabLayout.Tab codeTab = tabLayout.newTab();
            codeTab.setText("Find by ISD Code");
            tabLayout.addTab(codeTab);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            viewPager = findViewById(R.id.pager);
            // Tab positions go straight to setCurrentItem, so tab 0 must be the country page and
            // tab 1 the code page in the adapter.
            viewPager.setAdapter(new IsdPagerAdapter(getSupportFragmentManager()));
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            // register the tab listener only once
            tabLayout.addOnTabSelectedListener(tabSelectedListener);

        } catch (Exception e) {
        }
    }
}
