package com.eldero.android.weex;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taobao.weex.common.WXModule;

import router.ArouterNavigator;

public class WeexModule extends WXModule implements IProvider {
    public WeexModule() {
        ArouterNavigator.getInstance();
        ArouterNavigator.inject(this);
    }

    @Override
    public void init(Context context) {
    }
}
