package com.eldero.android.weex;

import androidx.fragment.app.n_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.ArouterNavigator;

public class WeexConfig$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  /**
   * Fills WeexConfig.navigator from route /weex/WXNavigatorModule; the cast fails if that route
   * yields another type.
   */
  @Override
  public void inject(Object target) {
    serializationService = n_2.f(SerializationService.class);
    WeexConfig substitute = (WeexConfig)target;
    ArouterNavigator.getInstance();
    substitute.navigator = (WeexModule) ArouterNavigator.build("/weex/WXNavigatorModule").navigation();
  }
}
