/*
 * Supplies the two pages of the home screen pager and their tab titles. Page 0 is chosen by a
 * remote config flag each time it is created, either special offers or recommendations, and its
 * title greets a registered user by first name. Page 1, and any other position, is the categories
 * list. Returning POSITION_NONE from getItemPosition makes the pager drop and recreate its pages
 * on every data-set change, so the flag and the greeting are checked again.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.features.products.promotions.ui.SpecialOffersFragment;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.fragments.CategoriesListFragment;
import com.brasanor.mlapp.legacy.ui.fragments.RecommendationsFragment;
import com.brasanor.mlapp.utils.Preconditions;

public class HomeScreenAdapter extends FragmentStatePagerAdapter {

    private static final int HOME_SECTIONS = 2;
    private static final String TITLE_RECOMMENDATIONS = "Pra você";
    private static final String TITLE_DEPARTMENTS = "Departamentos";
    private static final int INITIAL_POSITION = 0;

    public HomeScreenAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        switch (position) {
            case 0:
                fragment = defineHomeScreen();
                break;
            case 1:
                fragment = new CategoriesListFragment();
                break;
            // getCount returns 2, so positions past 1 should not occur, but they fall back to the
            // categories page rather than returning null.
            default:
                fragment = new CategoriesListFragment();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return HOME_SECTIONS;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;

        if(position == INITIAL_POSITION) {
            title = TITLE_RECOMMENDATIONS;
            // Only registered users get a name suffix; for a customer name of two words, the title
            // becomes the recommendations text, a comma, a space and the first word.
            ApplicationUser user = UserManager.instance().getCurrentUser();
            if(user.getStatus() == ApplicationUser.Status.REGISTRED) {
                title += ", " + getFirstName(user.getCustomer().getName());
            }
        } else {
            title = TITLE_DEPARTMENTS;
        }

        return title;

    }

    private String getFirstName(String name) {
        if (!Preconditions.isNullOrEmpty(name)) {
            // A name made only of spaces splits into an empty array, which the length check turns
            // into an empty string.
            String[] nameArray = name.split(" ");
            if (nameArray.length > 0) {
                return nameArray[0];
            }
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object){
        return PagerAdapter.POSITION_NONE;
    }


    private Fragment defineHomeScreen(){

        Fragment firstFragment;

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Applies the most recently fetched remote values before the flag is read, so a fetch that
        // finished earlier takes effect when this page is created.
        remoteConfig.activateFetched();

        // A key with no value reads as false, which shows recommendations.
        boolean specialEnabled = remoteConfig.getBoolean("special_home_enabled");


        if(specialEnabled){
            firstFragment = SpecialOffersFragment.create();
        } else {
            firstFragment = new RecommendationsFragment();
        }
        return firstFragment;
    }
}
