package com.brasanor.pmob.megazord.frameworks.images.glide

import android.content.Context
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import java.io.InputStream

import mz.g2.a
import mz.i2.e
import mz.u1.f
import mz.w1.g

import okhttp3.OkHttpClient

class MagaluGlideModule : a() {

    override fun a(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // Image downloads go through the shared OkHttp client
        registry.r(
            g::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(httpClient)
        )
    }


    /**
     * The disk cache limit works out to 100L * 1024 * 1024 = 104,857,600 bytes.
     */
    override fun b(context: Context, builder: GlideBuilder) {
        val options = e()
            .i()

        builder.c(options)

        // 100 MB on-disk image cache
        builder.d(f(
            context,
            "cache_images",
            100L * 1024 * 1024
        ))

        builder.e(logLevel)
    }

    companion object {

        /**
         * configure must run before a and b read these fields, or a fresh OkHttpClient and
         * Log.WARN are used. Reassigning later doesn't change a factory already built with the old
         * client.
         */
        private var httpClient: OkHttpClient = OkHttpClient()
        private var logLevel: Int = Log.WARN

        fun configure(okHttpClient: OkHttpClient, logLevel: Int) {
            httpClient = okHttpClient
            this.logLevel = logLevel
        }
    }
}
