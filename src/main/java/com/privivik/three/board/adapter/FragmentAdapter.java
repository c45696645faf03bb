/*
 * Backs a ViewPager with a fixed, caller-supplied list of fragments and optional tab titles. The
 * page count and the pages come straight from that list. Titles are used only when their count
 * matches the fragment count.
 */
package com.privivik.three.board.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privivik.three.board.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A null list is replaced by an empty one, so getCount returns 0.
        if (this.fragments == null)
            this.fragments = new ArrayList<>();
    }

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        if (this.fragments == null)
            this.fragments = new ArrayList<>();
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or mismatched title list falls back to the superclass title. For example, 3
        // fragments with 2 titles gives no custom titles at all.
        if (titles == null || titles.size() != fragments.size())
            return super.getPageTitle(position);
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
