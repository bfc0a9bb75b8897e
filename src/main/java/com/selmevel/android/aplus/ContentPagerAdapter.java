package com.selmevel.android.aplus;

import android.support.v4.a.g;
import android.support.v4.a.r;
import android.support.v4.a.z;

import com.selmevel.android.apluscommon.CardsFragment;

class ContentPagerAdapter extends z {
	ContentPagerAdapter (final r fragmentManager)
	{
		super (fragmentManager);
	}

	@Override
	public int b ()
	{
		return (3);
	}

	@Override
	public g a (final int position)
	{
		g fragment;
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
