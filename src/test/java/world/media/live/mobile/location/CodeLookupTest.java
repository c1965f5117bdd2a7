/*
 * Drives the STD and ISD lookup screens from the home cards and checks the code database directly,
 * after @Before fills it through loadCodes. Each screen test reaches its activity by clicking a
 * home card and taking the started activity with startNext. It then uses search to type into the
 * visible tab page and press its button, and reads results and field errors from the page that
 * search returns. Tab switches go through selectTab, and both helpers drain the main looper so
 * posted work lands before the asserts. The last test skips the UI and queries CodeDatabaseHelper
 * to pin down whole-value matching.
 */
package world.media.live.mobile.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.live.mobile.location.AppTestSupport.*;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callblock.CodeDatabaseHelper;
import app.callblock.CodeEntry;

@RunWith(RobolectricTestRunner.class)
public class CodeLookupTest {

    /**
     * Runs before every test, so each one sees the code tables that loadCodes fills.
     */
    @Before
    public void load() throws Exception {
        loadCodes();
    }

    /** Types into the current page's field, presses its button and returns the page's root view. */
    private static View search(AppCompatActivity screen, int field, int button, String text) {
        // The pager can hold more than one page with the same view ids, so only the field that is
        // shown gets the text, and its parent is taken as the page. If no shown field has the id,
        // page stays null and the click below throws, so the caller must first select the tab that
        // holds the field.
        View page = null;
        for (View candidate : screen.findViewById(R.id.pager).getTouchables()) {
            if (candidate.getId() == field && candidate.isShown()) {
                ((TextView) candidate).setText(text);
                page = (View) candidate.getParent();
            }
        }
        page.findViewById(button).performClick();
        // Idling the main looper runs the work the click posted, so the result or error is set by
        // the time the method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void selectTab(AppCompatActivity screen, int position) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Same drain as in search, so the new page is shown before the next search looks for its
        // field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CharSequence error(View page, int field) {
        return ((TextView) page.findViewById(field)).getError();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void stdCard_findsCodeByCity_andCityByCode() {
        Worldmedia_HomeActivity home = Robolectric.buildActivity(Worldmedia_HomeActivity.class).setup().get();
        home.stdCodesCard.performClick();
        Worldmedia_STDCodeActivity std = startNext(home, Worldmedia_STDCodeActivity.class);
        TabLayout tabs = std.findViewById(R.id.tabLayout);
        assertEquals("Find by City", tabs.getTabAt(0).getText().toString());
        assertEquals("Find by STD Code", tabs.getTabAt(1).getText().toString());

        View city = search(std, R.id.autoCompleteTvCity, R.id.submit, "Delhi");
        assertEquals("011", text(city, R.id.stdcodeVal));
        // getGlobalVisibleRect is true only when some part of the view is on screen, so the result
        // must not be hidden by the layout above it.
        assertTrue("the result shows below the ad slot", city.findViewById(R.id.stdcodeVal).getGlobalVisibleRect(new Rect()));
        // The tab text must use different colors when selected and unselected, and neither may be
        // the primary color.
        int selected = tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0);
        int other = tabs.getTabTextColors().getDefaultColor();
        assertNotEquals(selected, other);
        assertFalse(List.of(selected, other).contains(std.getColor(R.color.colorPrimary)));
        assertEquals(View.VISIBLE, city.findViewById(R.id.rellayout1).getVisibility());
        // The page from the first search is reused, because a second search on the same tab writes
        // into the same views. An unknown city sets the field error and hides the result layout
        // that the valid search had shown.
        search(std, R.id.autoCompleteTvCity, R.id.submit, "Atlantis");
        assertEquals("Invalid City name.", error(city, R.id.autoCompleteTvCity).toString());
        assertEquals(View.GONE, city.findViewById(R.id.rellayout1).getVisibility());

        // Tab 1 must be selected first, or search finds no shown code field.
        selectTab(std, 1);
        View code = search(std, R.id.autoCompleteTvStdCode, R.id.search1, "11");
        assertEquals("Delhi", text(code, R.id.cityname1Val));
        // A lone space counts as no input and gets the empty-field error, not the invalid-code
        // one.
        search(std, R.id.autoCompleteTvStdCode, R.id.search1, " ");
        assertEquals("Enter any STD code.", error(code, R.id.autoCompleteTvStdCode).toString());
        search(std, R.id.autoCompleteTvStdCode, R.id.search1, "99999");
        assertEquals("Invalid STD code.", error(code, R.id.autoCompleteTvStdCode).toString());

        std.onBackPressed();
        assertTrue(std.isFinishing());
    }

