// Stand-in for the quick-adapter library (shortened names): the item tap listener.
package com.a.a.a.a;

import android.view.View;

public interface e {
    /**
     * position is the index in the adapter's data; a header above the data is not counted.
     */
    void a(View view, int position);
}
