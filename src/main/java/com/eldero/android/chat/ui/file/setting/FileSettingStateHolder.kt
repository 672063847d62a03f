/*
 * Keeps the file list shown on the file settings screen, along with a backup copy, and tells
 * observers through refreshFileList when the list changes. setFileListResponse loads a server
 * response and takes a snapshot of it in backupFileList. The refresh and search methods then
 * replace fileList in place, and resetFileList brings the snapshot back. Because the lists are
 * changed directly, observers must read fileList after each true emission, since the event itself
 * carries no data.
 */
package com.eldero.android.chat.ui.file.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.platform.architecture.ui.state.StateHolder

class FileSettingStateHolder : StateHolder() {

    val fileList = mutableListOf<FileListResponse.FileItem>()
    val backupFileList = mutableListOf<FileListResponse.FileItem>()

    private val _refreshFileList = MutableLiveData<Boolean>()
    /**
     * Each value set on _refreshFileList is emitted again from a new liveData block. The Boolean
     * only signals that fileList changed.
     */
    val refreshFileList: LiveData<Boolean> = Transformations.switchMap(_refreshFileList) {
        liveData {
            emit(it)
        }
    }

    /**
     * Copies fileList into backupFileList before any replacement. setFileListResponse calls this
     * with no argument, so the backup equals the list it has just loaded.
     */
    private fun refreshFileListAndBackup(transferFileList: List<FileListResponse.FileItem>? = null) {
        backupFileList.clear()
        backupFileList.addAll(fileList)
        if (null != transferFileList) {
            fileList.clear()
            fileList.addAll(transferFileList)
        }
        _refreshFileList.setValue(true)
    }

    fun refreshFileList(transferFileList: List<FileListResponse.FileItem>? = null) {
        // A null argument leaves fileList unchanged but still notifies observers. setValue must be
        // called on the main thread.
        if (null != transferFileList) {
            fileList.clear()
            fileList.addAll(transferFileList)
        }
        _refreshFileList.setValue(true)
    }

    fun refreshFileListBySearch(transferFileList: List<FileListResponse.FileItem>? = null) {
        if (null != transferFileList) {
            fileList.clear()
            fileList.addAll(transferFileList)
        }
        _refreshFileList.setValue(true)
    }

    /**
     * Brings back the list saved by the last setFileListResponse, for example after a search has
     * narrowed fileList.
     */
    fun resetFileList() {
        fileList.clear()
        fileList.addAll(backupFileList)
        _refreshFileList.setValue(true)
    }

    /**
     * A null response.list leaves fileList empty.
     */
    fun setFileListResponse(response: FileListResponse) {
        fileList.clear()
        // Deleted files are left out of the list
        fileList.addAll(response.list?.filter { fileItem ->
            fileItem.data.fileState != FileState.DELETED.value
        } ?: arrayListOf())
        refreshFileListAndBackup()
    }

    /**
     * position must be a valid index in fileList, or the set throws IndexOutOfBoundsException.
     */
    fun updateFileList(file: FileListResponse.FileItem, position: Int) {
        fileList[position] = file
        _refreshFileList.setValue(true)
    }
}
