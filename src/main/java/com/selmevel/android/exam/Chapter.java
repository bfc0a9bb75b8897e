/*
 * Reads one chapter from a DataReader. It first reads a flag and an index. Only when the flag is
 * set does it read a title, a header Placement, compressed rich text and a GroupList. In every
 * case it then reads an ElementList of saved items. Untitled chapters keep a null title, header,
 * text and groups, so callers check hasTitle before using them.
 */
package com.selmevel.android.exam;

import java.io.Serializable;
import java.util.Iterator;

public final class Chapter implements Serializable {
    private final boolean hasTitle;
    private final int index;
    private final String title;
    private final Placement header;
    private final RichText text;
    private final GroupList groups;
    final ElementList elements;

    /**
     * Fields are read strictly in stream order. The placement version must be read before the
     * Placement that takes it, and d and part go unchanged to the ElementList.
     */
    Chapter(final AppState game, final DataReader in, final int d,
            final int part) {
        this.hasTitle = in.readBoolean();
        this.index = in.readInt();

        if (this.hasTitle) {
            this.title = in.readString();

            final int placementVersion = in.readInt();
            this.header = new Placement(game, in, placementVersion, true);
            this.text = new RichText(in, true);

            this.groups = new GroupList(this, game, in);
        } else {
            this.groups = null;
            this.title = null;
            this.text = null;
            this.header = null;
        }

        this.elements = new ElementList(game, in, d, part);
    }

    public final SaveItem getElement(final int i) {
        return (SaveItem) elements.get(i);
    }

    /**
     * Adds one to counts[id] for each element, so counts must be longer than the largest element
     * id.
     */
    final void incrementCounts(final int[] counts) {
        final Iterator iterator = this.elements.iterator();

        while (iterator.hasNext()) {
            ++counts[((SaveItem) iterator.next()).getId()];
        }
    }

    public final boolean hasTitle() {
        return this.hasTitle;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Placement getHeader() {
        return this.header;
    }

    public final GroupList getGroups() {
        return this.groups;
    }

    public final RichText getText() {
        return this.text;
    }

    public final ElementList getElements() {
        return this.elements;
    }

    public final int getElementCount() {
        return this.elements.size();
    }
}
