/*
 * Marker annotation with no members, retained at runtime for reflection.
 */
package com.melmeto.acc.api.data.request

@Retention(AnnotationRetention.RUNTIME)
annotation class RankType
