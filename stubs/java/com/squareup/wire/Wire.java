// Stand-in for the wire protobuf runtime: the entry point that decodes bytes into a message.
package com.squareup.wire;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes the protobuf wire format into messages by their @ProtoField tags. The decoded values go
 * into the message's nested Builder, which is built with build(true) so unset scalars and lists
 * get their defaults. Unknown tags, and known tags with an unexpected wire type, are skipped.
 */
public final class Wire {
    /** The classes (extensions in the real runtime) are not needed and are ignored. */
    public Wire(Class<?>... classes) {
    }

    /**
     * Unknown fields are dropped here, unlike Wire, which keeps them with the message and writes
     * them back out when the message is encoded again.
     */
    public <M extends Message> M parseFrom(byte[] bytes, Class<M> messageClass) throws IOException {
        return decode(CodedInputStream.newInstance(bytes), messageClass);
    }

    @SuppressWarnings("unchecked")
    private static <M extends Message> M decode(CodedInputStream in, Class<M> messageClass) throws IOException {
        Message.Builder<M> builder;
        Map<Integer, Field> byTag = new HashMap<>();
        for (Field field : Message.protoFields(messageClass)) {
            byTag.put(field.getAnnotation(ProtoField.class).tag(), field);
        }
        Map<Field, List<Object>> lists = new HashMap<>();
        try {
            Class<?> builderClass = Class.forName(messageClass.getName() + "$Builder", true, messageClass.getClassLoader());
            builder = (Message.Builder<M>) builderClass.getDeclaredConstructor().newInstance();
            int tag;
            while ((tag = in.readTag()) != 0) {
                Field field = byTag.get(WireFormat.getTagFieldNumber(tag));
                int wireType = WireFormat.getTagWireType(tag);
                if (field == null) {
                    in.skipField(tag);
                    continue;
                }
                ProtoField proto = field.getAnnotation(ProtoField.class);
                boolean repeated = proto.label() == Message.Label.REPEATED;
                Class<?> type = Message.valueClass(field);
                List<Object> values = null;
                if (repeated) {
                    values = lists.computeIfAbsent(field, f -> new ArrayList<>());
                }
                if (proto.type() == Message.Datatype.MESSAGE) {
                    if (wireType != WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                        in.skipField(tag);
                        continue;
                    }
                    int limit = in.pushLimit(in.readRawVarint32());
                    Object value = decode(in, type.asSubclass(Message.class));
                    in.popLimit(limit);
                    set(builder, field, values, value);
                } else if (wireType == wireType(proto.type())) {
                    set(builder, field, values, readScalar(in, proto.type()));
                } else if (repeated && wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                    // Packed repeated scalars.
                    int limit = in.pushLimit(in.readRawVarint32());
                    while (in.getBytesUntilLimit() > 0) {
                        values.add(readScalar(in, proto.type()));
                    }
                    in.popLimit(limit);
                } else {
                    in.skipField(tag);
                }
            }
            for (Map.Entry<Field, List<Object>> entry : lists.entrySet()) {
                builderClass.getField(entry.getKey().getName()).set(builder, entry.getValue());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot decode into " + messageClass.getName(), e);
        }
        return builder.build(true);
    }

    private static void set(Object builder, Field field, List<Object> values, Object value) throws ReflectiveOperationException {
        if (values != null) {
            values.add(value);
        } else {
            builder.getClass().getField(field.getName()).set(builder, value);
        }
    }

    static int wireType(Message.Datatype type) {
        switch (type) {
            case STRING:
            case MESSAGE:
                return WireFormat.WIRETYPE_LENGTH_DELIMITED;
            case DOUBLE:
                return WireFormat.WIRETYPE_FIXED64;
            default:
                return WireFormat.WIRETYPE_VARINT;
        }
    }

    private static Object readScalar(CodedInputStream in, Message.Datatype type) throws IOException {
        switch (type) {
            case INT32:
                return in.readInt32();
            case UINT32:
                return in.readUInt32();
            case INT64:
                return in.readInt64();
            case UINT64:
                return in.readUInt64();
            case DOUBLE:
                return in.readDouble();
            case STRING:
                return in.readString();
            default:
                throw new IllegalArgumentException(type.name());
        }
    }
}
