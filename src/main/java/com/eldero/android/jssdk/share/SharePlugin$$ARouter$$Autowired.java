package com.eldero.android.jssdk.share;

import androidx.fragment.app.n_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;

import routing.ArouterNavigator;

public class SharePlugin$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched but not used by this injection.
    serializationService = (SerializationService) n_2.f(SerializationService.class);
    SharePlugin substitute = (SharePlugin)target;
    ArouterNavigator.getInstance();
    // The lookup path must equal the name in the field's @Autowired annotation.
    substitute.shareService = (ShareService) ArouterNavigator.build("/share/ShareUtils").navigation();
  }
}
