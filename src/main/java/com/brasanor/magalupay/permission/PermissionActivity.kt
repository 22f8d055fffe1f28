/*
 * Inflates the permission layout when the activity is created and adds no other behavior of its
 * own.
 */
package com.brasanor.magalupay.permission

import android.os.Bundle
import mz.base.BaseActivity
import mz.permission.R

class PermissionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_permission)
    }

}
