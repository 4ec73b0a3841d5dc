// Stands in for the Fragmentation library's SupportActivity (me.yokeyword.fragmentation): the
// activity side that hosts SupportFragments, working on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Puts one fragment into the container, as the root of this activity. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadMultiple(getSupportFragmentManager(), containerId, 0, toFragment);
    }

    /** Adds several fragments to one container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        loadMultiple(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows one fragment and hides the other. */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return find(getSupportFragmentManager(), fragmentClass);
    }

    static void loadMultiple(FragmentManager fm, int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        // A null hideFragment hides nothing here; Fragmentation instead hides every other fragment
        // of that FragmentManager.
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }
}
