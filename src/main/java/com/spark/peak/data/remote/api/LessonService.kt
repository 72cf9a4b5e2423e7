/*
 * Retrofit declaration of the lesson endpoints: search, sections with grades, subjects, a lesson,
 * its catalogue and detail, and posting a comment. Each call returns an Observable whose reply is
 * wrapped in BodyBean, and Retrofit sends the request only when it is subscribed.
 */
package com.spark.peak.data.remote.api

import com.spark.peak.bean.BodyBean
import com.spark.peak.bean.NetDetail
import com.spark.peak.bean.NetLesson
import com.spark.peak.bean.NetLessonItem
import com.spark.peak.bean.NetRes
import com.spark.peak.bean.SectionBody
import com.spark.peak.bean.SubjectBody
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The lesson API (the other API version the Kotlin screens use; answers in [BodyBean]). */
interface LessonService {

    /**
     * Kotlin's non-null parameter types mean every query parameter is always sent; an empty grade
     * or subject goes out as an empty value, not omitted.
     */
    @GET("api/lesson/search")
    fun search(@Query("keyword") keyword: String, @Query("sortingmode") sortingmode: Int, @Query("grade") grade: String,
               @Query("subject") subject: String, @Query("page") page: Int, @Query("step") step: Int): Observable<BodyBean<List<NetLessonItem>>>

    @GET("api/lesson/sections")
    fun getSectionAndGradeList(): Observable<BodyBean<SectionBody>>

    @GET("api/lesson/subjects")
    fun getSubjects(@Query("key") key: String): Observable<BodyBean<SubjectBody>>

    @GET("api/lesson/lesson")
    fun getNetLesson(@Query("key") key: String): Observable<BodyBean<NetLesson>>

    @GET("api/lesson/catalogue")
    fun getCatalogue(@Query("key") key: String): Observable<BodyBean<NetRes>>

    @GET("api/lesson/detail")
    fun getNetDetail(@Query("key") key: String): Observable<BodyBean<NetDetail>>

    /**
     * Form-encoded, so key and content travel in the request body rather than the URL; data is
     * typed Any, so Gson yields a generic map, list or primitive.
     */
    @FormUrlEncoded
    @POST("api/lesson/comment")
    fun comment(@Field("key") key: String, @Field("content") content: String): Observable<BodyBean<Any>>
}
