/*
 * Base for Weex modules that are also ARouter providers. The constructor runs ARouter injection on
 * every new instance, so the @Autowired fields of subclasses are filled at construction; init does
 * nothing.
 */
package com.eldero.android.weex;

import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taobao.weex.common.WXModule;


public class WeexModule extends WXModule implements IProvider {
    public WeexModule() {
        ARouter.getInstance();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void init(Context context) {
    }
}
