/*
 * Shows the categories screen: the layout binding is inflated lazily on first use, set as the
 * content view, and a new CategoriesFragment is placed in its fragment container.
 */
package com.brasanor.mlapp.categories.view

import android.os.Bundle
import mz.base.BaseActivity
import shared.categoriesview.CategoriesBinding
import shared.categorieslist.CategoriesFragment

class CategoriesActivity : BaseActivity() {
    private val binding by lazy {
        CategoriesBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, CategoriesFragment()).commit()
    }
}
