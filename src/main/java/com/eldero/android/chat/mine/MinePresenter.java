/*
 * Drives the "mine" fragment: it reads the logged-in user from UserModel, fetches that user's main
 * page through MainPageModel, and pushes results to the view, with every view call null-checked so
 * results that arrive after detach are dropped. Cache work runs in RxJava observables bound to the
 * fragment's DESTROY event. computeCacheSize measures the image disk cache folder, and clearCache
 * wipes it; each ends in a view update. The avatar URL is kept in SharedPreferences under
 * "ownerIcon": getMainPage reads it, getQRCallingCard reads and fills it, and logout removes it.
 * Logout also clears stored user data and conversations and closes the shared WebSocket.
 */
package com.eldero.android.chat.mine;

import io.reactivex.ObservableEmitter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.data.repo.JMportalRepository;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.mainpage.MainPageModel;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;

import io.reactivex.Observable;

import com.trello.rxlifecycle2.android.FragmentEvent;

public class MinePresenter extends BasePresenter<MineContract.View, FragmentEvent> implements MineContract.Presenter {
    private final MineModel<FragmentEvent> mineModel = new MineModel<>();
    private final MainPageModel<FragmentEvent> mainPageModel = new MainPageModel<>();
    private final ConversationModel<FragmentEvent> conversationModel = new ConversationModel<>();
    private final LoginModel<FragmentEvent> loginModel = new LoginModel<>();
    private final UserModel userModel = new UserModel();
    /**
     * Shared default socket manager, used only by logout, which checks it for null before
     * disconnecting.
     */
    private final WebSocketManager manager = WebSocketHandler.getDefault();

    /**
     * Formats a byte count with one decimal as B, KB, MB or GB, using 1024-based thresholds, and
     * adds 0.0005 before rounding. Example: 1536 is below 1048576, so 1536/1024 + 0.0005 = 1.5005
     * formats as "1.5KB". Below 1024, only 0 formats as "0.0B", and that case returns an empty
     * string. A negative count returns an error text instead of a size.
     */
    @SuppressLint("DefaultLocale")
    private String byte2FitMemorySize(final long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            String sizeStr = String.format("%.1fB", (double) byteNum + 0.0005);
            return "0.0B".equals(sizeStr) ? "" : sizeStr;
        } else if (byteNum < 1048576) {
            return String.format("%.1fKB", (double) byteNum / 1024 + 0.0005);
        } else if (byteNum < 1073741824) {
            return String.format("%.1fMB", (double) byteNum / 1048576 + 0.0005);
        } else {
            return String.format("%.1fGB", (double) byteNum / 1073741824 + 0.0005);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void clearCache() {
        // bindUntilEvent disposes the stream at DESTROY, so clearCacheDone never runs on a
        // destroyed fragment.
        Observable.<Boolean>create(emitter -> {
            ImageLoader.clearDiskCache(UtilsInit.getApp());
            emitter.onNext(true);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers())
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::clearCacheDone);
    }

    @SuppressLint("CheckResult")
    @Override
    public void computeCacheSize() {
        // emitData emits one size string, and handleResult passes it to the view under the same
        // DESTROY binding.
        Observable.<String>create(this::emitData).compose(RxSchedulers.applySchedulers())
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::handleResult);
    }

