/*
 * Sets up the app-wide Glide instance so SVG streams can load as PictureDrawables, and sizes the
 * memory cache and default bitmap format. Glide calls registerComponents and applyOptions itself
 * while it initializes.
 */
package ru.cynetro.chitaigorod.di.module

import android.content.Context
import android.graphics.drawable.PictureDrawable
import app.di2.SvgDecoder
import app.di2.SvgDrawableTranscoder
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.caverock.androidsvg.SVG
import com.bumptech.glide.load.DecodeFormat
import java.io.InputStream

class ChitaiGorodGlideModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // register adds a transcoder from SVG to PictureDrawable, and append adds a decoder from
        // InputStream to SVG after any decoders already listed for streams. Together they let a
        // stream load end as a PictureDrawable.
        registry
            .register(
                SVG::class.javaObjectType,
                PictureDrawable::class.javaObjectType,
                SvgDrawableTranscoder(),
            )
            .append(
                InputStream::class.javaObjectType,
                SVG::class.javaObjectType,
                SvgDecoder(),
            )
    }

    override fun applyOptions(
        context: Context,
        builder: GlideBuilder,
    ) {
        // MemorySizeCalculator computes the cache size for this device as about 1.5 screens' worth
        // of full-screen bitmaps.
        val calculator =
            MemorySizeCalculator
                .Builder(context)
                .setMemoryCacheScreens(MEMORY_CACHE_SCREENS)
                .build()

        builder.setMemoryCache(
            LruResourceCache(
                calculator.getMemoryCacheSize().toLong(),
            ),
        )
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory. Because it is
        // only a preference, images with transparency may still decode with alpha.
        builder.setDefaultRequestOptions(
            RequestOptions().format(
                DecodeFormat.PREFER_RGB_565,
            ),
        )
    }

    companion object {
        private const val MEMORY_CACHE_SCREENS = 1.5f
    }
}
