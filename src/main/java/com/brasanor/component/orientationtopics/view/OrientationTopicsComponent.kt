/*
 * Shows an orientation screen built from an OrientationTopicsModel and reports clicks as
 * OrientationAction values. The layout is inflated once in init. Every child view is then fetched
 * through a getter that calls findViewById on each access, so no view references are cached.
 * render fills the texts, icon and button, then rebuilds the topic list. The primary and back
 * buttons push ButtonClickAction and BackClickAction into one subject, which callers read through
 * getOutput or getOutputSubject.
 */
package com.brasanor.component.orientationtopics.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.imageview.view.ImageViewComponent
import com.brasanor.theme.model.Theme
import mz.resources.LayoutIds
import mz.orientationres.ViewIds
import io.reactivex.Observable
import mz.orientationmodel.OrientationAction
import mz.orientationmodel.OrientationTopicsModel
import mz.subjects.ActionSubject
import mz.viewext.applyText
import mz.orientationtopic.OrientationTopicView
import mz.theme.ThemeAware

class OrientationTopicsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {

    private val themeObserver = ThemeAware.ThemeHolder(context)
    private val actionSubject = ActionSubject.create<OrientationAction>()

    init {
        LayoutInflater.from(context).inflate(LayoutIds.orientation_topics_layout, this, true)

        // The listeners are attached after the inflate because the getters look up views that only
        // exist once the layout is inside this view.
        button.setOnClickListener(::onButtonClicked)
        btnBack.setOnClickListener(::onBackClicked)
    }

    fun render(model: OrientationTopicsModel) {
        toolbarTitle.text = model.toolbarTitle()
        icon.setModel(model.iconModel())
        title.applyText(model.title())
        description.applyText(model.description())
        orientationDescription.text = model.orientationDescription()
        button.bind(model.buttonModel())

        // Clearing first keeps repeated renders from stacking topics: rendering a model with 3
        // topics twice leaves 3 rows, not 6.
        orientations.removeAllViews()

        model
            .topics()
            .map { OrientationTopicView(orientations.context).apply { bind(it) } }
            .forEach(orientations::addView)
    }

    override fun observeTheme(): Observable<Theme> = themeObserver.observeTheme()

    /**
     * Hands out the subject itself, so a holder can also push actions into it; getOutput returns
     * the same subject typed only as an Observable.
     */
    fun getOutputSubject(): ActionSubject<OrientationAction> = actionSubject

    fun getOutput(): Observable<OrientationAction> = getOutputSubject()

    private fun onButtonClicked(view: View) {
        actionSubject.onNext(OrientationAction.ButtonClickAction)
    }

    private fun onBackClicked(view: View) {
        actionSubject.onNext(OrientationAction.BackClickAction)
    }

    private val btnBack: ImageButton
        get() = findViewById(ViewIds.btn_back)

    private val button: PrimaryButtonComponent
        get() = findViewById(ViewIds.button)

    private val description: TextView
        get() = findViewById(ViewIds.description)

    private val icon: ImageViewComponent
        get() = findViewById(ViewIds.icon)

    private val orientationDescription: TextView
        get() = findViewById(ViewIds.orientation_description)

    private val orientations: LinearLayout
        get() = findViewById(ViewIds.orientations)

    private val title: TextView
        get() = findViewById(ViewIds.orientation_title)

    private val toolbarTitle: TextView
        get() = findViewById(ViewIds.title)
}
