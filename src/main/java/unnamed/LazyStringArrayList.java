/*
 * Keeps a list of string fields whose elements may be held as String, ByteString or byte[], and
 * hands them out as String by decoding on read. Every write calls ensureIsMutable first and bumps
 * modCount. The view, copy and raw accessors let other list code see or move the stored forms
 * without decoding them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractProtobufList implements LazyStringList, RandomAccess {
    /**
     * Each slot holds a String, a ByteString or a byte[]; any other type makes get, remove and set
     * fail with a ClassCastException.
     */
    public final ArrayList<Object> list;

    static {
        // Empty instance frozen right away; it is not kept
        new LazyStringArrayList(10).isMutable = false;
    }

    public LazyStringArrayList(int i) {
        this(new ArrayList(i));
    }

    public LazyStringArrayList(ArrayList<Object> arraylist) {
        list = arraylist;
    }

    public final boolean addAll(Collection collection) {
        return addAll(list.size(), collection);
    }

    public final void add(int i, Object object) {
        // The cast comes before the mutability check, so a non-String fails with
        // ClassCastException even on a frozen list.
        String s = (String) object;
        ensureIsMutable();
        list.add(i, s);
        modCount++;
    }

    public final boolean addAll(int i, Collection collection) {
        ensureIsMutable();
        Object obj;
        // Another lazy list contributes its stored forms, so its byte elements are added
        // undecoded.
        if (!(collection instanceof LazyStringList))
            obj = collection;
        else
            obj = ((LazyStringList)collection).getUnderlyingElements();
        boolean flag = list.addAll(i, ((Collection) (obj)));
        modCount++;
        return flag;
    }

    public final void add(ByteString bytestring) {
        ensureIsMutable();
        list.add(bytestring);
        modCount++;
    }

    public final void clear() {
        ensureIsMutable();
        list.clear();
        modCount++;
    }

    public final Object get(int i) {
        Object obj = list.get(i);
        if (!(obj instanceof String))
            if (obj instanceof ByteString) {
                ByteString bytestring = (ByteString) obj;
                String s = bytestring.toStringUtf8();
                // The decoded String replaces the bytes only when they are valid UTF-8. Invalid
                // bytes stay in their exact form, and each later get decodes them again.
                if (bytestring.isValidUtf8())
                    list.set(i, s);
                return s;
            } else {
                byte[] bytes = (byte[]) obj;
                String s1 = new String(bytes, Internal.UTF_8);
                if (Utf8.processor.isValidUtf8(bytes, 0, bytes.length))
                    list.set(i, s1);
                return s1;
            }
        else
            return (String)obj;
    }

    public final Object getRaw(int i) {
        return list.get(i);
    }

    public final LazyStringList getUnmodifiableView() {
        // A frozen list is already read-only, so it serves as its own view.
        if (isMutable)
            return new UnmodifiableLazyStringList(this);
        return this;
    }

    public final List getUnderlyingElements() {
        return Collections.unmodifiableList(list);
    }

    public final ProtobufList mutableCopyWithCapacity(int i) {
        // The new capacity must cover the current elements: with 3 elements, capacity 10 gives a
        // fresh ArrayList holding those 3, while capacity 2 goes to Checks.fail().
        if (i >= list.size()) {
            ArrayList arraylist = new ArrayList(i);
            arraylist.addAll(list);
            return new LazyStringArrayList(arraylist);
        }
        Checks.fail();
        return null;
    }

    public final Object remove(int i) {
        ensureIsMutable();
        Object obj = list.remove(i);
        modCount++;
        // The removed element is decoded only for the return value; nothing is cached, since it
        // has left the list.
        if (!(obj instanceof String)) {
            if (obj instanceof ByteString)
                return ((ByteString)obj).toStringUtf8();
        } else {
            return (String)obj;
        }
        return new String(((byte []) (obj)), Internal.UTF_8);
    }

    public final Object set(int i, Object obj) {
        String s = (String) obj;
        ensureIsMutable();
        Object obj1 = list.set(i, s);
        if (!(obj1 instanceof String)) {
            if (obj1 instanceof ByteString)
                return ((ByteString)obj1).toStringUtf8();
            else
                return new String((byte []) obj1, Internal.UTF_8);
        } else {
            return (String)obj1;
        }
    }

    public final int size() {
        return list.size();
    }
}
