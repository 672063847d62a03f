/*
 * Renders a QR code into a bitmap for observers, and saves a drawn view as an image in the
 * device's DCIM folder. createQRCode builds the bitmap on Dispatchers.IO through QRCodeUtils, then
 * publishes it through codeBitmap inside launchUI. saveImage draws the view into a bitmap before
 * switching to IO. There it uses a MediaStore insert on Android Q and above, or a direct file
 * write below Q, and then shows a success or failure toast. Both public methods return the Job
 * that launchUI gives back.
 */
package com.eldero.android.jmeeting.viewmodel

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.QRCodeUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class MeetingCodeViewModel : BaseViewModel() {

    /**
     * Holds the latest QR bitmap from createQRCode, assigned with value after the IO work returns.
     */
    val codeBitmap = MutableLiveData<Bitmap>()

    /**
     * Draws the view into a bitmap.
     *
     * @param view The view.
     * @return bitmap of view.
     */
    private fun createBitmapFromView(view: View): Bitmap {
        view.clearFocus()
        // The bitmap takes the view's current laid-out size, so a width or height of zero makes
        // createBitmap throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        if (bitmap != null) {
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null)
        }
        return bitmap
    }

    private fun saveImageAboveQ(bitmap: Bitmap): Boolean {
        val time = System.currentTimeMillis()
        // Android Q添加了IS_PENDING状态，为0时其他应用可见，写入时设为1，避免其他应用读到一半数据
        val values = ContentValues()
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "meeting_$time.png")
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
        // MediaStore date columns are in seconds, so 1,700,000,000,123 ms is stored as
        // 1,700,000,000.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, time / 1000)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time / 1000)
        // Gives the pending row a deadline one day after creation.
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (time + DateUtils.DAY_IN_MILLIS) / 1000)
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
        val resolver = FUtils.app.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        try
        { // 写入图片数据
            resolver.openOutputStream(uri!!).use { os ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                    return false
                }
            }
            // 写入完成后把IS_PENDING状态清0，并清除EXPIRES
            values.clear()
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES)
            // Only IS_PENDING and DATE_EXPIRES go into this update, because values was cleared
            // just before.
            resolver.update(uri, values, null, null)
            return true
        } catch (e: IOException) {
        }
        // 保存失败则删除数据库记录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Reached only after an IOException was caught while writing.
            resolver.delete(uri!!, null)
        }
        return false
    }

    @Suppress("DEPRECATION")
    private fun saveImageUnderQ(bitmap: Bitmap): Boolean {
        // Below Q the image is written as a plain file in the DCIM folder under the external
        // storage root.
        val fileDir = Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM
        val dirFile = File(fileDir)
        if (!dirFile.exists()) { // 目录不存在创建目录
            // mkdir creates only the last path segment and its result is not checked, so a failure
            // shows up as an IOException from FileOutputStream.
            dirFile.mkdir()
        }
        val time = System.currentTimeMillis()
        val filePath = File(dirFile, "meeting_$time.png")
        try {
            val os = FileOutputStream(filePath)
            val isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            os.close()
            val uri = Uri.fromFile(filePath)
            // The scan broadcast asks the media scanner to index the new file so gallery apps can
            // list it.
            FUtils.app.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return isSuccess
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    fun createQRCode(content: String, widthPix: Int, logoBm: Bitmap?): Job {
        return launchUI {
            // widthPix is passed as both width and height, so the QR image is square.
            val bitmap = withContext(Dispatchers.IO) {
                QRCodeUtils.createQRImage(content, widthPix, widthPix, logoBm)
            }
            codeBitmap.value = bitmap
        }
    }

    fun saveImage(view: View): Job {
        return launchUI {
            // The view is drawn before the switch to Dispatchers.IO, so it is only touched on the
            // coroutine's starting dispatcher.
            val bitmap = createBitmapFromView(view)
            val b = withContext(Dispatchers.IO){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageAboveQ(bitmap)
                } else {
                    saveImageUnderQ(bitmap)
                }
            }
            // The toast runs after withContext has returned the save result.
            if (b) {
                Toast.makeText(FUtils.app, "保存图片成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(FUtils.app, "保存图片失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
