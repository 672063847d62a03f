/*
 * Binds one file row of a RecyclerView list, choosing between a normal and a disabled binding by
 * the item's file state. On the first bind it creates the matching ViewBinding through reflection
 * and caches it on the holder. It then fills the name, icon, size and sender text, taken from the
 * message content URI and the JSON extra field. For normal files it also shows either an expiry
 * count or an update time, swaps the choose and manage icons by the adapter's toggle mode, and
 * keeps the adapter's shared checkedPosition list in step with each item's selected flag. Footer
 * rows are skipped.
 */
package com.eldero.android.chat.ui.file.setting

import android.net.Uri
import android.view.View

import com.eldero.android.chat.R
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.databinding.ItemListFileSettingBinding
import com.eldero.android.chat.databinding.ItemListFileSettingDisabledBinding
import com.eldero.android.complat.TimeUtils
import com.eldero.android.extensions.invisible
import com.eldero.android.extensions.visible
import com.eldero.android.platform.recyclerviewx.BindingAdapter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException

/**
 * Holds the adapter so that binding can read toggleMode and update its shared checkedPosition
 * list.
 */
internal class FileItemBinder(
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        if (holder.itemViewType == R.layout.item_list_footer_file_settting) {
            // footer 项无需绑定
            return
        }

        // States other than NORMAL, DELETED, EXPIRED and DIRTY match neither branch, so such rows
        // are left unbound.
        val fileState = (holder.getModel<FileListResponse.FileItem>().data.fileState)
        if (fileState == FileState.NORMAL.value) {
            // 首次绑定时通过反射调用 bind 创建 ViewBinding 并缓存
            val binding = if (holder.viewBinding == null) {
                // bind is a static generated method, so it is invoked with a null receiver; the
                // result is stored on the holder so later binds of this holder reuse it.
                val newBinding = ItemListFileSettingBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemListFileSettingBinding
                holder.viewBinding = newBinding
                newBinding
            } else {
                holder.viewBinding as ItemListFileSettingBinding
            }
            val model = holder.getModel<FileListResponse.FileItem>()
            // messageContent is read as a URI whose query carries fileName and fileSize; a missing
            // parameter gives null.
            val uri = Uri.parse(model.data.messageContent)
            val fileName = uri.getQueryParameter("fileName")
            binding.tvFileName.text = fileName
            ConversationModel.setFileTypeImg(binding.ivFileLogo, fileName)
            val fileSize = uri.getQueryParameter("fileSize")
            // Size text falls back to 未知大小 when the parameter is absent or cannot be parsed; for a
            // value like "2048?x=1", toLong fails, so the part before '?' ("2048") is parsed and
            // formatted instead.
            val fileSizeStr: String = if (fileSize == null){
                "未知大小"
            }else{
                (try {
                    FileSettingActivity.byte2FitMemorySize(fileSize.toLong())
                }catch (e: Exception){
                    if (fileSize.contains("?")){
                        val fileSizeNew = fileSize.substring(0, fileSize.indexOf("?", 0))
                        fileSizeNew.toLongOrNull()?.let { FileSettingActivity.byte2FitMemorySize(it) } ?: "未知大小"
                    }else {
                        "未知大小"
                    }
                }) ?: "未知大小"
            }
            // A null createTime shows 未知时间.
            val createTime = model.data.createTime?.toLong()?.let { TimeUtils.formatDate8(it) } ?: "未知时间"
            // This when has only the NORMAL case, which the outer if has already ensured, so its
            // body runs for every row reaching here.
            when(model.data.fileState){
                FileState.NORMAL.value -> {
                    // 过期逻辑走这里
                    if (model.data.expireDayNum >= 0) {
                        binding.tvFileInfoNormal.invisible()
                        binding.clFileInfo.visible()
                        binding.tvFileExpireDay.visible()
                        binding.tvFileStateOrExpireDayNum.text = model.data.expireDayNum.toString()
                    }else{
                        binding.tvFileInfoNormal.visible()
                        binding.clFileInfo.invisible()
                    }

                    // When toggleMode is on, the choose icon replaces the manage icon; otherwise
                    // the reverse.
                    if (adapter.toggleMode){
                        binding.ivChoose.visible()
                        binding.ivManage.invisible()
                    }else{
                        binding.ivChoose.invisible()
                        binding.ivManage.visible()
                    }

                    // checkedPosition is kept in step with the selected flag by adapter position,
                    // so it reflects what rows show once they are bound.
                    if (model.selected) {
                        // 列表item多选
                        if (!adapter.checkedPosition.contains(holder.adapterPosition)){
                            // The contains guard stops the same position from being added twice
                            // when a row is bound again.
                            adapter.checkedPosition.add(holder.adapterPosition)
                        }
                        binding.ivChoose.setImageResource(R.drawable.ic_file_selected)
                    } else {
                        if (adapter.checkedPosition.contains(holder.adapterPosition)){
                            adapter.checkedPosition.remove(holder.adapterPosition)
                        }
                        binding.ivChoose.setImageResource(R.drawable.ic_file_unselected)
                    }
                }
            }

            // fileInfo显示逻辑
            try {
                // If parsing throws JSONException, the row shows 未知 as the sender.
                val extra = JSON.parseObject(model.data.extra) ?: throw JSONException("empty extra")
                // getString gives null when sendName is missing, and the template then prints the
                // text null.
                val sendName = extra.getString("sendName")
                // Expiring files put size and sender in tvFileInfo inside the countdown block;
                // others also add the update time to tvFileInfoNormal, matching the visibility
                // chosen above.
                if (model.data.expireDayNum >= 0){
                    binding.tvFileInfo.text = "$fileSizeStr · $sendName "
                }else{
                    binding.tvFileInfoNormal.text = "$fileSizeStr · $sendName 更新于$createTime"
                }
            } catch (e: JSONException) {
                // Only JSONException is caught here; any other error raised while binding
                // propagates out of invoke.
                e.printStackTrace()
                if (model.data.expireDayNum >= 0){
                    binding.tvFileInfo.text = "$fileSizeStr · 未知 "
                }else{
                    binding.tvFileInfoNormal.text = "$fileSizeStr · 未知 更新于$createTime"
                }
            }
        } else if (fileState == FileState.DELETED.value || fileState == FileState.EXPIRED.value || fileState == FileState.DIRTY.value) {
            // 首次绑定时通过反射调用 bind 创建 ViewBinding 并缓存
            val binding = if (holder.viewBinding == null) {
                // The same reflective bind and caching as in the normal branch, but with the
                // disabled binding class.
                val newBinding = ItemListFileSettingDisabledBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemListFileSettingDisabledBinding
                holder.viewBinding = newBinding
                newBinding
            } else {
                holder.viewBinding as ItemListFileSettingDisabledBinding
            }
            val model = holder.getModel<FileListResponse.FileItem>()
            // Name, icon and size are derived exactly as for normal rows, including the size
            // fallback that trims at '?'.
            val uri = Uri.parse(model.data.messageContent)
            val fileName = uri.getQueryParameter("fileName")
            binding.tvFileName.text = fileName
            ConversationModel.setFileTypeImg(binding.ivFileLogo, fileName)
            val fileSize = uri.getQueryParameter("fileSize")
            val fileSizeStr: String = if (fileSize == null){
                "未知大小"
            }else{
                (try {
                    FileSettingActivity.byte2FitMemorySize(fileSize.toLong())
                }catch (e: Exception){
                    if (fileSize.contains("?")){
                        val fileSizeNew = fileSize.substring(0, fileSize.indexOf("?", 0))
                        fileSizeNew.toLongOrNull()?.let { FileSettingActivity.byte2FitMemorySize(it) } ?: "未知大小"
                    }else {
                        "未知大小"
                    }
                }) ?: "未知大小"
            }

            // DELETED shows 已删除, while EXPIRED and DIRTY share 已过期. This branch never touches
            // toggle icons, expiry counts or checkedPosition.
            when(model.data.fileState){
                FileState.DELETED.value -> {
                    binding.tvFileStateOrExpireDayNum.text = "已删除"
                }
                FileState.EXPIRED.value, FileState.DIRTY.value-> {
                    binding.tvFileStateOrExpireDayNum.text = "已过期"
                }
            }
            // fileInfo显示逻辑
            try {
                // The sender line always goes to tvFileInfo with no update time; a null or
                // malformed extra gives 未知.
                val extra = JSON.parseObject(model.data.extra) ?: throw JSONException("empty extra")
                val sendName = extra.getString("sendName")
                binding.tvFileInfo.text = "$fileSizeStr · $sendName "
            } catch (e: JSONException) {
                e.printStackTrace()
                binding.tvFileInfo.text = "$fileSizeStr · 未知 "
            }
        }
    }
}
