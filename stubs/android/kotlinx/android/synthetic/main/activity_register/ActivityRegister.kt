// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// activity_register (the Kotlin screen's: activity_register_newer): each property on the activity looks up
// the view of that id.
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import mz.resources.R

/**
 * Each read calls findViewById again and throws if the id is missing; the plugin caches the view
 * per activity and gives null for a missing id.
 */
val Activity.button_continue: View get() = findViewById(R.id.button_continue)!!
val Activity.facebook_login: View get() = findViewById(R.id.facebook_login)!!
val Activity.google_login: View get() = findViewById(R.id.google_login)!!
val Activity.chk_privacy_optin: CheckBox get() = findViewById(R.id.chk_privacy_optin)!!
val Activity.content: View get() = findViewById(R.id.content)!!
val Activity.container: View get() = findViewById(R.id.container)!!
val Activity.social_buttons: View get() = findViewById(R.id.social_buttons)!!
val Activity.edit_cpf: EditText get() = findViewById(R.id.edit_cpf)!!
val Activity.edit_name: EditText get() = findViewById(R.id.edit_name)!!
val Activity.edit_email: EditText get() = findViewById(R.id.edit_email)!!
val Activity.edit_date: EditText get() = findViewById(R.id.edit_date)!!
val Activity.edit_pwd: EditText get() = findViewById(R.id.edit_pwd)!!
val Activity.edit_confirm_pwd: EditText get() = findViewById(R.id.edit_confirm_pwd)!!
val Activity.edit_cell_phone: EditText get() = findViewById(R.id.edit_cell_phone)!!
val Activity.txt_social_name: TextView get() = findViewById(R.id.txt_social_name)!!
val Activity.txt_social_email: TextView get() = findViewById(R.id.txt_social_email)!!
val Activity.txt_input_layout_email: View get() = findViewById(R.id.txt_input_layout_email)!!
val Activity.txt_privacy_policy: TextView get() = findViewById(R.id.txt_privacy_policy)!!
val Activity.img_social: ImageView get() = findViewById(R.id.img_social)!!
val Activity.loading_container: View get() = findViewById(R.id.loading_container)!!
