/*
 * Sends usage statistics to one remote form endpoint in three kinds: start-up usage (type 1), exit
 * (type 2) and runtime error (type 3). Each public method fills the fields its kind needs, sets
 * the rest to empty strings or zeros, and delegates to reqeustCountNew. That method adds a
 * time-based unique code and an MD5 token, then posts the form without acting on the response.
 */
package com.eldero.android.jssdk.intent;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;

import java.util.Date;

/**
 * js内部其他使用的用户数据统计
 */
public class CountModel {
    /**
     * 请求统计接口
     */
    private void reqeustCountNew(final String mKey, final String userSecret, int statisticsType,
                                 final String uuid, String provinceCode, String cityCode, String netType, String netOperators,
                                 String isReviewer, int cateType, long startTime, long endTime, int errorType, long errorTime,
                                 String errorReason) {
        // Nothing is sent when key or secret is empty, and callers get no signal either way.
        if (StringUtils.isEmpty(mKey) || StringUtils.isEmpty(userSecret)) {
            return;
        }
        // This one millisecond reading is sent as uniquecode and also written, as decimal text,
        // ahead of the fixed string and JssdkConfig.UUID before MD5 hashing, so the two fields
        // stay consistent.
        long uniquecode = new Date().getTime();
        String tokenUuid = EncryptUtils.encryptMD5ToString(uniquecode + "YOUR_TOKEN_SALT" + JssdkConfig.UUID);
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID, "yyyhsjtj")
                .upForms("key", mKey)
                .upForms("secret", userSecret)
                .upForms("statisticsType", statisticsType)
                .upForms("uuid", uuid)
                .upForms("province", provinceCode)
                .upForms("region", cityCode)
                .upForms("terminalType", "2")
                .upForms("netWork", netType)
                .upForms("channel", "3")
                .upForms("isPreview", isReviewer)
                .upForms("pageNumber", cateType)
                .upForms("starttime", startTime)
                .upForms("endtime", endTime)
                .upForms("networkoperators", netOperators)
                .upForms("errorType", errorType)
                .upForms("errorTime", errorTime)
                .upForms("errorReason", errorReason)
                .upForms("udid", JssdkConfig.UUID)
                .upForms("uniquecode", uniquecode)
                .upForms("tokenuuid", tokenUuid)
                .execute(new RequestCallBack<String>() {
                    // Both callbacks are empty: the request is fire-and-forget and failures are
                    // dropped.
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(int error, String errorMsg) {
                    }
                });
    }

    /**
     * 统计运行错误信息
     */
    public void countErrorInfo(String key, String secret, String uuid, String isReviewer, int errorType,
                               long errorTime, String errorReason) {
        // Type 3 sets only the error fields; start time, end time and pageNumber are zero.
        reqeustCountNew(key, secret, 3, uuid, "", "", "", "",
                isReviewer, 0, 0, 0, errorType, errorTime, errorReason);
    }

    /**
     * 统计应用退出信息
     */
    public void countExitInfo(String key, String secret, String uuid, String isReviewer, int catType, long appRunTime,
                              long stayTransferTime) {
        // Type 2 sends the run time as starttime, the stay/transfer time as endtime and catType as
        // pageNumber.
        reqeustCountNew(key, secret, 2, uuid, "", "", "", "",
                isReviewer, catType, appRunTime, stayTransferTime, 0, 0, "");
    }

    /**
     * 统计用户数据
     */
    public void countUseInfo(String key, String secret, String uuid, String provinceCode, String cityCode, String mCurrentNetType,
                             String operatorsName, String isVisitor, long appStartTime) {
        // Type 1 carries location, network and operator, with the start time as starttime and
        // isVisitor sent as isPreview.
        reqeustCountNew(key, secret, 1, uuid, provinceCode, cityCode, mCurrentNetType, operatorsName,
                isVisitor, 0, appStartTime, 0, 0, 0, "");
    }
}
