// Stand-in for Huawei HMS Push Kit's RemoteMessage (not served): a message with its data and id.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{messageId=" + messageId + ", data=" + data + "}";
    }
}
