/*
 * ARouter provider contract for posting a comment on an item, optionally under a parentId, and for
 * fetching a page of its comments through a RequestCallBack.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.CommentBean;
import com.eldero.android.callback.RequestCallBack;

import java.util.List;

public interface CommentService extends IProvider {
    void requestComment(String infoId, String appId, String platformName, String title, String content, String parentId, RequestCallBack<String> requestCallBack);

    /**
     * The page index and page size are passed as strings, not ints.
     */
    void requestCommentList(String infoId, String appId, String pageIndex, String pageSize, String userId, RequestCallBack<List<CommentBean>> requestCallBack);
}
