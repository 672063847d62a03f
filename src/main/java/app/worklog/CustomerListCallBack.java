package app.worklog;

import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import a5.a_2;
import a5.b_2;
import a5.e_2;

/**
 * Forwards data.customerList to the wrapped callback. Rejections go to onFail with code -1, and a
 * null callback discards everything.
 */
public final class CustomerListCallBack extends RequestCallBack {
    public final RequestCallBack callback;

    public CustomerListCallBack(RequestCallBack callback) {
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
        // A null from a_2.q reports BaseConfig.MSG_REQUEST_ERROR.
        if (jObject == null) {
            if (callback != null) {
                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
            }
        } else {
            String message = jObject.K("message");
            // No "success" check here. Any reply carrying data.customerList reaches onSuccess,
            // whatever its success value.
            e_2 callBackData = jObject.H("data");
            if (callBackData == null) {
                if (callback != null) {
                    callback.onFail(-1, message);
                }
            } else {
                b_2 customerArray = callBackData.G("customerList");
                if (customerArray == null) {
                    if (callback != null) {
                        callback.onFail(-1, message);
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(customerArray.D(WorkCustomerNameBean.class));
                    }
                }
            }


        }
    }
}
