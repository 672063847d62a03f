/*
 * Copies the routing extras for InternalMatterNoActivity from the launching intent into the
 * target's fields when ARouter injects the target. Each field keeps its current value, whether a
 * declared default or an earlier value, when the intent has no extras bundle or lacks that key.
 */
package com.eldero.android.chat.internalmatter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InternalMatterNoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InternalMatterNoActivity substitute = (InternalMatterNoActivity)target;
    // The same pattern repeats for each field. A null extras bundle leaves the field as it is. A
    // missing key falls back to the field's current value through getString's default argument.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.filePath = substitute.getIntent().getExtras() == null ? substitute.filePath : substitute.getIntent().getExtras().getString("filePath", substitute.filePath);
    substitute.msgId = substitute.getIntent().getExtras() == null ? substitute.msgId : substitute.getIntent().getExtras().getString("msgId", substitute.msgId);
    substitute.chatType = substitute.getIntent().getExtras() == null ? substitute.chatType : substitute.getIntent().getExtras().getString("chatType", substitute.chatType);
    substitute.redirectId = substitute.getIntent().getExtras() == null ? substitute.redirectId : substitute.getIntent().getExtras().getString("redirectId", substitute.redirectId);
  }
}
