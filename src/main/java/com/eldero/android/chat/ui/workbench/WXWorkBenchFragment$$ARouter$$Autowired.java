/*
 * Copies the "url" route argument into WXWorkBenchFragment when ARouter injects it; it reads
 * getArguments(), so the fragment's arguments must be set before inject runs.
 */
package com.eldero.android.chat.ui.workbench;

import com.alibaba.android.arouter.launcher.ARouter;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WXWorkBenchFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        WXWorkBenchFragment substitute = (WXWorkBenchFragment) target;
        // The current url is the default, so with no "url" key the field keeps its value.
        substitute.url = substitute.getArguments().getString("url", substitute.url);
    }
}
