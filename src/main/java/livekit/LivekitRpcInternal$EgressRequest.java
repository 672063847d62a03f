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
public final class LivekitRpcInternal$EgressRequest extends GeneratedMessageLite<LivekitRpcInternal$EgressRequest, LivekitRpcInternal$EgressRequest.Builder> implements MessageLiteOrBuilder {
    public static final int EGRESS_ID_FIELD_NUMBER = 1;
    private static volatile Parser<LivekitRpcInternal$EgressRequest> PARSER;
    public static final int REQUEST_ID_FIELD_NUMBER = 2;
    public static final int SENDER_ID_FIELD_NUMBER = 5;
    public static final int STOP_FIELD_NUMBER = 4;
    public static final int UPDATE_STREAM_FIELD_NUMBER = 3;
    private static final LivekitRpcInternal$EgressRequest DEFAULT_INSTANCE;
    private Object request_;
    private int requestCase_ = 0;
    private String egressId_ = "";
    private String requestId_ = "";
    private String senderId_ = "";

    public enum RequestCase {
        UPDATE_STREAM,
        STOP,
        REQUEST_NOT_SET
    }

    private LivekitRpcInternal$EgressRequest() {
    }

    public static void access$3600(LivekitRpcInternal$EgressRequest message) {
        message.clearRequest();
    }

    public static void access$3700(LivekitRpcInternal$EgressRequest message, String value) {
        message.setEgressId(value);
    }

    public static void access$3800(LivekitRpcInternal$EgressRequest message) {
        message.clearEgressId();
    }

    public static void access$3900(LivekitRpcInternal$EgressRequest message, ByteString value) {
        message.setEgressIdBytes(value);
    }

    public static void access$4000(LivekitRpcInternal$EgressRequest message, String value) {
        message.setRequestId(value);
    }

    public static void access$4100(LivekitRpcInternal$EgressRequest message) {
        message.clearRequestId();
    }

    public static void access$4200(LivekitRpcInternal$EgressRequest message, ByteString value) {
        message.setRequestIdBytes(value);
    }

    public static void access$4300(LivekitRpcInternal$EgressRequest message, String value) {
        message.setSenderId(value);
    }

    public static void access$4400(LivekitRpcInternal$EgressRequest message) {
        message.clearSenderId();
    }

    public static void access$4500(LivekitRpcInternal$EgressRequest message, ByteString value) {
        message.setSenderIdBytes(value);
    }

    public static void access$4600(LivekitRpcInternal$EgressRequest message, LivekitEgress$UpdateStreamRequest value) {
        message.setUpdateStream(value);
    }

    public static void access$4700(LivekitRpcInternal$EgressRequest message, LivekitEgress$UpdateStreamRequest value) {
        message.mergeUpdateStream(value);
    }

    public static void access$4800(LivekitRpcInternal$EgressRequest message) {
        message.clearUpdateStream();
    }

    public static void access$4900(LivekitRpcInternal$EgressRequest message, LivekitEgress$StopEgressRequest value) {
        message.setStop(value);
    }

    public static void access$5000(LivekitRpcInternal$EgressRequest message, LivekitEgress$StopEgressRequest value) {
        message.mergeStop(value);
    }

    public static void access$5100(LivekitRpcInternal$EgressRequest message) {
        message.clearStop();
    }

    public RequestCase getRequestCase() {
        switch (this.requestCase_) {
            case 0:
                return RequestCase.REQUEST_NOT_SET;
            case 3:
                return RequestCase.UPDATE_STREAM;
            case 4:
                return RequestCase.STOP;
            default:
                return null;
        }
    }

    private void clearRequest() {
        this.requestCase_ = 0;
        this.request_ = null;
    }

    public String getEgressId() {
        return this.egressId_;
    }

    public ByteString getEgressIdBytes() {
        return ByteString.copyFromUtf8(this.egressId_);
    }

    private void setEgressId(String value) {
        value.getClass();
        this.egressId_ = value;
    }

    private void clearEgressId() {
        this.egressId_ = getDefaultInstance().getEgressId();
    }

