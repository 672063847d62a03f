/*
 * Extensions that read a content Uri through GNetConfig.app, which must be set before any call or
 * the !! throws. They give the document's display name, a media type guessed from the name's
 * extension, and an OkHttp RequestBody that streams the content with a size read up front.
 */
package com.eldero.android.platform.network.utils

import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import com.eldero.android.platform.network.GNetConfig
import androidx.documentfile.provider.DocumentFile
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

fun Uri.fileName(): String? {
    return DocumentFile.fromSingleUri(GNetConfig.app!!, this)?.name
}

fun Uri.mediaType(): MediaType? {
    val name = DocumentFile.fromSingleUri(GNetConfig.app!!, this)
    // The extension comes from the document name; if there is no name or no extension, the lookup
    // below finds no MIME type and the result is null.
    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(name?.name)
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
    return mimeType?.toMediaTypeOrNull()
}

fun Uri.toRequestBody(): RequestBody {
    val fileUri = this@toRequestBody
    val resolver = GNetConfig.app!!.contentResolver
    // Stays 0 if the query throws, the cursor is empty or the size column is null.
    var length = 0L
    var cursor: Cursor? = null
    try {
        cursor = resolver.query(fileUri, arrayOf(OpenableColumns.SIZE), null, null, null)
        if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
            length = cursor.getLong(0)
        }
    } catch (e: Exception) {
        // Query failures, including a null cursor hitting the !!, are only logged, so a body is
        // still returned.
        Log.w("DocumentFile", "Failed query: " + e)
    } finally {
        try {
            cursor?.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // Closing failures other than runtime exceptions are ignored
        }
    }
    return object : RequestBody() {
        override fun contentType(): MediaType? {
            // The media type is worked out again on each call, not cached.
            return fileUri.mediaType()
        }

        override fun contentLength(): Long {
            return length
        }

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            // A new stream is opened on every write, so the body can be written more than once; a
            // null stream writes nothing.
            GNetConfig.app!!.contentResolver.openInputStream(fileUri)?.source()?.use { source -> sink.writeAll(source) }
        }
    }
}
