/*
 * Copies the two Bundle extras of a PhotoViewActivity's launching Intent into its picBundle and
 * picInfoBundle fields, looking each up under the field's own name. inject throws
 * ClassCastException unless it gets a PhotoViewActivity, and a missing extra leaves its field
 * null.
 */
package com.eldero.android.chat.photo;

import com.alibaba.android.arouter.launcher.ARouter;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PhotoViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoViewActivity substitute = (PhotoViewActivity)target;
    substitute.picBundle = substitute.getIntent().getParcelableExtra("picBundle");
    substitute.picInfoBundle = substitute.getIntent().getParcelableExtra("picInfoBundle");
  }
}
