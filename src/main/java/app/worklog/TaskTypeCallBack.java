package app.worklog;

import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import a5.a_2;
import a5.b_2;
import a5.e_2;

/**
 * Checks the reply and forwards the "map" array under data to the wrapped callback. Rejections
 * reach onFail with code -1. A null callback swallows the result.
 */
public final class TaskTypeCallBack extends RequestCallBack {
    public final RequestCallBack callback;

    public TaskTypeCallBack(RequestCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String msg) {
        if (this.callback != null) {
            this.callback.onFail(code, msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        String res = (String) data;
        e_2 jObject = a_2.q(res);
        // A null from a_2.q falls back to BaseConfig.MSG_REQUEST_ERROR.
        if (jObject == null) {
            if (callback != null) {
                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
            }
        } else {
            String message = jObject.K("message");
            // "success" must be present and A must return true. Otherwise the server's message is
            // passed on.
            if (jObject.get("success") != null && jObject.A("success")) {
                e_2 callBackData = jObject.H("data");
                if (callBackData == null) {
                    if (callback != null) {
                        callback.onFail(-1, message);
                    }
                } else {
                    b_2 taskArray = callBackData.G("map");
                    if (taskArray == null) {
                        if (callback != null) {
                            callback.onFail(-1, message);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(taskArray.D(WorkTaskBean.class));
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
