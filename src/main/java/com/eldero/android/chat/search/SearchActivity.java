/*
 * Runs a search screen in one of three modes chosen by launch extras: a tabbed view (All,
 * Contacts, Groups, Chat records), a single result list when TYPE is non-empty, or a "to search"
 * row when SHOWTOSEARCH is true. Every edit of the search box is trimmed into keyword and passed
 * to getSearch. getSearch sets which views are visible and forwards the keyword to every result
 * fragment created so far. Fragments are created on first use, kept in fields, and swapped by
 * hide/show inside a single transaction, so their state survives tab changes. Tapping the "to
 * search" row asks the presenter for a user page, which comes back through showMainPage.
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
import com.eldero.android.chat.search.fragment.SearchAllFragment;
import com.eldero.android.chat.search.fragment.SearchListFragment;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter, ActivitySearchBinding> implements SearchConstract.View {

    /**
     * Intent extra keys read back in initData.
     */
    private static final String SHOWTOSEARCH = "SHOWTOSEARCH";
    private static final String TYPE = "TYPE";
    /**
     * Trimmed text of the search box. It stays null until the box first changes and is handed to
     * each list fragment when that fragment is created.
     */
    private String keyword;
    private boolean showToSearch;
    /**
     * In TYPE mode this holds a SearchListFragment, otherwise a SearchAllFragment. getSearch casts
     * it according to the same TYPE test.
     */
    private Fragment allFragment;
    private Fragment contactFragment;
    private Fragment groupFragment;
    private Fragment chatRecordFragment;
    private String type;

    /**
     * intentActivity to SearchActivity
     * @param activity Activity
     */
    public static void intentActivity(Activity activity) {
        // Opens the screen with showToSearch false and no TYPE, which is the tabbed mode.
        intentActivity(activity, false);
    }

    /**
     * intentActivity to SearchActivity
     * @param activity Activity
     */
    public static void intentActivity(Activity activity, String type) {
        // Only TYPE is set, so getBooleanExtra for SHOWTOSEARCH falls back to false.
        Intent intentSearch = new Intent(activity, SearchActivity.class);
        intentSearch.putExtra(TYPE, type);
        activity.startActivity(intentSearch);
    }

    /**
     * intentActivity to SearchActivity
     * @param activity Activity
     */
    public static void intentActivity(Activity activity, boolean showToSearch) {
        Intent intentSearch = new Intent(activity, SearchActivity.class);
        intentSearch.putExtra(SHOWTOSEARCH, showToSearch);
        activity.startActivity(intentSearch);
    }

    @Override
    public ActivitySearchBinding getBinding(LayoutInflater inflater) {
        return ActivitySearchBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public void initData() {
        // The mode fields stay null and false when there is no intent, which selects the tabbed
        // mode.
        if (getIntent() != null) {
            showToSearch = getIntent().getBooleanExtra(SHOWTOSEARCH, false);
            type = getIntent().getStringExtra(TYPE);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction tempTransaction = fragmentManager.beginTransaction();
        if (allFragment == null) {
            if (!StringUtils.isEmpty(type)) {
                // TYPE mode shows one list fragment for the given category, using the current
                // keyword (null until the box is edited).
                allFragment = SearchListFragment.newInstance(keyword, type, "");
            } else {
                allFragment = SearchAllFragment.newInstance();
                // Only the all-results fragment gets the "more" callback, which switches tabs
                // through onMoreClick.
                setOnMoreClickListener((SearchAllFragment) allFragment);
            }
            tempTransaction.add(R.id.search_fl, allFragment);
        } else {
            tempTransaction.show(allFragment);
        }
        tempTransaction.commit();
        InputMethodUtils.showSoftInput(binding.searchEdit);
        // Only the tabbed mode without SHOWTOSEARCH shows the tabs and frame right away. The other
        // modes wait for getSearch to set visibility.
        if (!showToSearch && StringUtils.isEmpty(type)) {
            binding.searchTl.setVisibility(View.VISIBLE);
            binding.searchFl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        binding.cancelTv.setOnClickListener(this::onBackClick);
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The row follows the raw text length, but getSearch hides it again unless
                // showToSearch is set and the trimmed keyword is non-empty. For example, "  "
                // shows the row here, then keyword becomes "" and getSearch hides it.
                binding.toSearchLl.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                binding.searchContent.setText(editable);
                keyword = String.valueOf(editable).trim();
                getSearch(keyword);
            }
        });
        binding.toSearchLl.setOnClickListener(this::onToSearchClick);
        // Tab order matters: positions 0 to 3 are matched by onTabSelected and onMoreClick.
        TabLayout.Tab all = binding.searchTl.newTab();
        all.setText("全部");
        binding.searchTl.addTab(all);
        TabLayout.Tab contact = binding.searchTl.newTab();
        contact.setText("联系人");
        binding.searchTl.addTab(contact);
        TabLayout.Tab group = binding.searchTl.newTab();
        group.setText("群组");
        binding.searchTl.addTab(group);
        TabLayout.Tab chatRecord = binding.searchTl.newTab();
        chatRecord.setText("聊天记录");
        binding.searchTl.addTab(chatRecord);
        binding.searchTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                InputMethodUtils.hideSoftInput(SearchActivity.this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction tempTransaction = fragmentManager.beginTransaction();
                // Hide every fragment that exists, so only the fragment for the selected tab is
                // left visible after commit.
                if (allFragment != null) {
                    tempTransaction.hide(allFragment);
                }
                if (contactFragment != null) {
                    tempTransaction.hide(contactFragment);
                }
                if (groupFragment != null) {
                    tempTransaction.hide(groupFragment);
                }
                if (chatRecordFragment != null) {
                    tempTransaction.hide(chatRecordFragment);
                }
                switch (tab.getPosition()) {
                    case 0 :
                        if (allFragment == null) {
                            allFragment = SearchAllFragment.newInstance();
                            tempTransaction.add(R.id.search_fl, allFragment);
                        } else {
                            tempTransaction.show(allFragment);
                        }
                        tempTransaction.commit();
                        break;
                    case 1 :
                        if (contactFragment == null) {
                            // A list fragment created here starts with the current keyword. Later
                            // keyword changes reach it through getSearch.
                            contactFragment = SearchListFragment.newInstance(keyword, "联系人", "");
                            tempTransaction.add(R.id.search_fl, contactFragment);
                        } else {
                            tempTransaction.show(contactFragment);
                        }
                        tempTransaction.commit();
                        break;
                    case 2 :
                        if (groupFragment == null) {
                            groupFragment = SearchListFragment.newInstance(keyword, "群组", "");
                            tempTransaction.add(R.id.search_fl, groupFragment);
                        } else {
                            tempTransaction.show(groupFragment);
                        }
                        tempTransaction.commit();
                        break;
                    case 3 :
                        if (chatRecordFragment == null) {
                            chatRecordFragment = SearchListFragment.newInstance(keyword, "聊天记录", "");
                            tempTransaction.add(R.id.search_fl, chatRecordFragment);
                        } else {
                            tempTransaction.show(chatRecordFragment);
                        }
                        tempTransaction.commit();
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

    /**
     * Routes the all-results fragment's "more" clicks to onMoreClick.
     */
    public void setOnMoreClickListener(SearchAllFragment allFragment) {
        allFragment.setOnMoreClickListener(this::onMoreClick);
    }

    /**
     * Maps a category label to its tab position and selects that tab, which triggers onTabSelected
     * to swap fragments. Any other label does nothing.
     */
    private void onMoreClick(String type, int position) {
        if ("联系人".equals(type)) {
            TabLayout.Tab tabAt = binding.searchTl.getTabAt(1);
            if (tabAt != null) {
                tabAt.select();
            }
        } else if ("群组".equals(type)) {
            TabLayout.Tab tabAt = binding.searchTl.getTabAt(2);
            if (tabAt != null) {
                tabAt.select();
            }
        } else if ("聊天记录".equals(type)) {
            TabLayout.Tab tabAt = binding.searchTl.getTabAt(3);
            if (tabAt != null) {
                tabAt.select();
            }
        }
    }

    @Override
    public void getSearch(String keyword) {
        // Hide all three views first, then show only what the current mode needs.
        binding.toSearchLl.setVisibility(View.GONE);
        binding.searchTl.setVisibility(View.GONE);
        binding.searchFl.setVisibility(View.GONE);
        // SHOWTOSEARCH with a non-empty keyword shows only the row, and no fragment receives the
        // keyword. An empty keyword falls through to the branches below.
        if (showToSearch && !StringUtils.isEmpty(keyword)) {
            binding.toSearchLl.setVisibility(View.VISIBLE);
        } else {
            if (!StringUtils.isEmpty(type)) {
                // In TYPE mode the frame is shown without the tabs, and its top margin is set to
                // 12 dp converted to pixels.
                binding.searchFl.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) binding.searchFl.getLayoutParams()).topMargin = DensityUtils.dp2px(12.0F);
                // In this mode initData created allFragment as a SearchListFragment, so this cast
                // matches it.
                if (allFragment != null) {
                    ((SearchListFragment) allFragment).getSearch(keyword);
                }
            } else {
                // Tabbed mode passes the keyword to every fragment created so far. Fragments not
                // yet created get the keyword as a constructor argument when their tab is first
                // selected.
                binding.searchTl.setVisibility(View.VISIBLE);
                binding.searchFl.setVisibility(View.VISIBLE);
                if (allFragment != null) {
                    ((SearchAllFragment) allFragment).getSearch(keyword);
                }
                if (contactFragment != null) {
                    ((SearchListFragment) contactFragment).getSearch(keyword);
                }
                if (groupFragment != null) {
                    ((SearchListFragment) groupFragment).getSearch(keyword);
                }
                if (chatRecordFragment != null) {
                    ((SearchListFragment) chatRecordFragment).getSearch(keyword);
                }
            }
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public void onToSearchClick(View view) {
        // Passes the keyword as the id argument to getOtherPage. The result arrives through
        // showMainPage.
        presenter.getOtherPage(keyword);
    }

    @Override
    public void getSearch(String keyword, ArrayList<Contact> data) {
    }

    @Override
    public void toastMessage(String message) {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showEmptyView() {
        // Shows the status view's empty state. The other View callbacks in this activity do
        // nothing.
        binding.statusView.showEmpty();
    }

    @Override
    public void showSearchData(List<SearchData> data) {
    }

    @Override
    public void showSearchList(List<Search> data) {
    }

    @Override
    public void showNoMoreData() {
    }

    @Override
    public void showMainPage(UserPage data) {
        // Opens the main page of the user returned by the presenter, using that user's id.
        MainPageActivity.intentActivity(this, data.getId());
    }

}
