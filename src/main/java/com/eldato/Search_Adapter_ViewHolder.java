package com.eldato;

import android.widget.TextView;

// ViewHolder (Recycled views)
class Search_Adapter_ViewHolder {
    TextView txtCountry;
}
