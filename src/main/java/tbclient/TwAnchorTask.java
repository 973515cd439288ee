/*
 * Immutable protobuf message that pairs a name with a repeated list of TwAnchorTaskItem entries.
 * It is made only through Builder.build, which hands the builder to the private constructor. The
 * Builder copy constructor turns an existing message back into an editable builder.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * A named line of anchor tasks.
 */
public final class TwAnchorTask extends Message {
    public static final String DEFAULT_TASK_NAME = "";
    public static final List<TwAnchorTaskItem> DEFAULT_TASK_LIST = Collections.emptyList();
    /**
     * Tag numbers identify fields on the wire, so renumbering tag 1 or 2 breaks exchange with
     * peers that use the current numbers. Renaming the Java field does not.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String task_name;
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<TwAnchorTaskItem> task_list;

    /**
     * With useDefaults true, a null task_name or task_list takes its DEFAULT_ value. With useDefaults false, every
     * field keeps what the builder holds, null included.
     */
    private TwAnchorTask(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.task_name = builder.task_name == null ? DEFAULT_TASK_NAME : builder.task_name;
            this.task_list = builder.task_list == null ? DEFAULT_TASK_LIST : immutableCopyOf(builder.task_list);
            return;
        }
        this.task_name = builder.task_name;
        // Unlike task_name, the list goes through immutableCopyOf in this branch as well as in the
        // defaults branch. What gets stored is that helper's result, not builder.task_list itself.
        this.task_list = immutableCopyOf(builder.task_list);
    }

    public static final class Builder extends Message.Builder<TwAnchorTask> {
        public String task_name;
        public List<TwAnchorTaskItem> task_list;

        public Builder() {
        }

        public Builder(TwAnchorTask twAnchorTask) {
            super(twAnchorTask);
            if (twAnchorTask != null) {
                this.task_name = twAnchorTask.task_name;
                // The list goes through copyOf, while task_name is shared as is. Strings are
                // immutable, so sharing one does no harm.
                this.task_list = copyOf(twAnchorTask.task_list);
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public TwAnchorTask build(boolean useDefaults) {
            return new TwAnchorTask(this, useDefaults);
        }
    }
}
