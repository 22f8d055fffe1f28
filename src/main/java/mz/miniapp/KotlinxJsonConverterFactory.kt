/*
 * Lets Retrofit read and write bodies as JSON through kotlinx.serialization. For each request or
 * response type, it looks up a serializer in the Json instance's module and wraps encoding or
 * decoding around it.
 */
package mz.miniapp

import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Retrofit bodies in JSON through kotlinx.serialization (the mini-app APIs' models are @Serializable). */
class KotlinxJsonConverterFactory(private val json: Json) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The serializer is resolved when Retrofit asks for the converter, and it is reused for
        // every body that converter handles.
        val serializer = json.serializersModule.serializer(type)
        // use closes the response body after its text is read, even when decoding fails.
        return Converter<ResponseBody, Any?> { body -> body.use { json.decodeFromString(serializer, it.string()) } }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val serializer = json.serializersModule.serializer(type)
        return Converter<Any?, RequestBody> { value ->
            RequestBody.create(MediaType.get("application/json; charset=utf-8"), json.encodeToString(serializer, value))
        }
    }
}
