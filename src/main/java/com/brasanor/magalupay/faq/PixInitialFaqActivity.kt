/*
 * Shows a fixed introductory screen about Pix. onCreate fills two info blocks from string
 * resources and sets up the toolbar and the start button, and both of those only close the
 * activity. The setup steps share no state, so their order in onCreate only decides when each view
 * gets bound.
 */
package com.brasanor.magalupay.faq

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.info.InfoComponent
import mz.base.BaseActivity
import mz.button.PrimaryButtonModel
import mz.info.InfoModel
import mz.pixfaq.R

class PixInitialFaqActivity : BaseActivity(R.layout.pix_initial_faq) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        setupHowItWorks()
        setupWhatIsPixKey()
        setupStartButton()
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar).run {
            setNavigationOnClickListener {
                finish()
            }
        }
    }

    private fun setupStartButton() {
        findViewById<PrimaryButtonComponent>(R.id.action_button).run {

            // Inside run the receiver is the button, which has no getString, so this call and the
            // colour lookup use the activity; getColor needs a Context, which a View is not.
            val startLabel = getString(R.string.pix_faq_start)
            val icon = ContextCompat.getColor(this@PixInitialFaqActivity, R.color.base_slot_1)

            model = PrimaryButtonModel(startLabel, true, icon)

            // Tapping start behaves like the toolbar's navigation icon: it closes the screen, and
            // no result is set first.
            setOnClickListener {
                finish()
            }
        }
    }

    private fun setupHowItWorks() {
        findViewById<InfoComponent>(R.id.info_how_it_works).run {
            bind(InfoModel(
                getString(R.string.pix_how_it_works_header),
                getString(R.string.pix_how_it_works_body),
                false
            ))
        }
    }

    private fun setupWhatIsPixKey() {
        findViewById<InfoComponent>(R.id.info_what_is_a_pix_key).run {
            bind(InfoModel(
                getString(R.string.pix_what_is_a_pix_key_header),
                getString(R.string.pix_what_is_a_pix_key_body),
                false
            ))
        }
    }
}
