/*
 * Stores an unbounded bit sequence as a chain of 64-bit words: each word holds positions 0 to 63
 * and passes any higher index to the next word with 64 subtracted. Inserting or removing a bit
 * shifts every later bit by one and moves the boundary bit between neighbouring words. Reads and
 * writes past the end append empty words, so the chain never shrinks.
 */
package unnamed;

public final class NestedBitSet {
    public long bits;
    /**
     * Selects the toString format: 1, set by the no-argument constructor, prints the chain, while
     * 0 falls back to Object.toString.
     */
    public final byte kind;
    public Object next;

    public NestedBitSet(NestedBitSetParent p, long b) {
        kind = 0;
        this.next = p;
        this.bits = b;
    }

    public NestedBitSet() {
        kind = 1;
        this.bits = 0;
    }

    public final void clearBit(int i) {
        if (i >= 64) {
            NestedBitSet n = (NestedBitSet) this.next;
            if (n != null) {
                n.clearBit(i - 64);
            }
        } else {
            // The shift binds tighter than XOR, so this computes bits & ~(1L << i) and clears only
            // bit i.
            this.bits &= 1L << i ^ -1L;
        }
    }

    /**
     * Counts set bits below position i across the chain. For example, bits 0b1011 with i = 2 masks
     * with 0b11 and gives 2. An i of 64 or more adds this word's full count to the next word's
     * count for i - 64.
     */
    public final int bitCountBelow(int i) {
        NestedBitSet n = (NestedBitSet) this.next;
        if (n == null) {
            long b = this.bits;
            return i >= 64 ? Long.bitCount(b) : Long.bitCount(((1L << i) - 1L) & b);
        } else if (i < 64) {
            return Long.bitCount((1L << i) - 1L & this.bits);
        } else {
            int below = n.bitCountBelow(i - 64);
            return Long.bitCount(this.bits) + below;
        }
    }

    public final void ensureNext() {
        NestedBitSet n = (NestedBitSet) this.next;
        if (n == null) {
            this.next = new NestedBitSet();
        }
    }

    public final boolean getBit(int i) {
        if (i >= 64) {
            ensureNext();
            NestedBitSet n = (NestedBitSet) this.next;
            return n.getBit(i - 64);
        } else {
            return (this.bits & (1L << i)) != 0;
        }
    }

    public final void insertBit(int i, boolean b) {
        if (i >= 64) {
            ensureNext();
            NestedBitSet n = (NestedBitSet) this.next;
            n.insertBit(i - 64, b);
            return;
        }

        // Insert bit at position i
        long b2 = this.bits;
        // The top bit falls off when the upper part shifts left, so it is saved here and inserted
        // at position 0 of the next word.
        boolean carry = (Long.MIN_VALUE & b2) != 0;
        long m = (1L << i) - 1L;
        this.bits = (b2 & m) | ((~m & b2) << 1);
        if (b) {
            setBit(i);
        } else {
            clearBit(i);
        }
        
        // Propagate carry
        if (carry || this.next != null) {
            ensureNext();
            NestedBitSet n = (NestedBitSet) this.next;
            n.insertBit(0, carry);
        }
    }

    public final boolean removeBit(int i) {
        if (i >= 64) {
            ensureNext();
            NestedBitSet n = (NestedBitSet) this.next;
            return n.removeBit(i - 64);
        }

        // Remove bit at position i
        long b = 1L << i;
        long b2 = this.bits;
        boolean removed = (b2 & b) != 0;
        this.bits = b2 & ~b;
        long m = b - 1L;
        // Bit i was cleared above, so rotating the upper part right by one moves the higher bits
        // down and brings that zero into bit 63. Bit 0 of the next word then fills it.
        this.bits = (m & this.bits) | Long.rotateRight(~m & this.bits, 1);
        
        // Handle next level
        NestedBitSet n = (NestedBitSet) this.next;
        if (n != null) {
            if (n.getBit(0)) {
                setBit(63);
            }
            n = (NestedBitSet) this.next;
            n.removeBit(0);
        }
        return removed;
    }

    public final void setBit(int i) {
        if (i >= 64) {
            ensureNext();
            NestedBitSet n = (NestedBitSet) this.next;
            n.setBit(i - 64);
        } else {
            this.bits |= 1L << i;
        }
    }

    public final void clearAll() {
        this.bits = 0L;
        NestedBitSet n = (NestedBitSet) this.next;
        if (n != null) {
            n.clearAll();
        }
    }

    public final String toString() {
        switch (kind) {
            case 1:
                NestedBitSet n1 = (NestedBitSet) this.next;
                if (n1 == null) {
                    return Long.toBinaryString(this.bits);
                } else {
                    return n1.toString() + "xx" + Long.toBinaryString(this.bits);
                }
        }
        return super.toString();
    }
}
