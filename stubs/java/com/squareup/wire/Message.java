// Stand-in for the wire protobuf runtime: the message base class, with its Builder and encoder.
package com.squareup.wire;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base of all protobuf messages. Fields marked with @ProtoField are encoded by tag; null fields
 * are not written, and repeated fields are written unpacked, one entry per element.
 */
public abstract class Message {
    /**
     * Wire's own Datatype also has BOOL, ENUM, BYTES, FLOAT and the sint, fixed and sfixed kinds,
     * so fields of those kinds cannot be declared or encoded with this stub.
     */
    public enum Datatype {
        INT32, INT64, UINT32, UINT64, STRING, DOUBLE, MESSAGE
    }

    /**
     * Wire's own Label also has REQUIRED and PACKED, which this stub lacks.
     */
    public enum Label {
        OPTIONAL, REPEATED
    }

    protected Message(Builder builder) {
    }

    /** An unmodifiable copy, or null for null. */
    protected static <T> List<T> immutableCopyOf(List<T> list) {
        return list == null ? null : Collections.unmodifiableList(new ArrayList<>(list));
    }

    /** A modifiable copy, or null for null. */
    protected static <T> List<T> copyOf(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            for (Field field : protoFields(getClass())) {
                ProtoField proto = field.getAnnotation(ProtoField.class);
                Object value = field.get(this);
                if (value instanceof List) {
                    for (Object element : (List<?>) value) {
                        write(out, proto.tag(), proto.type(), element);
                    }
                } else {
                    write(out, proto.tag(), proto.type(), value);
                }
            }
            out.flush();
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void write(CodedOutputStream out, int tag, Datatype type, Object value) throws IOException {
        if (value == null) {
            return;
        }
        switch (type) {
            case INT32:
                out.writeInt32(tag, (Integer) value);
                break;
            case UINT32:
                out.writeUInt32(tag, (Integer) value);
                break;
            case INT64:
                out.writeInt64(tag, (Long) value);
                break;
            case UINT64:
                out.writeUInt64(tag, (Long) value);
                break;
            case DOUBLE:
                out.writeDouble(tag, (Double) value);
                break;
            case STRING:
                out.writeString(tag, (String) value);
                break;
            default:
                out.writeByteArray(tag, ((Message) value).toByteArray());
        }
    }

    /** The @ProtoField fields of a message class, in tag order. */
    static List<Field> protoFields(Class<?> messageClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : messageClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(ProtoField.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        fields.sort(Comparator.comparingInt(f -> f.getAnnotation(ProtoField.class).tag()));
        return fields;
    }

    /** The field's Java type, or for a List field its element type. */
    static Class<?> valueClass(Field field) {
        if (List.class.isAssignableFrom(field.getType())) {
            return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        }
        return field.getType();
    }

    public abstract static class Builder<T extends Message> {
        public Builder() {
        }

        /** The message may be null; subclasses copy its fields themselves. */
        public Builder(Message message) {
        }

        public abstract T build(boolean useDefaults);
    }
}
