/*
 * ARouter injector for WeexConfig: inject casts the target to WeexConfig and sets its navigator
 * field to whatever the "/weex/WXNavigatorModule" route navigates to, cast to WeexModule. A target
 * of another type fails with ClassCastException.
 */
package com.eldero.android.weex;

import com.alibaba.android.arouter.launcher.ARouter;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;


public class WeexConfig$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeexConfig substitute = (WeexConfig)target;
    ARouter.getInstance();
    substitute.navigator = (WeexModule) ARouter.getInstance().build("/weex/WXNavigatorModule").navigation();
  }
}