    private void setEgressIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.egressId_ = value.toStringUtf8();
    }

    public boolean hasUpdateStream() {
        return this.requestCase_ == 3;
    }

    public LivekitEgress$UpdateStreamRequest getUpdateStream() {
        if (this.requestCase_ == 3) {
            return (LivekitEgress$UpdateStreamRequest) this.request_;
        }
        return LivekitEgress$UpdateStreamRequest.getDefaultInstance();
    }

    private void setUpdateStream(LivekitEgress$UpdateStreamRequest value) {
        value.getClass();
        this.request_ = value;
        this.requestCase_ = 3;
    }

    private void mergeUpdateStream(LivekitEgress$UpdateStreamRequest value) {
        value.getClass();
        if (this.requestCase_ != 3 || this.request_ == LivekitEgress$UpdateStreamRequest.getDefaultInstance()) {
            this.request_ = value;
        } else {
            this.request_ = ((GeneratedMessageLite.Builder) LivekitEgress$UpdateStreamRequest.newBuilder((LivekitEgress$UpdateStreamRequest) this.request_).mergeFrom(value)).c();
        }
        this.requestCase_ = 3;
    }

    private void clearUpdateStream() {
        if (this.requestCase_ == 3) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public boolean hasStop() {
        return this.requestCase_ == 4;
    }

    public LivekitEgress$StopEgressRequest getStop() {
        if (this.requestCase_ == 4) {
            return (LivekitEgress$StopEgressRequest) this.request_;
        }
        return LivekitEgress$StopEgressRequest.getDefaultInstance();
    }

    private void setStop(LivekitEgress$StopEgressRequest value) {
        value.getClass();
        this.request_ = value;
        this.requestCase_ = 4;
    }

    private void mergeStop(LivekitEgress$StopEgressRequest value) {
        value.getClass();
        if (this.requestCase_ != 4 || this.request_ == LivekitEgress$StopEgressRequest.getDefaultInstance()) {
            this.request_ = value;
        } else {
            this.request_ = ((GeneratedMessageLite.Builder) LivekitEgress$StopEgressRequest.newBuilder((LivekitEgress$StopEgressRequest) this.request_).mergeFrom(value)).c();
        }
        this.requestCase_ = 4;
    }

    private void clearStop() {
        if (this.requestCase_ == 4) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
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

    public String getSenderId() {
        return this.senderId_;
    }

    public ByteString getSenderIdBytes() {
        return ByteString.copyFromUtf8(this.senderId_);
    }

    private void setSenderId(String value) {
        value.getClass();
        this.senderId_ = value;
    }

    private void clearSenderId() {
        this.senderId_ = getDefaultInstance().getSenderId();
    }

    private void setSenderIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.senderId_ = value.toStringUtf8();
    }

    public static LivekitRpcInternal$EgressRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$EgressRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$EgressRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$EgressRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$EgressRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$EgressRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$EgressRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$EgressRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$EgressRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$EgressRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$EgressRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$EgressRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LivekitRpcInternal$EgressRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        LivekitRpcInternal$EgressRequest livekitRpcInternal$EgressRequest = new LivekitRpcInternal$EgressRequest();
        DEFAULT_INSTANCE = livekitRpcInternal$EgressRequest;
        GeneratedMessageLite.registerDefaultInstance(LivekitRpcInternal$EgressRequest.class, livekitRpcInternal$EgressRequest);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LivekitRpcInternal$EgressRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(LivekitRpcInternal$EgressRequest.DEFAULT_INSTANCE);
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
                Object[] objects = {"request_", "requestCase_", "egressId_", "requestId_", LivekitEgress$UpdateStreamRequest.class, LivekitEgress$StopEgressRequest.class, "senderId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003<\u0000\u0004<\u0000\u0005\u0208", objects);
            case 3:
                return new LivekitRpcInternal$EgressRequest();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<LivekitRpcInternal$EgressRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRpcInternal$EgressRequest.class) {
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

    public static Parser<LivekitRpcInternal$EgressRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static LivekitRpcInternal$EgressRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
