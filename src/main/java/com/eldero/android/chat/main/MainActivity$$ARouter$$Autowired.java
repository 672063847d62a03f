/*
 * Fills MainActivity's routed field when ARouter injects it: inject looks up a
 * SerializationService, casts the target to MainActivity and sets attachSideService from the
 * "/main/AttachSideOnClick" route, so the target must be a MainActivity.
 */
package com.eldero.android.chat.main;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.service.AttachSideService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.attachSideService = (AttachSideService) ARouter.getInstance().build("/main/AttachSideOnClick").navigation();
  }
}
