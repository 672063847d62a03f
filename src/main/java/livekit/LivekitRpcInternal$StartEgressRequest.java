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
public final class LivekitRpcInternal$StartEgressRequest extends GeneratedMessageLite<LivekitRpcInternal$StartEgressRequest, LivekitRpcInternal$StartEgressRequest.Builder> implements MessageLiteOrBuilder {
    public static final int EGRESS_ID_FIELD_NUMBER = 1;
    private static volatile Parser<LivekitRpcInternal$StartEgressRequest> PARSER;
    public static final int REQUEST_ID_FIELD_NUMBER = 2;
    public static final int ROOM_COMPOSITE_FIELD_NUMBER = 5;
    public static final int ROOM_ID_FIELD_NUMBER = 3;
    public static final int SENDER_ID_FIELD_NUMBER = 10;
    public static final int SENT_AT_FIELD_NUMBER = 4;
    public static final int TOKEN_FIELD_NUMBER = 8;
    public static final int TRACK_COMPOSITE_FIELD_NUMBER = 6;
    public static final int TRACK_FIELD_NUMBER = 7;
    public static final int WEB_FIELD_NUMBER = 11;
    public static final int WS_URL_FIELD_NUMBER = 9;
    private static final LivekitRpcInternal$StartEgressRequest DEFAULT_INSTANCE;
    private Object request_;
    private long sentAt_;
    private int requestCase_ = 0;
    private String egressId_ = "";
    private String requestId_ = "";
    private String senderId_ = "";
    private String roomId_ = "";
    private String token_ = "";
    private String wsUrl_ = "";

    public enum RequestCase {
        ROOM_COMPOSITE,
        TRACK_COMPOSITE,
        TRACK,
        WEB,
        REQUEST_NOT_SET
    }

    private LivekitRpcInternal$StartEgressRequest() {
    }

    public static void access$100(LivekitRpcInternal$StartEgressRequest message) {
        message.clearRequest();
    }

    public static void access$1000(LivekitRpcInternal$StartEgressRequest message, ByteString value) {
        message.setSenderIdBytes(value);
    }

    public static void access$1100(LivekitRpcInternal$StartEgressRequest message, long value) {
        message.setSentAt(value);
    }

    public static void access$1200(LivekitRpcInternal$StartEgressRequest message) {
        message.clearSentAt();
    }

    public static void access$1300(LivekitRpcInternal$StartEgressRequest message, LivekitEgress$RoomCompositeEgressRequest value) {
        message.setRoomComposite(value);
    }

    public static void access$1400(LivekitRpcInternal$StartEgressRequest message, LivekitEgress$RoomCompositeEgressRequest value) {
        message.mergeRoomComposite(value);
    }

    public static void access$1500(LivekitRpcInternal$StartEgressRequest message) {
        message.clearRoomComposite();
    }

    public static void access$1600(LivekitRpcInternal$StartEgressRequest message, LivekitEgress$TrackCompositeEgressRequest value) {
        message.setTrackComposite(value);
    }

    public static void access$1700(LivekitRpcInternal$StartEgressRequest message, LivekitEgress$TrackCompositeEgressRequest value) {
        message.mergeTrackComposite(value);
    }

    public static void access$1800(LivekitRpcInternal$StartEgressRequest message) {
        message.clearTrackComposite();
    }

    public static void access$1900(LivekitRpcInternal$StartEgressRequest message, LivekitEgress$TrackEgressRequest value) {
        message.setTrack(value);
    }

    public static void access$200(LivekitRpcInternal$StartEgressRequest message, String value) {
        message.setEgressId(value);
    }

    public static void access$2000(LivekitRpcInternal$StartEgressRequest message, LivekitEgress$TrackEgressRequest value) {
        message.mergeTrack(value);
    }

    public static void access$2100(LivekitRpcInternal$StartEgressRequest message) {
        message.clearTrack();
    }

    public static void access$2200(LivekitRpcInternal$StartEgressRequest message, LivekitEgress$WebEgressRequest value) {
        message.setWeb(value);
    }

    public static void access$2300(LivekitRpcInternal$StartEgressRequest message, LivekitEgress$WebEgressRequest value) {
        message.mergeWeb(value);
    }

    public static void access$2400(LivekitRpcInternal$StartEgressRequest message) {
        message.clearWeb();
    }

    public static void access$2500(LivekitRpcInternal$StartEgressRequest message, String value) {
        message.setRoomId(value);
    }

    public static void access$2600(LivekitRpcInternal$StartEgressRequest message) {
        message.clearRoomId();
    }

    public static void access$2700(LivekitRpcInternal$StartEgressRequest message, ByteString value) {
        message.setRoomIdBytes(value);
    }

    public static void access$2800(LivekitRpcInternal$StartEgressRequest message, String value) {
        message.setToken(value);
    }

