/*
 * Works on list fields that are read and written at raw offsets through UnsafeUtil. It freezes a
 * field's list and merges one object's list into another's. Both shared instances are built once
 * in the static block.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ListFieldSchema {
    public static final ListFieldSchemaFull FULL_INSTANCE;
    public static final ListFieldSchemaLite LITE_INSTANCE;

    public void makeImmutableListAt(long offset, Object obj) {
        List<?> list = (List<?>) UnsafeUtil.getObject(offset, obj);
        List<?> unmodifiableList;
        if (list instanceof LazyStringList) {
            LazyStringList lazyStringList = (LazyStringList) list;
            unmodifiableList = lazyStringList.getUnmodifiableView();
        } else {
            if (ListFieldSchemaFull.UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                return;
            } else if (list instanceof PrimitiveNonBoxingCollection && list instanceof ProtobufList) {
                AbstractProtobufList mutableList = (AbstractProtobufList) (ProtobufList) list;
                if (mutableList.isMutable) {
                    mutableList.isMutable = false;
                }
                return;
            } else {
                unmodifiableList = Collections.unmodifiableList(list);
            }
        }
        UnsafeUtil.putObject(obj, offset, unmodifiableList);
    }

    public void mergeListsAt(Object obj, long offset, Object obj2) {
        List<?> list = (List<?>) UnsafeUtil.getObject(offset, obj2);
        List targetList = ListFieldSchemaFull.mutableListAt(obj, offset, list.size());
        int targetSize = targetList.size();
        int srcSize = list.size();
        // When both lists are non-empty the source is appended. When the target is empty the field
        // is set to the source list object itself, so target [] and source [a, b] leave both
        // objects holding the same list.
        if (targetSize > 0 && srcSize > 0) {
            targetList.addAll(list);
        }
        UnsafeUtil.putObject(obj, offset, targetSize > 0 ? targetList : list);
    }

    public List mutableListAt(long j, Object obj) {
        // Uses a capacity hint of 10 when no source size is known.
        return ListFieldSchemaFull.mutableListAt(obj, j, 10);
    }

    static {
        ListFieldSchemaFull fullInstance = new ListFieldSchemaFull();
        FULL_INSTANCE = fullInstance;
        ListFieldSchemaLite liteInstance = new ListFieldSchemaLite();
        LITE_INSTANCE = liteInstance;
    }
}
