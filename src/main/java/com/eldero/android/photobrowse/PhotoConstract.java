/*
 * Declares the two contracts of the photo browser: a view that shows a photo entity with its image
 * list, a comment count and the collect state, and can jump to login, and a presenter that takes
 * article, count, collect, download and share-image requests.
 */
package com.eldero.android.photobrowse;

import com.eldero.android.base.IView;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.bean.PhotoEntity;

import java.util.ArrayList;

public class PhotoConstract {

    public interface View extends IView {

        /**
         * The image list is passed alongside the entity as plain strings; VideoBrowseActivity
         * implements this with an empty body.
         */
        void  showPhoto(PhotoEntity photoEntity, ArrayList<String> images);

        void showCommentNum(String commentNum);

        void intentLogin();

        /**
         * 设置收藏
         * @param isCollect true-已经收藏  false-未收藏
         */
        void showCollectBtn(boolean isCollect);
    }

    public interface Presenter {

        void  requestArticle(String siteId, String infoId);

        void requestNum(String zhCode, String catalongId, int customType);

        void collectInfo(InfoBean infoBean);

        /**
         * Takes the same resource id that queryIsCollection uses to look up the collect state.
         */
        void cancleCollection(String resourceId);

        void downPic(String apath);

        void downVideo(String videoUrl);

        void savaSharePic(String fileName, String json);

        void queryIsCollection(String resourceId);
    }

}
