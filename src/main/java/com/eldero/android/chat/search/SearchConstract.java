/*
 * Holds the View and Presenter interfaces of the search screen. The view receives keywords, search
 * results, user pages and a no-more-data signal. The presenter fetches paged search data, per-type
 * search lists and another user's page.
 */
package com.eldero.android.chat.search;

import com.eldero.android.base.IView;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.search.bean.Search;
import com.eldero.android.chat.search.bean.SearchData;

import java.util.ArrayList;
import java.util.List;

public class SearchConstract {

    public interface View extends IView {

        void getSearch(String keyword);

        void getSearch(String keyword, ArrayList<Contact> data);

        void showSearchData(List<SearchData> data);

        void showSearchList(List<Search> data);

        void showNoMoreData();

        void showMainPage(UserPage data);

    }

    public interface Presenter {

        void getSearch(String keyword, int start, int pageSize);

        void getSearchList(String type, String keyword, int pageSize);

        void getOtherPage(String id);

    }

}
