package com.eldero.android.chat.internalmatter;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixlevik.android.worklog.bean.WorkLogDetail;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.databinding.ActivityInternalMatterNoBinding;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.utils.AndroidFileUtil;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;

import java.io.File;


import com.tbruyelle.rxpermissions2.RxPermissions;
@Route(path = "/chat/InternalMatterNoActivity")
public class InternalMatterNoActivity extends BaseActivity<InternalMatterPresenter, ActivityInternalMatterNoBinding> implements InternalMatterContract.View {
    @Autowired
    String title;
    @Autowired
    String url="";
    @Autowired
    String filePath="";
    @Autowired
    String msgId="";
    @Autowired
    String chatType="";
    @Autowired
    String redirectId="";

    /**
     * Local target path for the download. It stays empty until initToolbar fills it from filePath,
     * and fileIsExists treats an empty path as missing.
     */
    String downloadPath = "";
    private UserInfoBean mUserInfo;
    private Disposable mDisposable;
    /**
     * setText picks one of these two tips, depending on whether the label currently equals
     * openApp.
     */
    private final String fileTipLoad="暂时无法预览该文件，请下载后用其他应用打开";
    private final String fileTipOpen="暂时无法打开该文件，请用其他应用打开";
    private final String openApp="用其他应用打开";

