/*
 * Search screen used for forwarding: text typed in the search field becomes a keyword that is
 * pushed to fragments hosted in the search_fl container. Without a TYPE extra it shows a tabbed
 * layout whose three tabs lazily create an all-results fragment and two list fragments; fragments
 * are hidden and shown rather than replaced, so each keeps its state. With a TYPE extra a single
 * list fragment of that type fills the container instead. Each text change calls getSearch, which
 * first hides the tab bar, the container and the to-search row, then re-shows them by mode and
 * forwards the keyword to whichever fragments exist. The all-results fragment's more-click
 * callback selects the matching tab, and the to-search row hands the keyword to the presenter.
 */
package com.eldero.android.chat.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.tabs.TabLayout;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ActivitySearchBinding;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.search.bean.Search;
import com.eldero.android.chat.search.bean.SearchData;
import com.eldero.android.chat.search.fragment.SearchForwardAllFragment;
import com.eldero.android.chat.search.fragment.SearchListFragment;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchForwardActivity extends BaseActivity<SearchPresenter, ActivitySearchBinding> implements SearchConstract.View {
    /**
     * Intent extra keys read in initData; intentActivity puts neither extra, so a launch through
     * it gets false and null and ends up in the plain tabbed mode.
     */
    private static final String SHOWTOSEARCH = "SHOWTOSEARCH";
    private static final String TYPE = "TYPE";
    /**
     * Created lazily, allFragment in initData and the other two on first tab selection; null means
     * the fragment has not been added to the container yet.
     */
    private Fragment allFragment, friendFragment, groupFragment;

    /**
     * Starts the screen for a result with request code 3, so the caller's onActivityResult has to
     * match that code.
     */
    public static void intentActivity(Activity activity){
        Intent intent = new Intent(activity, SearchForwardActivity.class);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public ActivitySearchBinding getBinding(LayoutInflater inflater) {
        return ActivitySearchBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        // showToSearch makes getSearch offer the to-search row, and a non-empty type switches the
        // screen to single-list mode.
        if(getIntent() != null){
            showToSearch = getIntent().getBooleanExtra(SHOWTOSEARCH, false);
            type = getIntent().getStringExtra(TYPE);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // With a type, allFragment is a SearchListFragment for that type rather than the
        // all-results fragment; getSearch casts it to match, so these two branches and those casts
        // have to stay in step.
        if (allFragment == null) {
            if(!StringUtils.isEmpty(type)){
                allFragment = SearchListFragment.newInstance(keyword, type, "SearchForwardActivity");
            }else{
                allFragment = SearchForwardAllFragment.newInstance();
                // Only the all-results fragment gets the more-click listener that jumps to a tab.
                setOnMoreClickListener((SearchForwardAllFragment) allFragment);
            }

            fragmentTransaction.add(R.id.search_fl, allFragment);
        } else {
            fragmentTransaction.show(allFragment);
        }
        // Committed once here; each later tab selection builds and commits its own transaction.
        fragmentTransaction.commit();

        InputMethodUtils.showSoftInput(binding.searchEdit);

        // Tabs and container start visible only in the plain tabbed mode; in the other modes they
        // stay as laid out until getSearch decides.
        if(!showToSearch && StringUtils.isEmpty(type)){
            binding.searchTl.setVisibility(View.VISIBLE);
            binding.searchFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set from the SHOWTOSEARCH extra; when true, a non-empty keyword shows only the to-search
     * row.
     */
    private boolean showToSearch = false;
    @Override
    public void initView() {
        binding.cancelTv.setOnClickListener(this::handleCancel);

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This visibility is overwritten at once by getSearch, which hides the row first
                // and shows it again only in the showToSearch mode.
                binding.toSearchLl.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                binding.searchContent.setText(s);
                // Trimmed, so a keyword of only spaces counts as empty in getSearch, while the row
                // label still shows the untrimmed text.
                keyword = String.valueOf(s).trim();

                getSearch(keyword);
            }
        });

        binding.toSearchLl.setOnClickListener(this::handleOtherPage);

        // Tab positions 0, 1 and 2 match the cases in onTabSelected and the indices selected by
        // handleMoreItem.
        TabLayout.Tab tab1 = binding.searchTl.newTab();
        tab1.setText("全部");
        binding.searchTl.addTab(tab1);
        TabLayout.Tab tab2 = binding.searchTl.newTab();
        tab2.setText("联系人");
        binding.searchTl.addTab(tab2);
        TabLayout.Tab tab3 = binding.searchTl.newTab();
        tab3.setText("群组");
        binding.searchTl.addTab(tab3);
        binding.searchTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every fragment already added is hidden first, then the tab's fragment is added
                // or shown, so at most one fragment is visible in the container.
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                if(allFragment != null){
                    fragmentTransaction.hide(allFragment);
                }

                if(friendFragment != null){
                    fragmentTransaction.hide(friendFragment);
                }

                if(groupFragment != null){
                    fragmentTransaction.hide(groupFragment);
                }

                switch (tab.getPosition()) {
                    case 0:
                        // In the tabbed mode initData has already created allFragment, so this
                        // normally just shows it again.
                        if (allFragment == null) {
                            allFragment = SearchForwardAllFragment.newInstance();
                            fragmentTransaction.add(R.id.search_fl, allFragment);
                        } else {
                            fragmentTransaction.show(allFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                    case 1:
                        if (friendFragment == null) {
                            // Created with the keyword current at first selection; later keywords
                            // reach it through getSearch.
                            friendFragment = SearchListFragment.newInstance(keyword, "联系人", "SearchForwardActivity");
                            fragmentTransaction.add(R.id.search_fl, friendFragment);
                        } else {
                            fragmentTransaction.show(friendFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                    case 2:
                        if (groupFragment == null) {
                            groupFragment = SearchListFragment.newInstance(keyword, "群组", "SearchForwardActivity");
                            fragmentTransaction.add(R.id.search_fl, groupFragment);
                        } else {
                            fragmentTransaction.show(groupFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setOnMoreClickListener(SearchForwardAllFragment fragment) {
        fragment.setOnMoreClickListener(this::handleMoreItem);
    }

    /**
     * Set from the TYPE extra; non-empty means single-list mode in both initData and getSearch.
     */
    private String type;
    @Override
    public void getSearch(String keyword, ArrayList<Contact> forwardList) {

    }

    /**
     * Chooses the mode in order: the to-search row when showToSearch is set and the keyword is
     * non-empty, the container alone when a type is set, otherwise the tab bar and container.
     * Example: showToSearch true with an empty keyword and no type falls through to the tabbed
     * branch.
     */
    @Override
    public void getSearch(String keyword) {
        binding.toSearchLl.setVisibility(View.GONE);
        binding.searchTl.setVisibility(View.GONE);
        binding.searchFl.setVisibility(View.GONE);
        if(showToSearch && !StringUtils.isEmpty(keyword)){
            binding.toSearchLl.setVisibility(View.VISIBLE);
        }else if(!StringUtils.isEmpty(type)){
            binding.searchFl.setVisibility(View.VISIBLE);
            // In single-list mode the container gets a 12 dp top margin; the cast assumes the
            // container's parent is a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.searchFl.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(12.0F);
            if(allFragment != null){
                ((SearchListFragment) allFragment).getSearch(keyword);
            }
        }else{
            binding.searchTl.setVisibility(View.VISIBLE);
            binding.searchFl.setVisibility(View.VISIBLE);
            // Hidden fragments get the keyword too, so switching tabs shows results for the
            // current text without another search.
            if(allFragment != null){
                ((SearchForwardAllFragment) allFragment).getSearch(keyword);
            }
            if(friendFragment != null){
                ((SearchListFragment) friendFragment).getSearch(keyword);
            }
            if(groupFragment != null){
                ((SearchListFragment) groupFragment).getSearch(keyword);
            }
        }
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();
    }

    @Override
    public void showSearchList(List<Search> mSearchList) {

    }

    @Override
    public void showSearchData(List<SearchData> searchDataList) {

    }

    @Override
    public void showNoMoreData() {

    }

    @Override
    public void showMainPage(UserPage userPage) {
        // Opens the main page for the id carried by the returned user page.
        MainPageActivity.intentActivity(SearchForwardActivity.this, userPage.getId());
    }

    /**
     * Last trimmed text from the search field; null until the field first changes.
     */
    private String keyword;
    @Override
    public void toastMessage(String msg) {

    }

    /**
     * Runs when the to-search row is tapped and hands the current trimmed keyword to the
     * presenter.
     */
    public void handleOtherPage(View v){
        presenter.getOtherPage(keyword);
    }

    private void handleCancel(View v) {
        // Cancel behaves like the back button.
        this.onBackPressed();
    }

    /**
     * Maps a section label from the all-results fragment to a tab index and selects it, which
     * fires onTabSelected to swap the visible fragment; count is not used, and a label matching
     * none of the checks does nothing.
     */
    private void handleMoreItem(String type, int count) {
        if ("联系人".equals(type)) {
            TabLayout.Tab tab = binding.searchTl.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        } else if ("群组".equals(type)) {
            TabLayout.Tab tab = binding.searchTl.getTabAt(2);
            if (tab != null) {
                tab.select();
            }
        } else if ("聊天记录".equals(type)){
            TabLayout.Tab tab = binding.searchTl.getTabAt(3);
            if (tab != null) {
                tab.select();
            }
        }
    }
}
