/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

public class InitConfig {
    private IWXHttpAdapter httpAdapter;
    private IWXImgLoaderAdapter imgAdapter;
    private IWXStorageAdapter storageAdapter;

    public IWXHttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public IWXStorageAdapter getStorageAdapter() {
        return storageAdapter;
    }

    public static class Builder {
        private final InitConfig config = new InitConfig();

        public Builder setHttpAdapter(IWXHttpAdapter adapter) {
            config.httpAdapter = adapter;
            return this;
        }

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            config.imgAdapter = adapter;
            return this;
        }

        public Builder setStorageAdapter(IWXStorageAdapter adapter) {
            config.storageAdapter = adapter;
            return this;
        }

        public InitConfig build() {
            // Gives back the builder's own instance, so setters called later still change it;
            // Weex's build makes a fresh InitConfig on each call.
            return config;
        }
    }
}
