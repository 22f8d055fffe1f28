/*
 * Loads rule models as RxJava Singles that do their work on the io scheduler once subscribed. The
 * list comes from the rules source, each item built by the rule factory. A single rule is fetched
 * from a URL with OkHttp, parsed by Gson as one item payload, validated and built through the same
 * factory. Any failure reaches the subscriber as the Single's error.
 */
package com.brasanor.mlapp.rules.list.interactor

import com.brasanor.mlapp.features.rules.domain.RuleItem
import com.brasanor.mlapp.features.rules.domain.RulesSource
import com.brasanor.mlapp.features.rules.infrastructure.RuleValidations
import com.brasanor.mlapp.features.rules.infrastructure.model.RuleItemPayload
import com.brasanor.mlapp.rules.list.interactor.model.RuleModel
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import mz.rulesfactory.RuleFactory
import okhttp3.OkHttpClient
import okhttp3.Request

// The newer screens' rules: the list from the app's
// rules source (the labs server's rule list, invalid items left out), one rule from the address it was given.
class RulesInteractor(
    private val source: RulesSource,
    private val factory: RuleFactory,
    private val client: OkHttpClient = OkHttpClient()
) {
    /**
     * The source's stream is drained blocking inside fromCallable, so the wait happens on an io
     * thread; an empty stream gives an empty list.
     */
    fun rules(): Single<List<RuleModel>> =
        Single.fromCallable { source.rules.map { factory.create(it) }.toList().toBlocking().single() }
            .subscribeOn(Schedulers.io())

    /** The rule at that address (one rule's payload, as the list holds them). */
    fun rule(url: String): Single<RuleModel> = Single.fromCallable {
        // use closes the response and its body however the block ends, including through the
        // IOExceptions thrown below.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) throw IOException("rule at $url: HTTP ${response.code()}")
            val payload = Gson().fromJson(body.charStream(), RuleItemPayload::class.java)
            // Gson gives null for an empty body, so both an empty body and a payload the
            // validations reject fail with the "incomplete" error, e.g. a 200 with no content.
            if (payload == null || !RuleValidations.validate(payload)) throw IOException("rule at $url is incomplete")
            factory.create(RuleItem.Builder().listTitle(payload.listTitle).listSubtitle(payload.listSubtitle)
                .textTitle(payload.textTitle).text(payload.text).build())
        }
    }.subscribeOn(Schedulers.io())
}
