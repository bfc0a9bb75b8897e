/*
 * Supplies the three main pages in a fixed order (cards, review and statistics), creating each one
 * new when the pager asks for it.
 */
package com.selmevel.android.aplus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selmevel.android.apluscommon.CardsFragment;

class ContentPagerAdapter extends FragmentPagerAdapter {
	ContentPagerAdapter (final FragmentManager fragmentManager)
	{
		super (fragmentManager);
	}

	@Override
	public int getCount ()
	{
		return (3);
	}

	@Override
	public Fragment getItem (final int position)
	{
		Fragment fragment;
		// Positions 0 to 2 map to CardsFragment, ReviewFragment and StatsFragment. Any other
		// position returns null, and a getCount of 3 keeps the pager from asking for one.
		switch (position) {
		default:
			fragment = null;
			break;
		case 1:
			fragment = new ReviewFragment ();
			break;
		case 2:
			fragment = new StatsFragment ();
			break;
		case 0:
			fragment = new CardsFragment ();
			break;
		}
		return (fragment);
	}
}
