/*
 * Presents a window of another readable list without copying elements: the slice stores the source
 * list, a start offset and a length, and each read adds the offset to the index before asking the
 * source.
 */
package collect;

import collections.BaseList;

import java.util.List;

import lists.ReadableList;

import util.Checks;

public final class ListSlice extends BaseList {
    public final ReadableList source;
    public final int offset;
    public final int length;

    public ListSlice(ReadableList source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;
        // The bounds are checked against the source's size before the length is computed, so a
        // slice never covers positions past the end of its source.
        Checks.checkRange(fromIndex, toIndex, source.getSize());
        this.length = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        Checks.checkIndex(index, this.length);
        return this.source.get(this.offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        Checks.checkRange(fromIndex, toIndex, this.length);
        // A nested slice points at the original source rather than at this slice, so offsets add
        // up: slicing 2 to 5 of a slice at offset 3 reads the source range 5 to 8.
        return new ListSlice(this.source, fromIndex + this.offset, this.offset + toIndex);
    }
}
