package com.eldero.android.service;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The side overlay's click handler, found by ARouter at "/main/AttachSideOnClick".
 */
public interface AttachSideService extends IProvider, View.OnClickListener {
}
