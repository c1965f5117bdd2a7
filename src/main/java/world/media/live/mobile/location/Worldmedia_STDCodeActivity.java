/*
 * Shows a screen with a banner ad and two tabs, "Find by City" and "Find by STD Code", whose pages
 * come from CodePagerAdapter inside a ViewPager. onCreate sets up the banner, StartApp and the
 * toolbar, then links the tabs and pager in both directions. Swiping updates the selected tab
 * through TabLayoutOnPageChangeListener, and selecting a tab moves the pager.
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.callblock.StdCodeAdListener;
import app.core.shared.common.helpers.adapters.CodePagerAdapter;

public class Worldmedia_STDCodeActivity extends AppCompatActivity {
    public AdView adView;
    public FrameLayout adContainer;
    public StartAppAd startAppAd = new StartAppAd(this);
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // StartApp is told about the back press after the activity has handled it.
        this.startAppAd.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worldmediastdcodes);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the layout
        // keeps its size while a page's field is typed into.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        b.i.b.b_2.T(this, new StdCodeAdListener(this));
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.google_banner_id));
        // The AdView is created in code and placed in ad_view_container. Its unit id is set here
        // and its size below, before the request is passed to a.
        adContainer.addView(adView);
        f.a_2 requestBuilder = new f.a_2();
        requestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        f adRequest = new f(requestBuilder);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The width in dp is the screen width in pixels divided by density; for example, 1080 px
        // at density 3.0 gives 360, which is passed with this activity to g.a.
        int adWidth = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        g size = g.a(this, adWidth);
        this.adView.setAdSize(size);
        this.adView.a(adRequest);
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
        Toolbar toolbar = findViewById(R.id.toolbar1);
        // The toolbar must become the action bar before getSupportActionBar is used on the next
        // line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Find STD Code");
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        try {
            this.tabLayout = findViewById(R.id.tabLayout);
            TabLayout.Tab tab = this.tabLayout.newTab();
            tab.setText("Find by City");
            // Only the first tab added starts selected.
            this.tabLayout.addTab(tab);
            tab = this.tabLayout.newTab();
            tab.setText("Find by STD Code");
            this.tabLayout.addTab(tab);
            this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            this.viewPager = findViewById(R.id.pager);
            this.viewPager.setAdapter(new CodePagerAdapter(getSupportFragmentManager()));
            // Keeps the tab strip in step with swipes; the tab listener below covers the other
            // direction.
            this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
            TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab's index, 0 or 1, is used directly as the page index.
                    Worldmedia_STDCodeActivity.this.viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
            this.tabLayout.addOnTabSelectedListener(tabListener);
        } catch (Exception e) {
        }
    }
}
