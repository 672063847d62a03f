/*
 * Fills MainPresenter's two service fields by looking up each one in ARouter by its route path and
 * casting the result to the field's interface type; the ARouter.inject(this) call in the
 * MainPresenter constructor runs it.
 */
package com.eldero.android.chat.main;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ChannelService;
import com.eldero.android.service.UpdateModelService;

import com.alibaba.android.arouter.launcher.ARouter;
public class MainPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    MainPresenter substitute = (MainPresenter)target;
    ARouter.getInstance().getClass();
    // The route strings match the @Autowired names on the target fields, and updateWeex returns
    // early if either field is still null.
    substitute.updateModelService = (UpdateModelService) ARouter.getInstance().build("/appupdate/VersionUpdateModel").navigation();
    ARouter.getInstance().getClass();
    substitute.channelService = (ChannelService) ARouter.getInstance().build("/channel/ChannelModel").navigation();
  }
}
