// Stand-in for the quick-adapter library (shortened names): an entry of a sectioned list, either a
// header or a content row holding t.
package com.a.a.a.a.b;

public class a<T> {
    public boolean isHeader;
    public String header;
    public T t;

    public a(T t) {
        this.t = t;
    }

    public a(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
