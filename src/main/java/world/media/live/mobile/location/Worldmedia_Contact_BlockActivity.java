/*
 * Lists blocked contacts and blocked calls in two tabs backed by BlockPagerAdapter, with a banner
 * sized to the screen width. It also lets the user add a blocked contact through a dialog opened
 * from the toolbar menu. The BlockDatabase opened in onCreate is used by the dialog's block button
 * and closed in onDestroy. The dialog's add-contact button starts a phone picker with request code
 * 0, and onActivityResult copies the picked row into the dialog's fields. After a save, the
 * activity starts a new copy of itself and finishes, which rebuilds the tabs from scratch.
 */
package world.media.live.mobile.location;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.f;
import c.c.b.b.a.g;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.callblock.BlockDatabase;
import app.callblock.ContactBlockAdListener;
import app.callblock.adapter.BlockPagerAdapter;

@SuppressLint("NewApi")
public class Worldmedia_Contact_BlockActivity extends AppCompatActivity {
    public Button blockButton, cancelButton, addContactButton;
    public EditText nameEdit, phoneEdit;
    /**
     * Stays null if anything in onCreate's try fails before it is assigned. In that case a block
     * click throws inside its own try and does nothing visible.
     */
    public BlockDatabase blockManager;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Created at field initialisation with this activity, before onCreate runs.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Request code 0 matches the picker started from the dialog; -1 is Activity.RESULT_OK, so
        // a cancelled pick changes nothing.
        if (reqCode == 0) {
            if (resultCode == -1) {
                // try-with-resources closes the cursor. A null data intent, a null cursor or a
                // missing column is swallowed without a message. The same happens when nameEdit or
                // phoneEdit is still null because no dialog has been opened in this instance.
                try (Cursor c = getContentResolver().query(data.getData(), null, null, null, null)) {
                    if (c.getCount() > 0) {
                        while (c.moveToNext()) {
                            // The picker asked for the phone_v2 type, so each row has
                            // "display_name" and the number in "data1". If several rows arrive,
                            // each overwrites the last and the final row wins.
                            String name = c.getString(c.getColumnIndex("display_name"));
                            String phoneNo = c.getString(c.getColumnIndex("data1"));
                            nameEdit.setText(name);
                            phoneEdit.setText(phoneNo);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() leaves the screen; StartApp's onBackPressed may then show its ad.
        super.onBackPressed();
        startAppAd.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worldmediastdcodes);
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
        b.i.b.b_2.T(this, new ContactBlockAdListener(this));
        adContainer = findViewById(R.id.ad_view_container);

        // The AdView is created in code and placed into the layout's container before its size is
        // known.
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
        Toolbar mToolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(mToolbar);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        getSupportActionBar().setTitle("Block Call List");
        // A failure anywhere in tab setup also skips opening blockManager, since both are in this
        // one try.
        try {
            TabLayout.Tab blockedContactsTab, blockedCallsTab;
            tabLayout = findViewById(R.id.tabLayout);
            blockedContactsTab = tabLayout.newTab();
            blockedContactsTab.setText("Blocked Contacts");
            tabLayout.addTab(blockedContactsTab);
            blockedCallsTab = tabLayout.newTab();
            blockedCallsTab.setText("All Blocked Call");
            tabLayout.addTab(blockedCallsTab);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            viewPager = findViewById(R.id.pager);
            // Tab positions are passed straight to setCurrentItem, so the tab order must match the
            // adapter's page order: 0 is blocked contacts and 1 is all blocked calls.
            viewPager.setAdapter(new BlockPagerAdapter(getSupportFragmentManager()));
            // Together with the tab listener below, this keeps both views in step: swiping the
            // pager moves the selected tab, and tapping a tab moves the pager.
            TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
            viewPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);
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
            blockManager = new BlockDatabase(this);
            blockManager.open();
        } catch (Exception e) {

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that failed before the database was created.
        if (blockManager != null) {
            blockManager.close();
        }
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.addcontact_block, menu);
        // The menu icon is wrapped and tinted to text_color, and the wrapped drawable is set back
        // on the item, since the tint applies to the wrapper.
        Drawable drawable = DrawableCompat.wrap((menu.findItem(R.id.addnumber).getIcon()));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.text_color));
        menu.findItem(R.id.addnumber).setIcon(drawable);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.addnumber) {
            try {
                // Each tap builds a new Dialog and rebinds nameEdit and phoneEdit to its fields,
                // so a picker result always fills the most recently opened dialog.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.worldmedia_insert);
                dialog.setTitle("Add Blocked Contact");
                nameEdit = dialog.findViewById(R.id.contact_name);
                phoneEdit = dialog.findViewById(R.id.phone_number);
                addContactButton = dialog.findViewById(R.id.add_contact);
                addContactButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            i.setType("vnd.android.cursor.dir/phone_v2");
                            startActivityForResult(i, 0);
                        } catch (Exception e) {
                        }
                    }
                });
                blockButton = dialog.findViewById(R.id.btn_block);
                blockButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {


                            String nameStr = nameEdit.getText().toString().trim();
                            String number = phoneEdit.getText().toString().trim();

                            // Checks run in this order: the name must be non-empty, then the
                            // number non-empty, then at least 10 characters long. "98765" (5)
                            // shows the digit error, while "9876543210" (10) is saved. Characters
                            // such as spaces or '+' count too, so "+91 98765" (9) is rejected.
                            if (nameStr != null && nameStr.length() > 0) {
                                if (number != null && number.length() > 0) {
                                    if (number.length() > 0 && number.length() < 10) {
                                        phoneEdit.setError("Enter atleast 10 digits");
                                    } else {
                                        // An exception here, such as a null blockManager, is
                                        // swallowed: no toast is shown and the dialog stays open.
                                        blockManager.addBlockedContact(nameStr, number);
                                        Toast.makeText(getApplicationContext(), "saved successfulluy", Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        // The new instance is started before this one finishes, so
                                        // the user sees a freshly built list.
                                        Intent intent = new Intent(Worldmedia_Contact_BlockActivity.this, Worldmedia_Contact_BlockActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    phoneEdit.setError("Please enter number");
                                }
                            } else {
                                nameEdit.setError("Please enter name");
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                dialog.show();
                // The cancel listener is attached after show(). It is still in place before any
                // click, because clicks are delivered on the main thread only after this method
                // returns.
                cancelButton = dialog.findViewById(R.id.btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                return true;

            } catch (Exception e) {
            }
        }
        // Reached for other menu items, and also when building the dialog throws.
        return super.onOptionsItemSelected(item);
    }


}
