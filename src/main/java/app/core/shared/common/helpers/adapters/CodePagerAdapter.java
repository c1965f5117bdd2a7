package app.core.shared.common.helpers.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.callblock.CityCodeFragment;
import app.callblock.StdCodeFragment;

/**
 * The two pages of the STD code screen, in tab order: by city, by STD code.
 */
public class CodePagerAdapter extends FragmentPagerAdapter {

    public CodePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new CityCodeFragment() : new StdCodeFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
