/*
 * Builds, without executing, a multipart upload to the group-creation endpoint that carries the
 * creator id, the group name, the JSON member and group id lists and the avatar file.
 */
package com.eldero.android.chat.group.create;

import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.request.UploadRequest;

import java.io.File;

public class GroupCreateModel {

    public UploadRequest groupCreate(String userId, String groupName, String memberIds, String groupIds, File file) {
        // The caller runs the returned request and parses its response.
        return HttpUtils.upload("front/group/createGroup")
                .addParam("createUserId", userId)
                .addParam("groupName", groupName)
                .addParam("memberIds", memberIds)
                .addParam("groupIds", groupIds)
                .addFile("file", file);
    }
}