    @Test
    public void isdCard_findsCodeByCountry_andEveryCountryOfACode() {
        Worldmedia_HomeActivity home = Robolectric.buildActivity(Worldmedia_HomeActivity.class).setup().get();
        home.isdCodesCard.performClick();
        Worldmedia_ISDCodeActivity isd = startNext(home, Worldmedia_ISDCodeActivity.class);

        // Lower-case "india" still finds its code, so country names match regardless of case.
        View country = search(isd, R.id.autoCompleteTvCountry, R.id.search, "india");
        assertEquals("91", text(country, R.id.isdcodeval));
        search(isd, R.id.autoCompleteTvCountry, R.id.search, "Atlantis");
        assertEquals("Invalid Country name.", error(country, R.id.autoCompleteTvCountry).toString());

        selectTab(isd, 1);
        // Code 1 is shared by several countries, and the list shows one row per country, each read
        // as a map through its "country" key.
        View code = search(isd, R.id.autoCompleteTvIsdCode, R.id.search, "1");
        ListView list = code.findViewById(R.id.isd_list);
        List<String> countries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            countries.add(String.valueOf(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("country")));
        }
        // The row count must equal what the database returns for the same code, so no country is
        // dropped or repeated.
        assertEquals(new CodeDatabaseHelper(app()).searchIsdCode("1").size(), countries.size());
        assertTrue(countries.containsAll(List.of("United States", "Canada", "Jamaica")));
        search(isd, R.id.autoCompleteTvIsdCode, R.id.search, "");
        assertEquals("Enter any ISD code.", error(code, R.id.autoCompleteTvIsdCode).toString());
        search(isd, R.id.autoCompleteTvIsdCode, R.id.search, "999");
        assertEquals("Invalid ISD code.", error(code, R.id.autoCompleteTvIsdCode).toString());

        isd.onBackPressed();
        assertTrue(isd.isFinishing());
    }

    @Test
    public void lookups_matchWholeValues_countryIgnoringCase() {
        CodeDatabaseHelper codes = new CodeDatabaseHelper(app());
        // Case is ignored for country names: "RUSSIA" finds the entry with code 7.
        assertEquals(7, codes.getIsdCodes("RUSSIA").get(0).code);
        // A prefix finds nothing: "Ind" does not match India, and "1" gives no STD result although
        // "11" finds Delhi on the screen above.
        assertTrue(codes.getIsdCodes("Ind").isEmpty());
        assertTrue(codes.searchStdCode("1").isEmpty());
        List<String> bothSevens = new ArrayList<>();
        for (CodeEntry entry : codes.searchIsdCode("7")) {
            bothSevens.add(entry.placeName);
        }
        // Two countries share code 7, and they come back in this order.
        assertEquals(List.of("Kazakhstan", "Russia"), bothSevens);

        CodeEntry airtelDelhi = codes.getOperatorsByCode("9810").get(0);
        assertEquals("Airtel", airtelDelhi.operatorName);
        assertEquals("Delhi", airtelDelhi.stateName);
        assertEquals(2, airtelDelhi.iconIndex);
        // Operator series also need the whole value: "9810" finds an entry and "981" finds none.
        assertTrue(codes.getOperatorsByCode("981").isEmpty());
    }
}
