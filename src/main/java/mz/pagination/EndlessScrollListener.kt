package mz.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// The paging scroll listener (mz.scroll's), for screens that hand
// it the list's layout manager as the list holds it.
abstract class EndlessScrollListener(layoutManager: RecyclerView.LayoutManager?) :
    mz.scroll.EndlessScrollListener(layoutManager as LinearLayoutManager)
