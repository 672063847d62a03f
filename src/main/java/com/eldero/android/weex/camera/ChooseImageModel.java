/*
 * Saves images to the device gallery and uploads images or a video to a remote upload service,
 * reporting each outcome through UploadCallback. Saving writes a JPEG named by timestamp under the
 * external Pictures folder for the app's package, then broadcasts a media-scan request so the
 * gallery lists it. Uploads check connectivity, sign the request with an MD5 token over the
 * current timestamp, show a progress dialog, and parse a nested JSON reply whose data object must
 * report result "true". A successful image upload also empties the local upload folder.
 */
package com.eldero.android.weex.camera;



import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.weex.WeexConfig;
import com.eldero.android.widget.dialog.JmTipDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImageModel {
	/**
	 * Each entry of the upload folder is renamed with the current millisecond time appended, and
	 * it is deleted only if that rename succeeded; a missing or empty folder makes this a no-op.
	 */
	private void deleteFile() {
		File file = new File(WeexConfig.JSSDK_UPLOADFOLDER);
		File[] contents = file.listFiles();
		if (contents != null && contents.length != 0) {
			for (File f : contents) {
				File to = new File(f.getAbsolutePath() + System.currentTimeMillis());
				if (f.renameTo(to)) {
					to.delete();
				}
			}
		}
	}

	/**
	 * 将base64格式的图片保存到相册中.
	 */
	public void saveBase64Pic(String base64, final UploadCallback callback) {
		// Malformed base64 input leaves bmp null, as does decodeByteArray when the bytes are not
		// an image; the save then fails.
		Bitmap bmp = null;
		try {
			byte[] bitmapArray = Base64.decode(base64, Base64.DEFAULT);
			bmp = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
		// A false return from BitmapUtils.save, including for a null bitmap, sends onFail and
		// skips the gallery scan.
		String filePath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + UtilsInit.getApp().getPackageName() + "/" + format.format(new Date()) + ".jpg";
		if (!BitmapUtils.save(bmp, filePath, Bitmap.CompressFormat.JPEG)) {
			if (callback != null) {
				callback.onFail("保存失败");
			}
			return;
		}
		savePic2Gallery(filePath);
		if (callback != null) {
			callback.onSuccess(filePath, "保存成功！");
		}
	}

	public void saveDownloadedPic(String picUrl, final UploadCallback callback) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
		String fileName = format.format(new Date()) + ".jpg";
		// filePath repeats the directory and fileName handed to the downloader, so the scan in
		// onSuccess targets the downloaded file.
		final String filePath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + UtilsInit.getApp().getPackageName() + "/" + fileName;
		HttpUtils.downLoad(picUrl)
				.setDirName(Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + UtilsInit.getApp().getPackageName() + "/")
				.setFileName(fileName)
				.execute(new RequestCallBack<File>() {
					@Override
					public void onSuccess(File file) {
						savePic2Gallery(filePath);
						if (null != callback) {
							callback.onSuccess(filePath, "保存成功！");
						}
					}

					@Override
					public void onFail(int statusCode, String error) {
						if (null != callback) {
							callback.onFail("保存失败");
						}
					}
				});
	}

	/**
	 * 将文件保存到图库中.
	 */
	@SuppressLint("ObsoleteSdkInt")
	public void savePic2Gallery(String path) {
		// Any exception while building or sending the broadcast is printed and swallowed, so
		// callers get no signal that the scan request failed.
		try {
			//图库刷新广播
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File file2 = new File(path);
			Uri uri = Uri.fromFile(file2);
			intent.setData(uri);
			UtilsInit.getApp().sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//清除图片缓存图片
	public static void clearUploadFolder(ChooseImageModel model) {
		model.deleteFile();
	}

	public void uploadImg(Context context, ArrayList<File> files, final UploadCallback callback) {
		// With no network the method shows a toast and returns without ever calling callback.
		if ("none".equals(com.eldero.android.weex.utils.NetworkUtils.getNetworkType())) {
			ToastUtils.showShort("网络连接异常！");
			return;
		}
		long timestamp = new Date().getTime();
		String secret = "YOUR_TOKEN_SALT" + WeexConfig.UUID;
		// The long timestamp is concatenated as decimal text before the secret, e.g. 123 gives
		// "123" followed by the secret, and the same timestamp value is also sent as uniquecode.
		String token = EncryptUtils.encryptMD5ToString(timestamp + secret);
		HashMap<String, File> fileMap = new HashMap<>();
		// A null list leaves the map empty, and the upload is still sent.
		for (int i = 0; files != null && i < files.size(); i++) {
			// The first file goes under the plain "picfile" key, and later files under "picfile" + index.
			if (i == 0) {
				fileMap.put("picfile", files.get(i));
			} else {
				fileMap.put("picfile" + i, files.get(i));
			}
		}
		final JmTipDialog mTipDialog = new JmTipDialog.Builder(context)
				.setIconType(1)
				.setTipWord("正在上传图片...")
				.create();
		mTipDialog.show();
		HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
				.upForms("udid", WeexConfig.UUID)
				.upForms("uniquecode", timestamp)
				.upForms("tokenuuid", token)
				.addFiles(fileMap)
				.execute(new RequestCallBack<String>() {
					@Override
					public void onSuccess(String result) {
						mTipDialog.dismiss();
						String[] picPaths = null;
						try {
							JSONObject object = new JSONObject(result);
							// optString also turns non-string values into text, so a numeric code
							// 200 matches "200" as well; a missing code defaults to "0" and fails
							// the check.
							String code = object.optString("code", "0");
							if (code.equals("200")) {
								String data = object.optString("data", "");
								if (!StringUtils.isSpace(data)) {
									JSONObject dataObject = new JSONObject(data);
									String result1 = dataObject.optString("result", "false");
									String picjsonArray = dataObject.optString("picjsonArray", "");
									if ("true".equals(result1)) {
										// A picjsonArray such as "a.jpg,b.jpg" becomes two paths;
										// the upload folder is cleared only on this success
										// branch.
										picPaths = picjsonArray.split(",");
										clearUploadFolder(ChooseImageModel.this);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Any parse failure, a non-200 code or a result other than "true" leaves
						// picPaths null and ends in onFail.
						if (null != picPaths && null != callback) {
							HashMap<String, Object> data = new HashMap<>();
							data.put("picPath", picPaths);
							callback.onSuccess(data, "图片保存到云端成功！");
						} else {
							if (null != callback) {
								callback.onFail("图片保存到云端失败！");
							}
						}
					}

					@Override
					public void onFail(int statusCode, String error) {
						mTipDialog.dismiss();
						if (null != callback) {
							callback.onFail("图片保存到云端失败！" + error);
						}
					}
				});
	}

	public void uploadVideo(Context context, File file, final UploadCallback callback) {
		if (!NetworkUtils.isConnected()) {
			ToastUtils.showShort("网络连接异常！");
			return;
		}
		long timestamp = new Date().getTime();
		String secret = "YOUR_TOKEN_SALT" + WeexConfig.UUID;
		String token = EncryptUtils.encryptMD5ToString(timestamp + secret);
		// A missing file returns silently after the network check, again without calling callback.
		if (file == null || !file.exists()) {
			return;
		}
		double length = FileUtils.getFileLength(file);
		double fileSize = length / 1024 / 1024;
		// length is in bytes, so 62,914,560 bytes gives exactly 60.0 and still uploads, while one
		// more byte is rejected with a toast.
		if (fileSize > 60) {
			ToastUtils.showShort("文件大于60M,不能进行上传");
			return;
		}
		final JmTipDialog mTipDialog = new JmTipDialog.Builder(context)
				.setIconType(1)
				.setTipWord("正在上传视频...")
				.create();
		mTipDialog.show();
		HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
				.upForms("udid", WeexConfig.UUID)
				.upForms("uniquecode", timestamp)
				.upForms("tokenuuid", token)
				.addFile("videofile", file)
				.execute(new RequestCallBack<String>() {
					@Override
					public void onSuccess(String result) {
						mTipDialog.dismiss();
						String videopath = null;
						try {
							JSONObject object = new JSONObject(result);
							String code = object.optString("code", "0");
							if (code.equals("200")) {
								String data = object.optString("data", "");
								if (!StringUtils.isSpace(data)) {
									JSONObject dataObject = new JSONObject(data);
									String result1 = dataObject.optString("result", "false");
									String videojson = dataObject.optString("videojson", "");
									if ("true".equals(result1)) {
										// Unlike the image case, the videojson string is passed
										// through whole without splitting, and the upload folder
										// is left alone.
										videopath = videojson;
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (null != videopath && null != callback) {
							HashMap data = new HashMap();
							data.put("videoPath", videopath);
							callback.onSuccess(data, "视频保存到云端成功！");
						} else {
							if (null != callback) {
								callback.onFail("视频保存到云端失败！");
							}
						}
					}

					@Override
					public void onFail(int statusCode, String error) {
						mTipDialog.dismiss();
						if (null != callback) {
							callback.onFail("视频保存到云端失败！" + error);
						}
					}
				});
	}

	/**
	 * onSuccess receives the saved file path from the save methods, and a HashMap holding picPath
	 * or videoPath from the uploads.
	 */
	public interface UploadCallback {
		void onSuccess(Object result, String msg);

		void onFail(String msg);
	}
}
