/*
 * A search bar view that keeps a text field, a suggestion list, voice input and a
 * search-in-context toggle in step with a SearchPresenter. Text edits go to the presenter through
 * onQueryChanged. The presenter drives the view back through the RxJava transformers of the
 * SearchView contract, which set suggestions, submit queries, fill in text, remove rows and update
 * the context flag on the main thread. Callers must call initialize before open, because
 * listeners, the suggestion adapter and the context label are only bound there. Submitting a query
 * closes the view, calls presenter.search and then onQuerySubmit.
 */
package com.brasanor.mlapp.search.materialsearchview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brasanor.mlapp.filters.models.presentation.models.Filter
import com.brasanor.world.model.World

import mz.analytics.Analytics
import mz.filterutils.CollectionUtils
import mz.logging.LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import com.jakewharton.rxrelay2.PublishRelay
import mz.searchcontract.SearchPresenter
import mz.searchcontract.SearchRouter
import mz.searchcontract.SearchTracker
import mz.searchcontract.SearchView
import mz.searchmodels.SearchInContextViewModel
import mz.searchmodels.Suggestion
import mz.searchview.R
import mz.suggestions.RecyclerDecorations
import mz.suggestions.SuggestionAdapter
import mz.viewutils.applyIcon

/**
 * View do modulo de busca
 */
class MlSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : FrameLayout(context, attrs), SearchView, RecyclerDecorations.ItemClickListener {

    /**
     * searchOpen makes a second open call return early. clearingFocus is true only while
     * clearFocus runs, so requestFocus refuses focus in that window.
     */
    private var searchOpen: Boolean = false
    private var clearingFocus: Boolean = false
    private var contextSelected: Boolean = false

    /**
     * Voice search only shows when both this and the internal voiceEnabled flag are true and the
     * field is empty.
     */
    var allowVoiceSearch: Boolean = true
    var contextLabel: String? = null
    /**
     * Setting a non-empty list marks the context as selected, so filtersToSearch returns these
     * filters until the toggle or setContextSelected clears the flag. An empty list clears it.
     */
    var filters: List<Filter> = mutableListOf()
        set(value) {
            contextSelected = value.isNotEmpty()
            field = value
        }
    /**
     * When true, open and close leave the inner search layout and the transparent overlay
     * untouched; only the outer view becomes visible on open.
     */
    var keepVisibility: Boolean = false  // nao altera a visibilidade do layout ao abrir e fechar
    /**
     * Tapping the assigned menu item opens the search and consumes the click. The previous item
     * keeps its listener.
     */
    var menuItem: MenuItem? = null
        set(value) {
            value?.setOnMenuItemClickListener {
                open()
                true
            }
            field = value
        }
    var view: View? = null
    var world: World? = null
    var presenter: SearchPresenter? = null
    var router: SearchRouter? = null
    var tracker: SearchTracker? = null
    var searchInContextViewModel: SearchInContextViewModel? = null
    var useLastTerm: Boolean = false

    private var searchLayout: View? = null
    private var transparentView: View? = null
    private var suggestionList: RecyclerView? = null
    private var searchEditText: EditText? = null
    private var backButton: ImageButton? = null
    private var voiceButton: ImageButton? = null
    private var closeButton: ImageButton? = null
    private var topBar: RelativeLayout? = null

    /**
     * lastQuery stores the text of the latest edit. currentText mirrors the field and is what the
     * presenter and the adapter's term receive.
     */
    private var lastQuery: CharSequence? = null
    private var currentText: CharSequence? = null

