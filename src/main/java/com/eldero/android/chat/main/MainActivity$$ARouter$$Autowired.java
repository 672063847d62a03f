package com.eldero.android.chat.main;

import androidx.fragment.app.n_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.service.AttachSideService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) n_2.f(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.attachSideService = (AttachSideService) ARouter.getInstance().build("/main/AttachSideOnClick").navigation();
  }
}
