// Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity: an entry of a sectioned list, either
// a header or a content row holding t.
package com.chad.library.adapter.base.entity;

public class SectionEntity<T> {
    public boolean isHeader;
    public String header;
    public T t;

    public SectionEntity(T t) {
        this.t = t;
    }

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
