/*
 * Copies the intent extras "videoUrl", "name" and "icon" into the matching public fields of
 * VideoBrowseActivity when ARouter injects it.
 */
package com.eldero.android.photobrowse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VideoBrowseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoBrowseActivity substitute = (VideoBrowseActivity)target;
    // If the intent has no extras or lacks the key, the field keeps its current value, so any
    // default already set in the activity survives.
    substitute.videoUrl = substitute.getIntent().getExtras() == null ? substitute.videoUrl : substitute.getIntent().getExtras().getString("videoUrl", substitute.videoUrl);
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    substitute.icon = substitute.getIntent().getExtras() == null ? substitute.icon : substitute.getIntent().getExtras().getString("icon", substitute.icon);
  }
}
