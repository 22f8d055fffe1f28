// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// card_review_transaction, for the view that inflates it (CardReviewTransactionComponent):
// `import kotlinx.android.synthetic.main.card_review_transaction.*` then `title` looks up R.id.title.
package kotlinx.android.synthetic.main.card_review_transaction

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import mz.resources.R

val View.header: LinearLayout get() = findViewById(R.id.header)
val View.title: TextView get() = findViewById(R.id.title)
val View.subtitle: TextView get() = findViewById(R.id.subtitle)
val View.items: LinearLayout get() = findViewById(R.id.items)
val View.footer: LinearLayout get() = findViewById(R.id.footer)
val View.footer_key: TextView get() = findViewById(R.id.footer_key)
val View.footer_value: TextView get() = findViewById(R.id.footer_value)
