package app.callblock.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callblock.CountryCodeFragment;
import app.callblock.IsdCodeFragment;
import app.core.shared.common.helpers.adapters.CodePagerAdapter;

/**
 * The two pages of the ISD code screen, in tab order: by country, by ISD code.
 */
public class IsdPagerAdapter extends CodePagerAdapter {

    public IsdPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new CountryCodeFragment() : new IsdCodeFragment();
    }
}
