/*
 * Copies intent extras into a WXLoginActivity's @Autowired fields when ARouter injects it. A field
 * keeps its declared default when the intent has no extras bundle or the key is missing.
 */
package com.eldero.android.weex.intent;

import com.alibaba.android.arouter.launcher.ARouter;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WXLoginActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looked up on every injection, though neither field below goes through it.
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        WXLoginActivity substitute = (WXLoginActivity) target;
        // The current value is passed as getString's fallback, so a missing "url" key leaves it
        // unchanged.
        substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    }
}
