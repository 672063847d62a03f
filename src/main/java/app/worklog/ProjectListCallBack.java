package app.worklog;

import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import a5.a_2;
import a5.b_2;
import a5.e_2;

/**
 * Checks the reply and forwards data.weekPlanList to the wrapped callback. Every rejection reaches
 * onFail with code -1. A null callback silently drops the result.
 */
public final class ProjectListCallBack extends RequestCallBack {
    public final RequestCallBack callback;

    public ProjectListCallBack(RequestCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        String res = (String) data;
        e_2 jObject = a_2.q(res);
        // A null from a_2.q reports the generic BaseConfig.MSG_REQUEST_ERROR rather than a server
        // message.
        if (jObject == null) {
            if (callback != null) {
                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
            }
        } else {
            String message = jObject.K("message");
            // The null check comes first, so a reply without "success" fails the same way as
            // success=false.
            if (jObject.get("success") != null && jObject.A("success")) {
                e_2 callBackData = jObject.H("data");
                if (callBackData == null) {
                    if (callback != null) {
                        callback.onFail(-1, message);
                    }
                } else {
                    b_2 projectArray = callBackData.G("weekPlanList");
                    if (projectArray == null) {
                        if (callback != null) {
                            callback.onFail(-1, message);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(projectArray.D(WorkProjectBean.class));
                        }
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFail(-1, message);
                }
            }

        }
    }
}
