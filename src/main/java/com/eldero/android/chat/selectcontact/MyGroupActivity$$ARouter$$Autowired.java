/*
 * Fills MyGroupActivity's @Autowired field from the launching Intent: inject first looks up
 * ARouter's SerializationService, then reads the int extra "memberMaxCount" and keeps the field's
 * current value (50 by default) when the extra is absent.
 */
package com.eldero.android.chat.selectcontact;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyGroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyGroupActivity substitute = (MyGroupActivity)target;
    substitute.memberMaxCount = substitute.getIntent().getIntExtra("memberMaxCount", substitute.memberMaxCount);
  }
}
