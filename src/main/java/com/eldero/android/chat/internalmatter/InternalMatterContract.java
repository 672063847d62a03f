/*
 * Declares the two sides of one screen. View receives user info, download URLs, a login redirect
 * and work-log details, while Presenter accepts token, file download, file preview and work-log
 * requests.
 */
package com.eldero.android.chat.internalmatter;

import android.content.Context;

import com.ixlevik.android.worklog.bean.WorkLogDetail;
import com.eldero.android.base.IView;
import com.eldero.android.chat.user.UserInfoBean;

public class InternalMatterContract{

    public interface View extends IView{

        void setUserInfoBean(UserInfoBean userInfoBean);

        void toDown(String url);

        void intentLogin();

        void intentWorkLogDetail(WorkLogDetail workLogDetail);

    }

    public interface Presenter{

        void getUcenterToken(Context context);

        void downFile(String url,String downUrl);

        void previewFileOperation(String userId,String fileName,String filePath);

        /*从新的下载新方法获取附件*/
        void fileDownNew(String userId,String msgId,String type,String redirectId,String path);

        void requestWorkLogDetail(String workLogId);
    }

}