    public static void access$2900(LivekitRpcInternal$StartEgressRequest message) {
        message.clearToken();
    }

    public static void access$300(LivekitRpcInternal$StartEgressRequest message) {
        message.clearEgressId();
    }

    public static void access$3000(LivekitRpcInternal$StartEgressRequest message, ByteString value) {
        message.setTokenBytes(value);
    }

    public static void access$3100(LivekitRpcInternal$StartEgressRequest message, String value) {
        message.setWsUrl(value);
    }

    public static void access$3200(LivekitRpcInternal$StartEgressRequest message) {
        message.clearWsUrl();
    }

    public static void access$3300(LivekitRpcInternal$StartEgressRequest message, ByteString value) {
        message.setWsUrlBytes(value);
    }

    public static void access$400(LivekitRpcInternal$StartEgressRequest message, ByteString value) {
        message.setEgressIdBytes(value);
    }

    public static void access$500(LivekitRpcInternal$StartEgressRequest message, String value) {
        message.setRequestId(value);
    }

    public static void access$600(LivekitRpcInternal$StartEgressRequest message) {
        message.clearRequestId();
    }

    public static void access$700(LivekitRpcInternal$StartEgressRequest message, ByteString value) {
        message.setRequestIdBytes(value);
    }

    public static void access$800(LivekitRpcInternal$StartEgressRequest message, String value) {
        message.setSenderId(value);
    }

    public static void access$900(LivekitRpcInternal$StartEgressRequest message) {
        message.clearSenderId();
    }

