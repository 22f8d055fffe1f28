/*
 * Shows category filters in a RecyclerView. bind puts one ListDelegationAdapter, built from
 * static, clickable and selectable delegates, on the list and gives it the model's items. The
 * clickable and selectable delegates both push the tapped CategoryFilterOption into the one
 * PublishSubject returned by getOutput.
 */
package com.brasanor.component.categoryfilter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import mz.categoryfilter.CategoryFilterModel
import mz.categoryfilter.CategoryFilterOption
import mz.categoryfilter.ClickableDelegateFactory
import mz.categoryfilter.R
import mz.categoryfilter.SelectableDelegateFactory
import mz.categoryfilter.StaticDelegateFactory
import io.reactivex.subjects.PublishSubject
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class CategoryFilterComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val rvLazy = lazy { findViewById<RecyclerView>(R.id.rv_category_filters) }
    /**
     * The adapter is built on the first bind and reused by later ones. Its callbacks call
     * getOutput only on a tap, so outputSubject, declared below, is already set by then.
     */
    private val adapterLazy =
        lazy { ListDelegationAdapter(StaticDelegateFactory().create(),
            ClickableDelegateFactory().create { getOutput().onNext(it) },
            SelectableDelegateFactory().create { getOutput().onNext(it) }
        ) }

    private val adapter by adapterLazy
    private val rvCategoryFilter by rvLazy
    private val outputSubject: PublishSubject<CategoryFilterOption> = PublishSubject.create()

    init {
        LayoutInflater.from(context).inflate(R.layout.category_filter_layout, this, true)
    }

    fun bind(model: CategoryFilterModel) {
        rvCategoryFilter.adapter = adapter
        adapter.setItems(model.items())
    }

    fun getOutput(): PublishSubject<CategoryFilterOption> {
        return outputSubject
    }
}
