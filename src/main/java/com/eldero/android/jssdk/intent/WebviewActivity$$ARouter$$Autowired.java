/*
 * Fills a WebviewActivity's public fields when ARouter injects it. The two services are looked up
 * by route path. Each string field is overwritten from the intent's extras only when an extras
 * bundle exists. Otherwise the field keeps the value it was declared with, so those defaults must
 * already be set before inject runs.
 */
package com.eldero.android.jssdk.intent;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;

public class WebviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    WebviewActivity substitute = (WebviewActivity)target;
    // Both services are resolved by path through ARouter, and the activity checks each for null
    // before using it.
    substitute.shareService = (ShareService) ARouter.getInstance().build("/share/ShareUtils").navigation();
    substitute.pushService = (UmPushService) ARouter.getInstance().build("/umpush/UmPushConfig").navigation();
    // When there is no extras bundle the field keeps its current value. When the bundle lacks the
    // key, getString falls back to that same value, so a missing "url" extra leaves url as "".
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.isgoback = substitute.getIntent().getExtras() == null ? substitute.isgoback : substitute.getIntent().getExtras().getString("isgoback", substitute.isgoback);
    substitute.topType = substitute.getIntent().getExtras() == null ? substitute.topType : substitute.getIntent().getExtras().getString("topType", substitute.topType);
    // getBooleanExtra returns the supplied default when the intent has no extras, so this line
    // needs no bundle null check.
    substitute.hasShare = substitute.getIntent().getBooleanExtra("hasShare", substitute.hasShare);
    substitute.shareTitle = substitute.getIntent().getExtras() == null ? substitute.shareTitle : substitute.getIntent().getExtras().getString("shareTitle", substitute.shareTitle);
    substitute.shareText = substitute.getIntent().getExtras() == null ? substitute.shareText : substitute.getIntent().getExtras().getString("shareText", substitute.shareText);
    substitute.shareUrl = substitute.getIntent().getExtras() == null ? substitute.shareUrl : substitute.getIntent().getExtras().getString("shareUrl", substitute.shareUrl);
    substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("imagePath", substitute.imagePath);
    substitute.imageUrl = substitute.getIntent().getExtras() == null ? substitute.imageUrl : substitute.getIntent().getExtras().getString("imageUrl", substitute.imageUrl);
  }
}