    public RequestCase getRequestCase() {
        switch (this.requestCase_) {
            case 0:
                return RequestCase.REQUEST_NOT_SET;
            case 5:
                return RequestCase.ROOM_COMPOSITE;
            case 6:
                return RequestCase.TRACK_COMPOSITE;
            case 7:
                return RequestCase.TRACK;
            case 11:
                return RequestCase.WEB;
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

    public String getRoomId() {
        return this.roomId_;
    }

    public ByteString getRoomIdBytes() {
        return ByteString.copyFromUtf8(this.roomId_);
    }

    private void setRoomId(String value) {
        value.getClass();
        this.roomId_ = value;
    }

    private void clearRoomId() {
        this.roomId_ = getDefaultInstance().getRoomId();
    }

    private void setRoomIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.roomId_ = value.toStringUtf8();
    }

    public long getSentAt() {
        return this.sentAt_;
    }

    private void setSentAt(long value) {
        this.sentAt_ = value;
    }

    private void clearSentAt() {
        this.sentAt_ = 0;
    }

    public boolean hasRoomComposite() {
        return this.requestCase_ == 5;
    }

    public LivekitEgress$RoomCompositeEgressRequest getRoomComposite() {
        if (this.requestCase_ == 5) {
            return (LivekitEgress$RoomCompositeEgressRequest) this.request_;
        }
        return LivekitEgress$RoomCompositeEgressRequest.getDefaultInstance();
    }

    private void setRoomComposite(LivekitEgress$RoomCompositeEgressRequest value) {
        value.getClass();
        this.request_ = value;
        this.requestCase_ = 5;
    }

    private void mergeRoomComposite(LivekitEgress$RoomCompositeEgressRequest value) {
        value.getClass();
        if (this.requestCase_ != 5 || this.request_ == LivekitEgress$RoomCompositeEgressRequest.getDefaultInstance()) {
            this.request_ = value;
        } else {
            this.request_ = ((GeneratedMessageLite.Builder) LivekitEgress$RoomCompositeEgressRequest.newBuilder((LivekitEgress$RoomCompositeEgressRequest) this.request_).mergeFrom(value)).c();
        }
        this.requestCase_ = 5;
    }

    private void clearRoomComposite() {
        if (this.requestCase_ == 5) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public boolean hasTrackComposite() {
        return this.requestCase_ == 6;
    }

    public LivekitEgress$TrackCompositeEgressRequest getTrackComposite() {
        if (this.requestCase_ == 6) {
            return (LivekitEgress$TrackCompositeEgressRequest) this.request_;
        }
        return LivekitEgress$TrackCompositeEgressRequest.getDefaultInstance();
    }

    private void setTrackComposite(LivekitEgress$TrackCompositeEgressRequest value) {
        value.getClass();
        this.request_ = value;
        this.requestCase_ = 6;
    }

    private void mergeTrackComposite(LivekitEgress$TrackCompositeEgressRequest value) {
        value.getClass();
        if (this.requestCase_ != 6 || this.request_ == LivekitEgress$TrackCompositeEgressRequest.getDefaultInstance()) {
            this.request_ = value;
        } else {
            this.request_ = ((GeneratedMessageLite.Builder) LivekitEgress$TrackCompositeEgressRequest.newBuilder((LivekitEgress$TrackCompositeEgressRequest) this.request_).mergeFrom(value)).c();
        }
        this.requestCase_ = 6;
    }

    private void clearTrackComposite() {
        if (this.requestCase_ == 6) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public boolean hasTrack() {
        return this.requestCase_ == 7;
    }

    public LivekitEgress$TrackEgressRequest getTrack() {
        if (this.requestCase_ == 7) {
            return (LivekitEgress$TrackEgressRequest) this.request_;
        }
        return LivekitEgress$TrackEgressRequest.getDefaultInstance();
    }

    private void setTrack(LivekitEgress$TrackEgressRequest value) {
        value.getClass();
        this.request_ = value;
        this.requestCase_ = 7;
    }

    private void mergeTrack(LivekitEgress$TrackEgressRequest value) {
        value.getClass();
        if (this.requestCase_ != 7 || this.request_ == LivekitEgress$TrackEgressRequest.getDefaultInstance()) {
            this.request_ = value;
        } else {
            this.request_ = ((GeneratedMessageLite.Builder) LivekitEgress$TrackEgressRequest.newBuilder((LivekitEgress$TrackEgressRequest) this.request_).mergeFrom(value)).c();
        }
        this.requestCase_ = 7;
    }

    private void clearTrack() {
        if (this.requestCase_ == 7) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public String getToken() {
        return this.token_;
    }

    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(this.token_);
    }

    private void setToken(String value) {
        value.getClass();
        this.token_ = value;
    }

    private void clearToken() {
        this.token_ = getDefaultInstance().getToken();
    }

    private void setTokenBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.token_ = value.toStringUtf8();
    }

    public String getWsUrl() {
        return this.wsUrl_;
    }

    public ByteString getWsUrlBytes() {
        return ByteString.copyFromUtf8(this.wsUrl_);
    }

    private void setWsUrl(String value) {
        value.getClass();
        this.wsUrl_ = value;
    }

    private void clearWsUrl() {
        this.wsUrl_ = getDefaultInstance().getWsUrl();
    }

    private void setWsUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.wsUrl_ = value.toStringUtf8();
    }

    public boolean hasWeb() {
        return this.requestCase_ == 11;
    }

    public LivekitEgress$WebEgressRequest getWeb() {
        if (this.requestCase_ == 11) {
            return (LivekitEgress$WebEgressRequest) this.request_;
        }
        return LivekitEgress$WebEgressRequest.getDefaultInstance();
    }

    private void setWeb(LivekitEgress$WebEgressRequest value) {
        value.getClass();
        this.request_ = value;
        this.requestCase_ = 11;
    }

    private void mergeWeb(LivekitEgress$WebEgressRequest value) {
        value.getClass();
        if (this.requestCase_ != 11 || this.request_ == LivekitEgress$WebEgressRequest.getDefaultInstance()) {
            this.request_ = value;
        } else {
            this.request_ = ((GeneratedMessageLite.Builder) LivekitEgress$WebEgressRequest.newBuilder((LivekitEgress$WebEgressRequest) this.request_).mergeFrom(value)).c();
        }
        this.requestCase_ = 11;
    }

    private void clearWeb() {
        if (this.requestCase_ == 11) {
            this.requestCase_ = 0;
            this.request_ = null;
        }
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$StartEgressRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$StartEgressRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRpcInternal$StartEgressRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LivekitRpcInternal$StartEgressRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        LivekitRpcInternal$StartEgressRequest livekitRpcInternal$StartEgressRequest = new LivekitRpcInternal$StartEgressRequest();
        DEFAULT_INSTANCE = livekitRpcInternal$StartEgressRequest;
        GeneratedMessageLite.registerDefaultInstance(LivekitRpcInternal$StartEgressRequest.class, livekitRpcInternal$StartEgressRequest);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LivekitRpcInternal$StartEgressRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(LivekitRpcInternal$StartEgressRequest.DEFAULT_INSTANCE);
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
                Object[] objects = {"request_", "requestCase_", "egressId_", "requestId_", "roomId_", "sentAt_", LivekitEgress$RoomCompositeEgressRequest.class, LivekitEgress$TrackCompositeEgressRequest.class, LivekitEgress$TrackEgressRequest.class, "token_", "wsUrl_", "senderId_", LivekitEgress$WebEgressRequest.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0001\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0002\u0005<\u0000\u0006<\u0000\u0007<\u0000\b\u0208\t\u0208\n\u0208\u000b<\u0000", objects);
            case 3:
                return new LivekitRpcInternal$StartEgressRequest();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<LivekitRpcInternal$StartEgressRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRpcInternal$StartEgressRequest.class) {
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

    public static Parser<LivekitRpcInternal$StartEgressRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static LivekitRpcInternal$StartEgressRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
