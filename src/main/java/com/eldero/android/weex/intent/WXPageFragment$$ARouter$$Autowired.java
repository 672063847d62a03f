package com.eldero.android.weex.intent;

import androidx.fragment.app.n_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WXPageFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) n_2.f(SerializationService.class);
        WXPageFragment substitute = (WXPageFragment) target;
        // Read from the fragment arguments. If the bundle has no "url" key, the empty default is
        // kept.
        substitute.url = substitute.getArguments().getString("url", substitute.url);
    }
}
