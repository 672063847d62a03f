/*
 * Contract pairing a presenter that fetches one page of hits with a view that replaces its list
 * for page 1 and appends later pages.
 */
package com.eldero.android.chat.search.detail;

import com.eldero.android.base.IView;
import com.eldero.android.chat.search.bean.SearchDetailBean;

import java.util.List;

public class SearchDetailConstract {

    public interface Presenter {

        void requestSearchDetail(String keyword, String oppositeId, String sname, int chatType, int pageNo);

    }

    public interface View extends IView {

        void showDetail(List<SearchDetailBean> list);

        void showMoreDetail(List<SearchDetailBean> list);

    }
}
