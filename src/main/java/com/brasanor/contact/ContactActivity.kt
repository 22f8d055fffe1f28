/*
 * Shows a customer service contact screen. It has a child-style toolbar whose back button finishes
 * the activity, an icon and text for the contact value, and its schedule. Tapping the contact
 * starts either an email or a call. The contact and schedule strings come lazily from the injected
 * configuration, so they can only be read after injection in onCreate.
 */
package com.brasanor.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.brasanor.component.toolbar.MlToolbarView
import javax.inject.Inject
import mz.utils.KeyboardUtils
import mz.base.BaseActivity
import mz.config.Tracker
import modules.contact.R
import mz.context.ContextWrapper2
import mz.router.ScreenRouter
import mz.text.TextUtils2
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle

/**
 * Activity that shows the customer service contact and its opening hours.
 */
class ContactActivity : BaseActivity(R.layout.activity_contact) {

    companion object {
        @JvmStatic
        fun createIntent(from: Context): Intent = Intent(from, ContactActivity::class.java)
    }

    /**
     * Set by AndroidInjection.inject in onCreate. The lazy properties below read it, so touching
     * them before injection throws.
     */
    @Inject lateinit var appConfiguration: Tracker
    @Inject lateinit var analytics: ScreenRouter

    /**
     * Computed once, on first access. Later changes to what sacSchedule returns are not seen by
     * this activity instance.
     */
    private val scheduleText: String by lazy { appConfiguration.sacSchedule() }

    private val sacPhone: String by lazy { appConfiguration.sacContact() }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar()
        // Must run before bindSacView, because that call forces the lazy strings, which need
        // appConfiguration.
        dagger.android.AndroidInjection.inject(this)
        bindSacView()

        findViewById<LinearLayout>(R.id.sac_phone_view).setOnClickListener { this.onSacClicked(it) }

    }

    private fun setUpToolbar() {
        findViewById<MlToolbarView>(R.id.toolbar)?.let {
            it.configure(
                ToolbarConfig(
                    getString(R.string.label_drawer_contact),
                    style = ToolbarStyle.CHILD
                )
            )

            it.setOnBackNavigationClickListener(object : BackNavigationListener {
                override fun onBackNavigationClicked() {
                    finish()
                }
            })
        }
    }

    /**
     * Uses the same isEmail test as bindSacView, so the icon shown and the action taken always
     * agree.
     */
    private fun onSacClicked(v: View) {
        if (TextUtils2.isEmail(sacPhone)) {
            KeyboardUtils.sendEmail(this, sacPhone)
        } else {
            KeyboardUtils.call(this, sacPhone)
        }
    }

    // Indica o phone ou email de acordo comm o que conte na string.
    private fun bindSacView() {
        val imageSac = findViewById<ImageView>(R.id.sac_icon)
        // A value that isEmail accepts gets the email icon. Any other value is treated as a phone
        // number.
        val iconFrontKey = if (TextUtils2.isEmail(sacPhone)) R.drawable.email else R.drawable.ic_phone
        imageSac.setImageResource(iconFrontKey)

        (findViewById<TextView>(R.id.label_sac_schedule)).text = scheduleText
        (findViewById<AppCompatTextView>(R.id.sac_phone)).text = sacPhone
    }
}
