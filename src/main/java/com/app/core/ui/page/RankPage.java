package com.app.core.ui.page;

import androidx.recyclerview.widget.RecyclerView;

// a page of the home pager
public interface RankPage {
    RecyclerView getRecyclerView();

    void onCurrentChanged(RankPage current);
}