    private var suggestionAdapter: SuggestionAdapter? = null
    private var suggestionDivider: RecyclerView.ItemDecoration? = null
    /**
     * Carries row positions reported through onItemClick; it is exposed as getClickStream.
     */
    private val clickSubject = PublishRelay.create<Int>()
    /**
     * Dispatches by view identity. Clearing the text through the close button runs the text
     * watcher, which hides that button and may show the voice button again.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view) {
            backButton -> close()
            voiceButton -> startVoiceSearch()
            closeButton -> searchEditText?.setText(null)
            searchEditText -> showSuggestions()
            transparentView -> close()
        }
    }
    /**
     * Becomes false for good once a voice intent cannot be started. The voice button then stays
     * hidden from the next updateVoiceButton call on.
     */
    private var voiceEnabled: Boolean = true
    /**
     * Emits the context view model each time the context label is tapped; exposed through
     * getSearchInContextStream.
     */
    private val contextSubject = PublishRelay.create<SearchInContextViewModel>()
    var onCloseSearch: () -> Unit = {}
    var onQuerySubmitted: (query: String) -> Unit = {}
    /**
     * By default it opens the search through the router and passes the filters only when the
     * context is selected. Callers may replace it.
     */
    var onQuerySubmit: (query: String, typedQuery: String) -> Unit = { query, typedQuery ->
        router?.openSearch(context, query, typedQuery, filtersToSearch)
    }

    init {
        // The child views are inflated first, so the styled attributes below reach them.
        LayoutInflater.from(context).inflate(R.layout.search_view, this, true)

        searchLayout = findViewById(R.id.search_layout)
        topBar = searchLayout?.findViewById(R.id.search_top_bar)
        suggestionList = searchLayout?.findViewById(R.id.suggestion_list)
        searchEditText = searchLayout?.findViewById(R.id.searchTextView)
        backButton = searchLayout?.findViewById(R.id.action_up_btn)
        voiceButton = searchLayout?.findViewById(R.id.action_voice_btn)
        closeButton = searchLayout?.findViewById(R.id.action_empty_btn)
        transparentView = searchLayout?.findViewById(R.id.transparent_view)

        // When defStyleAttr is null, no attributes are read and none of the styling below is
        // applied.
        val styledAttributes =
            defStyleAttr?.let {
                context.obtainStyledAttributes(attrs, R.styleable.MlSearchView, it, 0)
            }

        styledAttributes?.apply {

            if (hasValue(R.styleable.MlSearchView_searchBackground)) {
                val drawable = getDrawable(R.styleable.MlSearchView_searchBackground)
                // This assignment goes through the overridden setBackground, so the drawable lands
                // on the top bar and not on this FrameLayout.
                background = drawable
            }

            if (hasValue(R.styleable.MlSearchView_android_textColor)) {
                val textColor = getColor(R.styleable.MlSearchView_android_textColor, 0)
                setTextColor(textColor)
            }

            if (hasValue(R.styleable.MlSearchView_android_textColorHint)) {
                val textColorHint = getColor(R.styleable.MlSearchView_android_textColorHint, 0)
                setHintTextColor(textColorHint)
            }

            if (hasValue(R.styleable.MlSearchView_android_hint)) {
                val hint = getString(R.styleable.MlSearchView_android_hint)
                this@MlSearchView.setHint(hint)
            }

            if (hasValue(R.styleable.MlSearchView_searchVoiceIcon)) {
                val drawable = getDrawable(R.styleable.MlSearchView_searchVoiceIcon)
                setVoiceIcon(drawable)
            }

            if (hasValue(R.styleable.MlSearchView_searchCloseIcon)) {
                val drawable = getDrawable(R.styleable.MlSearchView_searchCloseIcon)
                setCloseIcon(drawable)
            }

            if (hasValue(R.styleable.MlSearchView_searchBackIcon)) {
                val drawable = getDrawable(R.styleable.MlSearchView_searchBackIcon)
                setBackIcon(drawable)
            }

            if (hasValue(R.styleable.MlSearchView_searchSuggestionBackground)) {
                val drawable = getDrawable(R.styleable.MlSearchView_searchSuggestionBackground)
                setSuggestionBackground(drawable)
            }

            if (hasValue(R.styleable.MlSearchView_android_inputType)) {
                val inputType = getInt(R.styleable.MlSearchView_android_inputType, 0)
                setInputType(inputType)
            }

            // The TypedArray is recycled only after every attribute has been read; reading from it
            // after this would fail.
            recycle()
        }
    }

