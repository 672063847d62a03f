/*
 * Feeds a ViewPager with one page per image URL string. Each page inflates item_photoview, which
 * holds both a PhotoView and a SubsamplingScaleImageView. URLs containing "longGraph=1" show in
 * the subsampling view and the rest in the PhotoView. Glide first downloads the image to a local
 * File, and the chosen view then loads it by file URI. Listeners are read only inside
 * instantiateItem, so they must be set before pages are created to reach them.
 */
package com.eldero.android.photobrowse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldero.android.photobrowse.widget.PhotoView;
import com.eldero.android.photobrowse.widget.PhotoViewAttacher;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;


public class PhotoPagerAdapter extends PagerAdapter {

  /**
   * Threshold checked in destroyItem; cached entries are dropped only once more than 20 are held.
   */
  private final static int MAX_CACHE_SIZE = 20;  // 最大缓存页

  private final Context mContext;  // 上下文

  private PhotoViewAttacher.OnPhotoTapListener mTapListener;

  /**
   * Despite its name this is a plain click listener, attached to the long-image view only.
   */
  private View.OnClickListener mLongClickListener;

  private View.OnLongClickListener mLongListener;

  private ArrayList<String> picList = new ArrayList<>();

  private final SparseArray<View> mCacheView = new SparseArray<>();

  public PhotoPagerAdapter(Context context) {
    this.mContext = context;
  }


  /**
   * Zoom is limited to 1x–5x with quick-scale and a 100 ms double-tap animation. The image is
   * loaded from the downloaded file with a starting state centred on (0,0) and orientation 0.
   */
  private void displayLongPic(File file, SubsamplingScaleImageView photoView) {
    photoView.setQuickScaleEnabled(true);
    photoView.setZoomEnabled(true);
    photoView.setDoubleTapZoomDuration(100);
    photoView.setMinimumScaleType(2);
    photoView.setDoubleTapZoomDpi(2);
    photoView.setMinScale(1f);
    photoView.setMaxScale(5f);
    photoView.setImage(ImageSource.uri(Uri.fromFile(file)), new ImageViewState(0, new PointF(0, 0), 0));
  }

  /**
   * 添加数据
   */
  public void setPicList(ArrayList<String> list) {
    // The list is stored by reference, so later changes made by the caller change getCount and
    // page contents. notifyDataSetChanged makes the pager re-query the count.
    this.picList = list;
    this.notifyDataSetChanged();
  }

  /**
   * 数据
   */
  public ArrayList<String> getPicList() {
    return picList;
  }

  /**
   * 清空
   */
  private void clear() {
    mCacheView.clear();  // 清空缓存View
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The object returned by instantiateItem is the page view itself, so it can be removed from
    // the container directly.
    container.removeView((View) object);
    if (mCacheView.size() > MAX_CACHE_SIZE) { // 超过缓存数量则移除
      mCacheView.remove(position);
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Matches because instantiateItem returns the inflated view as the page key.
    return view.equals(object);
  }

  /**
   * 缓存View中移除
   */
  public void removeCacheView(int position) {
    if (position < mCacheView.size()) {
      mCacheView.removeAt(position);
    }
  }

  @Override
  public int getCount() {
    return picList.size();
  }

  @Override
  @SuppressLint("CheckResult")
  public Object instantiateItem(ViewGroup container, int position) {
    // A new view is inflated for every page; nothing is reused from mCacheView here.
    View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photoview,container,false);
    PhotoView mPhotoView = itemView.findViewById(R.id.preview_image);

    SubsamplingScaleImageView longImg = itemView.findViewById(R.id.longImg);

    String filePathName = picList.get(position);
    //长图标识
    boolean longGraph = filePathName.contains("longGraph=1");
    // Exactly one of the two image views is visible per page, chosen by the URL marker; for
    // example "…/a.jpg?longGraph=1" uses the long-image view.
    mPhotoView.setVisibility(longGraph?View.GONE:View.VISIBLE);
    longImg.setVisibility(longGraph?View.VISIBLE:View.GONE);

    RequestBuilder<?> mRequest = Glide.with(mContext).load(filePathName).error(R.drawable.mis_default_error);
    SimpleTarget<File> mViewTarget = new SimpleTarget<File>() {
      @Override
      @SuppressLint("CheckResult")
      public void onResourceReady(File file, Transition<? super File> transition) {
        // Both branches show the local cached file rather than the remote URL, so large images
        // load into the views from disk.
        if (longGraph) {
          displayLongPic(file, longImg);
        } else {
          Uri localUri = Uri.fromFile(file);
          mPhotoView.setImageURI(localUri);
        }

      }
    };

    //加载原图：以原请求为基础构建下载文件的请求
    // The file is fetched into the cache with this request's options and handed over as a File.
    mRequest.downloadOnly(mViewTarget);

    // A tap goes to the PhotoView only, while a long-press listener is put on both views so it
    // works for either image type.
    if (mTapListener != null) {
      mPhotoView.setOnPhotoTapListener(mTapListener);
    }

    if (mLongClickListener != null) {
      longImg.setOnClickListener(mLongClickListener);
    }
    if (mLongListener != null) {
      mPhotoView.setOnLongClickListener(mLongListener);
      longImg.setOnLongClickListener(mLongListener);
    }

    // PagerAdapter requires the page to be added to the container before it is returned.
    container.addView(itemView);
    return itemView;
  }

  public void setOnTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
    this.mTapListener = listener;
  }

  public void setOnLongClickListener(View.OnClickListener listener) {
    this.mLongClickListener = listener;
  }

  public void setOnLongListener(View.OnLongClickListener listener) {
    this.mLongListener = listener;
  }

}
