/*
 * Holds four values so one class can serve as both the RxJava permission Consumer for
 * DownloadPlugin and a bottom-sheet item listener for ChooseImageModule. The constructor used
 * decides which callback works: accept casts owner to DownloadPlugin and onItemClick casts it to
 * ChooseImageModule, so calling the other throws ClassCastException.
 */
package com.eldero.android.jssdk.download;

import io.reactivex.functions.Consumer;

import com.eldero.android.weex.camera.ChooseImageModule;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.taobao.weex.bridge.JSCallback;


/**
 * 保存图片的权限回调，以及选择图片弹窗的点击回调
 *
 * */
public final class SaveImageConsumer implements Consumer, JmBottomSheetDialog.Builder.OnItemClickListener {

    public final Object owner;
    public final String data;
    public final String dirPath;
    public final Object fileName;

    public SaveImageConsumer(final DownloadPlugin e, final String data,
                      final String dirPath, final String fileName) {
        this.owner = e;
        this.data = data;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * Field roles shift here: data gets the owner argument, fileName holds the JSCallback and
     * dirPath holds onItemClick, and onItemClick reads them back in that mapping.
     */
    public SaveImageConsumer(ChooseImageModule module, String owner, JSCallback jsCallback, String onItemClick) {
        this.owner = module;
        this.data = owner;
        this.fileName = jsCallback;
        this.dirPath = onItemClick;
    }

    @Override
    public final void accept(final Object o) {
        ((DownloadPlugin)this.owner)
                .handleSaveImage((String)this.data,
                        (String)this.dirPath,
                        (String)this.fileName,
                        (Boolean) o);
    }

    @Override
    public final void onItemClick(String tag, int position) {
        ChooseImageModule.invokeChoosePhotos(position, (ChooseImageModule)owner,
                (JSCallback) fileName, (String) data, (String)dirPath,
                tag);
    }
}
