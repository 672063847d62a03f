package com.eldero.android.chat.photo;

import android.os.Bundle;

import androidx.fragment.app.n_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PhotoViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = n_2.f(SerializationService.class);
    PhotoViewActivity substitute = (PhotoViewActivity)target;
    // A missing extra leaves the field null, which makes prapareParms and initData skip that path.
    substitute.picBundle = substitute.getIntent().getParcelableExtra("picBundle");
    substitute.picInfoBundle = substitute.getIntent().getParcelableExtra("picInfoBundle");
  }
}
