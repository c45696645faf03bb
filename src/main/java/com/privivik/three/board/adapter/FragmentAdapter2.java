/*
 * Backs a ViewPager2 with a caller-supplied fragment list. It can be hosted by an activity or by a
 * parent fragment, and it takes optional tab titles. setupWithViewPager links a TabLayout to the
 * pager through TabLayoutMediator and labels each tab from the titles.
 */
package com.privivik.three.board.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.privivik.three.board.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {
    private final ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter2(@NonNull FragmentActivity fragmentActivity, ArrayList<BaseFragment> fragments) {
        super(fragmentActivity);
        // The list is stored as given and must not be null, since getItemCount calls size on it.
        this.fragments = fragments;
    }

    public FragmentAdapter2(@NonNull FragmentActivity fragmentActivity, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fragmentActivity);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragmentAdapter2(@NonNull Fragment fragment, ArrayList<BaseFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public FragmentAdapter2(@NonNull Fragment fragment, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fragment);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance for that position rather than building a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public void setupWithViewPager(TabLayout tabLayout, ViewPager2 viewPager) {
        // The true argument enables auto refresh, so tabs are rebuilt when the adapter's data
        // changes. attach needs the pager to already have an adapter, so call this after setting
        // this adapter on it.
        new TabLayoutMediator(tabLayout, viewPager, true, (tab, position) -> {
            // Tabs get text only when the titles match the fragments one to one. Otherwise they
            // stay unlabelled.
            if (titles != null && titles.size() == fragments.size())
                tab.setText(titles.get(position));
        }).attach();
    }
}
