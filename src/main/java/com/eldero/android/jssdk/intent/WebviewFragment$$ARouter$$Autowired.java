/*
 * Copies routing arguments and a routed share service into a WebviewFragment's public fields;
 * ARouter runs inject when the fragment calls ARouter.getInstance().inject(this). Each value is
 * read from the fragment's arguments Bundle with the field's current value as the fallback, so a
 * missing key leaves the declared default in place.
 */
package com.eldero.android.jssdk.intent;

import com.alibaba.android.arouter.launcher.ARouter;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;


public class WebviewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("ConstantConditions")
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    WebviewFragment substitute = (WebviewFragment)target;
    ARouter.getInstance();
    // Resolves whatever provider is registered at /share/ShareUtils; the fragment shows its share
    // button only when this is non-null.
    substitute.shareService = (ShareService) ARouter.getInstance().build("/share/ShareUtils").navigation();
    // Needs an arguments Bundle on the fragment, since getArguments() is dereferenced for every
    // key.
    substitute.loadUrl = substitute.getArguments().getString("loadUrl",substitute.loadUrl);
    substitute.title = substitute.getArguments().getString("title",substitute.title);
    substitute.isgoback = substitute.getArguments().getString("isgoback",substitute.isgoback);
    substitute.topType = substitute.getArguments().getString("topType",substitute.topType);
    substitute.hasShare = substitute.getArguments().getBoolean("hasShare",substitute.hasShare);
    substitute.shareTitle = substitute.getArguments().getString("shareTitle",substitute.shareTitle);
    substitute.shareText = substitute.getArguments().getString("shareText",substitute.shareText);
    substitute.shareUrl = substitute.getArguments().getString("shareUrl",substitute.shareUrl);
    substitute.imagePath = substitute.getArguments().getString("imagePath",substitute.imagePath);
    substitute.imageUrl = substitute.getArguments().getString("imageUrl",substitute.imageUrl);
  }
}
