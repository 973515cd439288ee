/*
 * An immutable protobuf message for one content piece, holding an INT32 type code plus text and
 * src strings, created through its nested Builder. Nothing here ties type to which string is
 * filled; both text and src are stored whatever value type holds.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One piece of rich post content: type 0 is text, type 3 an image src.
 */
public final class PbContent extends Message {
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_SRC = "";
    /**
     * With defaults applied, a piece that has no type reads as type 0, the same as one that sent 0
     * explicitly.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String text;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String src;

    /**
     * With useDefaults true, a null type, text or src takes its DEFAULT_ value. With useDefaults false, every field
     * keeps what the builder holds, null included.
     */
    private PbContent(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.type = builder.type == null ? DEFAULT_TYPE : builder.type;
            this.text = builder.text == null ? DEFAULT_TEXT : builder.text;
            this.src = builder.src == null ? DEFAULT_SRC : builder.src;
            return;
        }
        this.type = builder.type;
        this.text = builder.text;
        this.src = builder.src;
    }

    public static final class Builder extends Message.Builder<PbContent> {
        public Integer type;
        public String text;
        public String src;

        public Builder() {
        }

        /**
         * Copies all three fields; a null source leaves them all null.
         */
        public Builder(PbContent pbContent) {
            super(pbContent);
            if (pbContent != null) {
                this.type = pbContent.type;
                this.text = pbContent.text;
                this.src = pbContent.src;
            }
        }

        /**
         * Each call builds a new PbContent, so one Builder can be reused, for example to emit
         * several pieces that differ only in text.
         */
        @Override // com.squareup.wire.Message.Builder
        public PbContent build(boolean useDefaults) {
            return new PbContent(this, useDefaults);
        }
    }
}
