/*
 * Gives Retrofit JSON conversion in both directions from one Gson instance: every response body,
 * whatever its declared type, goes through JsonResponseConverter with the Gson adapter for that
 * type, while request bodies are handed to a GsonConverterFactory that is built from the same Gson
 * on each call.
 */
package com.lorvedor.sdk.network.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Installs JsonResponseConverter for every response body. */
class JsonConverterFactory(private val gson: Gson) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = JsonResponseConverter(gson, gson.getAdapter(TypeToken.get(type)))

    /** @Body values are sent as JSON. */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
