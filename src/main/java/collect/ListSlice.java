package collect;

import collections.BaseList;

import java.util.List;

import lists.ReadableList;

import util.Checks;

/**
 * Read-only window over source from offset for length items; nothing is copied, so each get reads
 * the source at that moment.
 */
public final class ListSlice extends BaseList {
    public final ReadableList source;
    public final int offset;
    public final int length;

    public ListSlice(ReadableList readableList, int i, int i2) {
        super(0);
        this.source = readableList;
        this.offset = i;
        Checks.checkRange(i, i2, readableList.getSize());
        this.length = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final Object get(int i) {
        Checks.checkIndex(i, this.length);
        return this.source.get(this.offset + i);
    }

    @Override
    public final List subList(int i, int i2) {
        Checks.checkRange(i, i2, this.length);
        int i3 = this.offset;
        // Offsets compose onto the same source, e.g. offset 2 with subList(1, 3) covers source
        // 3..5, so slices never nest.
        return new ListSlice(this.source, i + i3, i3 + i2);
    }
}