    @Override
    public ActivityInternalMatterNoBinding getBinding(LayoutInflater inflater) {
        return ActivityInternalMatterNoBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new InternalMatterPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        presenter.getUcenterToken(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Must run before the existence check below, because it is what sets downloadPath.
        initToolbar();
        if(fileIsExists(downloadPath)){
            binding.fileDown.setText("用其他应用打开");
            binding.tvFileDown.setText(openApp);
            binding.fileDown.setText(openApp);
            binding.fileDownIv.setImageResource(R.drawable.img_toapp);
        }else {
            // getFileSize adds a bracketed size, or an empty string when the URL carries no usable
            // size.
            binding.tvFileDown.setText("下载"+getFileSize());
            binding.fileDown.setText("下载"+getFileSize());
            binding.fileDownIv.setImageResource(R.drawable.img_file_down);
        }
        // The row, the layout and the label all route to the same handler through performClick.
        binding.downloadRl.setOnClickListener(this::handleFileAction);
        binding.downloadLl.setOnClickListener(view->{
            binding.downloadRl.performClick();
        });
        binding.tvFileDown.setOnClickListener(view->{
            binding.downloadRl.performClick();
        });
        ConversationModel.setFileTypeImg(binding.ivFileType,title);
    }

    @SuppressLint("SetTextI18n")
    private void initToolbar(){
        binding.topToolbar.setVisibility(View.VISIBLE);
        binding.topToolbar.setOnLeftClickListener((view)-> finish());
        if(!StringUtils.isEmpty(title)){
            binding.topTitle.setText(title);
            binding.tvFileName.setText(title);
        }

        setText();
        if(!StringUtils.isEmpty(filePath)){
            downloadPath=getFile(filePath);
        }
    }

    /**
     * Returns false for a missing file or for any exception thrown while checking. An empty path
     * counts as missing.
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f=new File(strFile);
            if(!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private String getFile(String filePath){
        String period = "/Download/"+UtilsInit.getApp().getPackageName()+"/";
        String url = Environment.getExternalStorageDirectory().getPath()+period + fileNameOf(msgId) + "/";
        int index = filePath.lastIndexOf("/");
        String substring = filePath.substring(index+1);
        if(substring.contains("?")){
            substring = substring.substring(0,substring.indexOf("?"));
        }
        url+=fileNameOf(!StringUtils.isEmpty(title)?title:substring);
        return url;
    }

    /**
     * Keeps only the last path element and blanks "." and "..", so msgId or title cannot name a
     * parent or the same directory. A null name gives "".
     */
    private static String fileNameOf(String name){
        if(name==null){
            return "";
        }
        String n = new File(name).getName();
        return (".".equals(n) || "..".equals(n)) ? "" : n;
    }

    /**
     * Reads the fileSize query parameter. For example, fileSize=2048 gives "（2.0KB）". A
     * non-numeric value logs the exception and yields "".
     */
    private String getFileSize() {
        String fileSize = Uri.parse(filePath).getQueryParameter("fileSize");
        if(!StringUtils.isEmpty(fileSize)){
            try {
                long s = Long.parseLong(fileSize);
                fileSize = byte2FitMemorySize(s);
                return "（"+fileSize+"）";
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 转换文件大小
     */
    @SuppressLint("DefaultLocale")
    private static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) {
            return "";
        } else if (byteNum < 1024) {
            return String.format("%.1fB", (double) byteNum + 0.0005);
        } else if (byteNum < 1048576) {
            return String.format("%.1fKB", (double) byteNum / 1024 + 0.0005);
        } else if (byteNum < 1073741824) {
            return String.format("%.1fMB", (double) byteNum / 1048576 + 0.0005);
        } else {
            return String.format("%.1fGB", (double) byteNum / 1073741824 + 0.0005);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.mUserInfo=userInfoBean;
    }

    @Override
    public void toastMessage(String s) {
        // Hides the loading view through runOnUiThread, so this method can be called from the
        // download thread.
        runOnUiThread(this::hideLoadingView);
        ToastUtils.showShort(s);
    }
    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toDown(String s) {
        // Switching the label to openApp turns the next tap into an open instead of a download,
        // and setText then refreshes the tip to match.
        runOnUiThread(() -> {
            binding.fileDown.setText("用其他应用打开");
            binding.tvFileDown.setText(openApp);
            binding.fileDownIv.setImageResource(R.drawable.img_toapp);
            setText();
        });
    }

    @Override
    public void intentLogin() {

    }

    @Override
    public void intentWorkLogDetail(WorkLogDetail workLogDetail) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of the permission subscription kept by handleFileAction, if one was made.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void hideLoadingView(){
        binding.statusView.hideView();
    }

    private void setText(){
        // Appending "" turns the CharSequence into a String for the equals check.
        String tvFileName=binding.tvFileDown.getText()+"";
        if(openApp.equals(tvFileName)){
            binding.tvFileTip.setText(fileTipOpen);
        }else {
            binding.tvFileTip.setText(fileTipLoad);
        }
    }

    public void openFileNew(String path, Context context){
        try {
            File file = new File(path);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            //授权
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            JLog.d("opneFile: uri "+uri.toString());
            // The MIME type comes from the path through AndroidFileUtil.getMIMEtype.
            intent.setDataAndType(uri, AndroidFileUtil.getMIMEtype(path));
            context.startActivity(intent);
        } catch (Exception e) {
            JLog.d("loadAccessorySuccess: error "+e.toString());
        }
    }

    /**
     * When permission is granted, it shows loading and runs the download on a new thread, away
     * from the main thread. When refused, it only shows a toast.
     */
    private void handlePermissionGranted(Boolean Granted) throws Exception {
        if (Granted) {
            binding.statusView.showLoading();
            new Thread(this::requestDownload).start();
        } else {
            ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
        }
    }

    private void requestDownload() {
        // The token stays empty if setUserInfoBean has not supplied user info yet.
        String token="";
        if(mUserInfo!=null){
            token=mUserInfo.getToken();
        }
        presenter.fileDownNew(msgId, chatType, redirectId, token, downloadPath);
    }

    /**
     * Does nothing when filePath is empty. Otherwise the fileDown label decides between opening
     * the local copy and starting a download.
     */
    public void handleFileAction(View view){
        String tvFileName=binding.fileDown.getText()+"";
        if(StringUtils.isEmpty(filePath)){
            return;
        }
        if(openApp.equals(tvFileName)){
            openFileNew(downloadPath,this);
        }else {
            // The subscription is kept so onDestroy can dispose of it.
            mDisposable = new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::handlePermissionGranted);
        }
    }

}
