/*
 * Downloads chat attachments to local paths and reports each successful save to the server.
 * downFile uses the HttpUtils downloader through a callback. fileDownNew instead builds a
 * message-based URL and calls downloadPicture, which performs a blocking POST on the caller's
 * thread. Both split the target path into directory and file name and announce the saved file to
 * the media scanner. When a callback is given, both also log the operation through
 * saveFileOperation before passing the path to onSuccess.
 */
package com.eldero.android.chat.internalmatter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.content.Intent;
import android.net.Uri;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.platform.logdog.LogDog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class InternalMatterModel{

    public void downFile(String url,String path,String userId,RequestCallBack<String> callBack){
        // The directory keeps the trailing slash and the name loses any query:
        // "/sdcard/a/b.pdf?x=1" gives "/sdcard/a/" and "b.pdf". A path with no slash gives an
        // empty directory and the whole path as the name.
        String dirName = path.substring(0,path.lastIndexOf("/") + 1);
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        if(fileName.contains("?")){
            fileName = fileName.substring(0,fileName.indexOf("?"));
        }
        HttpUtils.downLoad(url).setDirName(dirName).setFileName(fileName).execute(new RequestCallBack<File>(){
            @Override
            public void onSuccess(File file){
                try{
                    // The scan broadcast lets the media store pick up the new file, and it is sent
                    // even when no callback is given.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    UtilsInit.getApp().sendBroadcast(intent);
                    if(callBack != null){
                        // Logging happens only when a callback exists, so a download without a
                        // callback is never reported to the server.
                        saveFileOperation(userId,1,file.getName(),file.length(),url);
                        callBack.onSuccess(path);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode,String errorMsg){
                if(callBack != null){
                    callBack.onFail(errorCode,errorMsg);
                }
            }
        });
    }

    /*从新的下载新方法获取附件*/
    public void fileDownNew(String userId,String msgId,String type,String redirectId,String accessToken,String path,RequestCallBack<String> callBack){
        StringBuilder sb = new StringBuilder();
        // Example: msgId 7, type 2 and redirectId 9 give FILE_DOWN?msgId=7&type=2&redirectId=9. An
        // empty redirectId leaves that parameter off.
        sb.append(ChatConfig.FILE_DOWN).append("?msgId=").append(msgId).append("&type=").append(type);
        String url = sb.toString();
        if(!StringUtils.isEmpty(redirectId)){
            url = url + "&redirectId=" + redirectId;
        }
        try{
            String downloadPath = path.substring(0,path.lastIndexOf("/") + 1);
            String downloadFileName = path.substring(path.lastIndexOf("/") + 1);
            if(downloadFileName.contains("?")){
                downloadFileName = downloadFileName.substring(0,downloadFileName.indexOf("?"));
            }
            // Blocks until the whole body is written, so this must not run on the Android main
            // thread.
            File file = downloadPicture(url,accessToken,downloadPath,downloadFileName);
            if(file != null){
                try{
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    UtilsInit.getApp().sendBroadcast(intent);
                    if(callBack != null){
                        // The recorded fileUrl is the request URL with its query, not the local
                        // path.
                        saveFileOperation(userId,1,downloadFileName,file.length(),url);
                        callBack.onSuccess(path);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else{
                if(callBack != null){
                    // A null file covers both a non-200 response and any exception caught inside
                    // downloadPicture.
                    callBack.onFail(-1,"保存失败");
                }
            }
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Wraps one record in a JSON array and posts it. Success or failure is only logged, never
     * reported to the caller. Both download paths pass state 1.
     */
    public void saveFileOperation(String userId,int state,String fileName,long fileSize,String filePath){
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("userId",userId);
        object.put("state",state);
        object.put("fileName",fileName);
        object.put("fileSize",fileSize);
        object.put("fileUrl",filePath);
        array.add(object);
        HttpUtils.post("front/app/saveFileOperation").upJson(array.toJSONString()).execute(new RequestCallBack<String>(){
            @Override
            public void onFail(int errorCode,String errorMsg){
                LogDog.i("文件操作失败");
            }

            @Override
            public void onSuccess(String data){
                LogDog.i("文件操作成功");
            }
        });
    }

    /*新的下载文件方法*/
    public static File downloadPicture(String picurl,String accessToken,String downloadPath,String downloadFileName) throws IOException{
        URL url = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        File file = null;
        try{
            url = new URL(picurl);
            conn = (HttpURLConnection)url.openConnection();
            // The token travels in the access-token header, and the body is the JSON text
            // {"type":1}.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            conn.setRequestProperty("access-token",accessToken);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            OutputStream out = conn.getOutputStream();
            HashMap<String,Object> map = new HashMap<>(16);
            map.put("type",1);
            out.write(JSON.toJSONString(map).getBytes());
            // Any status other than 200 yields null before any directory or file is created.
            if(conn.getResponseCode() != 200){
                return null;
            }
            is = conn.getInputStream();
            //判断文件目录，不存在就创建
            File dir = new File(downloadPath);
            if(!dir.exists()){
                dir.mkdirs();
            }
            //创建文件
            file = new File(dir,downloadFileName);
            os = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len = -1;
            // Copies the body in chunks of up to 1024 bytes until read returns -1.
            while((len = is.read(buf)) != -1){
                os.write(buf,0,len);
            }
        }catch(Exception e){
            // Ordinary exceptions close whichever stream was opened and return null, so callers
            // see a failure only as null.
            e.printStackTrace();
            if(is != null){
                is.close();
            }
            if(os != null){
                os.close();
            }
            return null;
        }catch(Throwable e){
            // Errors and other non-Exception Throwables close the streams the same way but are
            // rethrown.
            if(is != null){
                is.close();
            }
            if(os != null){
                os.close();
            }
            throw e;
        }
        is.close();
        os.close();
        return file;
    }

}
