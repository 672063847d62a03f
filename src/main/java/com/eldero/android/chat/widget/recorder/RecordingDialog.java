/*
 * Shows the floating recording prompt and switches it between the recording, cancelling, too-short
 * and dismissed states. showRecordingDialog builds a new Dialog and starts a chronometer on every
 * call, and recording and canceling only restyle the dialog while it is showing. tooShort and
 * wantToCancel close it through a CancelHandler message, while dimissDialog closes it directly and
 * clears mDialog.
 */
package com.eldero.android.chat.widget.recorder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.chat.R;
import com.eldero.android.complat.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 管理{@link #mDialog}的样式和对应的状态切换
 * 
 */
public class RecordingDialog {

	private Context mContext;
	private Dialog mDialog;
	private TextView mLable;
	private CancelHandler handler;
	private LinearLayout recorderLl;

	public RecordingDialog(Context context) {
		mContext = context;
		//初始化handler
		handler = new CancelHandler(this);
	}

	/**
	 * 显示录音框
	 */
	@SuppressLint("SetTextI18n")
	public void showRecordingDialog() {
		mDialog = new Dialog(mContext, R.style.AudioDialogTheme);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View mView = inflater.inflate(R.layout.dialog_recorder, null);
		mDialog.setContentView(mView);
		//chronometer为计时器
        Chronometer chronometer = mView.findViewById(R.id.chronometer);
		recorderLl = mView.findViewById(R.id.ll_recorder);
		mLable = mView.findViewById(R.id.id_recorder_dialog_label);
		mDialog.show();
		//重置计时器参数
		chronometer.setBase(System.currentTimeMillis());
		//开启计时器
		chronometer.start();
		// Shows 00:00 at once. From the first tick on, the listener below overwrites this text.
		chronometer.setText("00:00");
		//格式化
		chronometer.setOnChronometerTickListener(cArg -> {
			// Elapsed milliseconds are formatted as minutes and seconds in UTC, so no zone offset
			// shifts them. For example, 75,000 ms becomes 01:15. The mm field wraps at one hour.
			long time = System.currentTimeMillis() - cArg.getBase();
			SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.US);
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			String hms = formatter.format(time);
			cArg.setText(hms);
		});
	}

	/**
	 * 录音时间太短
	 */
	public void tooShort() {
		if(mDialog != null && mDialog.isShowing()){
			ToastUtils.showShort("录音时间过短");
			// The dismissal runs once the handler processes the message. handleMessage ignores the
			// message code.
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 取消录音
	 */
	public void wantToCancel() {
		if(mDialog != null && mDialog.isShowing()){
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 销毁提示框
	 */
	public void dimissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			// Clearing the field makes recording, canceling, tooShort and wantToCancel do nothing
			// until the next show.
			mDialog = null;
		}
	}

	/**
	 * 录音
	 */
	public void recording() {
		if (mDialog != null && mDialog.isShowing()) {
			recorderLl.setBackgroundResource(R.drawable.bg_recorder_normal);
			mLable.setText("松开发送，上滑取消");
		}
	}

	/***
	 * 取消状态
	 */
	public void canceling() {
		if (mDialog != null && mDialog.isShowing()) {
			recorderLl.setBackgroundResource(R.drawable.bg_recorder_cancel);
			mLable.setText("松开手指，取消发送");
		}
	}

	/**
	 * 通过弱引用关闭录音框，防止内存泄漏
	 */
	public static class CancelHandler extends Handler {

		private WeakReference<RecordingDialog> mWeakReference;

		public CancelHandler(RecordingDialog recordingDialog) {
			mWeakReference = new WeakReference<>(recordingDialog);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismisses through the weakly held RecordingDialog, on the handler's thread.
			mWeakReference.get().dimissDialog();
		}

	}

}
