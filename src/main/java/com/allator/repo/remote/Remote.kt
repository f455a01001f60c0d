/*
 * Builds a Retrofit MallApi for one mall and wraps each server call so callers get a Resp instead
 * of an exception. api() sends requests to the api.url system property or the mall's base URL, and
 * its interceptor adds the mall's App-Key and Mall-Id headers to every request. call() runs one
 * request block and sorts the outcome; text() and file() build the parts for multipart uploads.
 * The shared Gson reads and writes Date fields in DATE_FORMAT.
 */
package com.allator.repo.remote

import com.allator.data.Mall
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/** Builds the mall server's client and turns each call's outcome into a [Resp]. */
object Remote {
    const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    private val gson = GsonBuilder().setDateFormat(DATE_FORMAT).create()
    /**
     * One OkHttpClient is shared; newBuilder() in api() reuses its connection pool and dispatcher
     * while adding the per-mall headers.
     */
    private val http = OkHttpClient()

    /** The server is the system property `api.url` when it is set, else the mall's base URL. */
    fun api(mall: Mall): MallApi {
        val url = System.getProperty("api.url") ?: mall.baseUrl
        val client = http.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("App-Key", mall.appKey).header("Mall-Id", mall.mallId.toString()).build())
        }.build()
        // trimEnd plus "/" makes the base URL end in exactly one slash, as Retrofit requires:
        // "host/api//" and "host/api" both become "host/api/".
        return Retrofit.Builder().baseUrl(url.trimEnd('/') + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(MallApi::class.java)
    }

    /** HTTP failures give their code, an unreachable server 0, an unreadable answer RESPONSE_ERROR and -1. */
    suspend fun <T> call(block: suspend () -> Response<T>): Resp<T> = try {
        val res = block()
        val body = res.body()
        // A 2xx answer with no body also becomes an Error. Its message is the error body text, or
        // the HTTP status message when that text is blank or absent.
        if (res.isSuccessful && body != null) Resp.Success(body)
        else Resp.Error(res.code(), res.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: res.message())
    } catch (e: IOException) {
        Resp.Error(0, e.message)
    } catch (e: JsonParseException) {
        // Only parse failures are posted to EventBus; network failures just return code 0.
        EventBus.getDefault().post(BaseEvent(EventEnum.RESPONSE_ERROR))
        Resp.Error(-1, e.message)
    }

    /**
     * value.toString() sends null as the text "null".
     */
    fun text(value: Any?): RequestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), value.toString())

    /**
     * The file name is the part name plus the MIME subtype: "photo" with "image/jpeg" gives
     * "photo.jpeg". A type with no "/" is used whole as the extension.
     */
    fun file(name: String, bytes: ByteArray, type: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, "$name.${type.substringAfter('/')}", RequestBody.create(MediaType.parse(type), bytes))
}
