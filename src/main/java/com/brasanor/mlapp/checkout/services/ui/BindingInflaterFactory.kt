/*
 * A zero-argument function object that inflates a BasketServiceDetailBinding from the activity's
 * layout inflater.
 */
package com.brasanor.mlapp.checkout.services.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import mz.databinding.BasketServiceDetailBinding

class BindingInflaterFactory(
    private val activity: AppCompatActivity
) : () -> BasketServiceDetailBinding {

    /**
     * Each call inflates a new binding, and nothing is cached between calls.
     */
    override fun invoke(): BasketServiceDetailBinding = BasketServiceDetailBinding.inflate(activity.layoutInflater)
}
