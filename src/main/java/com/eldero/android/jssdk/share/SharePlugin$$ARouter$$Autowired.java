/*
 * ARouter injector for SharePlugin. It sets the public shareService field by navigating to the
 * "/share/ShareUtils" route, and runs when ARouter.inject is called on a plugin instance.
 */
package com.eldero.android.jssdk.share;

import com.alibaba.android.arouter.launcher.ARouter;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;


public class SharePlugin$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    SharePlugin substitute = (SharePlugin)target;
    ARouter.getInstance();
    // The result is cast to ShareService, so the route must provide that type.
    substitute.shareService = (ShareService) ARouter.getInstance().build("/share/ShareUtils").navigation();
  }
}