    /**
     * Reseta a lista de sugestoes.
     */
    private fun resetSuggestions() {
        suggestionList?.visibility = View.GONE
        // The term is kept even while the list is cleared, so the adapter stays in step with the
        // field.
        suggestionAdapter?.term = currentText?.toString() ?: ""
        suggestionAdapter?.suggestions?.clear()
        suggestionAdapter?.notifyDataSetChanged()
    }

    /**
     * Retorna o icone para o estado passado.
     */
    private fun iconForState(selected: Boolean): Int {
        return if (selected) R.drawable.ic_attributes_radio_selected else R.drawable.ic_attributes_radio_not_selected
    }

    /**
     * Esconder teclado
     */
    private fun hideKeyboard(view: View?) {
        val inputMethodManager =
            view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The token is that of the given view. With a null view, or no input service, nothing
        // happens.
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Inicia isntancia do adapter da lista de sugestoes.
     */
    private fun setupSuggestionList() {
        // The tracker is captured here, which is why initialize must set it first.
        suggestionAdapter = SuggestionAdapter(context = context, tracker = tracker)
        suggestionList?.layoutManager = LinearLayoutManager(context)
        suggestionList?.adapter = suggestionAdapter

        val color = ContextCompat.getColor(context, R.color.grayscale_slot_2)
        val drawable = ColorDrawable(color)
        // This view is handed over as the ItemClickListener, so positions the helper reports
        // arrive at onItemClick and then at clickSubject.
        val helper = RecyclerDecorations.createSwipeHelper(
            this,
            drawable,
            ContextCompat.getDrawable(context, R.drawable.vector_trash),
            resources.getDimension(R.dimen.default_lateral_margin).toInt(),
            4
        )
        helper.attachToRecyclerView(suggestionList)
        // The divider is kept in suggestionDivider so removeSuggestionDecoration can later remove
        // this exact decoration.
        suggestionList?.addItemDecoration(RecyclerDecorations.createDecoration(drawable).also { suggestionDivider = it })
    }

    /**
     * Inicia listeners.
     */
    private fun bindListeners() {
        // Every editor action, whatever its id, submits the current text as both the query and the
        // typed query.
        searchEditText?.setOnEditorActionListener { _, _, _ ->
            val text = searchEditText?.text?.toString()
            submitQuery(text, text)
            return@setOnEditorActionListener true
        }
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Each keystroke reaches the presenter here through onTextChanged and
                // notifyTextChanged, including programmatic setText calls such as the one in
                // close.
                currentText = charSequence
                this@MlSearchView.onTextChanged(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Gaining focus raises the keyboard and shows the list. Losing focus does nothing here.
        searchEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard(searchEditText)
                showSuggestions()
            }
        }
    }

    /**
     * Chamado quando texto for alterado.
     */
    private fun onTextChanged(newText: CharSequence) {
        // The edit text is read again instead of the argument, so currentText is the live
        // Editable. A null text counts as empty.
        currentText = searchEditText?.text
        if (!TextUtils.isEmpty(currentText)) {
            Analytics.track()
            closeButton?.visibility = View.VISIBLE
            // While text is present, the close button shows and the voice button hides. For
            // example, typing "a" shows the close button, and deleting it brings the voice button
            // back if voice is still allowed.
            updateVoiceButton(false)
        } else {
            closeButton?.visibility = View.GONE
            updateVoiceButton(true)
        }
        lastQuery = newText.toString()
        notifyTextChanged()
    }

    /**
     * Inicia fluxo de busca por voz.
     */
    private fun startVoiceSearch() {
        val intent = createVoiceIntent()
        try {
            val context = context
            if (context is Activity) {
                // The result comes back to the hosting Activity under request code 9999. A context
                // that is not an Activity disables voice instead.
                context.startActivityForResult(intent, 9999)
            } else {
                voiceEnabled = false
            }
        } catch (e: Exception) {
            // Any failure to start the recogniser, for example no activity to handle the intent,
            // disables voice for this view.
            voiceEnabled = false
        }
    }

