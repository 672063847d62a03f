/*
 * Copies intent extras into a WXPageActivity's five @Autowired fields when ARouter injects it.
 * Each string field keeps its default when the extras bundle is null or the key is absent. Each
 * boolean keeps its default when the extra is missing.
 */
package com.eldero.android.weex.intent;

import com.alibaba.android.arouter.launcher.ARouter;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WXPageActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Fetched on each injection but not used by any field below.
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        WXPageActivity substitute = (WXPageActivity) target;
        substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
        // With no "siteId" extra, the field keeps its default of BaseConfig.SITEID.
        substitute.siteId = substitute.getIntent().getExtras() == null ? substitute.siteId : substitute.getIntent().getExtras().getString("siteId", substitute.siteId);
        // getBooleanExtra needs no null check: it returns the given default when there are no
        // extras at all.
        substitute.hidebar = substitute.getIntent().getBooleanExtra("hidebar", substitute.hidebar);
        substitute.isdark = substitute.getIntent().getBooleanExtra("isdark", substitute.isdark);
    }
}
