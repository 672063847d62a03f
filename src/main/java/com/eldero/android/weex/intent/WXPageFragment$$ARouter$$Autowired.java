/*
 * Reads the "url" argument into a WXPageFragment when ARouter injects it, keeping the current
 * value if the key is absent.
 */
package com.eldero.android.weex.intent;

import com.alibaba.android.arouter.launcher.ARouter;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WXPageFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        WXPageFragment substitute = (WXPageFragment) target;
        // Requires an arguments bundle: getArguments() is dereferenced with no null check, unlike
        // the intent extras in the activities.
        substitute.url = substitute.getArguments().getString("url", substitute.url);
    }
}
