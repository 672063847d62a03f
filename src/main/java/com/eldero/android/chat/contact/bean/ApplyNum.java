/*
 * Carries one integer count of new-friend applications, read and written through a plain getter
 * and setter.
 */
package com.eldero.android.chat.contact.bean;

import androidx.annotation.Keep;

/**
 * 类描述：返回申请的新朋友记录数
 * Class: ApplyNum
 */

@Keep
public class ApplyNum {

    private int applyNum;

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }
}
