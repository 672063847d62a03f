package com.eldero.android.chat.main;

import androidx.fragment.app.n_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ChannelService;
import com.eldero.android.service.UpdateModelService;

public class MainPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) n_2.f(SerializationService.class);
    MainPresenter substitute = (MainPresenter)target;
    t4.a_2.b().getClass();
    substitute.updateModelService = (UpdateModelService) t4.a_2.a("/appupdate/VersionUpdateModel").navigation();
    t4.a_2.b().getClass();
    substitute.channelService = (ChannelService) t4.a_2.a("/channel/ChannelModel").navigation();
  }
}
