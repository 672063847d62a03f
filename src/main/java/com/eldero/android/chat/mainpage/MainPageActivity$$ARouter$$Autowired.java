/*
 * Copies the route's launch extra into MainPageActivity when ARouter injects it; it reads
 * getIntent(), so the activity's Intent must already be in place.
 */
package com.eldero.android.chat.mainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/** The route's injector for MainPageActivity: "/chat/MainPageActivity" hands the user to show as otherId. */
public class MainPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainPageActivity substitute = (MainPageActivity)target;
    // getStringExtra returns null when no otherId was passed, so otherId can be null.
    substitute.otherId = substitute.getIntent().getStringExtra("otherId");
  }
}
