/*
 * Callback carrying a clicked view, its list position, and a long-click flag.
 */
package com.eldato;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
