/*
 * Inflates a bank list layout into this frame and, on each showBanks call, attaches an adapter
 * built with the output subject, replaces its items and redraws the whole list. Subscribers
 * observe output for the actions that adapter emits.
 */
package com.brasanor.foundation.component.bankapp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import mz.bankapp.Bank
import mz.bankapp.BankAppAction
import mz.bankapp.BankAppIds
import mz.bankapp.BankAppLayouts
import mz.bankapp.BankListLoader
import io.reactivex.subjects.PublishSubject

class BankAppComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val output: PublishSubject<BankAppAction> = PublishSubject.create()

    /**
     * Built on the first showBanks call and kept afterwards, so later calls reuse the same adapter
     * and the same output wiring.
     */
    private val adapter by lazy {
        BankListLoader(output).load()
    }

    private val recyclerView: RecyclerView
        get() = findViewById(BankAppIds.bank_list)

    init {
        LayoutInflater.from(context)
            .inflate(BankAppLayouts.bank_app_component, this, true)
    }

    /**
     * The adapter is set again on every call. Rows are then refreshed all at once rather than per
     * item.
     */
    fun showBanks(banks: List<Bank>) {
        recyclerView.setAdapter(adapter)
        adapter.setItems(banks)
        adapter.notifyDataSetChanged()
    }

}