    /**
     * @param type type==1 需要更上用户缓存头像
     */
    @Override
    public void getMainPage(int type) {
        // With no stored user, nothing is shown and no request is made.
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // The stored avatar (empty if none) is shown before the request, so the view has an image
        // while the page loads.
        String icon = SPUtils.init().getString("ownerIcon", "");
        //设置头像
        if (getView() != null) {
            getView().showUserAvatar(icon);
        }

        mainPageModel.requestMainPage("", userInfo.getUuid(), new RequestCallBack<UserPage>() {
            @Override
            public void onSuccess(UserPage userPage) {
                if (userPage != null && getView() != null) {
                    getView().showUserCenter(userPage);
                    // Type 1 is used after an avatar upload; it broadcasts "UPDATEOWNERICON" to
                    // RxBus subscribers only when a page came back.
                    if (type == 1) {
                        RxBus.getInstace().post("UPDATEOWNERICON", null);
                    }
                }
            }

            // On failure the view keeps only the stored avatar set above.
            @Override
            public void onFail(int errorCode, String errorMessage) {
            }

        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    @Override
    public void getQRCallingCard() {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) {
            return;
        }
        String icon = SPUtils.init().getString("ownerIcon", "");
        // A non-empty stored icon shows the card at once and skips the network request.
        if (!StringUtils.isEmpty(icon)) {
            if (getView() != null) {
                getView().showQRCallingCard(userInfo, icon);
            }
            return;
        }

        mainPageModel.requestMainPage("", userInfo.getUuid(), new RequestCallBack<UserPage>() {
            @Override
            public void onSuccess(UserPage userPage) {
                // A null page, like onFail, shows the card with an empty icon and stores nothing.
                if (userPage == null) {
                    if (getView() != null) {
                        getView().showQRCallingCard(userInfo, "");
                    }
                } else {
                    if (getView() != null) {
                        getView().showQRCallingCard(userInfo, userPage.getIcon());
                    }
                    //设置头像
                    SPUtils.init().putString("ownerIcon", userPage.getIcon());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().showQRCallingCard(userInfo, "");
                }
            }

        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    @Override
    public void logout(Context context) {
        // The push alias and token request both need the uuid, so they must run before
        // deleteUserInfo removes the user.
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo != null) {
            MiPushClient.unsetAlias(context, userInfo.getUuid(), null);
            loginModel.requestSendToken(userInfo.getUuid(), 1, getLifecycle(), FragmentEvent.DESTROY);
        }
        userModel.deleteUserInfo();
        conversationModel.deleteConversation();
        SPUtils.init().remove("ownerIcon");
        SPUtils.init().remove("alluserHash");
        SPUtils.init().remove("allgroupHash");
        if (manager != null) {
            //关闭MainActivity
            MainActivity.isDestroy = true;
            manager.disConnect();
        }
        // Navigation to login happens even when no user was stored.
        if (getView() != null) {
            getView().intentLogin();
        }
    }

    @Override
    public void onUploadUserAvatar() {
        // With no user and no view, neither branch acts.
        if (userModel.getUserInfo() == null && getView() != null) {
            getView().intentLogin();
            return;
        }
        if (getView() != null) {
            getView().choosePhoto();
        }
    }

    @Override
    public void uploadUserAvatar(File file) {
        UserInfoBean userInfo = userModel.getUserInfo();
        // On success, getMainPage(1) reloads the page and broadcasts the icon update; failures
        // only toast.
        mineModel.requestUploadUserAvatar(userInfo.getUuid(), file, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    getView().toastMessage("头像上传成功");
                }
                getMainPage(1);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().toastMessage("头像上传失败");
                }
            }
        }, getLifecycle(), FragmentEvent.DESTROY);
    }

    /**
     * Measures the image_manager_disk_cache subfolder of the app cache dir. A length of -1 is
     * treated as failure, and the empty size string is emitted.
     */
    private void emitData(ObservableEmitter emitter) {
        String cacheSize = "";
        File fileDir = UtilsInit.getApp().getCacheDir();
        if (fileDir == null) {
            emitter.onNext("");
        }
        long cacheDatas = FileUtils.getDirLength(fileDir + "/image_manager_disk_cache");
        if (cacheDatas != -1) {
            cacheSize = byte2FitMemorySize(cacheDatas);
        }
        emitter.onNext(cacheSize);
        emitter.onComplete();
    }

    /**
     * Static forwarders call the private handlers, with the presenter passed as an explicit first
     * argument.
     */
    public static void emitData(MinePresenter target, ObservableEmitter emitter) {
        target.emitData(emitter);
    }

    private void clearCacheDone(Boolean result) {
        // Runs after the disk cache clear has emitted. It then clears the repository cache and
        // shows an empty size.
        JMportalRepository.clearCache();
        if (getView() != null) {
            getView().toastMessage("缓存清理成功");
            getView().showCacheSize("");
        }
    }

    public static void clearCacheDone(MinePresenter target, Boolean result) {
        target.clearCacheDone(result);
    }

    private void handleResult(String cacheSize) {
        if (getView() != null) {
            getView().showCacheSize(cacheSize);
        }
    }

    public static void handleResult(MinePresenter target, String cacheSize) {
        target.handleResult(cacheSize);
    }
}
