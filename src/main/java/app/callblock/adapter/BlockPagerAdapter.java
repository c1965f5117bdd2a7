package app.callblock.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callblock.BlockListFragment;
import app.callblock.CallLogFragment;
import app.core.shared.common.helpers.adapters.CodePagerAdapter;

/**
 * The two pages of the block screen, in tab order: blocked contacts, blocked calls.
 */
public class BlockPagerAdapter extends CodePagerAdapter {

    public BlockPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new BlockListFragment() : new CallLogFragment();
    }
}
