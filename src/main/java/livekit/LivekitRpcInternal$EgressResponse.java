package livekit;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@Deprecated
public final class LivekitRpcInternal$EgressResponse extends GeneratedMessageLite<LivekitRpcInternal$EgressResponse, LivekitRpcInternal$EgressResponse.Builder> implements MessageLiteOrBuilder {
    public static final int ERROR_FIELD_NUMBER = 2;
    public static final int INFO_FIELD_NUMBER = 1;
    private static volatile Parser<LivekitRpcInternal$EgressResponse> PARSER;
    public static final int REQUEST_ID_FIELD_NUMBER = 3;
    private static final LivekitRpcInternal$EgressResponse DEFAULT_INSTANCE;
    private String error_ = "";
    private LivekitEgress$EgressInfo info_;
    private String requestId_ = "";

    private LivekitRpcInternal$EgressResponse() {
    }

    public static void access$5400(LivekitRpcInternal$EgressResponse message, LivekitEgress$EgressInfo value) {
        message.setInfo(value);
    }

    public static void access$5500(LivekitRpcInternal$EgressResponse message, LivekitEgress$EgressInfo value) {
        message.mergeInfo(value);
    }

    public static void access$5600(LivekitRpcInternal$EgressResponse message) {
        message.clearInfo();
    }

    public static void access$5700(LivekitRpcInternal$EgressResponse message, String value) {
        message.setError(value);
    }

    public static void access$5800(LivekitRpcInternal$EgressResponse message) {
        message.clearError();
    }

    public static void access$5900(LivekitRpcInternal$EgressResponse message, ByteString value) {
        message.setErrorBytes(value);
    }

    public static void access$6000(LivekitRpcInternal$EgressResponse message, String value) {
        message.setRequestId(value);
    }

    public static void access$6100(LivekitRpcInternal$EgressResponse message) {
        message.clearRequestId();
    }

    public static void access$6200(LivekitRpcInternal$EgressResponse message, ByteString value) {
        message.setRequestIdBytes(value);
    }

    public boolean hasInfo() {
        return this.info_ != null;
    }

    public LivekitEgress$EgressInfo getInfo() {
        LivekitEgress$EgressInfo livekitEgress$EgressInfo = this.info_;
        return livekitEgress$EgressInfo == null ? LivekitEgress$EgressInfo.getDefaultInstance() : livekitEgress$EgressInfo;
    }

    private void setInfo(LivekitEgress$EgressInfo value) {
        value.getClass();
        this.info_ = value;
    }

    private void mergeInfo(LivekitEgress$EgressInfo value) {
        value.getClass();
        LivekitEgress$EgressInfo livekitEgress$EgressInfo = this.info_;
        if (livekitEgress$EgressInfo == null || livekitEgress$EgressInfo == LivekitEgress$EgressInfo.getDefaultInstance()) {
            this.info_ = value;
        } else {
            this.info_ = (LivekitEgress$EgressInfo) ((GeneratedMessageLite.Builder) LivekitEgress$EgressInfo.newBuilder(this.info_).mergeFrom(value)).c();
        }
    }

    private void clearInfo() {
        this.info_ = null;
    }

    public String getError() {
        return this.error_;
    }

    public ByteString getErrorBytes() {
        return ByteString.copyFromUtf8(this.error_);
    }

    private void setError(String value) {
        value.getClass();
        this.error_ = value;
    }

    private void clearError() {
        this.error_ = getDefaultInstance().getError();
    }

    private void setErrorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.error_ = value.toStringUtf8();
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public ByteString getRequestIdBytes() {
        return ByteString.copyFromUtf8(this.requestId_);
    }

    private void setRequestId(String value) {
        value.getClass();
        this.requestId_ = value;
    }

    private void clearRequestId() {
        this.requestId_ = getDefaultInstance().getRequestId();
    }

    private void setRequestIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.requestId_ = value.toStringUtf8();
    }

    public static LivekitRpcInternal$EgressResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$EgressResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$EgressResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$EgressResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$EgressResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$EgressResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$EgressResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$EgressResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$EgressResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$EgressResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$EgressResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$EgressResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LivekitRpcInternal$EgressResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        LivekitRpcInternal$EgressResponse livekitRpcInternal$EgressResponse = new LivekitRpcInternal$EgressResponse();
        DEFAULT_INSTANCE = livekitRpcInternal$EgressResponse;
        GeneratedMessageLite.registerDefaultInstance(LivekitRpcInternal$EgressResponse.class, livekitRpcInternal$EgressResponse);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LivekitRpcInternal$EgressResponse, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(LivekitRpcInternal$EgressResponse.DEFAULT_INSTANCE);
        }
    }

    // Dispatches the protobuf runtime's operations by their ordinal.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"info_", "error_", "requestId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\u0208\u0003\u0208", objects);
            case 3:
                return new LivekitRpcInternal$EgressResponse();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<LivekitRpcInternal$EgressResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRpcInternal$EgressResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Parser<LivekitRpcInternal$EgressResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static LivekitRpcInternal$EgressResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
