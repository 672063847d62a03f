/*
 * Copies launch extras from a SelectContactActivity's intent into its title, memberMaxCount and
 * selectedList fields when inject is handed that activity. title and memberMaxCount keep their
 * current values when the extra is missing. selectedList is always overwritten and becomes null
 * when no "selectedList" extra was sent.
 */
package com.eldero.android.chat.selectcontact;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

public class SelectContactActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a SelectContactActivity throws ClassCastException here.
    SelectContactActivity substitute = (SelectContactActivity)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.memberMaxCount = substitute.getIntent().getIntExtra("memberMaxCount", substitute.memberMaxCount);
    substitute.selectedList = (ArrayList<com.eldero.android.chat.myfriend.bean.Contact>) substitute.getIntent().getSerializableExtra("selectedList");
  }
}
