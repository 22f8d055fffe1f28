package com.brasanor.pmob.megazord.frameworks.images.glide

import android.content.Context
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import java.io.InputStream

import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl

import okhttp3.OkHttpClient

class MagaluGlideModule : AppGlideModule() {

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // Image downloads go through the shared OkHttp client
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(httpClient)
        )
    }


    /**
     * The disk cache limit works out to 100L * 1024 * 1024 = 104,857,600 bytes.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val options = RequestOptions()
            .disallowHardwareConfig()

        builder.setDefaultRequestOptions(options)

        // 100 MB on-disk image cache
        builder.setDiskCache(InternalCacheDiskCacheFactory(
            context,
            "cache_images",
            100L * 1024 * 1024
        ))

        builder.setLogLevel(logLevel)
    }

    companion object {

        /**
         * configure must run before registerComponents and applyOptions read these fields, or a
         * fresh OkHttpClient and Log.WARN are used. Reassigning later doesn't change a factory
         * already built with the old client.
         */
        private var httpClient: OkHttpClient = OkHttpClient()
        private var logLevel: Int = Log.WARN

        fun configure(okHttpClient: OkHttpClient, logLevel: Int) {
            httpClient = okHttpClient
            this.logLevel = logLevel
        }
    }
}
