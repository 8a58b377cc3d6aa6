/*
 * Supplies the two pages of a tabbed pager: position 0 is a new TeleFragment titled TELEVISION and
 * position 1 a new RadioFragment titled RADIO.
 */
package azza.marouane.exoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabsAccessorAdapter extends FragmentPagerAdapter {
    public TabsAccessorAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new TeleFragment();
            case 1:
                return new RadioFragment();
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        // The pager only asks for positions below this count, 0 and 1, so the null default
        // branches are not reached through it.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                return "TELEVISION";
            case 1:
                return "RADIO";
            default:
                return null;
    }
    }
}
