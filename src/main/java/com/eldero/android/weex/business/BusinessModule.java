/*
 * Connects Weex to a WeChat mini program: verifyBusiness launches the mini program through the
 * WeChat open SDK with the caller's parameter in its page path, then waits on the RxBus for the
 * result. The static helpers turn a result event into a success callback carrying extMsg, errCode
 * 0 and an empty errStr. The one subscription field is shared across calls and disposed when the
 * host Activity is destroyed.
 */
package com.eldero.android.weex.business;

import io.reactivex.disposables.Disposable;

import com.alibaba.android.arouter.launcher.ARouter;


import android.annotation.SuppressLint;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.product.splash.SplashEventListener;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;


public class BusinessModule extends WeexModule {
	private Disposable disposable;

	@JSMethod
	@SuppressLint("CheckResult")
	public void verifyBusiness(String param, JSCallback callback) {
		// Without a context there is no launch and no subscription, and the callback is never
		// invoked.
		if (mWXSDKInstance.getContext() == null) {
			return;
		}
		openMiniProgram(param);
		// The mini program's result arrives later as a "miniProgramCallback" bus event. The
		// subscription is kept so that onActivityDestroy, or the next call, can dispose it.
		if (disposable != null) {
			disposable.dispose();
		}
		disposable = RxBus.getInstace().toObservable("miniProgramCallback")
				.subscribe(new SplashEventListener(callback));

	}

	private void openMiniProgram(String param) {
		IWXAPI wxapi = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), BaseConfig.WX_APPID);
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = "gh_placeholder";
		req.path = "pages/main-company/company/company?parm=" + param;
		req.miniprogramType = 0;
		wxapi.sendReq(req);
	}

	public static void onSpringLoginResult(JSCallback callback, RxEventMsg event) {
		try {
			sendMiniProgramResult(callback, event);
		} catch (Throwable t) {
			// sneakyThrow never returns, so writing throw lets the compiler see that this branch
			// ends.
			throw sneakyThrow(t);
		}
	}

	private static void sendMiniProgramResult(JSCallback callback, RxEventMsg event) throws Exception {
		HashMap data = new HashMap();
		// The event content must be a String, or the cast throws ClassCastException, which
		// onSpringLoginResult rethrows.
		data.put("extMsg", (String) event.getContent());
		data.put("errCode", 0);
		data.put("errStr", "");
		WeexCallback.success(callback, data, "");
	}

	@Override
	public void onActivityDestroy() {
		if (disposable != null) {
			disposable.dispose();
		}
		super.onActivityDestroy();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