    /**
     * Remove decoration, se existir.
     */
    private fun removeSuggestionDecoration() {
        try {
            suggestionList?.apply {
                // The divider added in setupSuggestionList is removed only when the filters hold a
                // seller, category or subcategory; the swipe helper's decoration stays, and
                // repeated calls leave the list as it is.
                if (hasContextToSearch && itemDecorationCount > 0) {
                    suggestionDivider?.let { removeItemDecoration(it) }
                }
            }
        } catch (e: Exception) {
            LogUtil.error(e, e.message)
        }
    }

    /**
     * Mostra o teclado.
     */
    private fun showKeyboard(view: View?) {
        view?.requestFocus()
        val inputMethodManager =
            view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, 0)
    }

    /**
     * Inicia label de contexto da busca.
     */
    private fun bindContextLabel() {
        // Nothing happens without a view model, and the context row keeps the visibility it was
        // inflated with. The model has to be set before initialize for the row to appear.
        searchInContextViewModel?.let { viewModel ->
            findViewById<LinearLayout>(R.id.ll_search_in_context).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_search_in_context).setOnClickListener {
                // Each tap flips the model's selected flag, redraws the radio icon and emits the
                // same model instance.
                viewModel.selected = !viewModel.selected
                findViewById<TextView>(R.id.label_context).applyIcon(
                    iconForState(viewModel.selected),
                    context
                )
                contextSubject.accept(viewModel)
            }
            findViewById<TextView>(R.id.label_context).text =
                context.getString(R.string.search_in_context, viewModel.label)
            findViewById<TextView>(R.id.label_context).applyIcon(
                iconForState(viewModel.selected),
                context
            )
        }
    }

    /**
     * Atualiza botao de voz
     */
    private fun updateVoiceButton(visible: Boolean) {
        if (visible && voiceEnabled && allowVoiceSearch) {
            voiceButton?.visibility = View.VISIBLE
        } else {
            voiceButton?.visibility = View.GONE
        }
    }

    /**
     * Envia query para ser buscado
     */
    private fun submitQuery(query: String?, typedQuery: String?) {
        // Blank input is ignored. For example, "   " has a trimmed length of 0, so the view stays
        // open and nothing is searched.
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            // close(true) clears the field, which sends an empty query change to the presenter
            // first. The query strings were captured beforehand, and onCloseSearch is not called.
            close(true)
            presenter?.search(query)
            onQuerySubmit(query, typedQuery ?: "")
        }
    }

    /**
     * Cria intent de busca por voz.
     */
    private fun createVoiceIntent(): Intent {
        // The standard RecognizerIntent action and extras, asking for a single free-form result in
        // Brazilian Portuguese, with the field's hint as the prompt.
        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
        intent.putExtra("android.speech.extra.PROMPT", searchEditText?.hint ?: "")
        intent.putExtra("android.speech.extra.LANGUAGE", "pt-BR")
        intent.putExtra("android.speech.extra.MAX_RESULTS", 1)
        return intent
    }

    /**
     * Filters are only forwarded while contextSelected is true; otherwise a new empty list is
     * returned.
     */
    private val filtersToSearch: List<Filter>
        get() = if (contextSelected) filters else mutableListOf()

    /**
     * True when CollectionUtils.containsFilter finds any of the three keys. For example, filters
     * holding a "categories" filter make this true.
     */
    private val hasContextToSearch: Boolean
        get() = CollectionUtils.containsFilter(filters, "seller") ||
                CollectionUtils.containsFilter(filters, "categories") ||
                CollectionUtils.containsFilter(filters, "subcategories")


    private fun setContextSelected(searchInContext: SearchInContextViewModel) {
        this.contextSelected = searchInContext.selected
    }

    private fun setSuggestions(suggestions: List<Suggestion>) {
        // A non-empty list shows the overlay and replaces the adapter's contents. An empty list
        // hides the overlay and falls back to resetSuggestions, which also hides the list.
        if (suggestions.any()) {
            transparentView?.visibility = View.VISIBLE
            suggestionAdapter?.term = currentText?.toString() ?: ""
            suggestionAdapter?.suggestions?.clear()
            suggestionAdapter?.suggestions?.addAll(suggestions)
            removeSuggestionDecoration()
            suggestionAdapter?.notifyDataSetChanged()
            showSuggestions()
        } else {
            transparentView?.visibility = View.GONE
            resetSuggestions()
        }
    }

    /**
     * Binds click handlers, text and focus listeners, the suggestion list and the context label,
     * then closes the view. That final close runs presenter.onClose and onCloseSearch once during
     * setup.
     */
    fun initialize(
        router: SearchRouter,
        tracker: SearchTracker,
        presenter: SearchPresenter
    ) {
        this.presenter = presenter
        // The presenter, router and tracker must be set before the setup below, because
        // setupSuggestionList passes the tracker to the adapter and the click handlers use the
        // router.
        this.router = router
        this.tracker = tracker
        searchEditText?.setOnClickListener(clickListener)
        backButton?.setOnClickListener(clickListener)
        voiceButton?.setOnClickListener(clickListener)
        closeButton?.setOnClickListener(clickListener)
        transparentView?.setOnClickListener(clickListener)

        updateVoiceButton(true)
        bindListeners()
        setupSuggestionList()
        bindContextLabel()

        suggestionList?.visibility = View.GONE
        suggestionList?.layoutManager = LinearLayoutManager(context)

        close()
    }

    /**
     * Aplica o fundo na barra de busca.
     */
    override fun setBackground(drawable: Drawable?) {
        // topBar is null until init has found it, so a call made before that does nothing.
        topBar?.background = drawable
    }

    override fun setBackgroundColor(@ColorInt color: Int) {
        topBar?.setBackgroundColor(color)
    }

    /**
     * hideKeyboard runs first, while the window token is still valid. The flag blocks requestFocus
     * while super.clearFocus moves focus away, so focus does not jump back into the field.
     */
    override fun clearFocus() {
        clearingFocus = true
        hideKeyboard(this)
        super.clearFocus()
        searchEditText?.clearFocus()
        clearingFocus = false
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        if (clearingFocus) return false
        if (!isFocusable) return false
        // Focus requests on this view go to the edit text, so focusing the view triggers the
        // field's focus listener.
        return searchEditText?.requestFocus(direction, previouslyFocusedRect) ?: false
    }

    fun setQuery(query: CharSequence?, submit: Boolean) {
        // setText runs the text watcher, so the presenter sees the new query even without
        // submitting. A null query clears the field and leaves currentText as the watcher set it.
        searchEditText?.setText(query)
        if (query != null) {
            searchEditText?.setSelection(searchEditText?.length() ?: 0)
            currentText = query
        }
        // Submits only non-empty text, and submitQuery still rejects text that is only whitespace.
        if (submit && !TextUtils.isEmpty(query)) {
            val text = searchEditText?.text?.toString()
            submitQuery(text, text)
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        searchEditText?.setTextColor(color)
    }

    fun setText(term: String) {
        searchEditText?.setText(term, TextView.BufferType.EDITABLE)
        // Puts the cursor at the end of the new term.
        searchEditText?.setSelection(term.count())
    }

    fun setHint(hint: CharSequence?) {
        searchEditText?.setHint(hint)
    }

    fun open() {
        // Repeated calls while open are ignored, so the presenter is attached once per open and
        // close cycle.
        if (searchOpen) return
        presenter?.attach(this)
        if (useLastTerm) {
            // Either the presenter restores the last term, or the field is cleared and focused,
            // which shows the keyboard and the list through the focus listener.
            presenter?.restoreLastTerm()
        } else {
            searchEditText?.setText(null)
            searchEditText?.requestFocus()
        }
        visibility = View.VISIBLE
        if (!keepVisibility) {
            searchLayout?.visibility = View.VISIBLE
        }
        searchOpen = true
        tracker?.trackOpen()
        // Goes through the overridden requestFocus, which hands focus to the edit text unless the
        // view is not focusable.
        this.requestFocus()
    }

    fun close(fromQuery: Boolean = false) {
        // The presenter is notified on every call, even when the view is already closed.
        presenter?.onClose()
        searchEditText?.setText(null)
        clearFocus()
        if (!keepVisibility) {
            searchLayout?.visibility = View.GONE
            transparentView?.visibility = View.GONE
        }
        searchOpen = false
        // Closes caused by a submitted query skip onCloseSearch; only user or programmatic closes
        // report it.
        if (!fromQuery) {
            onCloseSearch()
        }
    }

    private fun notifyTextChanged() {
        // A null currentText is passed on as null.
        presenter?.onQueryChanged(currentText?.toString())
    }

    private fun showSuggestions() {
        suggestionList?.visibility = View.VISIBLE
    }

    private fun setBackIcon(drawable: Drawable?) {
        backButton?.setImageDrawable(drawable)
    }

    private fun setCloseIcon(drawable: Drawable?) {
        closeButton?.setImageDrawable(drawable)
    }

    private fun setHintTextColor(@ColorInt color: Int) {
        searchEditText?.setHintTextColor(color)
    }

    private fun setInputType(inputType: Int) {
        searchEditText?.inputType = inputType
    }

    private fun setSuggestionBackground(drawable: Drawable?) {
        suggestionList?.background = drawable
    }

    private fun setVoiceIcon(drawable: Drawable?) {
        voiceButton?.setImageDrawable(drawable)
    }

    /**
     * RecyclerDecorations.ItemClickListener
     */
    override fun onItemClick(position: Int) {
        // Positions are only passed on; the row is removed when the observable given to
        // createClickTransformer emits.
        clickSubject.accept(position)
    }

    /**
     * SearchView
     */
    override fun createSuggestionTransformer(): Function<Observable<List<Suggestion>>, Disposable> =
        object : Function<Observable<List<Suggestion>>, Disposable> {
            override fun apply(suggestion: Observable<List<Suggestion>>): Disposable {
                // Every transformer below follows this pattern: it observes on the main thread,
                // ignores errors and completion, and returns the Disposable to the caller, who
                // owns its disposal.
                return suggestion.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { setSuggestions(it) },
                        { },
                        { }
                    )
            }
        }

    override fun getSearchInContextStream(): Observable<SearchInContextViewModel> = contextSubject

    /**
     * Null until setupSuggestionList has created the adapter, meaning before initialize.
     */
    override fun getQueryStream(): Observable<String>? = suggestionAdapter?.queryStream()

    override fun createQueryTransformer(): Function<Observable<String>, Disposable> =
        object : Function<Observable<String>, Disposable> {
            override fun apply(query: Observable<String>): Disposable {
                return query.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { submitQuery(it, searchEditText?.text?.toString()) },
                        { },
                        { }
                    )
            }
        }

    override fun createSubmitTransformer(): Function<Observable<String>, Disposable> =
        object : Function<Observable<String>, Disposable> {
            override fun apply(submit: Observable<String>): Disposable {
                return submit.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { setText(it) },
                        { },
                        { }
                    )
            }
        }

    override fun createClickTransformer(): Function<Observable<Int>, Disposable> =
        object : Function<Observable<Int>, Disposable> {
            override fun apply(click: Observable<Int>): Disposable {
                return click.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { position ->
                            suggestionAdapter?.suggestions?.removeAt(position)
                            suggestionAdapter?.notifyItemRemoved(position)
                        },
                        { },
                        { }
                    )
            }
        }

    override fun getClickStream(): Observable<Int> = clickSubject

    override fun createContextTransformer(): Function<Observable<SearchInContextViewModel>, Disposable> =
        object : Function<Observable<SearchInContextViewModel>, Disposable> {
            override fun apply(searchInContext: Observable<SearchInContextViewModel>): Disposable {
                return searchInContext.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { setContextSelected(it) },
                        { },
                        { }
                    )
            }
        }

    companion object
}
