/*
 * Copies launch Intent extras into the autowired fields of a MyGroupContactActivity when ARouter
 * injects that target.
 */
package com.eldero.android.chat.selectcontact;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

public class MyGroupContactActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyGroupContactActivity substitute = (MyGroupContactActivity)target;
    // When the intent has no memberMaxCount extra, the field keeps its current value, which is 50
    // by default.
    substitute.memberMaxCount = substitute.getIntent().getIntExtra("memberMaxCount", substitute.memberMaxCount);
    // groupId and from keep their current values when the intent carries no extras bundle.
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("groupId", substitute.groupId);
    substitute.from = substitute.getIntent().getExtras() == null ? substitute.from : substitute.getIntent().getExtras().getString("from", substitute.from);
    // selectedList is always overwritten, so it becomes null when the extra is absent.
    substitute.selectedList = (ArrayList<com.eldero.android.chat.myfriend.bean.Contact>)substitute.getIntent().getSerializableExtra("selectedList");
  }
}
