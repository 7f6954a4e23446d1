/*
 * Hands out one fragment per tab index, building it on the first request and caching it in a
 * static SparseArray. Later calls with the same index return the same instance for as long as the
 * class stays loaded.
 */
package com.solveren.haima.PublicTools;

import android.util.SparseArray;

import com.solveren.haima.Fragment.BaseX5Fragment;
import com.solveren.haima.Fragment.FragmentHome.ClassFragment;
import com.solveren.haima.Fragment.FragmentHome.HomeFragment;
import com.solveren.haima.Fragment.FragmentHome.SeedingFragment;
import com.solveren.haima.Fragment.FragmentHome.ShoppingFragment;

public class FragmentFactory {
    public static final int HOME_FRAGMENT = 0;
    public static final int CLASS_FRAGMENT = 1;
    public static final int SEEDING_FRAGMENT = 2;
    public static final int SHOPPING_FRAGMENT = 3;
    //保存所有的fragment
    private static SparseArray<BaseX5Fragment> mFragments = new SparseArray<>();
    /**
     * Indexes 0 to 3 each pick a fragment. For example, createFragment(2) builds a SeedingFragment
     * once and returns that same object on every later call with 2. Any other index, such as 4,
     * yields null and nothing is cached.
     */
    public static BaseX5Fragment createFragment(int position) {
        BaseX5Fragment baseX5Fragment = mFragments.get(position);
        if (baseX5Fragment == null) {
            if (position == HOME_FRAGMENT) {
                baseX5Fragment = new HomeFragment();
            } else if (position == CLASS_FRAGMENT) {
                baseX5Fragment = new ClassFragment();
            } else if (position == SHOPPING_FRAGMENT) {
                baseX5Fragment = new ShoppingFragment();
            } else if (position == SEEDING_FRAGMENT) {
                baseX5Fragment = new SeedingFragment();
            }
        }

        //将fragment加入集合
        if (baseX5Fragment != null) {
            mFragments.put(position, baseX5Fragment);
        }

        return baseX5Fragment;

    }
}
